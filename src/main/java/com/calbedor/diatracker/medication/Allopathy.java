/*
 * Shows two collapsible sections on insulin and oral drug treatment, each a button that toggles a
 * WebView, with at most one open at a time. onCreate only finds the four views, hides both
 * WebViews and attaches the two click handlers. No HTML is loaded up front: each handler builds
 * its page and loads it every time its section opens. The two Boolean flags are shared by both
 * handlers, and opening one section sets the other flag back to true and hides the other view.
 * Pressing back clears the WebView cache and leads to MedicationHome.
 */
package com.calbedor.diatracker.medication;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;

import com.calbedor.diatracker.R;

public class Allopathy extends Activity {
	
	private Button insulinbtnn;
	private Button oralbtnn;
	private WebView insulinweb;
	private WebView oralweb;
	
	/**
	 * True means the section is hidden, and both start true to match the GONE visibility set in
	 * onCreate. A handler flips its own flag before branching: from true a tap gives false and
	 * opens, and the next tap gives true and closes.
	 */
	Boolean insulinCollapsed = true;
	Boolean oralCollapsed = true;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.allopathy);
		
		// Every button starts with the right-pointing background that marks a closed section. A
		// handler swaps in list_normal_down when its section opens and swaps it back when it
		// closes.
		insulinbtnn = (Button)findViewById(R.id.insulinbtn);
		insulinbtnn.setBackgroundResource(R.drawable.list_normal_right);
		
		oralbtnn = (Button)findViewById(R.id.oralbtn);
		oralbtnn.setBackgroundResource(R.drawable.list_normal_right);
		
		insulinweb = (WebView)findViewById(R.id.insulinwebwebview);
		insulinweb.setVisibility(View.GONE);
		
		oralweb = (WebView)findViewById(R.id.oralwebview);
		oralweb.setVisibility(View.GONE);
		
		
		insulinbtnn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				insulinCollapsed = !insulinCollapsed;
				if (!insulinCollapsed) {

				// Setting the other flag back to true matches the oral view being hidden a few
				// lines below. Without this, the next oral tap would flip a stale false to true
				// and take the close branch on an already hidden view, so opening it would need a
				// second tap.
				oralCollapsed = true;
				insulinbtnn.setBackgroundResource(R.drawable.list_normal_down);
				insulinweb.setVisibility(View.VISIBLE);

				// The page is rebuilt and reloaded on every open, so an edit to this text shows
				// the next time the section opens. Each ul uses a negative left margin to pull its
				// bullets toward the edge, with justified 15px paragraphs, the same styling as the
				// oral page.
				final String symptomstext = "<html><body>" +
						"<p align=\"justify\" style=font-size:15px>The pharmacotherapy for diabetes depends upon the type of diabetes. The treatment for type 1 and gestational diabetes is insulin. Type 1 diabetes requires lifelong insulin replacement. The following are the insulin preparations,</p> "+
						"<p align=\"justify\" style=font-size:15px><u>Rapid acting insulin:</u></p> "+
						"<ul style=margin-left:-18px><p align=\"justify\" style=font-size:15px><li align=\"justify\" style=font-size:15px >The rapid acting insulin preparations are regular insulin, insulin lispro and insulin aspart. Regular insulin can be administered by subcutaneous and intravenous route in diabetes related emergencies</p> </ul>"+
						"<p align=\"justify\" style=font-size:15px><u>Intermediate acting insulin:</u></p> "+
						"<ul style=margin-left:-18px><p align=\"justify\" style=font-size:15px><li align=\"justify\" style=font-size:15px >The Intermediate acting insulin are NPH (isophane) and lente insulin. These get absorbed slowly and the total duration of action is 12-16 hours.</p> </ul>"+
						"<p align=\"justify\" style=font-size:15px><u>Long acting insulin:</u> </p> "+
						"<ul style=margin-left:-18px><p align=\"justify\" style=font-size:15px><li align=\"justify\" style=font-size:15px >The long acting insulins are basal insulins. The two insulins available are insulin glargine and insulin detremir. The total duration on action is for 24 hrs.</p> </ul>"+
						"<p align=\"justify\" style=font-size:15px><u>Premixed insulin therapy:</u></p> "+
						"<ul style=margin-left:-18px><p align=\"justify\" style=font-size:15px><li align=\"justify\" style=font-size:15px >Rapid acting insulin such as plain insulin is mixed with NPH insulin in a concentration of (30/70) or (50/50). These can be used in patients who are unable to mix insulin.</p> </ul>"+
						"<p align=\"justify\" style=font-size:15px><u>Insulin delivery:</u></p> "+
						"<ul style=margin-left:-18px><p align=\"justify\" style=font-size:15px><li align=\"justify\" style=font-size:15px >The insulin is delivered in the subcutaneous space by using insulin syringes or insulin pens. The sites for injection are the interior abdominal wall, thighs, buttocks and arms are the preferred sites for subcutaneous injection</p> </ul>" +
						"<ul style=margin-left:-18px><p align=\"justify\" style=font-size:15px><li align=\"justify\" style=font-size:15px >The initial insulin dosage is 0.5-1 unit/kg in patients of type 1 diabetes. The treatment is started with the lower dose titrated to a higher dose. The insulin in first started as three major injections of regular insulin, later making up two-third of the insulin dose and the remaining one- third insulin is given at the bed time as a long acting or intermediate acting insulin.</p> </ul>" +
						"</body></html>";
						   // loadData takes the string as data-URL content, so any '#' or '%'
						   // added to this text must be percent-encoded. clearCache(true) then
						   // clears the resource cache, including disk files, and that cache is
						   // shared by all of the application's WebViews.
						   insulinweb.loadData(symptomstext, "text/html", "utf-8");
						   insulinweb.clearCache(true);
						   
							oralbtnn.setBackgroundResource(R.drawable.list_normal_right);
							oralweb.setVisibility(View.GONE);
			}
				
				 else {

					// Closing needs no change to oralCollapsed: this branch runs only when insulin
					// was open, and opening insulin had already set oral closed.
					insulinbtnn.setBackgroundResource(R.drawable.list_normal_right);
					insulinweb.setVisibility(View.GONE);
				}
		
				
			}
		});

		
		// Mirrors the insulin handler with the roles swapped: it flips oralCollapsed, and on
		// opening resets insulinCollapsed and hides the insulin view.
		oralbtnn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				oralCollapsed = !oralCollapsed;
				if (!oralCollapsed) {
					// As in the insulin handler, this keeps the insulin flag matching its hidden
					// view, so a single later tap reopens insulin.
					insulinCollapsed = true;
					oralbtnn.setBackgroundResource(R.drawable.list_normal_down);
					oralweb.setVisibility(View.VISIBLE);
					
					final String symptomstext = "<html><body><ul style=margin-left:-18px>" +
							"<p align=\"justify\" style=font-size:15px><li align=\"justify\" style=font-size:15px >The number of drugs available for treatment of type 2 diabetes are many and the choice of oral drug therapy is extremely complex.</p>"+
							"<p><li align=\"justify\" style=font-size:15px >The physician must use clinical judgment about the best combination of drugs for the patient with diabetes.</p>"+ 
							"<p><li align=\"justify\" style=font-size:15px >This discretion is particularly important in the long-term treatment of a chronic disease that is unrelenting and progressive and in which the response to therapy changes over time.</p> "+
							"</ul>"+
						"<p align=\"justify\" style=font-size:15px><u>Sulphonylureas:</u> </p> "+ 
						"<p align=\"justify\" style=font-size:15px>The sulphonylureas stimulate insulin secretion by the beta cell of pancreas. They also decrease hepatic glucose production; may improve insulin sensitivity at the receptor. They include, </p> "+ 
						"<ul style=margin-left:-18px><p> <li align=\"justify\" style=font-size:15px >Glimepiride<li align=\"justify\" style=font-size:15px >Glipizide<li align=\"justify\" style=font-size:15px >Gliblenclamide<li align=\"justify\" style=font-size:15px >Gliclazide</p> </ul>"+
						"<p align=\"justify\" style=font-size:15px><u>Biguanides:</u></p> "+
						"<ul style=margin-left:-18px><p align=\"justify\" style=font-size:15px><li align=\"justify\" style=font-size:15px >Metformin is a biguanide that has insulin sensitizing properties. It may be used as a mono therapy or in combination with other classes of agents or insulin.</p>"+
						"<p><li align=\"justify\" style=font-size:15px >It has to be avoided in patients prone to metabolic acidosis or hypoxic states. </p> "+ 
						"</ul>"+
						"<p align=\"justify\" style=font-size:15px><u>Alpha-Glucosidase Inhibitors:</u></p> "+ 
						"<ul style=margin-left:-18px><p align=\"justify\" style=font-size:15px><li align=\"justify\" style=font-size:15px >These agents act locally in small intestine by inhibiting alpha-glucosidase enzymes; this action slows digestion of ingested carbohydrates, delayes glucose absorption, and reduces the increases in postprandial blood glucose.</p>"+
						"<p><li align=\"justify\" style=font-size:15px >They are contraindicated in patients with gastrointestinal disorders like inflammatory bowel disease, chronic ulceration, malabsorption or partial intestinal obstruction.</p></ul>"+
						"<p>The drugs available are,</p> "+
						"<ul style=margin-left:-18px><p><li align=\"justify\" style=font-size:15px >Acarbose<li align=\"justify\" style=font-size:15px >Miglitol</p></ul>"+ 
						"<p align=\"justify\" style=font-size:15px><u>Thiazolidinediones:</u></p> "+ 
						"<p align=\"justify\" style=font-size:15px>They enhance tissue sensitivity to insulin in muscle through activation of intracellular receptors. These drugs take several weeks for onset of action and several months for peak action. They require the presence of insulin for action.</p>"+
						"<ul style=margin-left:-18px><p>" +
						"<li align=\"justify\" style=font-size:15px >These are contraindicated in people with congestive heart failure and liver disease."+
						"<li align=\"justify\" style=font-size:15px >They require monitoring of the liver enzymes every 6 months."+
						"<li align=\"justify\" style=font-size:15px >They can be used as monotherapy or in combination with sulfonylureas and metformin.</p> </ul>" + 
						"<p align=\"justify\" style=font-size:15px>The drugs available are,</p>" + 
						"<ul style=margin-left:-18px><p><li align=\"justify\" style=font-size:15px >Rosiglitazone<li align=\"justify\" style=font-size:15px >Pioglitazone </p></ul>" +
						 "<p align=\"justify\" style=font-size:15px>Several approaches to 'cure' diabetes are currently under investigation:</p> "+ 
						 "<ul style=margin-left:-18px><p>" +
						 "<li align=\"justify\" style=font-size:15px >Pancreas transplantation"+ 
						 "<li align=\"justify\" style=font-size:15px >Islet cell transplantation &#40;Islet cells produce insulin&#41;"+ 
						 "<li align=\"justify\" style=font-size:15px >Artificial pancreas development"+ 
						 "<li align=\"justify\" style=font-size:15px >Genetic manipulation (fat or muscle cells that don&#39;t normally make insulin have a human insulin gene inserted&#45;then these 'pseudo' islet cells are transplanted into people with type 1 diabetes). </p>"+ 
					     "<p align=\"justify\" style=font-size:15px>" +
						 "<li align=\"justify\" style=font-size:15px >Each of these approaches still has a lot of challenges, such as preventing immune rejection; finding an adequate number of insulin cells; keeping cells alive; and others. But progress is being made in all areas."+
					     "</p> </ul></body></html>";
					   // With a null base URL the page loads as about:blank, and entity escapes
					   // such as &#40; and &#39; pass through this call unchanged, unlike with
					   // loadData.
					   oralweb.loadDataWithBaseURL(null, symptomstext, "text/html", "utf-8", null);
					   oralweb.clearCache(true);
					   
					   insulinbtnn.setBackgroundResource(R.drawable.list_normal_right);
					   insulinweb.setVisibility(View.GONE);
					}
					 else {

						oralbtnn.setBackgroundResource(R.drawable.list_normal_right);
						oralweb.setVisibility(View.GONE);
					}
				
					
				}
			
		});

	}
	
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// These calls use the WebViews assigned in onCreate, which always runs before back can be
		// pressed. MedicationHome is then started from the base context and this screen is
		// finished, so back leads to that screen.
		oralweb.clearCache(true);
		insulinweb.clearCache(true);
		startActivity(new Intent(getBaseContext(), MedicationHome.class));
		finish();
	}
}
