/*
 * Hosts two tabs, Allopathy and AYUSH, each running its own activity inside the TabHost, with bold
 * centred TextViews as tab indicators. onCreate builds the labels and adds the tabs. It then
 * paints every tab with tab_normal and gives tab 0 a shared gradient. onTabChanged repeats that
 * repaint for whichever tab becomes current, so after each change only the current tab shows the
 * gradient.
 */
package com.calbedor.diatracker.medication;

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

public class CommonDrugDashTabs extends TabActivity implements TabHost.OnTabChangeListener {
 
	public TabHost tabHost;

	public  TextView ayush;
	public  TextView allopathy;
	
	GradientDrawable selectedTabBackground;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dash_tabs);
		
		//Tab Layout
		tabHost = getTabHost();
		tabHost.setOnTabChangedListener(this);
		
		//Attach a tab
		allopathy = new TextView(this);
		allopathy.setText(Html.fromHtml("<b>Allopathy"));
		allopathy.setPadding(8, 9, 8, 9);
		allopathy.setTextColor(Color.BLACK);
		allopathy.setTextSize(15);
		allopathy.setGravity(Gravity.CENTER);
		
		ayush= new TextView(this);
		ayush.setText(Html.fromHtml("<b>AYUSH"));
		ayush.setPadding(8, 9, 8, 9);
		ayush.setTextColor(Color.BLACK);
		ayush.setTextSize(15);
		ayush.setGravity(Gravity.CENTER);
		
		
		// Creating Tab
		Intent intent = new Intent().setClass(this, Allopathy.class);
		TabHost.TabSpec tabSpec = tabHost.newTabSpec(" Allopathy ").setIndicator(allopathy).setContent(intent);
		tabHost.addTab(tabSpec);
		
		intent = new Intent().setClass(this,Ayush.class);
		tabSpec = tabHost.newTabSpec(" AYUSH ").setIndicator(ayush).setContent(intent);
		tabHost.addTab(tabSpec);
	
				
		// One drawable instance serves every tab, and only the current tab holds it because each
		// repaint first resets all tabs to tab_normal. It has three ARGB colour stops running top
		// to bottom, and the first and last are equal.
		selectedTabBackground = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[] {0xFFF99322, 0xFFF3AB21, 0xFFF99322 });

		//Set Default Background for Tab
		for(int i=0;i<tabHost.getTabWidget().getChildCount();i++)
		{
			tabHost.getTabWidget().getChildAt(i).setBackgroundResource(R.drawable.tab_normal); // unselected			
		}
		
		//Set style for default tab
		tabHost.getTabWidget().setCurrentTab(0);
		tabHost.getTabWidget().getChildAt(0).setBackgroundDrawable(selectedTabBackground);
	
	}

	
	@Override
	public void onTabChanged(String tabId) {

		// The tabId argument, a tag such as " AYUSH " with its spaces, is not read. The tab to
		// highlight comes from the index that getCurrentTab returns.
		for (int i = 0; i < tabHost.getTabWidget().getChildCount(); i++) {
			// Set Default Background After Changed
			tabHost.getTabWidget().getChildAt(i).setBackgroundResource(R.drawable.tab_normal); // unselected
		}
		tabHost.getTabWidget().getChildAt(tabHost.getCurrentTab()).setBackgroundDrawable(selectedTabBackground);		
	}

}
