/*
 * Builds the three-tab health tips screen hosting the Exercise, EyeCare and FootCare activities,
 * each tab labelled by a bold, centred black TextView. It follows the same highlight scheme as
 * FactorsDashTabs: onCreate adds the tabs, resets every indicator to tab_normal and puts the
 * shared gradient on the first, and onTabChanged repeats the reset and moves the gradient to the
 * current tab.
 */
package com.calbedor.diatracker.knowdiabetics;

import android.app.TabActivity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.Html;
import android.view.Gravity;
import android.widget.TabHost;
import android.widget.TextView;

import com.calbedor.diatracker.R;

/**
 * This class is an android Activity written in Java.
 */
public class HealthDashTabs extends TabActivity implements TabHost.OnTabChangeListener {

	public TabHost tabHost;

	public TextView exercise, eyecare, footcare;

	/**
	 * One gradient instance reused for whichever tab is current; sharing it works because every
	 * other indicator is reset before it is applied.
	 */
	GradientDrawable tabGradient;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dash_tabs);

		tabHost = getTabHost();
		tabHost.setOnTabChangedListener(this);

		exercise = new TextView(this);
		exercise.setText(Html.fromHtml("<b>Exercise"));
		exercise.setPadding(8, 9, 8, 9);
		exercise.setTextColor(Color.BLACK);
		exercise.setTextSize(15);
		exercise.setGravity(Gravity.CENTER);

		eyecare = new TextView(this);
		eyecare.setText(Html.fromHtml("<b>Eye Care"));
		eyecare.setPadding(8, 9, 8, 9);
		eyecare.setTextColor(Color.BLACK);
		eyecare.setTextSize(15);
		eyecare.setGravity(Gravity.CENTER);

		footcare = new TextView(this);
		footcare.setText(Html.fromHtml("<b>Foot Care"));
		footcare.setPadding(8, 9, 8, 9);
		footcare.setTextColor(Color.BLACK);
		footcare.setTextSize(15);
		footcare.setGravity(Gravity.CENTER);

		Intent exerciseIntent = new Intent().setClass(this, Exercise.class);

		// Tab ids serve only as TabHost keys; what the strip shows comes from the TextView
		// indicator.
		TabHost.TabSpec spec = tabHost.newTabSpec(" Exercise ")
				.setIndicator(exercise).setContent(exerciseIntent);

		tabHost.addTab(spec);

		Intent eyeCareIntent = new Intent().setClass(this, EyeCare.class);

		spec = tabHost.newTabSpec(" Eye Care ").setIndicator(eyecare)
				.setContent(eyeCareIntent);

		tabHost.addTab(spec);

		Intent footCareIntent = new Intent().setClass(this, FootCare.class);

		spec = tabHost.newTabSpec("Foot Care").setIndicator(footcare)
				.setContent(footCareIntent);

		tabHost.addTab(spec);

		tabGradient = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[] {
				0xFFF99322, 0xFFF3AB21, 0xFFF99322 });

		// Runs after all addTab calls, since each indicator view exists only once its tab is
		// added.
		for (int i = 0; i < tabHost.getTabWidget().getChildCount(); i++) {
			tabHost.getTabWidget().getChildAt(i)
					.setBackgroundResource(R.drawable.tab_normal);
		}

		// The starting tab is highlighted here; onTabChanged covers only later switches.
		tabHost.getTabWidget().setCurrentTab(0);
		tabHost.getTabWidget().getChildAt(0)
				.setBackgroundDrawable(tabGradient);

	}

	@Override
	public void onTabChanged(String tabId) {
		// E.g. switching from Eye Care (index 1) to Foot Care (index 2) resets indexes 0 to 2,
		// then gives index 2 the gradient.
		for (int i = 0; i < tabHost.getTabWidget().getChildCount(); i++) {
			tabHost.getTabWidget().getChildAt(i)
					.setBackgroundResource(R.drawable.tab_normal);
		}

		tabHost.getTabWidget().getChildAt(tabHost.getCurrentTab())
				.setBackgroundDrawable(tabGradient);
	}

}
