/*
 * Shows diabetes risk factors as an accordion of five sections, each a button paired with a
 * WebView that starts hidden. onCreate finds the views, gives every button the right-pointing
 * drawable, hides every WebView and attaches one click listener per button. Each listener flips
 * its section's flag. When that opens the section, it marks every other flag closed, switches its
 * own button to the down drawable, loads its HTML into its WebView and hides the other four, so at
 * most one section shows at a time. Pressing back opens KnowDiabeticsHome and ends this activity.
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
 * This activity is a part of the Diabetes knowledge group which provides
 * details of Risk Factors of diabetics.
 */
public class RiskFactors extends Activity {
	/**
	 * Section header buttons; the background drawable shows the state, list_normal_right when
	 * collapsed and list_normal_down when expanded.
	 */
	private Button rfgenebtn;
	private Button rftyp1btn;
	private Button rftyp2btn;
	private Button rfgestabtn;
	private Button rfothersbtn;

	/**
	 * Content panes paired with the buttons above; each stays GONE until its button opens it, and
	 * it is refilled with HTML on every open.
	 */
	private WebView rfgeneralweb;
	private WebView rftype1web;
	private WebView rftype2web;
	private WebView rfgestaweb;
	private WebView rfothersweb;

	/**
	 * Each flag tells whether its section is collapsed: true means the section is collapsed and
	 * false means it is expanded. All five start true to match the WebViews being hidden in
	 * onCreate, so the first click on any button opens its section.
	 */
	Boolean generalClosed = true;
	Boolean type1Closed = true;
	Boolean type2Closed = true;
	Boolean gestationalClosed = true;
	Boolean othersClosed = true;

	/*
	 * create a window for the risk factors module
	 * 
	 * @see android.app.Activity#onCreate(android.os.Bundle)
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The layout must be set before findViewById, or every lookup below finds nothing and the
		// calls on the results fail.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.riskfactors);

		// Each button starts with the collapsed drawable, so it agrees with its flag starting
		// true.
		rfgenebtn = (Button) findViewById(R.id.rfgeneralbtn);
		rfgenebtn.setBackgroundResource(R.drawable.list_normal_right);

		rftyp1btn = (Button) findViewById(R.id.rftype1btn);
		rftyp1btn.setBackgroundResource(R.drawable.list_normal_right);

		rftyp2btn = (Button) findViewById(R.id.rftype2btn);
		rftyp2btn.setBackgroundResource(R.drawable.list_normal_right);

		rfgestabtn = (Button) findViewById(R.id.rfgestationalbtn);
		rfgestabtn.setBackgroundResource(R.drawable.list_normal_right);

		rfothersbtn = (Button) findViewById(R.id.rfothersbtn);
		rfothersbtn.setBackgroundResource(R.drawable.list_normal_right);

		// GONE rather than INVISIBLE, so hidden panes take no space and the header buttons sit
		// directly under one another.
		rfgeneralweb = (WebView) findViewById(R.id.rfgenerwebview);
		rfgeneralweb.setVisibility(View.GONE);

		rftype1web = (WebView) findViewById(R.id.rftype1webview);
		rftype1web.setVisibility(View.GONE);

		rftype2web = (WebView) findViewById(R.id.rftype2view);
		rftype2web.setVisibility(View.GONE);

		rfgestaweb = (WebView) findViewById(R.id.rfgestwebview);
		rfgestaweb.setVisibility(View.GONE);

		rfothersweb = (WebView) findViewById(R.id.rfotherswebview);
		rfothersweb.setVisibility(View.GONE);

		/**
		 * Listen the click event of Risk Factors
		 */
		rfgenebtn.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Flipping the flag picks the branch. From the starting true it becomes false, so
				// the first click opens the section; a second click on the same button sets it
				// back to true and closes only this section.
				generalClosed = !generalClosed;
				if (!generalClosed) {
					// The other flags are set to closed to stay in step with the panes hidden
					// below. Without this, a section hidden here would keep a false flag, and its
					// next click would flip it to true and take the close branch, so the user
					// would have to click twice to open it.
					type1Closed = true;
					type2Closed = true;
					gestationalClosed = true;
					othersClosed = true;

					rfgenebtn.setBackgroundResource(R.drawable.list_normal_down);
					rfgeneralweb.setVisibility(View.VISIBLE);

					// The markup is built and loaded on each open, so the pane shows the same list
					// every time; the negative left margin shifts the list 18px to the left.
					String generaltext = "<html><body><ul style=margin-left:-18px>"
							+ "<p><li align=\"justify\" style=font-size:15px >Being overweight or obese.</p>"
							+ "<p><li align=\"justify\" style=font-size:15px >Having a family history of diabetes (parent, brother, or sister with diabetes)</p>"
							+ "<p><li align=\"justify\" style=font-size:15px >Being African American, American Indian, Asian, Pacific Islander, or Hispanic American/Latino heritage.</p>"
							+ "<p><li align=\"justify\" style=font-size:15px >Having a prior history of gestational diabetes or birth of at least one baby weighing more than 9 pounds.</p>"
							+ "<p><li align=\"justify\" style=font-size:15px >Having high blood pressure measuring 140/90 or higher.</p>"
							+ "<p><li align=\"justify\" style=font-size:15px >Having abnormal cholesterol with HDL (good) cholesterol is 35 or lower, or triglyceride level is 250 or higher.</p>"
							+ "<p><li align=\"justify\" style=font-size:15px >Being physically inactive&#45;exercising fewer than three times a week.</p>"
							+ "</ul></body></html>";

					// Character references such as &#45; inside the string render as characters in the
					// page; loadDataWithBaseURL keeps their '#', which loadData takes as a fragment.
					rfgeneralweb.loadDataWithBaseURL(null, generaltext, "text/html", "utf-8", null);

					// The other four sections are collapsed in both look and visibility, matching
					// the flags just set to true.
					rftyp1btn.setBackgroundResource(R.drawable.list_normal_right);
					rftype1web.setVisibility(View.GONE);

					rftyp2btn.setBackgroundResource(R.drawable.list_normal_right);
					rftype2web.setVisibility(View.GONE);

					rfgestabtn
							.setBackgroundResource(R.drawable.list_normal_right);
					rfgestaweb.setVisibility(View.GONE);

					rfothersbtn
							.setBackgroundResource(R.drawable.list_normal_right);
					rfothersweb.setVisibility(View.GONE);

				} else {
					// Closing resets only this section; the others are already collapsed, since
					// opening any section hides the rest.
					rfgenebtn
							.setBackgroundResource(R.drawable.list_normal_right);
					rfgeneralweb.setVisibility(View.GONE);
				}

			}
		});
		/**
		 * Listen the click event of type1 diabetes risk factors
		 */
		rftyp1btn.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Same toggle as the general section: from true the flag goes false and the
				// section opens, and from false it goes true and the section closes.
				type1Closed = !type1Closed;
				if (!type1Closed) {

					generalClosed = true;
					type2Closed = true;
					gestationalClosed = true;
					othersClosed = true;

					rftyp1btn
							.setBackgroundResource(R.drawable.list_normal_down);
					rftype1web.setVisibility(View.VISIBLE);

					String type1text = "<html><body>"
							+ "<p align=\"justify\" style=font-size:15px>Risk factors are less well defined for type 1 diabetes than for type 2 diabetes, but autoimmune, genetic, and environmental factors are involved in developing this type of diabetes.</p> "
							+ "</body></html>";

					// This text holds no '#' or '%' characters, so plain loadData shows it as
					// written.
					rftype1web.loadData(type1text, "text/html", "utf-8");

					rftyp2btn.setBackgroundResource(R.drawable.list_normal_right);
					rftype2web.setVisibility(View.GONE);

					rfgestabtn
							.setBackgroundResource(R.drawable.list_normal_right);
					rfgestaweb.setVisibility(View.GONE);

					rfothersbtn
							.setBackgroundResource(R.drawable.list_normal_right);
					rfothersweb.setVisibility(View.GONE);

					rfgenebtn
							.setBackgroundResource(R.drawable.list_normal_right);
					rfgeneralweb.setVisibility(View.GONE);

				} else {
					rftyp1btn
							.setBackgroundResource(R.drawable.list_normal_right);
					rftype1web.setVisibility(View.GONE);
				}
			}
		});

		/**
		 * Listen the click event of type2 diabetes risk factors
		 */
		rftyp2btn.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				type2Closed = !type2Closed;
				if (!type2Closed) {

					// After every open branch in this class, only the opened section's flag is
					// false, and all flags start true, so the flags never mark more than one
					// section as open.
					generalClosed = true;
					type1Closed = true;
					gestationalClosed = true;
					othersClosed = true;

					rftyp2btn
							.setBackgroundResource(R.drawable.list_normal_down);
					rftype2web.setVisibility(View.VISIBLE);

					String type2text = "<html><body>"
							+ "<p align=\"justify\" style=font-size:15px>Risk factors for type 2 diabetes include older age, obesity, family history of diabetes, prior history of gestational diabetes, impaired glucose tolerance, physical inactivity, and race/ethnicity. </p> "
							+ "</body></html>";

					rftype2web.loadData(type2text, "text/html", "utf-8");

					rfgestabtn
							.setBackgroundResource(R.drawable.list_normal_right);
					rfgestaweb.setVisibility(View.GONE);

					rfothersbtn
							.setBackgroundResource(R.drawable.list_normal_right);
					rfothersweb.setVisibility(View.GONE);

					rfgenebtn
							.setBackgroundResource(R.drawable.list_normal_right);
					rfgeneralweb.setVisibility(View.GONE);

					rftyp1btn
							.setBackgroundResource(R.drawable.list_normal_right);
					rftype1web.setVisibility(View.GONE);

				} else {
					rftyp2btn
							.setBackgroundResource(R.drawable.list_normal_right);
					rftype2web.setVisibility(View.GONE);
				}

			}
		});
		/**
		 * Listen the click event of gestational diabetes risk factors
		 */
		rfgestabtn.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				gestationalClosed = !gestationalClosed;
				if (!gestationalClosed) {

					generalClosed = true;
					type1Closed = true;
					type2Closed = true;
					othersClosed = true;

					rfgestabtn
							.setBackgroundResource(R.drawable.list_normal_down);
					rfgestaweb.setVisibility(View.VISIBLE);

					String gestationaltext = "<html><body>"
							+ "<p align=\"justify\" style=font-size:15px>Gestational diabetes occurs more frequently in people with a family history of diabetes than in other groups. Obesity is also associated with higher risk. Women who have had gestational diabetes have a 35 percent to 60 percent chance of developing diabetes in the next 10 to 20 years.</p> "
							+ "</body></html>";
					// The figures are written out as words, so the string holds no '%' for
					// loadData to misread.
					rfgestaweb.loadData(gestationaltext, "text/html", "utf-8");

					rfothersbtn
							.setBackgroundResource(R.drawable.list_normal_right);
					rfothersweb.setVisibility(View.GONE);

					rfgenebtn
							.setBackgroundResource(R.drawable.list_normal_right);
					rfgeneralweb.setVisibility(View.GONE);

					rftyp1btn
							.setBackgroundResource(R.drawable.list_normal_right);
					rftype1web.setVisibility(View.GONE);

					rftyp2btn
							.setBackgroundResource(R.drawable.list_normal_right);
					rftype2web.setVisibility(View.GONE);

				} else {
					rfgestabtn
							.setBackgroundResource(R.drawable.list_normal_right);
					rfgestaweb.setVisibility(View.GONE);
				}
			}
		});

		/**
		 * Others type of risk factors
		 */
		rfothersbtn.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// This is the last of the five listeners; its open branch hides the four sections
				// above in the order they are laid out in this class.
				othersClosed = !othersClosed;
				if (!othersClosed) {

					generalClosed = true;
					type1Closed = true;
					type2Closed = true;
					gestationalClosed = true;

					rfothersbtn
							.setBackgroundResource(R.drawable.list_normal_down);
					rfothersweb.setVisibility(View.VISIBLE);

					String otherstext = "<html><body>"
							+ "<p align=\"justify\" style=font-size:15px>Other specific types of diabetes, which may account for 1 percent to 5 percent of all diagnosed cases, result from specific genetic syndromes, surgery, drugs, malnutrition, infections, and other illnesses.</p> "
							+ "</body></html>";

					rfothersweb.loadData(otherstext, "text/html", "utf-8");

					rfgenebtn
							.setBackgroundResource(R.drawable.list_normal_right);
					rfgeneralweb.setVisibility(View.GONE);

					rftyp1btn
							.setBackgroundResource(R.drawable.list_normal_right);
					rftype1web.setVisibility(View.GONE);

					rftyp2btn
							.setBackgroundResource(R.drawable.list_normal_right);
					rftype2web.setVisibility(View.GONE);

					rfgestabtn
							.setBackgroundResource(R.drawable.list_normal_right);
					rfgestaweb.setVisibility(View.GONE);
				} else {
					rfothersbtn
							.setBackgroundResource(R.drawable.list_normal_right);
					rfothersweb.setVisibility(View.GONE);
				}

			}
		});
	}

	@Override
	public void onBackPressed() {
		// In default Activity behaviour, super.onBackPressed finishes this activity; the explicit
		// intent that follows then starts KnowDiabeticsHome as the next screen.
		super.onBackPressed();
		Intent exitintent = new Intent(getApplicationContext(),
				KnowDiabeticsHome.class);
		startActivity(exitintent);
		finish();
	}
}
