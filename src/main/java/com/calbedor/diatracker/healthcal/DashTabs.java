/*
 * Builds a five-tab screen in which each tab hosts a separate calculator activity (BMI, THR, NP,
 * RS and EGFR), each started through its own intent. onCreate makes a bold, centred text label for
 * each tab and adds the tabs in that order. It then paints every tab with the plain tab_normal
 * background and the first tab with an orange gradient. onTabChanged repeats that painting for
 * whichever tab becomes current, so both methods share the tabHost and tabGradient fields set in
 * onCreate.
 */
package com.calbedor.diatracker.healthcal;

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

/* 1) This class is regarding to Calculators tab ,which has BMI,THR,NP,RS and eGFR*/

public class DashTabs extends TabActivity implements 
OnTabChangeListener {

	public TabHost tabHost;
	/**
	 * One drawable instance is moved from tab to tab; only the current tab holds it because every
	 * change first resets all tabs to tab_normal.
	 */
	GradientDrawable tabGradient;
	public TextView bmi,thr,np,rs,egfr;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dash_tabs);
		tabHost = getTabHost();
		// The listener is registered before any tab exists, so it can run while tabs are being
		// added and before tabGradient is made; the painting at the end of onCreate sets the
		// starting look regardless.
		tabHost.setOnTabChangedListener(this);
		bmi = new TextView(this);
		bmi.setText(Html.fromHtml("<b>BMI"));
		bmi.setPadding(8, 9, 8, 9);
		bmi.setTextColor(Color.BLACK);
		bmi.setTextSize(15);
		bmi.setGravity(Gravity.CENTER);

		thr = new TextView(this);
		thr.setText(Html.fromHtml("<b>THR"));
		thr.setPadding(8, 9, 8, 9);
		thr.setTextColor(Color.BLACK);
		thr.setTextSize(15);
		thr.setGravity(Gravity.CENTER);
		
		np = new TextView(this);
		np.setText(Html.fromHtml("<b>NP"));
		np.setPadding(8, 9, 8, 9);
		np.setTextColor(Color.BLACK);
		np.setTextSize(15);
		np.setGravity(Gravity.CENTER);

		rs = new TextView(this);
		rs.setText(Html.fromHtml("<b>RS"));
		rs.setPadding(8, 9, 8, 9);
		rs.setTextColor(Color.BLACK);
		rs.setTextSize(15);
		rs.setGravity(Gravity.CENTER);
		
		egfr = new TextView(this);
		egfr.setText(Html.fromHtml("<b>eGFR"));
		egfr.setPadding(8, 9, 8, 9);
		egfr.setTextColor(Color.BLACK);
		egfr.setTextSize(15);
		egfr.setGravity(Gravity.CENTER);
		
		// Each tab's content is an intent, so the TabHost starts that calculator activity inside
		// the tab; the tag carries the full name while the label shows the short one.
		Intent intent = new Intent().setClass(this, BMI.class);
		TabSpec spec = tabHost.newTabSpec("Body Mass Index").setIndicator(bmi).setContent(intent);
		tabHost.addTab(spec);
		intent = new Intent().setClass(this, THR.class);
		spec = tabHost.newTabSpec("Target Heart Rate").setIndicator(thr).setContent(intent);
		tabHost.addTab(spec);
		intent = new Intent().setClass(this, NP.class);
		spec = tabHost.newTabSpec("Nutrition Profile").setIndicator(np).setContent(intent);
		tabHost.addTab(spec);
		intent = new Intent().setClass(this, RS.class);
		spec = tabHost.newTabSpec("Risk Scores").setIndicator(rs).setContent(intent);
		tabHost.addTab(spec);
		intent = new Intent().setClass(this, EGFR.class);
		spec = tabHost.newTabSpec("eGFR").setIndicator(egfr).setContent(intent);
		tabHost.addTab(spec);
		
		tabGradient = new GradientDrawable(Orientation.TOP_BOTTOM, new int []{(0XFFF99322),(0XFFF3AB21),(0XFFF99322)});


		// The strip holds one child per added tab, five here, in the same order as the addTab
		// calls.
		for(int i=0;i<tabHost.getTabWidget().getChildCount();i++) 
		{
			tabHost.getTabWidget().getChildAt(i).setBackgroundResource(R.drawable.tab_normal);
		}

		// Marks the first label as selected on the strip, matching the tab the TabHost shows
		// first, before it is given the gradient.
		tabHost.getTabWidget().setCurrentTab(0);
		tabHost.getTabWidget().getChildAt(0).setBackgroundDrawable(tabGradient);


	}


	public void onTabChanged(String tabId) {
		for(int i=0;i<tabHost.getTabWidget().getChildCount();i++) 
		{
		     tabHost.getTabWidget().getChildAt(i).setBackgroundResource(R.drawable.tab_normal); // unselected
		}

		 // getCurrentTab gives the new tab's index, which equals its label's position in the
		 // strip; the tabId string is not used. Example: choosing NP resets all five labels and
		 // paints child 2.
		 tabHost.getTabWidget().getChildAt(tabHost.getCurrentTab()).setBackgroundDrawable(tabGradient);
		 
		
	}

}
