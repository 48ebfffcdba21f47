/*
 * Reads the patient's web id from the PATIENT_ID preferences and lists the doctors linked to it in
 * the local database. The add dialog sends a doctor key to GetDoctorDetailsByDoctorKey, and a
 * "Success" reply stores the doctor and redraws the list. Each row writes its doctor into the
 * Dr_Patient_Link preferences before it opens PatientQueryReply or runs the query-chain call. The
 * two AsyncTasks share progressDialog and responsestr, and the activity fields hold their inputs,
 * which must be set before the task is executed.
 */
package com.calbedor.diatracker.connectyourdoctor;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.calbedor.diatracker.HomeScreen;
import com.calbedor.diatracker.Network;
import com.calbedor.diatracker.R;
import com.calbedor.diatracker.db.Dbadapter;

import java.net.URLEncoder;
import java.util.ArrayList;

import org.json.JSONObject;

/**
 * Lists the doctors linked to the current patient. Add links a doctor by the key the doctor gave;
 * on a row the patient sends a query to that doctor or reads the chain of queries and replies.
 */
public class PatientQuerytoDoctor extends Activity {
	private Button add;
	private TextView addtext;
	private ListView lv;
	private LinearLayout listlay, textlay;
	private Dialog doctorkeydialog;
	private EditText doctorkey;
	private Cursor mCursor;
	private Dbadapter dbHelper;
	private ProgressDialog progressDialog;
	/**
	 * responsestr holds the last raw reply for both tasks. responsestrres is the chain reply with
	 * its quotes blanked, used only for the checks in QueryChainTask.
	 */
	private String webpatientid, doctorkeystr, responsestr, responsestrres;
	/**
	 * Set from the clicked row before QueryChainTask runs, because doInBackground reads it rather
	 * than taking an argument.
	 */
	private String querydoctorkey;
	/**
	 * drnameal and drkeyal are parallel lists: index i in both is the same doctor and the same
	 * list row.
	 */
	ArrayList<String> drnameal = new ArrayList<String>();
	ArrayList<String> drkeyal = new ArrayList<String>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.doctorlist);
		// Doctors are linked to the patient's web id, the id the web service knows the patient by.
		SharedPreferences patientdetails = getSharedPreferences("PATIENT_ID", Context.MODE_PRIVATE);
		// An empty string is used when no web id is stored, and the doctor lookup then runs with
		// that empty id.
		webpatientid = patientdetails.getString("webpatientids", "");
		dbHelper = new Dbadapter(this);
		initviews();
		initlistners();
		// showdoctors must run after initviews, since it toggles the layouts and sets the list
		// adapter found there.
		showdoctors();
	}

	public void initviews()
	{
		add = (Button) findViewById(R.id.doctoraddbtn);
		addtext = (TextView) findViewById(R.id.doctortext);
		textlay = (LinearLayout) findViewById(R.id.doctortextlayout);
		listlay = (LinearLayout) findViewById(R.id.doctorlistlay);
		lv = (ListView) findViewById(R.id.doctorlist);
	}

	public void initlistners()
	{
		add.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// A new dialog is built on every click. doctorkey and doctorkeydialog always point
				// at the latest one, which DoctorKeyTask reads and dismisses.
				doctorkeydialog = new Dialog(PatientQuerytoDoctor.this);
				doctorkeydialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
				doctorkeydialog.setContentView(R.layout.doctorkeydialoglay);
				doctorkey = (EditText) doctorkeydialog.findViewById(R.id.doctorkeyedit);
				Button save = (Button) doctorkeydialog.findViewById(R.id.dksavebtn);
				Button cancel = (Button) doctorkeydialog.findViewById(R.id.dkcancelbtn);
				save.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						doctorkeystr = doctorkey.getText().toString().trim();
						if (doctorkeystr.length() > 0) {
							if (Network.isOnline(PatientQuerytoDoctor.this)) {
								DoctorKeyTask task = new DoctorKeyTask();
								task.execute();
							} else {
								Toast.makeText(getBaseContext(), "Internet connection not available", Toast.LENGTH_LONG).show();
							}
						} else {
							Toast.makeText(getBaseContext(), "Enter doctor key", Toast.LENGTH_LONG).show();
						}
					}
				});
				cancel.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						doctorkeydialog.dismiss();
					}
				});
				doctorkeydialog.show();
			}
		});
	}

	/**
	 * Reads the doctors linked to this patient into the lists and shows them, or the "no doctor"
	 * text when there are none.
	 */
	public void showdoctors()
	{
		// Both lists are cleared first, so a redraw after adding a doctor shows each stored doctor
		// once, not appended to the old rows.
		drnameal.clear();
		drkeyal.clear();
		dbHelper.open();
		mCursor = dbHelper.fetchDrKeys(webpatientid);
		// moveToFirst is false for an empty result, which leaves both lists empty and shows the
		// "no doctor" text below.
		if (mCursor != null && mCursor.moveToFirst()) {
			do {
				drnameal.add(mCursor.getString(mCursor.getColumnIndex(Dbadapter.DOCTORNAME)));
				drkeyal.add(mCursor.getString(mCursor.getColumnIndex(Dbadapter.DOCTORKEY)));
			} while (mCursor.moveToNext());
		}
		mCursor.close();
		dbHelper.close();
		// The adapter is rebuilt on every call, so it counts the refreshed lists.
		if (drnameal.size() > 0) {
			listlay.setVisibility(View.VISIBLE);
			textlay.setVisibility(View.GONE);
			lv.setAdapter(new DoctorAdapter(this));
		} else {
			listlay.setVisibility(View.GONE);
			textlay.setVisibility(View.VISIBLE);
			addtext.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * PatientQueryReply reads the patient and doctor of a query from these keys.
	 */
	private void linkdoctor(int position)
	{
		// commit() writes synchronously, so the values are stored before the next screen is
		// started and reads them.
		SharedPreferences pref = getSharedPreferences("Dr_Patient_Link", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = pref.edit();
		editor.putString("Linkedpatientid", webpatientid);
		editor.putString("LinkedDoctorKey", drkeyal.get(position));
		editor.putString("LinkedDoctorName", drnameal.get(position));
		editor.commit();
	}

	@Override
	public void onBackPressed() {
		// Back opens HomeScreen and finishes this screen, so the hub is recreated rather than
		// reached through the back stack.
		super.onBackPressed();
		startActivity(new Intent(getApplicationContext(), HomeScreen.class));
		finish();
	}

	/**
	 * Asks the web service for the doctor behind the entered key and links that doctor to the
	 * patient; the reply is "Success,<doctor id>,<doctor name>" or "Failure".
	 */
	private class DoctorKeyTask extends AsyncTask<String, Void, String>
	{
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			progressDialog = new ProgressDialog(PatientQuerytoDoctor.this);
			progressDialog.setMessage("Loading  ...");
			progressDialog.setIndeterminate(false);
			progressDialog.setCancelable(false);
			progressDialog.show();
		}

		@Override
		protected String doInBackground(String... urls) {
			try {
				JSONObject obj = new JSONObject();
				obj.put("DoctorKey", doctorkeystr);
				obj.put("PatientId", webpatientid);
				obj.put("AppId", "1");
				String values = URLEncoder.encode(obj.toString(), "utf-8");
				String url = getResources().getString(R.string.base_url) + "GetDoctorDetailsByDoctorKey?name=" + values;
				System.out.println("Url=" + url);
				// The reply is stored in the shared field, because doInBackground returns null and
				// onPostExecute reads the field.
				responsestr = Network.getResponseText(url);
				// Quotes become spaces and are trimmed, so the reply can be split on commas below
				// without leftover quote marks.
				responsestr = responsestr.replace('"', ' ').trim();
				System.out.println("Response=" + responsestr);
			} catch (Exception e) {
				e.printStackTrace();
			}
			return null;
		}

		@Override
		protected void onPostExecute(String result) {
			progressDialog.dismiss();
			// A null reply (the call threw), an empty one (a status other than 200) or one
			// containing "ERROR" all give the same toast, and the dialog stays open.
			if (responsestr == null || responsestr.trim().equals("") || responsestr.trim().contains("ERROR")) {
				Toast.makeText(getApplicationContext(), "No Response from server", Toast.LENGTH_LONG).show();
			} else if (responsestr.contains("Success")) {
				// For the reply Success,7,Dr X the parts are ["Success", "7", "Dr X"]: index 2 is
				// stored as the name and index 1 as the doctor's id.
				String[] resspltstr = responsestr.split(",");
				dbHelper.open();
				// The row links the patient's web id, the key as the user typed it, and the name
				// and id from the reply.
				Long id = dbHelper.createDrNamesQuote(webpatientid, doctorkeystr, resspltstr[2].trim(), resspltstr[1].trim());
				dbHelper.close();
				// Only an insert that returns a row id of 1 or more is announced. The dialog
				// closes and the list is redrawn either way.
				if (id >= 1) {
					Toast.makeText(getBaseContext(), "Doctor added successfully", Toast.LENGTH_LONG).show();
				}
				doctorkeydialog.dismiss();
				showdoctors();
			} else if (responsestr.contains("Failure")) {
				Toast.makeText(getBaseContext(), "Enter a valid doctor key", Toast.LENGTH_LONG).show();
			} else {
				Toast.makeText(getApplicationContext(), "No Response from web", Toast.LENGTH_LONG).show();
			}
		}
	}

	/**
	 * Fetches the chain of queries and replies between the patient and one doctor and opens it in
	 * PatientDoctorQueryChain.
	 */
	private class QueryChainTask extends AsyncTask<String, Void, String>
	{
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			progressDialog = new ProgressDialog(PatientQuerytoDoctor.this);
			progressDialog.setMessage("Loading  ...");
			progressDialog.setIndeterminate(false);
			progressDialog.setCancelable(false);
			progressDialog.show();
		}

		@Override
		protected String doInBackground(String... urls) {
			try {
				JSONObject obj = new JSONObject();
				obj.put("PatientId", webpatientid);
				// The key for this call comes from the clicked row, not from the add dialog.
				obj.put("DoctorUniqueEmailKey", querydoctorkey);
				String values = URLEncoder.encode(obj.toString(), "utf-8");
				String url = getResources().getString(R.string.base_url) + "GetPatientNotificationsByDoctorKey?name=" + values;
				System.out.println("Url=" + url);
				responsestr = Network.getResponseText(url);
				// The chain is a JSON string literal: backslashes are removed so that only the
				// surrounding quotes remain, which the chain screen drops.
				responsestr = responsestr.replace("\\", "");
				// The quote-blanked copy is only for the checks; the chain screen gets responsestr
				// with its quotes still in place.
				responsestrres = responsestr.replace('"', ' ').trim();
				System.out.println("Response=" + responsestr);
			} catch (Exception e) {
				e.printStackTrace();
			}
			return null;
		}

		@Override
		protected void onPostExecute(String result) {
			progressDialog.dismiss();
			if (responsestrres == null || responsestrres.equals("") || responsestrres.contains("ERROR")) {
				Toast.makeText(getApplicationContext(), "No Response from server", Toast.LENGTH_LONG).show();
			} else if (responsestrres.equals("Failure")) {
				Toast.makeText(getBaseContext(), "No queries found", Toast.LENGTH_LONG).show();
			} else {
				Intent in = new Intent(PatientQuerytoDoctor.this, PatientDoctorQueryChain.class);
				// The chain text goes to the next screen as the QueryRes extra. This screen
				// finishes, so back there does not return here.
				in.putExtra("QueryRes", responsestr);
				startActivity(in);
				finish();
			}
		}
	}

	/**
	 * One row per linked doctor: the name, a button to send a query and one to read the queries.
	 */
	public class DoctorAdapter extends BaseAdapter {
		private Context mContext;

		public DoctorAdapter(Context c) {
			mContext = c;
		}

		@Override
		public int getCount() {
			return drnameal.size();
		}

		@Override
		public Object getItem(int position) {
			return position;
		}

		@Override
		public long getItemId(int rowposition) {
			return rowposition;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			// A new row view is inflated for every call, with the name and both buttons bound to
			// this position.
			View rowView = inflater.inflate(R.layout.patinetdoctorquerytree, parent, false);
			TextView drname = (TextView) rowView.findViewById(R.id.text_drname);
			drname.setText(drnameal.get(position));
			Button sendquery = (Button) rowView.findViewById(R.id.sendquery_button);
			Button query = (Button) rowView.findViewById(R.id.query_button);
			sendquery.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// The link is written before the reply screen starts, so that screen reads
					// this row's doctor.
					linkdoctor(position);
					startActivity(new Intent(PatientQuerytoDoctor.this, PatientQueryReply.class));
					finish();
				}
			});
			query.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// the chain screen's reply button opens PatientQueryReply for this doctor too
					linkdoctor(position);
					// querydoctorkey is set before the task runs, because doInBackground reads the
					// field.
					querydoctorkey = drkeyal.get(position);
					if (Network.isOnline(PatientQuerytoDoctor.this)) {
						QueryChainTask task = new QueryChainTask();
						task.execute();
					} else {
						Toast.makeText(getBaseContext(), "Internet connection not available", Toast.LENGTH_LONG).show();
					}
				}
			});
			return rowView;
		}
	}
}
