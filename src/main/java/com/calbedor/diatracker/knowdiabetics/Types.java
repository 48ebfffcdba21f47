/*
 * Shows four collapsible text sections, each a button above a WebView of fixed HTML, with at most
 * one section open at a time. onCreate inflates the layout and has initviews find the eight views
 * and hide every WebView. It then has initlistners attach the click handlers and loads each
 * WebView's HTML once, so opening a section later only changes its visibility and button
 * background. The four Boolean flags are shared by all four handlers: a handler that opens its own
 * section resets the other three flags and hides their views. Pressing back leads to
 * KnowDiabeticsHome.
 */
package com.calbedor.diatracker.knowdiabetics;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;

import com.calbedor.diatracker.R;

public class Types extends Activity{
	private Button type1btnn;
	private Button type2btnn;
	private Button gestationalbtnn;
	private Button prediabetsbtnn;
	private WebView type1;
	private WebView type2;
	private WebView gestational;
	private WebView prediabetes;
	
	/**
	 * Each flag is true while its section is hidden, and all start true to match the GONE
	 * visibility set in initviews. A handler flips its own flag first, and the new value picks the
	 * branch: from true a tap gives false and opens, and the next tap gives true and closes. Since
	 * opening resets the other flags, at most one flag is false after any click.
	 */
	Boolean type1Collapsed = true;
	Boolean type2Collapsed = true;
	Boolean gestationalCollapsed = true;
	Boolean prediabetesCollapsed = true;
	
@Override
protected void onCreate(Bundle savedInstanceState) {
	 super.onCreate(savedInstanceState);
	 setContentView(R.layout.types);
	 // initviews must run before initlistners and before the load calls below, since both use
	 // the fields it fills; calling them earlier would throw a NullPointerException.
	 initviews();
	 initlistners();
	 
	 
	 /////////////////////////////// Type 1 diabetes///////////////////////////////////////////////////////////////////////////
	
		String text1 = "<html><body><ul style=margin-left:-18px>"
			+ "<p><li align=\"justify\" style=font-size:15px >Type 1 diabetes is an autoimmune disease. An autoimmune disease results when the body&#39;s system for fighting infection&#45;the immune system&#45;turns against a part of the body.</p>"
			+"<p><li align=\"justify\" style=font-size:15px >In diabetes, the immune system attacks and destroys the insulin-producing beta cells in the pancreas.</p>"
			+"<p><li align=\"justify\" style=font-size:15px >The pancreas then produces little or no insulin. A person who has type 1diabetes must take insulin daily to live.</p>"
			+"<p align=\"justify\" style=font-size:15px><li align=\"justify\" style=font-size:15px >Type 1 diabetes accounts for about 5 to 10 percent of the diagnosed. It develops most often in children and young adults but can appear at any age.</p>" 
			+ " </ul></body></html>";
		// With a null base URL the page loads as about:blank, which is enough because the markup
		// loads no outside resources. The entity escapes such as &#39; and &#45; pass through this
		// call unchanged.
		type1.loadDataWithBaseURL(null, text1, "text/html", "utf-8", null);

		////////////////////////////////////////////Type 2 diabetes//////////////////////////////////////////////////////////////////////////////////////
		
		String text2 = "<html><body><ul style=margin-left:-18px>"
			+ "<p align=\"justify\" style=font-size:15px><li align=\"justify\" style=font-size:15px >The most common form of diabetes is type 2 diabetes. About 90 to 95 percent of people with diabetes have type 2.</p>"
			+"<p><li align=\"justify\" style=font-size:15px >This form of diabetes is most often associated with older age, obesity, family history of diabetes, previous history of gestational diabetes, physical inactivity, and certain ethnicities.</p>"
			+"<p><li align=\"justify\" style=font-size:15px >About 80 percent of people with type 2 diabetes are overweight or obese.</p> "
			+"<p align=\"justify\" style=font-size:15px><li align=\"justify\" style=font-size:15px >Type 2 diabetes is increasingly being diagnosed in children and adolescents, especially among African American, Mexican American, Asian and Pacific Islander youth.</p> "
			+"<p align=\"justify\" style=font-size:15px><li align=\"justify\" style=font-size:15px >When type 2 diabetes is diagnosed, the pancreas is usually producing enough insulin, but for unknown reasons the body cannot use the insulin effectively, a condition called insulin resistance.</p>"
			+"<p><li align=\"justify\" style=font-size:15px >After several years, insulin production decreases. The result is the same as for type 1 diabetes&#45;glucose builds up in the blood and the body cannot make efficient use of its main source of fuel.</p>" 
			+ " </ul></body></html>";
		type2.loadDataWithBaseURL(null, text2, "text/html", "utf-8", null);
		
		////////////////////////////////////////Gestational diabetes/////////////////////////////////////////////////////////////////////

		String gestationaltext = "<html><body><ul style=margin-left:-18px>"
			+ "<p><li align=\"justify\" style=font-size:15px >Some women develop gestational diabetes late in pregnancy.</p>"
			+"<p><li align=\"justify\" style=font-size:15px >Although this form of diabetes usually disappears after the birth of the baby, women who have had gestational diabetes have a 40 to 60 percent chance of developing type 2 diabetes within 5 to 10 years.</p>"
			+"<p><li align=\"justify\" style=font-size:15px >Maintaining a reasonable body weight and being physically active may help prevent development of type 2 diabetes.</p> "
			+ "</ul></body></html>";
		// loadData takes the string as data-URL content, so any '#' or '%' added to this text must
		// be percent-encoded. The other three sections use loadDataWithBaseURL, which has no such
		// rule.
		gestational.loadData(gestationaltext, "text/html", "utf-8");
		
		//////////////////////////////////////////prediabetes////////////////////////////////////////////////////////////////////////////
		
		String prediabetestext = "<html><body><ul style=margin-left:-18px>"
			+ "<p><li align=\"justify\" style=font-size:15px >People with prediabetes have blood glucose levels that are higher than normal but not high enough for a diagnosis of diabetes. This condition raises the risk of developing type 2 diabetes, heart disease, and stroke.</p> "
			+"<p><li align=\"justify\" style=font-size:15px >Prediabetes is also called impaired fasting glucose (IFG) or impaired glucose tolerance (IGT), depending on the test used to diagnose it. Some people have both IFG and IGT.</p> "
			+"<p><li align=\"justify\" style=font-size:15px >IFG is a condition in which the blood glucose level is high-100 to 125 mg/dL-after an overnight fast, but is not high enough to be classified as diabetes. The former definition of IFG was 110 mg/dL to 125 mg/dL.</p> "
			+"<p><li align=\"justify\" style=font-size:15px >IGT is a condition in which the blood glucose level is high&#45;140 to 199 mg/dL&#45;after a 2&#45;hour OGTT, but is not high enough to be classified as diabetes.</p> "
			+"<p><li align=\"justify\" style=font-size:15px >Those with prediabetes are likely to develop type 2 diabetes within 10 years, unless they take steps to prevent or delay diabetes.</p> "
			
			+ "</ul></body></html>";
		prediabetes.loadDataWithBaseURL(null, prediabetestext, "text/html", "utf-8", null);
		
}


/**
 * Looks up the buttons and WebViews in R.layout.types and gives every button the right-pointing
 * background that marks a closed section. Every id must exist in that layout: findViewById
 * otherwise returns null, and the next call on that view throws.
 */
public void initviews(){
	type1btnn = (Button)findViewById(R.id.type1btn);
	type1btnn.setBackgroundResource(R.drawable.list_normal_right);
	type2btnn = (Button)findViewById(R.id.type2btn);
	type2btnn.setBackgroundResource(R.drawable.list_normal_right);
	gestationalbtnn = (Button)findViewById(R.id.gestationaldiabetesbtn);
	gestationalbtnn.setBackgroundResource(R.drawable.list_normal_right);
	prediabetsbtnn = (Button) findViewById(R.id.prediabetessbtn);
	prediabetsbtnn.setBackgroundResource(R.drawable.list_normal_right);
	
	type1 = (WebView)findViewById(R.id.type1webview);
	type2 = (WebView)findViewById(R.id.type2webview);
	gestational = (WebView)findViewById(R.id.gestationalwebview);
	prediabetes = (WebView) findViewById(R.id.prediabeteswebview);
	
	// GONE, unlike INVISIBLE, takes the view out of layout, so a collapsed section uses no space
	// until its handler sets it VISIBLE.
	type1.setVisibility(View.GONE);
	type2.setVisibility(View.GONE);
	gestational.setVisibility(View.GONE);
	prediabetes.setVisibility(View.GONE);
}

/**
 * Attaches one handler per button, and all four follow the same accordion pattern, so a change to
 * one usually belongs in all four. When the flip leaves its section open, a handler sets its
 * button to list_normal_down, shows its WebView, and turns the other buttons to list_normal_right
 * with their views GONE. Example: with type 1 open, tapping type 2 flips type2Collapsed from true
 * to false and sets type1Collapsed back to true. A later single tap on type 1 then reopens it.
 */
public void initlistners(){
	type1btnn.setOnClickListener(new View.OnClickListener() {
		@Override
		public void onClick(View v) {
				type1Collapsed = !type1Collapsed;
				if (!type1Collapsed) {

					// Resetting the other flags keeps them in step with the views hidden just
					// below. Without this, a section closed this way would still hold false, so
					// its next tap would flip it to true and take the close branch, and opening it
					// would need a second tap.
					type2Collapsed = true;
					gestationalCollapsed=true;
					prediabetesCollapsed = true;
					type1btnn.setBackgroundResource(R.drawable.list_normal_down);
					type1.setVisibility(View.VISIBLE);
					type2btnn.setBackgroundResource(R.drawable.list_normal_right);
					type2.setVisibility(View.GONE);
					gestationalbtnn.setBackgroundResource(R.drawable.list_normal_right);
					gestational.setVisibility(View.GONE);
					prediabetsbtnn.setBackgroundResource(R.drawable.list_normal_right);
					prediabetes.setVisibility(View.GONE);
				} else {

					// Only this section needs closing, because while it was open every other flag
					// was already true and every other view GONE.
					type1btnn.setBackgroundResource(R.drawable.list_normal_right);
					type1.setVisibility(View.GONE);
				}	
		}
	});
	
	type2btnn.setOnClickListener(new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			type2Collapsed = !type2Collapsed;
			if (!type2Collapsed) {

				type1Collapsed=true;
				gestationalCollapsed=true;
				prediabetesCollapsed = true;
				type2btnn.setBackgroundResource(R.drawable.list_normal_down);
				type2.setVisibility(View.VISIBLE);
				type1btnn.setBackgroundResource(R.drawable.list_normal_right);
				type1.setVisibility(View.GONE);
				gestationalbtnn.setBackgroundResource(R.drawable.list_normal_right);
				gestational.setVisibility(View.GONE);
				prediabetsbtnn.setBackgroundResource(R.drawable.list_normal_right);
				prediabetes.setVisibility(View.GONE);
			}
				
			 else {

				type2btnn.setBackgroundResource(R.drawable.list_normal_right);
				type2.setVisibility(View.GONE);
			}


		}
	});
	
	gestationalbtnn.setOnClickListener(new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			gestationalCollapsed = !gestationalCollapsed;
			if (!gestationalCollapsed) {

				type1Collapsed=true;
				type2Collapsed=true;
				prediabetesCollapsed = true;
				gestationalbtnn.setBackgroundResource(R.drawable.list_normal_down);
				gestational.setVisibility(View.VISIBLE);
				type2btnn.setBackgroundResource(R.drawable.list_normal_right);
				type2.setVisibility(View.GONE);
				type1btnn.setBackgroundResource(R.drawable.list_normal_right);
				type1.setVisibility(View.GONE);
				prediabetsbtnn.setBackgroundResource(R.drawable.list_normal_right);
				prediabetes.setVisibility(View.GONE);
			}
				
			 else {

				 gestationalbtnn.setBackgroundResource(R.drawable.list_normal_right);
				 gestational.setVisibility(View.GONE);
			}


		}
	});
	
	prediabetsbtnn.setOnClickListener(new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// Same rule as the other three handlers, with prediabetes as the section being opened.
			// Every one of the four views and buttons is set here, so none is left stale.
			prediabetesCollapsed = !prediabetesCollapsed;
			if (!prediabetesCollapsed) {

				 type1Collapsed=true;
				 type2Collapsed=true;
				 gestationalCollapsed = true;
				 prediabetsbtnn.setBackgroundResource(R.drawable.list_normal_down);
				 prediabetes.setVisibility(View.VISIBLE);
				 gestationalbtnn.setBackgroundResource(R.drawable.list_normal_right);
				 gestational.setVisibility(View.GONE);
				 type2btnn.setBackgroundResource(R.drawable.list_normal_right);
				 type2.setVisibility(View.GONE);
				 type1btnn.setBackgroundResource(R.drawable.list_normal_right);
				 type1.setVisibility(View.GONE);
			}
				
			 else {

				 prediabetsbtnn.setBackgroundResource(R.drawable.list_normal_right);
				 prediabetes.setVisibility(View.GONE);
			}
		}
	});
}

@Override
public void onBackPressed() {
	// The default back handling runs first. Then KnowDiabeticsHome is started from the application
	// context and finish ends this screen, so back leads to that home screen.
	super.onBackPressed();
	startActivity(new Intent(getApplicationContext(),KnowDiabeticsHome.class));
	finish();
}

}
