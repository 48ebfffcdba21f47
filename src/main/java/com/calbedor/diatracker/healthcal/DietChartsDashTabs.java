/*
 * Builds a two-tab screen that shows a vegetarian and a non-vegetarian diet chart, each in its own
 * activity. onCreate reads two chart addresses, VUrl and NUrl, from the intent that started it. It
 * passes them on under the keys DVUrl and DNUrl to the Veg and NonVeg activities hosted in the
 * tabs; NonVeg loads its address into a WebView. Tab backgrounds follow the calculator tabs'
 * scheme: all tabs get tab_normal and the current one gets the shared gradient, first in onCreate
 * and then on every change.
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

/* 2) This class is regarding to Diet charts tab ,which has Veg and Non-Veg  --*/
public class DietChartsDashTabs extends TabActivity implements 
OnTabChangeListener  {

	public TabHost tabHost;
	public TextView veg,nonveg;
	GradientDrawable tabGradient;
	String dveg,dnonveg;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dash_tabs);
		tabHost = getTabHost();
		tabHost.setOnTabChangedListener(this);
		veg = new TextView(this);
		veg.setText(Html.fromHtml("<b>Veg"));
		veg.setPadding(8, 9, 8, 9);
		veg.setTextColor(Color.BLACK);
		veg.setTextSize(15);
		veg.setGravity(Gravity.CENTER);

		nonveg = new TextView(this);
		nonveg.setText(Html.fromHtml("<b>Non-Veg"));
		nonveg.setPadding(8, 9, 8, 9);
		nonveg.setTextColor(Color.BLACK);
		nonveg.setTextSize(15);
		nonveg.setGravity(Gravity.CENTER);

		// If the caller left an extra out, getStringExtra gives null, and that null is passed on
		// unchanged to the tab activity.
		Intent intent = getIntent();
		dveg=intent.getStringExtra("VUrl");
		dnonveg=intent.getStringExtra("NUrl");
		
		intent = new Intent().setClass(this,Veg.class);
		// The key sent to the child differs from the key received here, so Veg must read DVUrl and
		// NonVeg must read DNUrl.
		TabSpec spec = tabHost.newTabSpec(" Veg ").setIndicator(veg).setContent(intent.putExtra("DVUrl",dveg));
		tabHost.addTab(spec);
		intent = new Intent().setClass(this, NonVeg.class);
		spec = tabHost.newTabSpec(" Non-Veg ").setIndicator(nonveg).setContent(intent.putExtra("DNUrl",dnonveg));
		tabHost.addTab(spec);
		
		tabGradient = new GradientDrawable(Orientation.TOP_BOTTOM, 
				new int []{(0XFFF99322),(0XFFF3AB21),(0XFFF99322)});
		
		for(int i=0;i<tabHost.getTabWidget().getChildCount();i++) 
		{
			tabHost.getTabWidget().getChildAt(i).setBackgroundResource(R.drawable.tab_normal); // unselected
		}

		// Selects the first label on the strip so its look matches the tab the TabHost shows
		// first; the next line gives it the gradient.
		tabHost.getTabWidget().setCurrentTab(0);
		tabHost.getTabWidget().getChildAt(0).setBackgroundDrawable(tabGradient);

	}

	@Override
	public void onTabChanged(String tabId) {
		for(int i=0;i<tabHost.getTabWidget().getChildCount();i++) 
		{
			tabHost.getTabWidget().getChildAt(i).setBackgroundResource(R.drawable.tab_normal); // unselected

		}

		// The current tab index equals its label's position in the strip, since each addTab adds
		// one label in order.
		tabHost.getTabWidget().getChildAt(tabHost.getCurrentTab()).setBackgroundDrawable(tabGradient); 
	}

}
