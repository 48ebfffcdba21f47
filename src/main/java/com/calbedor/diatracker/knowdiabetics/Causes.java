/*
 * Shows, as a fixed HTML page in a WebView, who is at risk of type 1 and type 2 diabetes. A back
 * press opens KnowDiabeticsHome and finishes this activity.
 */
package com.calbedor.diatracker.knowdiabetics;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;

import com.calbedor.diatracker.R;

/**
 * To display who gets diabetes
 * 
 */

public class Causes extends Activity {
	
	/**
	 * Used only in onCreate. Unlike About and Help, this page does not clear the WebView's history
	 * or cache.
	 */
	private WebView causes;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
	        super.onCreate(savedInstanceState);
	        // The layout must be set before the findViewById below, or the lookup returns null and
	        // the load throws.
	        setContentView(R.layout.causes);
	        
	        // The view id is named for precautions but shows the "who gets diabetes"
	        // page; the layout must define this id.
	        causes = (WebView)findViewById(R.id.precautionswebview); 
	        // Quotes and the apostrophe are written as &#34; and &#39;. This keeps the Java
	        // literal free of extra escapes but also puts '#' characters into the data.
	        String causestext ="<html><body><p align=\"justify\" style=font-size:15px>Who gets diabetes?</p><ul style=margin-left:-18px><p><li align=\"justify\" style=font-size:15px >Diabetes is not contagious. People cannot &#34;catch&#34; it from each other. However, certain factors can increase the risk of developing diabetes.</p><p><li align=\"justify\" style=font-size:15px ><u>Type 1 diabetes</u> occurs equally among males and females but is more common in whites than in nonwhites.</p><p><li align=\"justify\" style=font-size:15px >Data from the World Health Organization&#39;s Multinational Project for Childhood Diabetes indicate that type 1 diabetes is rare in most African, American Indian, and Asian populations.</p><p><li align=\"justify\" style=font-size:15px >However, some northern European countries, including Finland and Sweden, have high rates of type 1 diabetes. The reasons for these differences are unknown.</p><p><li align=\"justify\" style=font-size:15px >  Type 1 diabetes develops most often in children but can occur at any age.</p><p><li align=\"justify\" style=font-size:15px ><u>Type 2 diabetes</u> is more common in older people, especially in people who are overweight, and occurs more often in African Americans, American Indians, some Asian Americans, Native Hawaiians and other Pacific Islander Americans, and Hispanics/ Latinos.</p></ul></body></html>";
	        // Those '#' characters are why this call uses loadDataWithBaseURL. The null base URL
	        // leaves the page at about:blank, which it needs nothing beyond.
	        causes.loadDataWithBaseURL(null, causestext, "text/html", "utf-8", null); 
	}
	
	/**
	* To handle the back key press 
	*/	
	@Override
		public void onBackPressed() {
			super.onBackPressed();
			// Super's default finish alone would return to whatever started this page. The
			// explicit start makes KnowDiabeticsHome the next screen, and the finish() after it
			// closes this one.
			startActivity(new Intent(getApplicationContext(), KnowDiabeticsHome.class));
			finish();
		}
}
