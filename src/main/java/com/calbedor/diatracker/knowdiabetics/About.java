/*
 * Shows a fixed page, in a WebView, that explains what diabetes is. onCreate loads inline HTML and
 * then clears the view's history and memory. A back press opens KnowDiabeticsHome, finishes this
 * activity and clears the WebView cache through the field set in onCreate.
 */
package com.calbedor.diatracker.knowdiabetics;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;

import com.calbedor.diatracker.R;

/**
* This class is displays the information about diabetics.
* 
*/
public class About extends Activity {
	/**
	 * Set in onCreate and used again by onBackPressed for the cache clear, so it must stay a
	 * field.
	 */
	private WebView mWebView;
		
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		// Must run before findViewById below, which only searches the content view set here.
		setContentView(R.layout.about);
	
		// The id must exist in the about layout, or the cast returns null and loadDataWithBaseURL throws.
		mWebView = (WebView)findViewById(R.id.webview); 
		// Contains the entity &#45; for a hyphen. Its '#' is why the data goes through
		// loadDataWithBaseURL on the next line rather than loadData.
		String diabeticstext ="<html><body><ul style=margin-left:-18px><p><li align=\"justify\" style=font-size:15px >Diabetes is a disorder of metabolism &#45; the way the body uses digested food for growth and energy.</p><p><li align=\"justify\" style=font-size:15px >Most of the food people eat is broken down into glucose, the form of sugar in the blood. Glucose is the main source of fuel for the body.</p><p><li align=\"justify\" style=font-size:15px >After digestion, glucose passes into the bloodstream, where it is used by cells for growth and energy.</p><p><li align=\"justify\" style=font-size:15px >For glucose to get into cells, insulin must be present. Insulin is a hormone produced by the pancreas, a large gland behind the stomach.</p><p><li align=\"justify\" style=font-size:15px >When people eat, the pancreas automatically produces the right amount of insulin to move glucose from blood into the cells.</p><p><li align=\"justify\" style=font-size:15px >In people with diabetes, however, the pancreas either produces little or no insulin, or the cells do not respond appropriately to the insulin that is produced.</p><p><li align=\"justify\" style=font-size:15px >Glucose builds up in the blood, overflows into the urine, and passes out of the body in the urine.</p><p><li align=\"justify\" style=font-size:15px >Thus, the body loses its main source of fuel even though the blood contains large amounts of glucose.</p><ul></body></html>";
		// With a null base URL the page gets about:blank as its address. The HTML needs no base
		// because it has only inline styles and no relative links.
		mWebView.loadDataWithBaseURL(null, diabeticstext, "text/html", "utf-8", null);
		mWebView.clearHistory();
	    mWebView.freeMemory();
	}
	
	/**
	* To handle the back key press 
	*/
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// Super already finishes the activity. Starting KnowDiabeticsHome explicitly makes that
		// menu the next screen rather than whatever activity was below this one.
		startActivity(new Intent(getApplicationContext(), KnowDiabeticsHome.class));
		finish();
		mWebView.clearCache(true);
	}
}
