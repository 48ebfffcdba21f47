/*
 * Builds a two-tab screen for the patient whose id is kept in the PATIENT_ID preferences. The
 * content of the first tab depends on whether the database holds any check rows for that patient:
 * with rows it shows the saved test list, and with none it shows the test entry screen. The second
 * tab always shows the goals page. A shared orange gradient marks the selected tab, and
 * onTabChanged moves it whenever the selection changes.
 */
package com.calbedor.diatracker.diacheck;

import android.app.TabActivity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.Html;
import android.view.Gravity;
import android.widget.TabHost;
import android.widget.TextView;

import com.calbedor.diatracker.R;
import com.calbedor.diatracker.db.Dbadapter;

public class DiaCheckDashTabs extends TabActivity implements
		TabHost.OnTabChangeListener 
{

	//DashBoard activity which has 2 tabs - Test Results, Know Your Goals
	
	public TabHost tabHost;
	GradientDrawable tabHighlight;
	Dbadapter dbHelper;
	public TextView testresults,knowyourgoals;
	
	String patientid;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dash_tabs);
		
		SharedPreferences settings = getSharedPreferences("PATIENT_ID",MODE_PRIVATE);
		// An empty id is used when none has been saved yet.
		patientid = settings.getString("patient_id", "");
		
		tabHost = getTabHost();
	// setting listener for tabchange
		tabHost.setOnTabChangedListener(this);
		
		testresults = new TextView(this);
		testresults.setText(Html.fromHtml("<b>Test Results"));
		testresults.setPadding(8, 9, 8, 9); 
		testresults.setTextColor(Color.BLACK);
		testresults.setTextSize(15);
		testresults.setGravity(Gravity.CENTER);

		
		knowyourgoals = new TextView(this);
		knowyourgoals.setText(Html.fromHtml("<b>Know Your Goals"));
		knowyourgoals.setPadding(8, 9, 8, 9); 
		knowyourgoals.setTextColor(Color.BLACK);
		knowyourgoals.setTextSize(15);
		knowyourgoals.setGravity(Gravity.CENTER);
		
		
		
		dbHelper = new Dbadapter(DiaCheckDashTabs.this);
		dbHelper.open();
		Cursor c = dbHelper.fetchAllDiaCheckQuotesByPatientId(patientid);

		// Only the row count matters here: with at least one row the tab opens the result list,
		// and with none it opens the entry form.
		if(c != null && c.getCount() > 0)

		{

		Intent intent1 = new Intent().setClass(this, DiaListDisplay.class);
		
		TabHost.TabSpec t1 = tabHost.newTabSpec(" Test Results ")
		.setIndicator(testresults).setContent(intent1);
		tabHost.addTab(t1);
		}
		else
		{
			Intent intent4 = new Intent().setClass(this, DiaCheckCreation.class);
					// Both branches give the tab the same tag and indicator, so the tab looks the
					// same whichever screen it hosts.
					TabHost.TabSpec t3 = tabHost.newTabSpec(" Test Results ")
					.setIndicator(testresults).setContent(intent4);
					tabHost.addTab(t3);

		}

		
		// The cursor and database are closed right after the count is read, since nothing else in
		// this activity reads them.
		c.close();
		dbHelper.close();

		Intent intent2 = new Intent().setClass(this, DiaKnowStatus.class);
		TabHost.TabSpec t2 = tabHost.newTabSpec(" Know Your Goals ")
				.setIndicator(knowyourgoals).setContent(intent2);
		tabHost.addTab(t2);

		
		
		tabHighlight = new GradientDrawable(
				GradientDrawable.Orientation.TOP_BOTTOM, new int[] {
				0xFFF99322, 0xFFF3AB21, 0xFFF99322 });
				
		// Every tab starts with the normal background, and the first one then gets the highlight
		// below because it is the tab selected on opening.
		for (int i = 0; i < tabHost.getTabWidget().getChildCount(); i++) {
		tabHost.getTabWidget().getChildAt(i)
		.setBackgroundResource(R.drawable.tab_normal);
		}

		tabHost.getTabWidget().setCurrentTab(0);
		tabHost.getTabWidget().getChildAt(0)
		.setBackgroundDrawable(tabHighlight);

	}

	@Override
	public void onTabChanged(String tabId) {

	// All tabs are reset before highlighting the current one, so exactly one carries tabHighlight.
	for (int i = 0; i < tabHost.getTabWidget().getChildCount(); i++) {

	tabHost.getTabWidget().getChildAt(i)

	.setBackgroundResource(R.drawable.tab_normal);

	}

	// getCurrentTab returns the index of the selected tab, which matches the widget child index
	// because the tabs were added in that order.
	tabHost.getTabWidget()
	.getChildAt(tabHost.getCurrentTab())
	.setBackgroundDrawable(tabHighlight);

	}
	

	

}
