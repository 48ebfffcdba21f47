/*
 * Shows two collapsible texts, pre-diabetes precautions and preventive measures, each a header
 * button over a WebView hidden at start. The click listeners share precautionsSectionClosed and
 * preventionsSectionClosed as an accordion: opening one section hides the other and marks it
 * closed, and tapping an open header collapses it. The HTML is rebuilt and reloaded on each open.
 * Back starts KnowDiabeticsHome again, since that menu finishes itself when it opens a dashboard.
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
 * This class is an android Activity written in Java.
 */
public class Precautions extends Activity {

	/**
	 * Header of the precautions text; list_normal_right while collapsed, list_normal_down while
	 * expanded.
	 */
	private Button precautionbtnn;

	private WebView precautionsweb;

	private Button preventionbtnn;

	private WebView preventionsweb;

	/**
	 * true while the precautions view is hidden; flipped first on each click of its header and
	 * forced to true when the preventions section opens.
	 */
	Boolean precautionsSectionClosed = true;

	/**
	 * Same rule for the preventions view and its header.
	 */
	Boolean preventionsSectionClosed = true;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.precautions);

		precautionbtnn = (Button) findViewById(R.id.precautionsbtn);
		precautionbtnn.setBackgroundResource(R.drawable.list_normal_right);

		preventionbtnn = (Button) findViewById(R.id.preventionbtn);
		preventionbtnn.setBackgroundResource(R.drawable.list_normal_right);

		precautionsweb = (WebView) findViewById(R.id.precautionswebview);
		precautionsweb.setVisibility(View.GONE);

		preventionsweb = (WebView) findViewById(R.id.preventionwebview);
		preventionsweb.setVisibility(View.GONE);

		precautionbtnn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Worked case: both closed; tap precautions, its flag becomes false and it opens;
				// tap preventions, that opens and precautionsSectionClosed is reset to true; tap
				// precautions again, it flips to false and opens at once.
				precautionsSectionClosed = !precautionsSectionClosed;
				if (!precautionsSectionClosed) {

					// Keeps the flag in step with the view hidden below; otherwise a later tap on
					// the preventions header would flip it to true and only hide an already hidden
					// view.
					preventionsSectionClosed = true;

					precautionbtnn
							.setBackgroundResource(R.drawable.list_normal_down);
					precautionsweb.setVisibility(View.VISIBLE);
					// Two plain paragraphs followed by a bullet list, each li inside its own p
					// with justified 15px text.
					String precautionstext = "<html><body><p align=\"justify\""
							+ " style=font-size:15px><u>Precautions to be taken up by"
							+ " the Pre-Diabetes patients:</u></p> "
							+ "<p align=\"justify\" style=font-size:15px>"
							+ "The good news is that people with prediabetes"
							+ " can do a lot to prevent or delay diabetes."
							+ "</p> <ul style=margin-left:-18px>"
							+ "<p><li align=\"justify\" style=font-size:15px >Studies"
							+ " have clearly shown that people can lower "
							+ "their risk of developing diabetes by losing 5"
							+ " to 7 percent of their body weight "
							+ "through diet and increased physical activity."
							+ "</p><p><li align=\"justify\" "
							+ "style=font-size:15px >A major study of "
							+ "more than 3,000 people with IGT found "
							+ "that diet and exercise resulting in a 5 to 7 percent"
							+ " weight loss&#45;about 10 to 14 pounds in a person"
							+ " who weighs 200 pounds&#45;lowered the incidence"
							+ " of type 2 diabetes by nearly 60 percent.</p><p>"
							+ "<li align=\"justify\" style=font-size:15px >Study "
							+ "participants lost weight by cutting fat and calories "
							+ "in their diet and by exercising&#45;most chose walking"
							+ "&#45;at least 30 minutes a day, 5 days a week."
							+ "</p></ul></body></html>";
					// Loaded the same way as the FootCare do-list, because this markup also
					// contains &#45; entities.
					precautionsweb.loadDataWithBaseURL(null, precautionstext, "text/html",
							"utf-8", null);
					preventionbtnn
							.setBackgroundResource(R.drawable.list_normal_right);
					preventionsweb.setVisibility(View.GONE);

				} else {

					// Tapping an open header collapses only this section; the other one is already
					// closed.
					precautionbtnn
							.setBackgroundResource(R.drawable.list_normal_right);
					precautionsweb.setVisibility(View.GONE);

				}

			}
		});

		preventionbtnn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Mirror of the precautions listener with the roles of the two flags swapped.
				preventionsSectionClosed = !preventionsSectionClosed;
				if (!preventionsSectionClosed) {

					precautionsSectionClosed = true;

					preventionbtnn
							.setBackgroundResource(R.drawable.list_normal_down);
					preventionsweb.setVisibility(View.VISIBLE);
					// Two headed groups, Food and Others, each a bullet list in the same p and li
					// pattern.
					String preventionstext = "<html><body>"
							+ "<p align=\"justify\" "
							+ "style=font-size:15px>Preventive Measures:</p>"
							+ " <p align=\"justify\" style=font-size:15px>Food</p>"
							+ " <ul style=margin-left:-18px><p><li align=\"justify\""
							+ " style=font-size:15px >Should follow diabetic diet"
							+ " chart for specific calories</p><p><li align=\"justify\""
							+ " style=font-size:15px >Avoid Consumption of alcohol, "
							+ "milk products, oil, ghee, flour, syrups, curd"
							+ "</p><p><li align=\"justify\" "
							+ "style=font-size:15px >Avoid amla, madhura,"
							+ " lavana rasa pradhana dravyas</p><p><li "
							+ "align=\"justify\" style=font-size:15px >Avoid"
							+ " freshly harvested grains, "
							+ "Sugarcane juice, Jaggery, sea foods, preserved and "
							+ "canned food.</p><p><li align=\"justify\" style=font-size:15px >"
							+ "Avoid overeating-  and eat small meals frequently"
							+ "</p></ul><p align=\"justify\" style=font-size:15px>Others</p>"
							+ " <ul style=margin-left:-18px><p><li align=\"justify\" "
							+ "style=font-size:15px >Sugar levels have to be checked "
							+ "every six months, or as advised by the consulting physician."
							+ "</p><p><li align=\"justify\" style=font-size:15px >Exercise "
							+ "daily for at least 30 minutes. (If you are a heart patient, "
							+ "you must ask your doctor for the exercises you should or you "
							+ "should not).</p><p><li align=\"justify\" style=font-size:15px >"
							+ "Yoga should be practiced (Yoga mudra,Vakrasanam,Patchi mothan asanam)"
							+ "</p><p><li align=\"justify\" style=font-size:15px >Maintain regular"
							+ " aerobic exercise for required period</p><p><li align=\"justify\" "
							+ "style=font-size:15px >Avoid riding & walking for long time (Exertion)"
							+ "</p><p><li align=\"justify\" style=font-size:15px >Quit smoking as it "
							+ "increases the risk</p><p><li align=\"justify\" style=font-size:15px >Stress "
							+ "and strain are aggravating factor for diabetes</p><p><li align=\"justify\" "
							+ "style=font-size:15px >Avoid sedentary lifestyle and sleeping day times"
							+ "</p></ul></body></html>";
					// This markup has no '#' characters, so loadData is used directly.
					preventionsweb.loadData(preventionstext, "text/html", "utf-8");
					precautionbtnn
							.setBackgroundResource(R.drawable.list_normal_right);
					precautionsweb.setVisibility(View.GONE);

				} else {

					preventionbtnn
							.setBackgroundResource(R.drawable.list_normal_right);
					preventionsweb.setVisibility(View.GONE);

				}

			}
		});

	}

	@Override
	public void onBackPressed() {
		// super finishes this activity, then the menu is started explicitly since it is not on the
		// back stack.
		super.onBackPressed();
		startActivity(new Intent(getApplicationContext(),
				KnowDiabeticsHome.class));
		finish();
	}

}
