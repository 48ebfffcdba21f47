/*
 * Shows, as a fixed HTML page in a WebView, eye-care advice for diabetics and when to see an eye
 * professional. A back press opens KnowDiabeticsHome and finishes this activity.
 */
package com.calbedor.diatracker.knowdiabetics;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;

import com.calbedor.diatracker.R;

/**
 * To display Eye care information
 * 
 */
public class EyeCare extends Activity{
	
	/**
	 * Used only during onCreate; this page does no history or cache clearing.
	 */
	private WebView eyeweb;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
	        super.onCreate(savedInstanceState);
	        setContentView(R.layout.eyecare);
	        
	        // R.id.eyewebview must name a WebView in R.layout.eyecare, which is set just above;
	        // otherwise the lookup yields null and loadData throws.
	        eyeweb = (WebView)findViewById(R.id.eyewebview); 
	        // Two headed lists, the second giving the eye-exam rules by age and condition. The
	        // text has no HTML entities and no '#', so it can go to loadData unchanged.
	        String eyecaretext ="<html><body><p align=\"justify\" style=font-size:15px>Eye Care for diabetics</p><ul style=margin-left:-18px><p><li align=\"justify\" style=font-size:15px >Keep your blood sugar levels under tight control, as people on standard diabetes treatment got retinopathy four times as often as people who kept their blood sugar levels close to normal</p><p><li align=\"justify\" style=font-size:15px >Bring high blood pressure under control. High blood pressure can make eye problems worse.</p><p><li align=\"justify\" style=font-size:15px >Quit smoking</p><p><li align=\"justify\" style=font-size:15px >See your eye care professional at least once a year for a dilated eye exam. Only ophthalmologists can detect and treat retinopathy.</p></ul><p align=\"justify\" style=font-size:15px>When to See an Eye Care Professional</p><ul style=margin-left:-18px><p><li align=\"justify\" style=font-size:15px >If you are between 10 and 29 years old and have had diabetes for at least 5 years, you should have an annual dilated eye exam.</p><p><li align=\"justify\" style=font-size:15px >If you are 30 or older, you should have an annual dilated eye exam, no matter how short a time you have had diabetes. More frequent exams may be needed if you have eye disease.</p><p><li align=\"justify\" style=font-size:15px >If you have any changes in your vision.</p><p><li align=\"justify\" style=font-size:15px >You should have a dilated eye exam if you are pregnant or planning to get pregnant.</p></ul></body></html>";
	        // Text added here with a character entity such as &#39; would put '#' into the data.
	        // The other pages in this package load text like that with loadDataWithBaseURL.
	        eyeweb.loadData(eyecaretext, "text/html", "utf-8"); 
	}
	
	/**
	* To handle the back key press 
	*/	
	@Override
		public void onBackPressed() {
			super.onBackPressed();
			// Opens the KnowDiabeticsHome menu as the next screen after super finishes this one;
			// the finish() that follows ends this activity as well.
			startActivity(new Intent(getApplicationContext(), KnowDiabeticsHome.class));
			finish();
		}
}
