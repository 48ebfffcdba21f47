package com.calbedor.diatracker.healthcal;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;

import com.calbedor.diatracker.R;

/* 1) This class regarding to displays the webview for Non-Veg diet chart --*/

public class NonVeg extends Activity{

	WebView nonvegweb;
	String nonveg;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.nonveg);
		Intent intent=getIntent();
		// The URL comes from the DNUrl extra that DietChartsDashTabs sets, and it may be null if
		// none was passed.
		nonveg=intent.getStringExtra("DNUrl");
		nonvegweb=(WebView)findViewById(R.id.dietnonwebview);
		// Built-in zoom lets the user pinch-zoom the chart page.
		nonvegweb.getSettings().setBuiltInZoomControls(true);
		/* load the given url in the webview*/
		nonvegweb.loadUrl(nonveg);
	}

}
