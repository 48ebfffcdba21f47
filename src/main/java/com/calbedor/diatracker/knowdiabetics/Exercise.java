/*
 * Shows exercise advice as three expandable sections (how, when and warning signs), each a button
 * over a WebView that starts hidden. Each button's listener flips its own closed flag. Opening a
 * section loads its HTML, shows its view with the down-arrow background, and closes the other two
 * by setting their flags and hiding their views, so at most one section is open at a time. Closing
 * a section only hides it and restores the right arrow. Back opens KnowDiabeticsHome and finishes.
 */
package com.calbedor.diatracker.knowdiabetics;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;

import com.calbedor.diatracker.R;

/**
 * To diaplay Exercise information
 * 
 */
public class Exercise extends Activity{
	
	/**
	 * Each WebView pairs with the button of the same prefix. The listeners refer to all six, so
	 * onCreate assigns every one before any click can arrive.
	 */
	private WebView exhowweb, exwhenweb, exwarningweb; 
	private Button exhowbtn, exwhenbtn, exwarningbtn;
  	/**
  	 * A true value means the section is hidden. All three start true to match the GONE views set
  	 * in onCreate.
  	 */
  	Boolean howClosed=true, whenClosed=true, warningClosed=true;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
	        super.onCreate(savedInstanceState);
	        setContentView(R.layout.exercise);
	        
	        // The ids whenbtn and warningbtn lack the ex prefix of their fields. Each button
	        // starts with the right-arrow background that marks a closed section.
	        exhowbtn = (Button)findViewById(R.id.exhowbtn);
	        exhowbtn.setBackgroundResource(R.drawable.list_normal_right);
	        exwhenbtn = (Button)findViewById(R.id.whenbtn);
	        exwhenbtn.setBackgroundResource(R.drawable.list_normal_right);
	        exwarningbtn = (Button)findViewById(R.id.warningbtn);
	        exwarningbtn.setBackgroundResource(R.drawable.list_normal_right);
	        
	        exhowweb = (WebView)findViewById(R.id.howwebview); 
	        // Hidden at start, so the screen opens as a list of three collapsed buttons.
	        exhowweb.setVisibility(View.GONE);
	        exwhenweb = (WebView)findViewById(R.id.whenwebview); 
	        exwhenweb.setVisibility(View.GONE);
	        exwarningweb = (WebView)findViewById(R.id.warningwebview); 
	        exwarningweb.setVisibility(View.GONE);
	        
	        exhowbtn.setOnClickListener( new View.OnClickListener() {
	        	
				@Override
				public void onClick(View v) {
					// Trace from the start: all flags are true. Tapping how makes howClosed false
					// and opens it. Tapping when then sets howClosed true and hides how. Tapping
					// how again flips it back to false and reopens it, so each flag stays in step
					// with its view.
					howClosed = !howClosed;
					if(!howClosed) {
						whenClosed=true;
						warningClosed=true;
						
						exhowbtn.setBackgroundResource(R.drawable.list_normal_down);
				        exhowweb.setVisibility(View.VISIBLE);
				        String howtext ="<html><body><ul style=margin-left:-18px><p><li align=\"justify\" style=font-size:15px > BE CONSISTENT, and exercise a minimum of four or five times per week. Exercise at least every other day. Do not exercise 3 days in a row and then stop for the next four.</p><p><li align=\"justify\" style=font-size:15px >If you are exercising to lose weight, you should exercise 5 or 6 times per week.</p><p><li align=\"justify\" style=font-size:15px >Exercising every other day allows time for your muscles to rest.</p><ul></body></html>";
				        // The HTML is loaded again on every open. This text has no '#', so plain
				        // loadData takes it, while whentext below carries &#45; and goes through
				        // loadDataWithBaseURL.
				        exhowweb.loadData(howtext, "text/html", "utf-8"); 
				        
				        // The other two sections' views and arrows are reset even if they were
				        // already closed; making a GONE view GONE again changes nothing.
				        exwhenbtn.setBackgroundResource(R.drawable.list_normal_right);
				        exwhenweb.setVisibility(View.GONE);
				        exwarningbtn.setBackgroundResource(R.drawable.list_normal_right);
				        exwarningweb.setVisibility(View.GONE);
					}
					else {
						// Collapse only: the HTML stays in the hidden view and is loaded again on
						// the next open.
						exhowbtn.setBackgroundResource(R.drawable.list_normal_right);
				        exhowweb.setVisibility(View.GONE);
					}
				}
			});
	        exwhenbtn.setOnClickListener( new View.OnClickListener() {
	        	
				@Override
				public void onClick(View v) {
					whenClosed = !whenClosed;
					if(!whenClosed) {
						howClosed=true;
						warningClosed=true;
						
						exwhenbtn.setBackgroundResource(R.drawable.list_normal_down);
				        exwhenweb.setVisibility(View.VISIBLE);
				        // &#45; shows a hyphen; the '#' it contains is why this section alone uses
				        // loadDataWithBaseURL.
				        String whentext ="<html><body><ul style=margin-left:-18px><p><li align=\"justify\" style=font-size:15px > If you are unsure about exactly when to exercise, discuss with your doctor, diabetes educator, or exercise specialist what would be the best time of day for you.</p><p><li align=\"justify\" style=font-size:15px >Exercise when your blood sugar tends to be the highest&#45; 1 to 2 hours after a meal, or exercise in the morning  before you take your diabetes medicine and eat breakfast.</p><p><li align=\"justify\" style=font-size:15px >If it is best for you to exercise just before a meal, ask your doctor or diabetes educator if you need to make any food and/or medication adjustments.</p></ul></body></html>";
				        exwhenweb.loadDataWithBaseURL(null, whentext, "text/html", "utf-8", null); 
				        
				        // Mirrors the how listener: the other sections' flags were set to true
				        // above, and here their views are hidden to match.
				        exhowbtn.setBackgroundResource(R.drawable.list_normal_right);
				        exhowweb.setVisibility(View.GONE);
				        exwarningbtn.setBackgroundResource(R.drawable.list_normal_right);
				        exwarningweb.setVisibility(View.GONE);
					}
					else {
						exwhenbtn.setBackgroundResource(R.drawable.list_normal_right);
			        	exwhenweb.setVisibility(View.GONE);
					}
				}
			});
	        exwarningbtn.setOnClickListener( new View.OnClickListener() {
	        	
				@Override
				public void onClick(View v) {
					warningClosed = !warningClosed;
					if(!warningClosed) {
						howClosed=true;
						whenClosed=true;
						
						exwarningbtn.setBackgroundResource(R.drawable.list_normal_down);
				        exwarningweb.setVisibility(View.VISIBLE);	
				        String warningtext ="<html><body><p align=\"justify\" style=font-size:15px>If you feel any of these symptoms during exercise, stop and rest.</p> <ul style=margin-left:-18px><li align=\"justify\" style=font-size:15px >Chest pain or pressure<li align=\"justify\" style=font-size:15px >Feeling dizzy or faint<li align=\"justify\" style=font-size:15px >Feeling unusually tired<li align=\"justify\" style=font-size:15px >Irregular heartbeat<li align=\"justify\" style=font-size:15px >Excessive sweating<li align=\"justify\" style=font-size:15px >Difficulty breathing</ul><p align=\"justify\" style=font-size:15px>If the symptoms last longer than 5 minutes after you have stopped your exercise, seek medical help right away.</p> </body></html>";
				        // warningtext has no '#', so loadData is used as in the how section. Its
				        // list holds bare li items without the p wrappers used in the other texts.
				        exwarningweb.loadData(warningtext, "text/html", "utf-8");	
				        
				        exhowbtn.setBackgroundResource(R.drawable.list_normal_right);
				        exhowweb.setVisibility(View.GONE);
				        exwhenbtn.setBackgroundResource(R.drawable.list_normal_right);
				        exwhenweb.setVisibility(View.GONE);
					}
					else {
						// Hides the warning text; the other sections keep whatever state they had.
						exwarningbtn.setBackgroundResource(R.drawable.list_normal_right);
			        	exwarningweb.setVisibility(View.GONE);
					}
				}
			});
	}
	
	/**
	* To handle the back key press 
	*/	
	@Override
		public void onBackPressed() {
			super.onBackPressed();
			// Makes the KnowDiabeticsHome menu the next screen whatever opened this page, since
			// super's finish alone would return to the previous activity.
			startActivity(new Intent(getApplicationContext(), KnowDiabeticsHome.class));
			finish();
		}
}
