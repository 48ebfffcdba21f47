/*
 * Sends the entered e-mail to the web service's GetPatientKeyByEmail call and shows a toast for
 * the reply. A click on enter checks that the field is non-empty and that a network is connected,
 * then runs ForgotTask. The task shows a blocking progress dialog, makes the call off the main
 * thread, and reads the shared responsestr field in onPostExecute. Only a reply containing
 * "Success" closes the screen; every other outcome leaves the user on it.
 */
package com.calbedor.diatracker;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import java.net.URLEncoder;

import org.json.JSONObject;

/**
 * Asks the web service to send the account's unique id to the e-mail the user enters; cancel and
 * back return to UniqueId.
 */
public class ForgotUniqueId extends Activity {
	private EditText email;
	private Button enter, cancel;
	/**
	 * responsestr is written by the background call and read on the main thread after it ends. It
	 * stays null when the call throws, which onPostExecute reports as no response.
	 */
	private String emailstr, responsestr;
	private ProgressDialog progressDialog;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.forgotuniqueid);
		initviews();
		initlistners();
	}

	public void initviews() {
		email = (EditText) findViewById(R.id.forgotemail_edit);
		enter = (Button) findViewById(R.id.forgotenter_button);
		cancel = (Button) findViewById(R.id.forgotcancel_button);
	}

	public void initlistners() {
		enter.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				emailstr = email.getText().toString().trim();
				// The text is trimmed first, so an address of only spaces counts as empty and gets
				// the "Enter your e-mail" toast.
				if (emailstr.length() > 0) {
					if (Network.isOnline(ForgotUniqueId.this)) {
						new ForgotTask().execute();
					} else {
						Toast.makeText(getBaseContext(), "Internet connection not available", Toast.LENGTH_LONG).show();
					}
				} else {
					Toast.makeText(getBaseContext(), "Enter your e-mail", Toast.LENGTH_LONG).show();
				}
			}
		});
		cancel.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});
	}

	private class ForgotTask extends AsyncTask<String, Void, String> {

		@Override
		protected void onPreExecute() {
			progressDialog = new ProgressDialog(ForgotUniqueId.this);
			progressDialog.setMessage("Loading  ...");
			progressDialog.setCancelable(false);
			progressDialog.show();
		}

		@Override
		protected String doInBackground(String... urls) {
			try {
				// The e-mail and app id go as one JSON object, URL-encoded into the single name
				// query parameter.
				JSONObject obj = new JSONObject();
				obj.put("Email", emailstr);
				obj.put("AppId", "1");
				String url = getResources().getString(R.string.base_url) + "GetPatientKeyByEmail?name="
						+ URLEncoder.encode(obj.toString(), "utf-8");
				// Quotes in the reply become spaces and are trimmed off, so a reply of "Success"
				// with quotes can be tested with contains.
				responsestr = Network.getResponseText(url).replace('"', ' ').trim();
			} catch (Exception e) {
				e.printStackTrace();
			}
			return null;
		}

		@Override
		protected void onPostExecute(String result) {
			progressDialog.dismiss();
			// The checks run in order: a null, empty or "ERROR" reply counts as no response, and
			// any other reply without "Success" is read as an unregistered e-mail.
			if (responsestr == null || responsestr.equals("") || responsestr.contains("ERROR")) {
				Toast.makeText(getApplicationContext(), "No Response from server", Toast.LENGTH_LONG).show();
			} else if (responsestr.contains("Success")) {
				Toast.makeText(getApplicationContext(), "Your unique id has been sent to " + emailstr, Toast.LENGTH_LONG).show();
				// After success the user is sent back to UniqueId through onBackPressed, which
				// also finishes this screen.
				onBackPressed();
			} else {
				Toast.makeText(getApplicationContext(), "This e-mail is not registered", Toast.LENGTH_LONG).show();
			}
		}
	}

	/**
	 * Back returns to UniqueId, which finished itself when it opened this screen.
	 */
	@Override
	public void onBackPressed() {
		startActivity(new Intent(ForgotUniqueId.this, UniqueId.class));
		finish();
	}
}
