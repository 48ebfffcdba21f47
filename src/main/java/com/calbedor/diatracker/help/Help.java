/*
 * Shows the app's help page. onCreate loads the help layout, finds its WebView and loads a fixed
 * HTML string that describes each feature module. It then clears the view's history and asks it to
 * free memory. onBackPressed leaves the page by starting HomeScreen and finishing this activity,
 * and clears the WebView cache last. The WebView field is the only state the two methods share, so
 * onCreate must have run before a back press.
 */
package com.calbedor.diatracker.help;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;

import com.calbedor.diatracker.HomeScreen;
import com.calbedor.diatracker.R;

/**
 * To display help file
 *
 */

public class Help extends Activity{
	
	/**
	 * Held as a field rather than a local so onBackPressed can reach the same view to clear its
	 * cache; it is null until onCreate runs.
	 */
	private WebView helpView;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
	        super.onCreate(savedInstanceState);
	        // The layout must be set before findViewById below, which searches only the inflated
	        // content view and would return null otherwise.
	        setContentView(R.layout.help);
	        
	        // R.id.helpwebview must name a WebView in R.layout.help. A missing id gives null and
	        // the load call below throws; a view of another type makes the cast throw.
	        helpView = (WebView)findViewById(R.id.helpwebview); 
	        // Static page built inline, so help text changes mean editing this string; entities
	        // like &#8730; and &#8217; keep the source ASCII.
	        String text ="<html><body><p align=\"justify\" style=font-size:15px>"
	        		+" India has the highest number of diabetic patients in the world.This ailment is posing an enormous health problem in the country. Health complications associated with diabetes can be mitigated by maintaining blood sugar levels within a certain range. Sunvale DiaTracker is a mobile phone app that takes a holistic approach towards diabetes.This app enables users to keep track and manage their blood sugar levels as the users.DiaTracker has helpful information to educate the user on various aspects related to diabetes.With DiaTracker a user can interact with his doctor on the go."
	    			+"</p> <ul style=margin-left:-18px><p align=\"justify\" style=font-size:15px>Features</p> <p align=\"justify\" style=font-size:15px>&#8730; Profile:</p> <p><li align=\"justify\" style=font-size:15px >This module is for saving information on your demographics.</p><p><li align=\"justify\" style=font-size:15px >The information from this module will be available for the doctor.</p><p><li align=\"justify\" style=font-size:15px >All the mandatory fields are to be filled.</p><p><li align=\"justify\" style=font-size:15px >You have to provide your Doctor&#8217;s key for you to get linked up. Your doctor cannot link until you provide the key.</p><p><li align=\"justify\" style=font-size:15px >You can get Doctor&#8217;s key from your doctor.</p><p align=\"justify\" style=font-size:15px>&#8730; DiaCheck:</p> <p><li align=\"justify\" style=font-size:15px >This module helps you to add the test result for the test you have performed.</p><p><li align=\"justify\" style=font-size:15px >When you click on this module, there is + sign on the top right. Clicking on + navigates to a screen with set of fields  which helps you to add test results by selecting the appropriate test name.</p><p><li align=\"justify\" style=font-size:15px >For all the tests, reminder can be scheduled to ensure the test is performed on right time.</p><p><li align=\"justify\" style=font-size:15px >All the test results will be available for the doctor to analyse.</p><p><li align=\"justify\" style=font-size:15px >Enables the user to enter and save their test results which can be further analyzed by graphical representation.</p><p><li align=\"justify\" style=font-size:15px >By clicking on the Graph icon, you will be displayed with the list of tests for which the test result can be plotted on a graph.</p><p><li align=\"justify\" style=font-size:15px >Tests like Fasting blood glucose, post-meal blood glucose, random blood glucose and HbA1C are performed on a regular basis. With Graphical representation you will be able to analyse your diabetes over a period of time.</p><p align=\"justify\" style=font-size:15px>&#8730; Medication:</p> <p><li align=\"justify\" style=font-size:15px >When you click on this module, there are two options, &#8216;Your Medication&#8217; and &#8216;Common drugs&#8217;.</p><p><li align=\"justify\" style=font-size:15px >By clicking on &#8216;Your Medication&#8217;, there is a &#8216;+&#8217; sign on the top right. Clicking on + navigates to a screen with set of fields  which helps you to add medicines you are using.</p><p><li align=\"justify\" style=font-size:15px >For each of the medicine, reminders can be set. With this you will not miss taking medicine at any time of the day.</p><p><li align=\"justify\" style=font-size:15px >All the medicines related to diabetes will be available for the doctor view.</p><p><li align=\"justify\" style=font-size:15px >&#8216;Common drugs&#8217; module provides information on the common drugs for diabetes which includes details on Insulin Therapy, Oral Drugs and AYUSH (Ayurvedic, Yogic, Unani, Siddha and Homeopathy).</p><p align=\"justify\" style=font-size:15px>&#8730; Reminders:</p> <p><li align=\"justify\" style=font-size:15px >This module lists all the reminders set in DiaCheck and Medication.</p><p><li align=\"justify\" style=font-size:15px >You can turn off/on a reminder from DiaCheck or Medication.</p><p align=\"justify\" style=font-size:15px>&#8730; Health Calculator:</p> <p><li align=\"justify\" style=font-size:15px >Health calculator is the module which helps you to calculate your Body Mass Index (BMI), Nutrition Profile, Target Heart Rate, Risk Scores for Diabetes and eGFR calculator.</p><p align=\"justify\" style=font-size:15px>&#8730; Know Diabetes:</p> <p><li align=\"justify\" style=font-size:15px >This module helps you to know about diabetes and related factors along with tips addressing major health issues concerning diabetes like eye and foot.</p><p align=\"justify\" style=font-size:15px>&#8730; Ask Your Doctor:</p> <p><li align=\"justify\" style=font-size:15px >This module allows you to interact with your physician for any concerns that come across. Doctor on viewing the concern can respond to you on the go.</p><p><li align=\"justify\" style=font-size:15px >You can set the priority of the query you send to the doctor.</p><ul></body></html>";    		
	        // loadData would take the first '#' of these entities as the start of a URL fragment and
	        // cut the page there; loadDataWithBaseURL shows the data whole.
	        helpView.loadDataWithBaseURL(null, text, "text/html", "utf-8", null);
	        // Drops the view's back/forward list. The page is a single inline document with no
	        // links in its HTML, so there is no in-view navigation to keep.
	        helpView.clearHistory();
		    // Asks the WebView to release memory it can spare; nothing later in onCreate touches
		    // the view again.
		    helpView.freeMemory();
	}
	
	/**
	 *To handle the back key press 
	 */	
	@Override
		public void onBackPressed() {
			// The default implementation finishes this activity. The explicit start below then
			// puts a fresh HomeScreen on top, so back from help lands on the home screen whatever
			// opened this page.
			super.onBackPressed();
			// The application context is enough for this Intent because only the target class is
			// needed to resolve the component.
			startActivity(new Intent(getApplicationContext(), HomeScreen.class));
			finish();
			// clearCache(true) also removes cached files on disk, not only memory. It still works
			// after finish() because finish only schedules destruction, and the view stays alive
			// until the activity is destroyed.
			helpView.clearCache(true);
		}
}
