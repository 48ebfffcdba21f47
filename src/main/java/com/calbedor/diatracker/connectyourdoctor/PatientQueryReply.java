/*
 * Lets the patient write a reply to the linked doctor and sends it to the web service. onCreate
 * loads the patient's name from the local profile table, and the linked patient id, doctor key and
 * doctor name from shared preferences; initviews shows the names as the From and To labels. Send
 * checks the text and the connection, then QueryReplyTask sends a JSON request in the background,
 * keeps the server's reply in responsestr, and on the UI thread shows a toast and, on success,
 * returns to the query list.
 */
package com.calbedor.diatracker.connectyourdoctor;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.calbedor.diatracker.Network;
import com.calbedor.diatracker.R;
import com.calbedor.diatracker.db.Dbadapter;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

import org.json.JSONException;
import org.json.JSONObject;

public class PatientQueryReply extends Activity {
	
	
	private TextView fromtxt,totxt;
	private Button cancel, send;
    /**
     * descpstr and prioritystr are set on the UI thread and read in doInBackground; responsestr is
     * set there and read in onPostExecute.
     */
    private String descpstr,patidstr,doctorkey,doctorname,patnamestr,responsestr;
    private String patientid,prioritystr;
    private Spinner priorityspnr;
    private EditText description;
    private ProgressDialog progressDialog;
    private Cursor cursor;
	private Dbadapter dbadapter;
	private int pos;
	
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.patientquerytodoctor);
		
		dbadapter = new Dbadapter(this);
		dbadapter.open();
		SharedPreferences patientdetails = getSharedPreferences("PATIENT_ID", MODE_PRIVATE);
		patientid = patientdetails.getString("patient_id", "");
		// The stored id must be numeric, or parseInt throws.
		int id = Integer.parseInt(patientid);
		
		cursor = dbadapter.fetchAllProfileQuotes();
		// The profile row is picked by position, treating the id as 1-based: id 3 reads row index
		// 2. If the cursor is empty or too short, patnamestr stays null.
		if(cursor!=null && cursor.getCount()>0&&cursor.moveToPosition(id-1))
		{
			patnamestr = cursor.getString(cursor.getColumnIndex("Name")) + " " + cursor.getString(cursor.getColumnIndex("lastName"));
		}
		
		
		// getting the linked patient and doctor details from shared preferences
		SharedPreferences  linkdetails = getSharedPreferences("Dr_Patient_Link", MODE_PRIVATE);
		 patidstr = linkdetails.getString("Linkedpatientid", "");
		 doctorkey = linkdetails.getString("LinkedDoctorKey", "");
		 doctorname = linkdetails.getString("LinkedDoctorName", "");
		
		
		
		// initviews must run after the names are read, because it writes them straight into the
		// From and To labels.
		initviews();
		initlistners();
		
	}
	
	public void initviews()
	{
		cancel = (Button)findViewById(R.id.replycancel_button);
		send = (Button)findViewById(R.id.replysend_button);
		description = (EditText)findViewById(R.id.reply_edit);
		
		priorityspnr = (Spinner) findViewById(R.id.prioritylevelspinner);
		ArrayAdapter<CharSequence> priorityadapter = ArrayAdapter.createFromResource(this.getApplicationContext(),
				R.array.prioritylevel, R.layout.spinner_item);
		priorityadapter.setDropDownViewResource(R.layout.spinnertextchecklayout);
		priorityspnr.setAdapter(priorityadapter);
		
		
		fromtxt=(TextView)findViewById(R.id.replyto_text);
		totxt=(TextView)findViewById(R.id.replyfrom_text);
		
		
		fromtxt.setText(  "From: "  +patnamestr);
		totxt.setText( "To: "  +doctorname);

		

		
	}
		
	public void initlistners()
	{
		cancel.setOnClickListener(new View.OnClickListener(){

			public void onClick(View v) {
				startActivity(new Intent(getApplicationContext(),PatientQuerytoDoctor.class));
				finish();
			}
			
		});
		
		send.setOnClickListener(new View.OnClickListener(){

			public void onClick(View v) {
				
				// The trimmed text is both the emptiness test and the value sent, so a description
				// of only spaces is rejected.
				if(!description.getText().toString().trim().equals("")){
					descpstr = description.getText().toString().trim();
				
				 if(Network.isOnline(PatientQueryReply.this))
				   {
				 // A new task is made for each click, since an AsyncTask instance can be executed
				 // only once.
				 QueryReplyTask qtask = new QueryReplyTask();
					qtask.execute();
					 
				   }else
					{
					Toast.makeText(getBaseContext(),"Internet connection not available", Toast.LENGTH_LONG).show();
					 					
					} 
			    }else{
			    	Toast.makeText(getBaseContext(),"Enter description", Toast.LENGTH_LONG).show();
			    	 
			    } 
				
			}
			
		});
		
		priorityspnr.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener(){

			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				pos = position;
				// prioritystr follows the spinner's current choice and is what doInBackground
				// sends as QueryPriority.
				prioritystr = priorityspnr.getSelectedItem().toString();
				
			}

			public void onNothingSelected(AdapterView<?> parent) {
				
			}
			
		});
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		startActivity(new Intent(getApplicationContext(), PatientQuerytoDoctor.class));
		finish();
	}
	
	
	private class QueryReplyTask extends AsyncTask<String, Void, String>
	{
		protected void onPreExecute()
		{
			super.onPreExecute();
			progressDialog = new ProgressDialog(PatientQueryReply.this);
			progressDialog.setMessage("Loading  ...");
			progressDialog.setIndeterminate(false);
			// The dialog cannot be cancelled, so it covers the screen until onPostExecute
			// dismisses it.
			progressDialog.setCancelable(false);
			progressDialog.show();
		}

		private String getResponseText(String url) throws IOException 
		{
			StringBuilder response = new StringBuilder();
			URL urls = new URL(url);
			URLEncoder.encode(url, "UTF-8");
			HttpURLConnection httpconn = (HttpURLConnection) urls.openConnection();
			// Only a 200 response is read; any other status returns an empty string, which
			// onPostExecute reports as no response from the server. Lines are joined without
			// separators.
			if (httpconn.getResponseCode() == HttpURLConnection.HTTP_OK) {
				BufferedReader input = new BufferedReader(new InputStreamReader(httpconn.getInputStream()), 8192);
				String strLine = null;
				while ((strLine = input.readLine()) != null)
				{
					response.append(strLine);
				}
				input.close();
			 }
			return response.toString();
		}
		
		
		protected String  doInBackground(String... urls) 
		{
		

		try {
					JSONObject obj = new JSONObject();
					obj.put("PatientId", patidstr);
					obj.put("DoctorUniqueEmailKey", doctorkey);
					obj.put("MahalifeAppId", "1");
					obj.put("Description", descpstr);
					obj.put("QueryPriority", prioritystr);
				
					String requestJson = obj.toString();
					System.out.println("Values=" + requestJson);
		
					// The whole JSON text is URL-encoded and carried as the single "name" query
					// parameter of the endpoint on the base URL.
					String values = URLEncoder.encode(obj.toString(), "utf-8");

					String url = getResources().getString(R.string.base_url) + "InsertPatientNotificationResponseDetails?name="+values;
					System.out.println("ReplyValues=" + url);
					responsestr = getResponseText(url);
					// Quotes become spaces and are trimmed off, so a body holding Success inside
					// quotes becomes the bare word Success.
					responsestr = responsestr.replace('"', ' ').trim();
					System.out.println("Response=" + responsestr);

		    	  }catch (JSONException e)
		    	  {
					// On failure responsestr keeps its earlier value, null if no send has finished
					// before, and onPostExecute decides from that; the returned result is always
					// null.
					e.printStackTrace();
		    	  }
				  catch (IOException e)
				   {
					e.printStackTrace();
			 	  }

		      return null;
		 }
			
		protected void onPostExecute(String result) {
			
			progressDialog.dismiss();
			// Null, empty, or any text containing ERROR counts as no response. Success is tested
			// before Failure, so a reply containing both words counts as sent.
			if (responsestr != null && !responsestr.trim().equals("") && !responsestr.trim().contains("ERROR")) 
			{
				if (responsestr.contains("Success")) 
				{
					Toast.makeText(getApplicationContext(),"Messsage sent successfully", Toast.LENGTH_LONG).show();
					startActivity(new Intent(PatientQueryReply.this,PatientQuerytoDoctor.class));
					finish();

				}
				 else if (responsestr.contains("Failure"))
				 {
					
					Toast.makeText(getApplicationContext(), "Failure", Toast.LENGTH_LONG).show();
					
				 }
		    	  
				 else 
				 {
					// Any other outcome leaves the user on this screen with the typed text kept,
					// so the send can be tried again.
					Toast.makeText(getApplicationContext(), "No Response from web", Toast.LENGTH_LONG).show();
				   }
				
			 } 
		    else 
		    {
			Toast.makeText(getApplicationContext(), "No Response from server", Toast.LENGTH_LONG).show();
			  }	
		}
	}

}
