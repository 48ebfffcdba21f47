/*
 * Shows the web page named by the launching Intent's "DVUrl" extra in a WebView with built-in zoom
 * controls, with no other state or actions.
 */
package com.calbedor.diatracker.healthcal;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

import com.calbedor.diatracker.R;

public class Veg extends Activity{
	
	
	String veg;
	
	WebView vegweb;

	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.veg);
		
		veg=getIntent().getStringExtra("DVUrl");
		
		vegweb=(WebView)findViewById(R.id.dietvegwebview);
		vegweb.getSettings().setBuiltInZoomControls(true);
		vegweb.loadUrl(veg);
		
		

	}

}
