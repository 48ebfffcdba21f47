/*
 * Provides the screen where a user enters a patient key and imports that patient's profile from
 * the server. When Enter is pressed with a non-empty key and a network connection, BackgroundTask
 * sends the key as URL-encoded JSON to the server's GetPatientProfileByPatientKey endpoint. It
 * passes the reply to onPostExecute through the activity's fields, not through the task result. A
 * reply containing "Success" stores the returned user id. "Failure" shows an error. Any other
 * reply is parsed as patient JSON, saved through Dbadapter, and the key is stored before
 * ProfileList opens. Cancel, Back and the forgot link each leave this screen and finish it.
 */
package com.calbedor.diatracker;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.calbedor.diatracker.db.Dbadapter;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

import org.json.JSONArray;
import org.json.JSONObject;

public class UniqueId extends Activity{
	private EditText uniqueid;
	/**
	 * Trimmed key set by the Enter handler before the task starts, and read by doInBackground.
	 */
	private String uniqueidstr;
	private TextView forgotuniqueid;
	private Button enter,cancel;
	private ProgressDialog progressDialog;
	/**
	 * Server reply with backslashes removed. It stays null if the request throws before it is
	 * assigned.
	 */
	private String responsestr;
	/**
	 * Reply with each double quote turned into a space and then trimmed, used only for the Success
	 * and Failure checks; for example "Failure" in quotes becomes Failure.
	 */
	private String responsestrres;
	private Dbadapter dbHelper;
	private String Patient_TAG="patients";
	/**
	 * Profile values from the most recently parsed patient row, which are passed to
	 * createProfileQuote.
	 */
	String cfname,clname,cage,cgen,chei,cwei,cheimesr,cweimesr;
	String diatype,family,activity,diatypeval,activityid,useridstr;
	String webpatientidstr,cdoctorid;
	Cursor cursor;
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.uniqueidscreen);
		// Created once here, then opened and closed around each write in onPostExecute.
		dbHelper= new Dbadapter(this);
		initviews();
		initlistners();
	
	}
	public void initviews(){
		uniqueid=(EditText) findViewById(R.id.uniqueid_edit);
		forgotuniqueid=(TextView) findViewById(R.id.forgotunique_txt);
		// HTML underline makes the text look like a link.
		forgotuniqueid.setText(Html.fromHtml("<u>Forgot Unique Id?</u>"));
		enter=(Button) findViewById(R.id.enter_button);
		cancel=(Button) findViewById(R.id.cancel_button);
		
	}
	public void initlistners(){
		enter.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Trimming makes a key of only spaces count as empty.
				uniqueidstr=uniqueid.getText().toString().trim();
				if(uniqueidstr.length()>0 && uniqueidstr!=null){
					if(Network.isOnline(UniqueId.this)){
						// A new task is made on each press because an AsyncTask instance can be
						// executed only once.
						BackgroundTask back=new BackgroundTask();
						back.execute();
					}else{
						Toast.makeText(getBaseContext(), "Internet connection not available", Toast.LENGTH_LONG).show();
					}
				}
				else{
					Toast.makeText(getBaseContext(), "Enter unique id", Toast.LENGTH_LONG).show();
				}
			}
		});
		cancel.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Finishing here keeps this screen off the back stack.
				Intent in = new Intent(UniqueId.this,MahalifeAppScreen.class);
				startActivity(in);
				finish();	
			}
		});
		forgotuniqueid.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent in = new Intent(UniqueId.this,ForgotUniqueId.class);
				startActivity(in);
				finish();	
			}
		});
		
	}
	/**
	 * The parameters and result are unused: doInBackground always returns null, and onPostExecute
	 * reads the shared fields instead.
	 */
	private class BackgroundTask extends AsyncTask<String, Void, String>
	{

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			progressDialog= new ProgressDialog(UniqueId.this);
			progressDialog.setMessage("Loading  ...");		
			progressDialog.setIndeterminate(false);
			// Blocks user input while the request runs; onPostExecute dismisses the dialog.
			progressDialog.setCancelable(false);

			progressDialog.show();
		}
		@Override
		protected String doInBackground(String... urls) {
			try {
				JSONObject obj=new JSONObject();	
				// The request body looks like {"PatientKey":"<key>","AppId":"1"}.
				obj.put("PatientKey", uniqueidstr);
				obj.put("AppId", "1");

				String requestJson=obj.toString();	
				// The whole JSON is URL-encoded and sent as the single query parameter name.
				String values = URLEncoder.encode(obj.toString(), "utf-8");
				String url=getResources().getString(R.string.base_url)+"GetPatientProfileByPatientKey?"+"name="+values;
				System.out.println("Patient Key"+requestJson);
				System.out.println("Url="+url);
				responsestr=getResponseText(url);
				// Removing backslashes turns escaped quotes into plain quotes, so the payload can
				// be parsed once its outer quotes are cut off.
				responsestr=responsestr.replace("\\", "");
				responsestrres=responsestr.replace('"', ' ').trim();
				System.out.println("Response received");
			} catch (Exception e) {
				// Failures are only printed, and onPostExecute then decides from whatever
				// responsestr holds.
				e.printStackTrace();
			}
			return null;
		}
		@Override
		protected void onPostExecute(String result) {
			progressDialog.dismiss();
			// An empty reply also covers a non-200 status, because getResponseText returns "" in
			// that case.
			if (responsestr==null || responsestr.trim().equals("")|| responsestr.trim().contains("ERROR")) {
				Toast.makeText(getApplicationContext(), "No Response from server", Toast.LENGTH_LONG).show();
			}else
			{
				// The reply is split on commas and the second part becomes the user id; for
				// example Success,42 gives useridstr 42.
				if(responsestrres.contains("Success")){
					String[] resspltstrr=responsestrres.split(",");
					useridstr=resspltstrr[1];
					SharedPreferences pref = getSharedPreferences("UserId",Context.MODE_PRIVATE); 
					SharedPreferences.Editor editor = pref.edit();			  	
					editor.putString("UserID",useridstr);
					// commit writes synchronously, so the id is saved before ProfileList starts.
					editor.commit();
					System.out.println("USERID "+useridstr);
					startActivity(new Intent(getApplicationContext(), ProfileList.class));
					finish();
				}else if(responsestrres.equals("Failure")){
					Toast.makeText(getBaseContext(), "Enter a valid Unique Id", Toast.LENGTH_LONG).show();
				}else{
					// Any other non-empty reply is treated as a patient profile payload.
					int len=0;
					len=responsestr.length();
					if(len>0){
						// strip the surrounding quote characters of the JSON payload
						String patientJson=responsestr.substring(1,len-1);
						try{	
							
							JSONObject  jsonobject=new JSONObject(patientJson);
							JSONArray jsonarray = jsonobject.getJSONArray(Patient_TAG);	
							// Each patient overwrites the shared fields. Every row that saves with
							// an id of 1 or more rewrites the preferences.
							for(int j=0;j<jsonarray.length();j++){
								JSONObject jo=jsonarray.getJSONObject(j);
								 
								useridstr=jo.getString("PatientAccount_Id");	
								webpatientidstr=jo.getString("PatientID");
								// patient details.....
								 cfname=jo.getString("FirstName");	
								 clname=jo.getString("LastName");	
								 cage=jo.getString("Age");
								 cgen=jo.getString("Gender");
								 chei=jo.getString("Height");
								 cwei=jo.getString("Weight");	
								 cheimesr=jo.getString("HeightMeasurement");
								 cweimesr=jo.getString("WeightMeasurement");
								 // Only cms and kgs are shortened; any other unit text is kept as
								 // sent.
								 if(cheimesr.equals("cms")){
									cheimesr="cm";
								 }
								 if(cweimesr.equals("kgs")){
									 cweimesr="kg";
								 }
								 diatype=jo.getString("DiaType");
								 // Maps the diabetes type to codes 0 to 4. Unmatched text leaves
								 // diatypeval as it was from an earlier row, or null.
								 if(diatype.equals("None")){
									 diatypeval="0";
								 }else if(diatype.equals("Type 1")){
									 diatypeval="1";
								 }else if(diatype.equals("Type 2")){
									 diatypeval="2";
								 }else if(diatype.equals("Gestational")){
									 diatypeval="3";
								 }else if(diatype.equals("Prediabetes")){
									 diatypeval="4";
								 }
								 family=jo.getString("FamilyHistory");
								 // Replaces the text in place with codes 0 to 3; unmatched text is
								 // stored unchanged.
								 if(family.equals("No Family History")){
									 family="0";
								 }else if(family.equals("Either parent")){
									 family="1";
								 }else if(family.equals("Both parents")){
									 family="2";
								 }else if(family.equals("Siblings")){
									 family="3";
								 }
								 activity=jo.getString("ActivityLevel");
								 // The activity text stays in activity and its code 1 to 5 goes in
								 // activityid; unmatched text keeps the earlier code.
								 if(activity.equals("Little to no exercise")){
									 activityid="1";
								 }else if(activity.equals("Light exercise (1 to 3 days per week)")){
									 activityid="2";
								 }else if(activity.equals("Moderate exercise (3 to 5 days per week)")){
									 activityid="3";
								 }else if(activity.equals("Heavy exercise (6 to 7 days per week)")){
									 activityid="4";
								 }else if(activity.equals("Very heavy exercise (twice per day, extra heavy workouts)")){
									 activityid="5";
								 }
								 System.out.println("Patient Values read");
								 dbHelper.open();
								 	// Returns the new row id, and a value of 1 or more is taken as
								 	// a successful save.
								 	Long id=dbHelper.createProfileQuote(cfname, cage, cgen,chei,cwei,
								 			cheimesr,cweimesr,diatypeval,family,activity,activityid,clname,webpatientidstr);			
									if (id >= 1){
										SharedPreferences pref = getSharedPreferences("UserId",Context.MODE_PRIVATE); 
										SharedPreferences.Editor editor = pref.edit();			  	
										editor.putString("UserID",useridstr);
										editor.putString("PatientID",webpatientidstr);
										editor.commit();
									}
									dbHelper.close();	
							}
							// The key is stored only once the import succeeded, so the next start
							// skips the first-run screen.
							dbHelper.open();
							dbHelper.createUniqueId(uniqueidstr);
							dbHelper.close();
							startActivity(new Intent(getApplicationContext(), ProfileList.class));
							finish();
						}catch (Exception e) {
							System.out.println(e);
						}
					}
				}
			}
		}

		/**
		 * Reads the body only on HTTP 200, joining lines without separators; any other status
		 * returns an empty string.
		 */
		private String getResponseText(String url) throws IOException
		{
			StringBuilder response  = new StringBuilder();
			URL urls = new URL(url);
			HttpURLConnection httpconn = (HttpURLConnection)urls.openConnection();
			
			if (httpconn.getResponseCode() == HttpURLConnection.HTTP_OK)
			{
				BufferedReader input = new BufferedReader(new InputStreamReader(httpconn.getInputStream()),8192);
				String strLine = null;
				while ((strLine = input.readLine()) != null)
				{
					response.append(strLine);
				}
				input.close();

			}
			return response.toString();
		}
		
	}
	/**
	 * Back always goes to MahalifeAppScreen rather than to the previous screen, and finishes this
	 * one.
	 */
	public void onBackPressed() {
		super.onBackPressed();
		Intent in = new Intent(UniqueId.this,MahalifeAppScreen.class);
		startActivity(in);
		finish();
	}
}
