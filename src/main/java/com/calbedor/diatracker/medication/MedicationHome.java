/*
 * Entry screen for the medication section, with two buttons. The personal-medication button
 * queries the stored patient's medications. It opens MedicationDisplay when at least one row
 * exists, or YourMedication when the result is empty or null. The common-drug button opens
 * CommonDrugDashTabs. Each path finishes this activity, and back starts HomeScreen.
 */
package com.calbedor.diatracker.medication;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;

import com.calbedor.diatracker.HomeScreen;
import com.calbedor.diatracker.R;
import com.calbedor.diatracker.db.Dbadapter;

public class MedicationHome extends Activity {

	private Button commondrugbtn;
	private Button yourmedicationbtn;
	private Dbadapter dbHelper;
	String patientid;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.medicationhome);
		dbHelper = new Dbadapter(this);
        dbHelper.open();
        SharedPreferences pref_patientid = getSharedPreferences(
        		"PATIENT_ID", MODE_PRIVATE);
        // This is the same preference file and key MedicationDisplay reads, so both screens query
        // the same patient.
        patientid = pref_patientid.getString("patient_id", "");
		// initviews must run before initlistners, which attaches handlers to the buttons it looks
		// up.
		initviews();
		initlistners();
		dbHelper.close();
	}
	public void initviews(){
		yourmedicationbtn = (Button)findViewById(R.id.yourmedicationbutton);
		commondrugbtn = (Button)findViewById(R.id.commondrugbutton);
	}	
	public void initlistners(){
		yourmedicationbtn.setOnClickListener(new OnClickListener() {			
			@Override
			public void onClick(View v) {
				// The database is opened only for this row-count check and is closed again after
				// the screen switch has been requested.
				dbHelper.open();
				Cursor c = dbHelper.fetchAllMedicationQuotesbyId(patientid);
				startManagingCursor(c);
				if (c != null && c.getCount()>0) {
						Intent i = new Intent(MedicationHome.this,MedicationDisplay.class);	
						startActivity(i);
						finish();
				}
				else{
						Intent i = new Intent(MedicationHome.this,YourMedication.class);	
						startActivity(i);
						finish();
				}
				// finish() only schedules the activity to close, so these lines still run after
				// the switch.
				c.close();
				dbHelper.close();								
			}
		});
		commondrugbtn.setOnClickListener(new OnClickListener() {			
			@Override
			public void onClick(View v) {			
				startActivity(new Intent(getApplicationContext(), CommonDrugDashTabs.class));
				finish();				
			}
		});
	}
	
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		startActivity(new Intent(getApplicationContext(), HomeScreen.class));
		finish();
	}
}
