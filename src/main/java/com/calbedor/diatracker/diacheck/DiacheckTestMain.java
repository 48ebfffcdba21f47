/*
 * Serves as the entry screen of the check section. The test button queries the patient's records
 * and opens the list screen when any exist, or the creation screen when none do; the other button
 * opens the status screen. The database helper stays open from onCreate until onDestroy so the
 * click handler can query it, and every route, including back, finishes this activity.
 */
package com.calbedor.diatracker.diacheck;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.TabHost;
import android.widget.TabWidget;

import com.calbedor.diatracker.HomeScreen;
import com.calbedor.diatracker.R;
import com.calbedor.diatracker.db.Dbadapter;

public class DiacheckTestMain extends Activity
{

	String patientid;
	private Dbadapter dbHelper;
	TabHost mTabHost;
	TabWidget tabwidget;
	Button testcreate,knowstatus;
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.diamain);

		SharedPreferences prefs=getSharedPreferences("PATIENT_ID", MODE_PRIVATE);
		patientid = prefs.getString("patient_id","");
		dbHelper=new Dbadapter(this);
		// The helper stays open for the life of the activity so that the click handler can query
		// it; onDestroy closes it.
		dbHelper.open();
		testcreate=(Button)findViewById(R.id.btnTest);
		knowstatus=(Button)findViewById(R.id.btnKnowGoals);
		testcreate.setOnClickListener(new OnClickListener(){

			@Override
			public void onClick(View v) 
			{
				// The count is queried on each click, so it reflects records added since the
				// screen opened. startManagingCursor leaves closing the cursor to the activity.
				Cursor c=dbHelper.fetchAllDiaCheckQuotesByPatientId(patientid);
                startManagingCursor(c);  
                // A null cursor is treated the same as an empty one and leads to the creation
                // screen.
                if(c != null && c.getCount() > 0) 
                {
                	Intent i=new Intent(DiacheckTestMain.this, DiaListDisplay.class);
    				startActivity(i);
    				DiacheckTestMain.this.finish();
                }
                else
                {
                	Intent i=new Intent(DiacheckTestMain.this, DiaCheckCreation.class);
    				startActivity(i);
    				DiacheckTestMain.this.finish();
                }
			}});
		knowstatus.setOnClickListener(new OnClickListener(){

			@Override
			public void onClick(View v) 
			{
				Intent i=new Intent(DiacheckTestMain.this, DiaKnowStatus.class);
				startActivity(i);
				DiacheckTestMain.this.finish();
			}});
		
		

	}

	@Override
	public void onBackPressed() 
	{
		// Opens HomeScreen explicitly rather than relying on the back stack, since each screen
		// here finishes itself when it navigates away.
		super.onBackPressed();
		startActivity(new Intent(getBaseContext(), HomeScreen.class));
		finish();
	}

	@Override
	protected void onDestroy() 
	{
		super.onDestroy();
		dbHelper.close();
	}

}
