/*
 * Builds a three-tab screen whose tabs host the About, Types and Symptoms activities, each started
 * by an Intent as that tab's content. onCreate gives each tab a styled TextView as its indicator
 * and adds the tabs in order. It then paints every tab with the normal background and the first
 * with a gradient. Because the activity is its own tab-change listener, onTabChanged repaints the
 * tabs the same way on each switch, so exactly one tab carries the gradient.
 */
package com.calbedor.diatracker.knowdiabetics;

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
import android.widget.TextView;

import com.calbedor.diatracker.R;

/**
 * 
 * This class handles the display of 'Tabs' for Dashboard  in diabetics module
 * 
 */
public class DiabetesDashTabs extends TabActivity implements
		OnTabChangeListener {
	public TabHost tabHost;
	public TextView about;
	public TextView types;
	public TextView symptoms;
	GradientDrawable tabGradient;

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.dash_tabs);

		tabHost = getTabHost();
		TabHost.TabSpec spec;
		tabHost.setOnTabChangedListener(this);

		// Html.fromHtml makes the label bold. All three indicators share the same padding, black
		// 15sp text and centring, so the tabs look alike.
		about = new TextView(this);
		about.setText(Html.fromHtml("<b>About"));
		about.setPadding(8, 9, 8, 9);
		about.setTextColor(Color.BLACK);
		about.setTextSize(15);
		about.setGravity(Gravity.CENTER);

		types = new TextView(this);
		types.setText(Html.fromHtml("<b>Types"));
		types.setPadding(8, 9, 8, 9);
		types.setTextColor(Color.BLACK);
		types.setTextSize(15);
		types.setGravity(Gravity.CENTER);

		symptoms = new TextView(this);
		symptoms.setText(Html.fromHtml("<b>Symptoms"));
		symptoms.setPadding(8, 9, 8, 9);
		symptoms.setTextColor(Color.BLACK);
		symptoms.setTextSize(15);
		symptoms.setGravity(Gravity.CENTER);

		Intent intent = new Intent().setClass(this, About.class);
		// The tag, spaces included, is the id passed to onTabChanged. That method ignores it and
		// uses the current index instead; tabs are indexed 0, 1 and 2 in the order they are added.
		spec = tabHost.newTabSpec(" About ").setIndicator(about)
				.setContent(intent);
		tabHost.addTab(spec);

		intent = new Intent().setClass(this, Types.class);
		spec = tabHost.newTabSpec(" Types ").setIndicator(types)
				.setContent(intent);
		tabHost.addTab(spec);

		intent = new Intent().setClass(this, Symptoms.class);
		spec = tabHost.newTabSpec(" Symptoms ").setIndicator(symptoms)
				.setContent(intent);
		tabHost.addTab(spec);

		// A single drawable instance is shared by whichever tab is selected. Because every tab is
		// reset first, no two tabs hold it at once.
		tabGradient = new GradientDrawable(Orientation.TOP_BOTTOM, new int[] {
				0xFFF99322, 0xFFF3AB21, 0xFFF99322 });
		for (int i = 0; i < tabHost.getTabWidget().getChildCount(); i++) {
			tabHost.getTabWidget().getChildAt(i)
					.setBackgroundResource(R.drawable.tab_normal);
		}
		// This only changes the widget's selection and does not call the listener, so the first
		// tab's gradient is applied by hand just below.
		tabHost.getTabWidget().setCurrentTab(0);
		tabHost.getTabWidget().getChildAt(0)
				.setBackgroundDrawable(tabGradient);

	}

	@Override
	public void onTabChanged(String tabId) {
		for (int i = 0; i < tabHost.getTabWidget().getChildCount(); i++) {
			tabHost.getTabWidget().getChildAt(i)
					.setBackgroundResource(R.drawable.tab_normal);
		}

		// Example: switching from About to Symptoms makes getCurrentTab() return 2, so tab 2 gets
		// the gradient after all three were reset to tab_normal.
		tabHost.getTabWidget().getChildAt(tabHost.getCurrentTab())
				.setBackgroundDrawable(tabGradient);
	}
}
