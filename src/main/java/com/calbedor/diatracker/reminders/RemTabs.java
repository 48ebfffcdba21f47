/*
 * Builds a two-tab screen whose tabs host RemDia and RemMed, and keeps the selected tab
 * highlighted. onCreate makes bold text labels for the tab indicators, adds both tabs, paints
 * every tab with tab_normal and gives tab 0 a gradient background. onTabChanged, registered as the
 * tab host's listener, repeats the reset and applies the same gradient to whichever tab is
 * current.
 */
package com.calbedor.diatracker.reminders;

import android.app.TabActivity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.GradientDrawable.Orientation;
import android.os.Bundle;
import android.text.Html;
import android.view.Gravity;
import android.widget.TabHost;
import android.widget.TabHost.OnTabChangeListener;
import android.widget.TabHost.TabSpec;
import android.widget.TextView;

import com.calbedor.diatracker.R;
import com.calbedor.diatracker.db.Dbadapter;

public class RemTabs  extends TabActivity implements
OnTabChangeListener {
	public TabHost tabHost;
	 Dbadapter dbHelper;
	 GradientDrawable selectedTabBackground;
	 public TextView diacheck,Medication;

	 @Override
	    protected void onCreate(Bundle savedInstanceState) {
	        super.onCreate(savedInstanceState);		 
		 	setContentView(R.layout.dash_tabs);
		 	tabHost = getTabHost();
		 	tabHost.setOnTabChangedListener(this);
		 
	        diacheck = new TextView(this);
	        // Html.fromHtml turns the leading b tag into bold styling for the label.
	        diacheck.setText(Html.fromHtml("<b>Dia Check"));
	        diacheck.setPadding(8, 9, 8, 9);
	        diacheck.setTextColor(Color.BLACK);
	        diacheck.setTextSize(15);
	        diacheck.setGravity(Gravity.CENTER);
	        
	        Medication = new TextView(this);
	        Medication.setText(Html.fromHtml("<b>Medication"));
	        Medication.setPadding(8, 9, 8, 9);
	        Medication.setTextColor(Color.BLACK);
	        Medication.setTextSize(15);
	        Medication.setGravity(Gravity.CENTER);
	        

		 
	        // Each tab's content is a whole activity started from an Intent and embedded by
	        // TabActivity.
	        Intent diaIntent = new Intent().setClass(this, RemDia.class);
	        TabSpec diaSpec = tabHost
	                .newTabSpec(" Diacheck ")
	                .setIndicator(diacheck)
	                .setContent(diaIntent);        
	        tabHost.addTab(diaSpec);

		Intent medIntent = new Intent().setClass(this, RemMed.class);
	        TabSpec medSpec = tabHost
	                .newTabSpec("Medication")
	                .setIndicator(Medication)
	                .setContent(medIntent);
	        tabHost.addTab(medSpec);
	        
	        // One gradient object, built once and reused, marks the selected tab both here and in
	        // onTabChanged.
	        selectedTabBackground = new GradientDrawable(Orientation.TOP_BOTTOM, new int[] {
	                 0xFFF99322, 0xFFF3AB21, 0xFFF99322 });
	        // Each tab is reset to tab_normal first, so only the tab given the gradient afterwards
	        // stands out.
	        for (int i = 0; i < tabHost.getTabWidget().getChildCount(); i++) {	   		            
	            tabHost.getTabWidget().getChildAt(i)
	               .setBackgroundResource(
	      R.drawable.tab_normal); 
	            
	        }
	        tabHost.getTabWidget().setCurrentTab(0);
	        tabHost.getTabWidget().getChildAt(0).setBackgroundDrawable(selectedTabBackground);

	 }
		@Override
		public void onTabChanged(String tabId) {
			
		        // The reset runs over every tab before the current index is highlighted, which
		        // clears the gradient from the tab left behind.
		        for (int i = 0; i < tabHost.getTabWidget().getChildCount(); i++) {	            
		            tabHost.getTabWidget().getChildAt(i)
		               .setBackgroundResource(
		      R.drawable.tab_normal);   
		            
		            
		        }

		        tabHost.getTabWidget().getChildAt(tabHost.getCurrentTab())
		           .setBackgroundDrawable(selectedTabBackground);	 
		}
}
