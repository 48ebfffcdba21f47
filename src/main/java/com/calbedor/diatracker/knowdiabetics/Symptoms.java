/*
 * Shows diabetes symptoms as an accordion of four sections, each a button paired with a WebView
 * hidden at start. onCreate finds the views, gives each button the right-pointing drawable, hides
 * each pane and then attaches one listener per button. A listener flips its section's flag. On
 * opening, it marks the other three flags closed, shows its pane with the down drawable, loads
 * that section's HTML and hides the other panes, so at most one section is expanded. Pressing back
 * starts KnowDiabeticsHome and finishes this activity.
 */
package com.calbedor.diatracker.knowdiabetics;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.webkit.WebView;
import android.widget.Button;

import com.calbedor.diatracker.R;

/**
 * This activity is under knowdiabetes module which informs user about symptoms
 * of diabetes
 * 
 */
public class Symptoms extends Activity {

	/**
	 * These buttons act as section headers; the list_normal_down drawable marks the expanded one
	 * and list_normal_right the collapsed ones.
	 */
	private Button genebtn;
	private Button typ1btn;
	private Button typ2btn;
	private Button gestabtn;

	/**
	 * Each pane stays GONE until its button opens it, and it gets its HTML again on every open.
	 */
	private WebView generalweb;
	private WebView type1web;
	private WebView type2web;
	private WebView gestaweb;
	/**
	 * True means collapsed. All four flags start true to match the panes hidden in onCreate, so a
	 * first click on any button opens its section.
	 */
	Boolean generalClosed = true;
	Boolean type1Closed = true;
	Boolean type2Closed = true;
	Boolean gestationalClosed = true;

	/*
	 * creating window for displaying symptoms
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// This must come before findViewById, so the lookups find the views of this layout.
		setContentView(R.layout.symptoms);

		genebtn = (Button) findViewById(R.id.generalbtn);
		genebtn.setBackgroundResource(R.drawable.list_normal_right);

		typ1btn = (Button) findViewById(R.id.type1btn);
		typ1btn.setBackgroundResource(R.drawable.list_normal_right);

		typ2btn = (Button) findViewById(R.id.type2btn);
		typ2btn.setBackgroundResource(R.drawable.list_normal_right);

		gestabtn = (Button) findViewById(R.id.gestbtn);
		gestabtn.setBackgroundResource(R.drawable.list_normal_right);

		generalweb = (WebView) findViewById(R.id.generalwebview);
		generalweb.setVisibility(View.GONE);

		type1web = (WebView) findViewById(R.id.type1webview);
		type1web.setVisibility(View.GONE);

		type2web = (WebView) findViewById(R.id.type2webview);
		type2web.setVisibility(View.GONE);

		gestaweb = (WebView) findViewById(R.id.gestwebview);
		gestaweb.setVisibility(View.GONE);

		/*
		 * response to general symptoms of diabetes
		 */
		genebtn.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// From true the flag turns false and the first branch opens the section; a second
				// click turns it back to true and the else branch closes it.
				generalClosed = !generalClosed;
				if (!generalClosed) {
					// The other flags are reset to closed because their panes are hidden below; a
					// flag left false would make that section's next click close it instead of
					// opening it.
					type1Closed = true;
					type2Closed = true;
					gestationalClosed = true;
					generalweb.setVisibility(View.VISIBLE);
					genebtn.setBackgroundResource(R.drawable.list_normal_down);
					// The tab characters collapse to ordinary whitespace in HTML, and the negative
					// margin shifts the list 18px to the left.
					String symptomstext = "<html><body>"
							+ "<p align=\"justify\" style=font-size:15px>"
							+ "\t\tPeople who think they might have diabetes must visit a physician for diagnosis. They might have SOME or NONE of the following symptoms:"
							+ "</p>"
							+ " <ul style=margin-left:-18px>"
							+ "<li style=font-size:15px >Frequent urination"
							+ "<li style=font-size:15px >Excessive thirst"
							+ "<li style=font-size:15px >Unexplained weight loss"
							+ "<li style=font-size:15px >Extreme hunger"
							+ "<li style=font-size:15px >Sudden vision changes"
							+ "<li style=font-size:15px >Tingling or numbness in hands or feet"
							+ "<li style=font-size:15px >Feeling very tired much of the time"
							+ "<li style=font-size:15px >Very dry skin"
							+ "<li style=font-size:15px >Sores that are slow to heal"
							+ "<li style=font-size:15px >More infections than usual."
							+ "</ul>" + "</body></html>";
					generalweb.loadData(symptomstext, "text/html", "utf-8");
					// Collapse the other three sections, so only this one stays open.
					typ1btn.setBackgroundResource(R.drawable.list_normal_right);
					type1web.setVisibility(View.GONE);
					typ2btn.setBackgroundResource(R.drawable.list_normal_right);
					type2web.setVisibility(View.GONE);
					gestabtn.setBackgroundResource(R.drawable.list_normal_right);
					gestaweb.setVisibility(View.GONE);
				} else {
					genebtn.setBackgroundResource(R.drawable.list_normal_right);
					generalweb.setVisibility(View.GONE);
				}

			}
		});

		/*
		 * Explores type1 symptoms of diabetes
		 */
		typ1btn.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				type1Closed = !type1Closed;
				if (!type1Closed) {
					// Same reset as in the general listener, leaving every flag except this one
					// true.
					generalClosed = true;
					type2Closed = true;
					gestationalClosed = true;
					typ1btn.setBackgroundResource(R.drawable.list_normal_down);
					type1web.setVisibility(View.VISIBLE);
					// The text is rebuilt on each open, so closing and reopening the section
					// reloads the same four items.
					String symptomstext = "<html><body>"
							+ "<ul style=margin-left:-18px>"
							+ "<p><li style=font-size:15px >Symptoms of type 1 diabetes usually develop over a short period, although beta cell destruction can begin years earlier.</p>"
							+ "<p><li style=font-size:15px >Symptoms may include increased thirst and urination, constant hunger, weight loss, blurred vision, and extreme fatigue.</p>"
							+ "<p><li style=font-size:15px >If not diagnosed and treated with insulin, a person with type 1 diabetes can lapse into a life-threatening diabetic coma, also known as diabetic ketoacidosis.</p>"
							+ "<p><li style=font-size:15px >Nausea, vomiting, or stomach pains may accompany some of these symptoms in the abrupt onset of insulin-dependent diabetes, now called type 1 diabetes. </p>"
							+ "</ul></body></html>";
					type1web.loadData(symptomstext, "text/html", "utf-8");
					typ2btn.setBackgroundResource(R.drawable.list_normal_right);
					type2web.setVisibility(View.GONE);
					gestabtn.setBackgroundResource(R.drawable.list_normal_right);
					gestaweb.setVisibility(View.GONE);
					genebtn.setBackgroundResource(R.drawable.list_normal_right);
					generalweb.setVisibility(View.GONE);
				} else {
					// Closing touches only this section, since the others were collapsed when this
					// one opened.
					typ1btn.setBackgroundResource(R.drawable.list_normal_right);
					type1web.setVisibility(View.GONE);
				}
			}
		});

		/**
		 * Shows type 2 symptoms of diabetes
		 */
		typ2btn.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Same toggle as above: true to false opens the type 2 section, and false to true
				// closes it.
				type2Closed = !type2Closed;
				if (!type2Closed) {
					generalClosed = true;
					type1Closed = true;
					gestationalClosed = true;

					type2web.setVisibility(View.VISIBLE);
					typ2btn.setBackgroundResource(R.drawable.list_normal_down);
					String symptomstext = "<html><body>"
							+ "<ul style=margin-left:-18px>"
							+ "<p><li style=font-size:15px >Symptoms of type 2 diabetes develop gradually. Their onset is not as sudden as in type 1 diabetes.</p>"
							+ "<p><li style=font-size:15px >Symptoms may include fatigue, frequent urination, increased thirst and hunger, weight loss, blurred vision, and slow healing of wounds or sores.</p>"
							+ "<p><li style=font-size:15px >Some people have no symptoms.</p></ul></body></html>";
					type2web.loadData(symptomstext, "text/html", "utf-8");
					typ1btn.setBackgroundResource(R.drawable.list_normal_right);
					type1web.setVisibility(View.GONE);
					gestabtn.setBackgroundResource(R.drawable.list_normal_right);
					gestaweb.setVisibility(View.GONE);
					genebtn.setBackgroundResource(R.drawable.list_normal_right);
					generalweb.setVisibility(View.GONE);
				} else {
					typ2btn.setBackgroundResource(R.drawable.list_normal_right);
					type2web.setVisibility(View.GONE);
				}

			}
		});

		/**
		 * shows the Gestational diabetes symptom details
		 */
		gestabtn.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// This is the last listener; its open branch hides the type 2, type 1 and general
				// panes, and the order of those steps does not change the result.
				gestationalClosed = !gestationalClosed;
				if (!gestationalClosed) {
					generalClosed = true;
					type1Closed = true;
					type2Closed = true;
					gestaweb.setVisibility(View.VISIBLE);
					gestabtn.setBackgroundResource(R.drawable.list_normal_down);
					String symptomstext = "<html><body>"
							+ "<p align=\"justify\" style=font-size:15px>"
							+ "\t\tGestational diabetes is caused by the hormones of pregnancy or a shortage of insulin. Women with gestational diabetes may not experience any symptoms. "
							+ "</p> </body></html>";
					gestaweb.loadData(symptomstext, "text/html", "utf-8");
					typ2btn.setBackgroundResource(R.drawable.list_normal_right);
					type2web.setVisibility(View.GONE);
					typ1btn.setBackgroundResource(R.drawable.list_normal_right);
					type1web.setVisibility(View.GONE);
					genebtn.setBackgroundResource(R.drawable.list_normal_right);
					generalweb.setVisibility(View.GONE);
				} else {
					gestabtn.setBackgroundResource(R.drawable.list_normal_right);
					gestaweb.setVisibility(View.GONE);
				}
			}
		});
	}

	@Override
	public void onBackPressed() {
		// In default Activity behaviour, super.onBackPressed finishes this activity; the explicit
		// intent then opens KnowDiabeticsHome, the same screen RiskFactors returns to.
		super.onBackPressed();
		Intent exitintent = new Intent(getApplicationContext(),
				KnowDiabeticsHome.class);
		startActivity(exitintent);
		finish();
	}
}
