/*
 * Shows an accordion of five panels of fixed HTML text about diabetes remedies, one panel each for
 * ayurveda, yoga, unani, siddha and homeopathy. onCreate inflates the layout, initviews collapses
 * every panel and loads each panel's summary and details pages into WebViews, and initlistners
 * wires up the header buttons. Tapping a header flips that panel's Collapsed flag. Opening a panel
 * shows its summary and a 'more' link and closes the other four, so at most one flag is false at
 * any time. The 'more' link swaps the summary for the details page, and the back key opens
 * MedicationHome.
 */
package com.calbedor.diatracker.medication;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import com.calbedor.diatracker.R;

/**
 * Each panel is four views: a header Button, a summary WebView, a details WebView and a 'more'
 * TextView. All of them are held in fields so the anonymous click listeners created in
 * initlistners can reach every panel, not only their own.
 */
public class Ayush extends Activity{

	/**
	 * Panel headers. Their background shows the panel state: list_normal_right when collapsed and
	 * list_normal_down when open. The listeners set it on every change, so the drawable always
	 * matches the matching Collapsed flag.
	 */
	private Button ayurvedabtnn,yogabtnn,unanibtnn,siddhabtnn,homeobtnn;
	/**
	 * The first five are summary pages and the last five are details pages, in the same panel
	 * order as the buttons. A panel's summary and details views are never both made visible by the
	 * code below: the 'more' link hides one as it shows the other.
	 */
	private WebView ayurvedaweb,yogicweb,unaniweb,siddhaweb,homeopathyweb,ayurvedamoreweb,yogicmoreweb,unanimoreweb,siddhamoreweb,homeopathymoreweb;
	/**
	 * 'More' links. Each one is visible only while its panel is open. Its click listener is
	 * attached when the panel opens, not in initviews, so it does nothing before the first open.
	 */
	public TextView ayurvedamoretxt,yogamoretxt,unanimoretxt,siddhamoretxt,homeomoretxt;
	// Collapsed state of each section (ayurveda, yoga, unani, siddha, homeopathy); true means closed
	public Boolean ayurvedaCollapsed=true,yogaCollapsed=true,unaniCollapsed=true, siddhaCollapsed=true,homeoCollapsed=true;

	/**
	 * Lifecycle entry point. The three calls below must run in this order, because each step
	 * dereferences what the one before it set up.
	 */
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be inflated before initviews runs. Before that, findViewById returns
		// null and the first setBackgroundResource call would throw a NullPointerException.
		setContentView(R.layout.ayush);
		initviews();
		// Must follow initviews, because every listener here is attached to, and reads, fields
		// that initviews assigns. Called earlier, the first setOnClickListener would run on a null
		// button.
		initlistners();
	}

	/**
	 * Looks up every view, puts each header in its collapsed look and hides every body view, then
	 * loads the static HTML into all ten WebViews. After this every *Collapsed flag matches its
	 * header: all true, all closed.
	 */
	public void initviews(){
		// Each lookup is cast to its widget type and used right away. If the layout lacked this
		// id, the null result would throw at the next line. If the id named a different widget
		// class, the cast would throw a ClassCastException.
		ayurvedabtnn=(Button) findViewById(R.id.ayurvedabtn);
		ayurvedabtnn.setBackgroundResource(R.drawable.list_normal_right);
		yogabtnn=(Button) findViewById(R.id.yogabtn);
		yogabtnn.setBackgroundResource(R.drawable.list_normal_right);
		unanibtnn=(Button) findViewById(R.id.unanibtn);
		unanibtnn.setBackgroundResource(R.drawable.list_normal_right);
		siddhabtnn=(Button) findViewById(R.id.siddhabtn);
		siddhabtnn.setBackgroundResource(R.drawable.list_normal_right);
		homeobtnn=(Button) findViewById(R.id.homeobtn);
		homeobtnn.setBackgroundResource(R.drawable.list_normal_right);

		// The 'more' links start GONE rather than INVISIBLE, so a collapsed panel takes no space
		// in the layout. Opening a panel switches its link to VISIBLE.
		ayurvedamoretxt=(TextView) findViewById(R.id.ayurvedamoretext);
		ayurvedamoretxt.setVisibility(View.GONE);
		yogamoretxt=(TextView) findViewById(R.id.yogamoretext);
		yogamoretxt.setVisibility(View.GONE);
		unanimoretxt=(TextView) findViewById(R.id.unanimoretext);
		unanimoretxt.setVisibility(View.GONE);
		siddhamoretxt=(TextView) findViewById(R.id.siddhamoretext);
		siddhamoretxt.setVisibility(View.GONE);
		homeomoretxt=(TextView) findViewById(R.id.homeomoretext);
		homeomoretxt.setVisibility(View.GONE);

		// Summary pages also start GONE. They are loaded below while hidden, so their content is
		// ready by the time a header is first tapped.
		ayurvedaweb=(WebView)findViewById(R.id.ayurvedawebview);
		ayurvedaweb.setVisibility(View.GONE);
		yogicweb=(WebView)findViewById(R.id.yogawebview);
		yogicweb.setVisibility(View.GONE);
		unaniweb=(WebView)findViewById(R.id.unaniwebwebview);
		unaniweb.setVisibility(View.GONE);
		siddhaweb=(WebView)findViewById(R.id.siddhwebview);
		siddhaweb.setVisibility(View.GONE);
		homeopathyweb=(WebView)findViewById(R.id.homeowebview);
		homeopathyweb.setVisibility(View.GONE);

		// Details pages start hidden as well. The only way to show one is through its panel's
		// 'more' link.
		ayurvedamoreweb=(WebView)findViewById(R.id.ayurvedawebviewdetails);
		ayurvedamoreweb.setVisibility(View.GONE);
		yogicmoreweb=(WebView)findViewById(R.id.yogawebviewdetails);
		yogicmoreweb.setVisibility(View.GONE);
		unanimoreweb=(WebView)findViewById(R.id.unaniwebwebviewdetails);
		unanimoreweb.setVisibility(View.GONE);
		siddhamoreweb=(WebView)findViewById(R.id.siddhwebviewdetails);
		siddhamoreweb.setVisibility(View.GONE);
		homeopathymoreweb=(WebView)findViewById(R.id.homeowebviewdetails);
		homeopathymoreweb.setVisibility(View.GONE);

		// Ayurveda summary: a bare list of remedy names with no '#' in it, so it can go through
		// plain loadData like the other summary pages.
		String ayurvedictext="<html><body><ul style=margin-left:-18px>"
				+"<li align=\"justify\" style=font-size:15px >Methi (Trigonella foenum-graecum L.)"
				+"<li align=\"justify\" style=font-size:15px >Bimbi (Coccinia indica)"
				+"<li align=\"justify\" style=font-size:15px >Gurmar (Gymnema sylvestre)"
				+"<li align=\"justify\" style=font-size:15px >Kernel of Jamun (Jambolan plum)"
				+"<li align=\"justify\" style=font-size:15px >Karavellaka (Momordica charantia L.)"
				+"<li align=\"justify\" style=font-size:15px >Udumbara (Ficus glomerata Roxb.)"
				+"<li align=\"justify\" style=font-size:15px >Guduchi (Tinospora cordifolia)"
				+"</ul</body></html>";
		// loadData takes the markup directly, with MIME type text/html and encoding utf-8, but it
		// reads a '#' as the start of a URL fragment and drops the rest; so the details pages,
		// which hold numeric character references such as &#8722;, go through
		// loadDataWithBaseURL. Only plain ASCII and such references are used, so nothing
		// depends on the encoding argument.
		ayurvedaweb.loadData(ayurvedictext, "text/html", "utf-8");

		// Ayurveda details. Each remedy gets a one-item list as a heading, followed by a justified
		// paragraph. The text contains &#8722; references, which is why this page is loaded with a
		// base URL below.
		String ayurvedictextdetails="<html><body>"+
				"<ul style=margin-left:-18px><li align=\"justify\" style=font-size:15px >Methi "
				+"(Trigonella foenum-graecum L.)</ul>"
				+"<p align=\"justify\" style=font-size:15px>" 
				+"\tFennugreek slows down the absorption of glucose, and other simple carbohydrates. It is due to its mucilaginous fiber content and high viscosity formation in the gut."
				+"</p> "

				+"<ul style=margin-left:-18px><li align=\"justify\" style=font-size:15px >Bimbi (Coccinia indica)"
				+"</ul/><p align=\"justify\" style=font-size:15px>" 
				+"\tIt helps to normalize blood sugar levels, retards absorption of dietary sugars & improves insulin utilization. Prevents & treats chronic complications of diabetes mellitus, both types."
				+"</p> "

				+"<ul style=margin-left:-18px><li align=\"justify\" style=font-size:15px >Gudamar (Gymnema sylvestre)"
				+"</ul/><p align=\"justify\" style=font-size:15px>" 
				+"\tIn combination with insulin or diabetes medications, can enhance blood sugar reduction in people with type 1 or type 2 diabetes."
				+"</p> "

				+"<ul style=margin-left:-18px><li align=\"justify\" style=font-size:15px >Kernel of Jamun (Jambolan plum)"
				+"</ul><p align=\"justify\" style=font-size:15px>"
				+"\tIt is used as part of the diet for diabetics, Jamuns are one of the fruits that a diabetic can eat without hesitation. The fruit, fruit juice and the seeds&#8722;all could be used as a medicine for treating diabetes. The unquenchable diabetic thirst can be quenched by jamun fruit juice."
				+"</p> "

				+"<ul style=margin-left:-18px><li align=\"justify\" style=font-size:15px >Karavellaka (Momordica charantia)"
				+"</ul><p align=\"justify\" style=font-size:15px>" 
				+"\tIt has been found to increase insulin sensitivity."
				+"</p> "

				+"<ul style=margin-left:-18px><li align=\"justify\" style=font-size:15px >Udumbara (Ficus glomerata)"
				+"</ul><p align=\"justify\" style=font-size:15px>" 
				+"\tIt is been used in the treatment of diabetes mellitus and diabetes inspidius.  For mellitus diabetes the juice is squeezed from the bark of the tree."
				+"</p> "

				+"<ul style=margin-left:-18px><li align=\"justify\" style=font-size:15px >Guduchi (Tinospora cordifolia)"
				+"</ul><p align=\"justify\" style=font-size:15px>" 
				+"\tIt regulates blood sugar levels via its direct effect on rakta and medas&#8722;dhatu thus benefiting diabetes and hypoglycaemia."
				+"</p> "
				+"</body></html>";

		// A null base URL makes the page load as about:blank. The null history URL leaves no real
		// address in the back-forward list, so the page still renders with no network access.
		ayurvedamoreweb.loadDataWithBaseURL(null, ayurvedictextdetails, "text/html", "utf-8", null);

		// Yoga summary: ten pose names in a single list, with no character references.
		String yogatext="<html><body><ul style=margin-left:-18px>"
				+"<li align=\"justify\" style=font-size:15px >Surya Namaskar"
				+"<li align=\"justify\" style=font-size:15px >Trikonasana"
				+"<li align=\"justify\" style=font-size:15px >Tadasana"
				+"<li align=\"justify\" style=font-size:15px >Padmasana"
				+"<li align=\"justify\" style=font-size:15px >KapalBhati Pranayama"
				+"<li align=\"justify\" style=font-size:15px >Pashimottanasana"
				+"<li align=\"justify\" style=font-size:15px >Pawanmuktasana"
				+"<li align=\"justify\" style=font-size:15px >Bhujangasana"
				+"<li align=\"justify\" style=font-size:15px >Vajrasana"
				+"<li align=\"justify\" style=font-size:15px >Dhanurasana"
				+"</ul></body></html>";
		// Plain loadData is enough here because this markup holds no '#'.
		yogicweb.loadData(yogatext, "text/html", "utf-8");
		// Yoga details. Unlike the other details pages, the list items here have no enclosing ul,
		// and each item is followed by its paragraph. The text holds no '#', which is why the call
		// below can still use plain loadData. Adding a character reference here would mean
		// switching that call to loadDataWithBaseURL, as the other details pages use.
		String yogatextdetails="<html><body>"
				+"<li align=\"justify\" style=font-size:15px >Surya Namaskar"
				+"<p align=\"justify\" style=font-size:15px>"
				+"Surya Namaskara increases the blood supply to almost all the parts of the body thereby enhancing the administration of insulin in the body.</p> "

				+"<li align=\"justify\" style=font-size:15px >Trikonasana"
				+"<p align=\"justify\" style=font-size:15px>"
				+"Trikonasana exercise all the organs of your abdomen. It is especially helpful for keeping your kidneys in good working condition and also improving your digestion </p> "

				+"<li align=\"justify\" style=font-size:15px >Tadasana"
				+"<p align=\"justify\" style=font-size:15px>" 
				+"One of the contributing factors of Diabetes is stress. Tadasana helps in relieving stress and calming the mind</p> "

				+"<li align=\"justify\" style=font-size:15px >Padmasana"
				+"<p align=\"justify\" style=font-size:15px>"
				+"Padmasana also referred as Lotus pose calms the brain, there by reduces stress which is one of the factor for diabetes</p> "

				+"<li align=\"justify\" style=font-size:15px >KapalBhati Pranayama"
				+"<p align=\"justify\" style=font-size:15px>"
				+"KapalBhati can cure diabetes, obesity, constipation, acidity, diseases pertaining to kidneys and the prostate glands.</p> "

				+"<li align=\"justify\" style=font-size:15px >Pashimottanasana"
				+"<p align=\"justify\" style=font-size:15px>"
				+"Kidneys get affected when a person suffers from diabetes, and by doing Paschimottanasana one can stimulate kidneys </p> "

				+"<li align=\"justify\" style=font-size:15px >Pawanmuktasana"
				+"<p align=\"justify\" style=font-size:15px>"
				+"This yoga pose would enhance the digestive tract perfectly. It enhances degree of diabetes</p> "

				+"<li align=\"justify\" style=font-size:15px >Bhujangasana "
				+"<p align=\"justify\" style=font-size:15px>"
				+"Bhujangasana asana is practiced by many for diabetes management or its prevention.</p> "

				+"<li align=\"justify\" style=font-size:15px >Vajrasana "
				+"<p align=\"justify\" style=font-size:15px>"
				+"One who suffers from diabetes can derive benefits by practicing this asana because this asana activates all the cells of the pancreas. The pancreas gets an increased blood supply and therefore begins to function normally.</p> "

				+"<li align=\"justify\" style=font-size:15px >Dhanurasana "
				+"<p align=\"justify\" style=font-size:15px>"
				+"Helps regulate the pancreas and is recommended for people with diabetes</p> "

				+"</body></html>";
		// This is the only details page loaded through loadData. It shows in full only as long as
		// the string above stays free of '#'.
		yogicmoreweb.loadData(yogatextdetails, "text/html", "utf-8");

		// Unani summary: six remedies, each given with local name, common name and botanical name.
		String unanitext="<html><body><ul style=margin-left:-18px>"
				+"<li align=\"justify\" style=font-size:15px >Kernel of Jamun Jambolan plum (Syzygium cuminii)"
				+"<li align=\"justify\" style=font-size:15px >Falsa Phalsa (Grewia asiatica)"
				+"<li align=\"justify\" style=font-size:15px >Bark of Karela Bitter gourd (Momordica charantia)"
				+"<li align=\"justify\" style=font-size:15px >Leaves of Belgiri Bengal quince (Aegle marmelos)"
				+"<li align=\"justify\" style=font-size:15px >Hulba Fenugreek (Trigonella foenum-graceum)"
				+"<li align=\"justify\" style=font-size:15px >Kalonji Black cumin (Nigella sativa)"
				+"</ul></body></html>";
		// Summary pages are loaded once here and kept in memory. Toggling visibility later does
		// not reload them.
		unaniweb.loadData(unanitext, "text/html", "utf-8");
		// Unani details. The text contains &#45; references, so it needs the base-URL load below
		// for the same reason as the ayurveda details page.
		String unanitextdetails="<html><body>"+
				"<ul style=margin-left:-18px>"
				+"<li align=\"justify\" style=font-size:15px >Kernel of Jamun Jambolan plum (Syzygium cuminii)"
				+"</ul><p align=\"justify\" style=font-size:15px>"
				+"It is used as part of the diet for diabetics, Jamuns are one of the fruits that a diabetic can eat without hesitation. The fruit, fruit juice and the seeds&#45;all could be used as a medicine for treating diabetes. The unquenchable diabetic thirst can be quenched by jamun fruit juice."
				+"</p> "

				+"<ul style=margin-left:-18px><li align=\"justify\" style=font-size:15px >Falsa Phalsa (Grewia asiatica)"
				+"</ul><p align=\"justify\" style=font-size:15px>" 
				+"Falsa juice is a great supplement for people with diabetes."
				+"</p> "

				+"<ul style=margin-left:-18px><li align=\"justify\" style=font-size:15px >Bark of Karela Bitter gourd (Momordica charantia)"
				+"</ul><p align=\"justify\" style=font-size:15px>"
				+"This herb is a powerful stimulant that stimulates pancreas to produce enough insulin to regulate blood glucose. Chemically bitter gourd has few chemicals that are very similar to insulin thereby is very supportive in treating diabetes problem."
				+"</p> "
				+"<ul style=margin-left:-18px><li align=\"justify\" style=font-size:15px >Leaves of Belgiri Bengal quince (Aegle marmelos)"
				+"</ul><p align=\"justify\" style=font-size:15px>" 
				+"It enhances the ability to utilize the external  glucose load in the body by stimulation of glucose  uptake similar to insulin."
				+"</p> "

				+"<ul style=margin-left:-18px><li align=\"justify\" style=font-size:15px >Hulba Fenugreek (Trigonella foenum-graceum)"
				+"</ul><p align=\"justify\" style=font-size:15px>"
				+"Studies on fenugreek has shown that it reduces the blood glucose and serum lipids</p> "

				+"<ul style=margin-left:-18px><li align=\"justify\" style=font-size:15px >Kalonji Black cumin (Nigella sativa)"
				+"</ul><p align=\"justify\" style=font-size:15px>"
				+"Black seed oil is an immunomodulator. Black seed oil helps to balance the immune system so that it works at maximum efficiency.</p> "
				+"</body></html>";
		// As with the ayurveda details page, the null base and history URLs keep the page from
		// being tied to any real address.
		unanimoreweb.loadDataWithBaseURL(null, unanitextdetails, "text/html", "utf-8", null);

		// Siddha summary: the longest list, with twelve remedies.
		String siddhatext="<html><body><ul style=margin-left:-18px>"
				+"<li align=\"justify\" style=font-size:15px >Avarai (Cassia curiculata)"
				+"<li align=\"justify\" style=font-size:15px >Konraiver (Root of Cassia fistula)"
				+"<li align=\"justify\" style=font-size:15px >Naval (Syzygium cuminni)"
				+"<li align=\"justify\" style=font-size:15px >Kadal azhhlinjal (Salacia oblonga)"
				+"<li align=\"justify\" style=font-size:15px >Sirukurinjan (Gymnema sylvestre)"
				+"<li align=\"justify\" style=font-size:15px >Maruthampattai (Bark of Terminalia arjuna)"
				+"<li align=\"justify\" style=font-size:15px >Kadukkai (Terminalia chebula)"
				+"<li align=\"justify\" style=font-size:15px >Vilaver (Root of Aegle marmalos)"
				+"<li align=\"justify\" style=font-size:15px >Seenthil (Tinospora cordifolia)"
				+"<li align=\"justify\" style=font-size:15px >Santhanum (Santalum album)"
				+"<li align=\"justify\" style=font-size:15px >Thamarai mottu (Bud of Nelumbo nu-cifera)"
				+"<li align=\"justify\" style=font-size:15px >Korai kizhangu (Cyperes rotundus)"
				+"</ul></body></html>";
		// No '#' appears in this markup, so plain loadData shows it whole.
		siddhaweb.loadData(siddhatext, "text/html", "utf-8");
		// Siddha details. There is one heading list and one paragraph per remedy, in the same
		// order as the summary. The text mixes &#8722; and &#45; references.
		String siddhatextdetails="<html><body><ul style=margin-left:-18px>"
				+"<li align=\"justify\" style=font-size:15px >Avarai (Cassia curiculata)"
				+"</ul><p align=\"justify\" style=font-size:15px>" 
				+"Avarai is good for all kidney diseases including diabetes. It reduces the polydipsia (abnormal thirst) typical of diabetes. Avarai resin also is a medicine for diabetes."
				+"</p> "

				+"<ul style=margin-left:-18px>"
				+"<li align=\"justify\" style=font-size:15px >Konraiver (Root of Cassia fistula)"
				+"</ul><p align=\"justify\" style=font-size:15px>"
				+"It has hypo&#8722;glycemic, Glucose oxidizing and insulin mimetic activities which help in treating diabetes</p> "

				+"<ul style=margin-left:-18px><li align=\"justify\" style=font-size:15px >Naval (Syzygium cuminni)"
				+"</ul><p align=\"justify\" style=font-size:15px>" 
				+"It is used as part of the diet for diabetics, Jamuns are one of the fruits that a diabetic can eat without hesitation. The fruit, fruit juice and the seeds&#45;all could be used as a medicine for treating diabetes. The unquenchable diabetic thirst can be quenched by jamun fruit juice."
				+"</p> "

				+"<ul style=margin-left:-18px><li align=\"justify\" style=font-size:15px >Kadal azhhlinjal (Salacia oblonga)"
				+"</ul><p align=\"justify\" style=font-size:15px>"
				+"It  lowers acute glycemia and insulinemia in persons with type 2 diabetes after a high&#8722;carbohydrate meal</p> "

				+"<ul style=margin-left:-18px><li align=\"justify\" style=font-size:15px >Sirukurinjan (Gymnema sylvestre)"
				+"</ul><p align=\"justify\" style=font-size:15px>" 
				+"In combination with insulin or diabetes medications, can enhance blood sugar reduction in people with type 1 or type 2 diabetes."
				+"</p> "

				+"<ul style=margin-left:-18px><li align=\"justify\" style=font-size:15px >Maruthampattai (Bark of Terminalia arjuna)"
				+"</ul><p align=\"justify\" style=font-size:15px>"
				+"In combination with other herbs it is used for management of diabetes</p> "

				+"<ul style=margin-left:-18px><li align=\"justify\" style=font-size:15px >Kadukkai (Terminalia chebula)"
				+"</ul><p align=\"justify\" style=font-size:15px>"
				+"In combination with other herbs it is used for management of diabetes</p> "

				+"<ul style=margin-left:-18px><li align=\"justify\" style=font-size:15px >Vilaver (Root of Aegle marmalos)"
				+"</ul><p align=\"justify\" style=font-size:15px>" 
				+"Bael leaves are an important constituent of a number of anti&#45;diabetic medicines. The chewing of five to 10 leaves daily on an (empty stomach) controls diabetic polyurea"
				+"</p> "

				+"<ul style=margin-left:-18px><li align=\"justify\" style=font-size:15px >Seenthil (Tinospora cordifolia)"
				+"</ul><p align=\"justify\" style=font-size:15px>"
				+"This wonder plant reduces the polydipsia (Unquenchable thirst) problem typical of diabetes. Several researches have confirmed that guduchi extract definitely reduces blood sugar level.</p> "

				+"<ul style=margin-left:-18px><li align=\"justify\" style=font-size:15px >Santhanum (Santalum album)"
				+"</ul><p align=\"justify\" style=font-size:15px>"
				+"It has potential Antihyperglycemic and antihyperlipidemic activity that can help in overcoming insulin resistance.</p> "

				+"<ul style=margin-left:-18px><li align=\"justify\" style=font-size:15px >Thamarai mottu (Bud of Nelumbo nu-cifera)"
				+"</ul><p align=\"justify\" style=font-size:15px>"
				+"The leaf extract is useful in the control of hyperglycemia in non-insulin&#45;dependent diabetes mellitus through their action as insulin secretagogues.</p> "

				+"<ul style=margin-left:-18px><li align=\"justify\" style=font-size:15px >Korai kizhangu (Cyperes rotundus)"
				+"</ul><p align=\"justify\" style=font-size:15px>"
				+"It has antihyperglycemic activity</p> "
				+"</body></html>";
		// Loaded with a base URL because the markup above contains numeric character references.
		siddhamoreweb.loadDataWithBaseURL(null, siddhatextdetails, "text/html", "utf-8", null);

		// Homeopathy summary. It opens with a paragraph label before the list items and has no
		// enclosing ul, so its layout differs from the other four summaries.
		String homeotext="<html><body>"
				+"<p align=\"justify\" style=font-size:15px>Homeopathy common drugs:</p> "
				+"<li align=\"justify\" style=font-size:15px >Metal Album"
				+"<li align=\"justify\" style=font-size:15px >Uranium Nitricum"
				+"<li align=\"justify\" style=font-size:15px >Phosphoricum Acidum"
				+"<li align=\"justify\" style=font-size:15px >Phaseolus"
				+"<li align=\"justify\" style=font-size:15px >Lycopodium"
				+"<li align=\"justify\" style=font-size:15px >Natrum Sulphuricum"
				+"<li align=\"justify\" style=font-size:15px >Secale Cornutum"
				+"</body></html>";
		// The summary holds no '#', so plain loadData works here.
		homeopathyweb.loadData(homeotext, "text/html", "utf-8");
		// Homeopathy details. The label paragraph is repeated, and then each remedy name is
		// followed by its paragraph. The text includes &#45; references.
		String homeotextdetails="<html><body>"
				+"<p align=\"justify\" style=font-size:15px>" 
				+"Homeopathy common drugs:</p> "
				+"<li align=\"justify\" style=font-size:15px >Metal Album"
				+"<p align=\"justify\" style=font-size:15px>" 
				+"Patients who are losing weight despite increased appetite, and feeling irritable and anxious, might benefit from metal album. </p> "

				+"<li align=\"justify\" style=font-size:15px >Uranium Nitricum"
				+"<p align=\"justify\" style=font-size:15px>" 
				+"This homeopathic supplement is derived from the mineral with the same name and is indicated in cases of diabetes associated with increased need to urinate, especially at night. Uranium nitricum is also indicated in men who suffer from erectile dysfunction as a result of diabetes or anti&#45;diabetes drugs.</p> "

				+"<li align=\"justify\" style=font-size:15px >Phosphoricum Acidum"
				+"<p align=\"justify\" style=font-size:15px>" 
				+"It is being indicated in diabetics who suffer from erectile dysfunction. This supplement also helps with depression associated with weakness in diabetics.</p> "

				+"<li align=\"justify\" style=font-size:15px >Phaseolus"
				+"<p align=\"justify\" style=font-size:15px>" 
				+"Homeopathic phaseolus is a remedy that may help diabetes associated with glucose in urine and impaired heart function.</p> "

				+"<li align=\"justify\" style=font-size:15px >Lycopodium"
				+"<p align=\"justify\" style=font-size:15px>" 
				+"Lycopodium is remedy derived from herb scientifically known as Lycopodium clavulatum. Lycopodium helps improve digestion and helps detoxify the liver, especially in diabetics</p> "

				+"<li align=\"justify\" style=font-size:15px >Natrum Sulphuricum"
				+"<p align=\"justify\" style=font-size:15px>" 
				+"It is indicated for improving digestion, being particularly helpful for diabetics. This remedy is prepared from the mineral with the same name.</p> "

				+"<li align=\"justify\" style=font-size:15px >Secale Cornutum"
				+"<p align=\"justify\" style=font-size:15px>" 
				+"Patients suffering from complications of diabetes affecting circulation, such as tingling and other abnormal sensations in the feet, or gangrene, might benefit from homeopathic Secale cornutum.</p> "
				+"</body></html>";
		// This is the last of the ten loads. After it, every WebView has its content, and all
		// panels are still collapsed as initviews left them.
		homeopathymoreweb.loadDataWithBaseURL(null, homeotextdetails, "text/html", "utf-8", null);
	}

	/**
	 * Instead of only returning along the back stack, pressing back also launches MedicationHome
	 * explicitly and then finishes this activity.
	 */
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// A new MedicationHome instance is started from the base context, with no extras in the
		// Intent.
		startActivity(new Intent(getBaseContext(),MedicationHome.class));
		finish();
	}

	/**
	 * Attaches one click listener to each header, all following the same pattern: flip the flag,
	 * and then either open this panel and close the others, or close this panel alone. Example:
	 * all five flags start true. Tap yoga, and yogaCollapsed becomes false, yoga opens and the
	 * others are forced to true. Tap ayurveda, and ayurveda becomes false while yoga's flag goes
	 * back to true and its views hide. Tap ayurveda again, and it returns to true and every panel
	 * is closed.
	 */
	public void initlistners(){

		// Ayurveda header. It is the model for the four listeners that follow.
		ayurvedabtnn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The flag is flipped before the test, so the branch below acts on the new state:
				// false means this tap opens the panel.
				ayurvedaCollapsed=!ayurvedaCollapsed;
				// Opening branch. This panel is shown and every other panel is closed, keeping at
				// most one panel open.
				if(!ayurvedaCollapsed){
					// The other flags are reset as well as the other views hidden. Otherwise a
					// panel hidden here could keep a false flag while looking closed. Its next
					// header tap would then flip it to true and take the closing branch, so the
					// user would need two taps to open it.
					yogaCollapsed=true;
					unaniCollapsed=true;
					siddhaCollapsed=true;
					homeoCollapsed=true;
					// The down arrow marks this header as open. The else branch puts back the
					// right arrow.
					ayurvedabtnn.setBackgroundResource(R.drawable.list_normal_down);
					// The summary is shown first. The details page is already hidden here, because
					// both the closing branch and the other panels' opening branches hide it.
					ayurvedaweb.setVisibility(View.VISIBLE);
					ayurvedamoretxt.setVisibility(View.VISIBLE);
					// A new listener replaces the previous one each time the panel opens. It only
					// changes visibility, so repeated taps on the link change nothing after the
					// first.
					ayurvedamoretxt.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							// Swaps summary for details within the open panel. The link stays
							// visible, and the summary comes back only after the panel is closed
							// and opened again.
							ayurvedaweb.setVisibility(View.GONE);
							ayurvedamoreweb.setVisibility(View.VISIBLE);
						}
					});

					// Closes the other four panels in full, including any details page left
					// showing. A panel that was already closed is simply set to its closed look
					// again.
					yogabtnn.setBackgroundResource(R.drawable.list_normal_right);
					yogicweb.setVisibility(View.GONE);
					yogicmoreweb.setVisibility(View.GONE);
					yogamoretxt.setVisibility(View.GONE);
					unanibtnn.setBackgroundResource(R.drawable.list_normal_right);
					unaniweb.setVisibility(View.GONE);
					unanimoreweb.setVisibility(View.GONE);
					unanimoretxt.setVisibility(View.GONE);
					siddhabtnn.setBackgroundResource(R.drawable.list_normal_right);
					siddhaweb.setVisibility(View.GONE);
					siddhamoretxt.setVisibility(View.GONE);
					siddhamoreweb.setVisibility(View.GONE);
					homeobtnn.setBackgroundResource(R.drawable.list_normal_right);
					homeopathyweb.setVisibility(View.GONE);
					homeopathymoreweb.setVisibility(View.GONE);
					homeomoretxt.setVisibility(View.GONE);
				}else{
					ayurvedabtnn.setBackgroundResource(R.drawable.list_normal_right);
					ayurvedaweb.setVisibility(View.GONE);
					ayurvedamoretxt.setVisibility(View.GONE);
					ayurvedamoreweb.setVisibility(View.GONE);
				}

			}
		});

		// Yoga header. Same logic as the ayurveda listener, with the roles of the panels swapped.
		yogabtnn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Flip first, then branch on the result, so the first tap after initviews opens
				// the panel.
				yogaCollapsed=!yogaCollapsed;
				// The four other flags are set to true together with hiding their views, so each
				// header's flag matches what it shows.
				if(!yogaCollapsed){
					ayurvedaCollapsed=true;
					unaniCollapsed=true;
					siddhaCollapsed=true;
					homeoCollapsed=true;
					yogabtnn.setBackgroundResource(R.drawable.list_normal_down);
					yogicweb.setVisibility(View.VISIBLE);
					yogamoretxt.setVisibility(View.VISIBLE);
					// The link listener is attached again on every open. Before the first open,
					// the yoga link has no listener.
					yogamoretxt.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							// Shows the yoga details page in place of the summary.
							yogicweb.setVisibility(View.GONE);
							yogicmoreweb.setVisibility(View.VISIBLE);
						}
					});
					// Hides the other panels. The statements are independent of each other, so
					// their order here, which differs from the ayurveda listener, has no effect.
					unanibtnn.setBackgroundResource(R.drawable.list_normal_right);
					unaniweb.setVisibility(View.GONE);
					unanimoreweb.setVisibility(View.GONE);
					unanimoretxt.setVisibility(View.GONE);
					siddhabtnn.setBackgroundResource(R.drawable.list_normal_right);
					siddhaweb.setVisibility(View.GONE);
					siddhamoretxt.setVisibility(View.GONE);
					siddhamoreweb.setVisibility(View.GONE);
					homeobtnn.setBackgroundResource(R.drawable.list_normal_right);
					homeopathyweb.setVisibility(View.GONE);
					homeopathymoreweb.setVisibility(View.GONE);
					homeomoretxt.setVisibility(View.GONE);
					ayurvedabtnn.setBackgroundResource(R.drawable.list_normal_right);
					ayurvedaweb.setVisibility(View.GONE);
					ayurvedamoretxt.setVisibility(View.GONE);
					ayurvedamoreweb.setVisibility(View.GONE);

				}else{
					// Collapse: the arrow goes back to right, and the summary, details page and
					// link are all hidden.
					yogabtnn.setBackgroundResource(R.drawable.list_normal_right);
					yogicweb.setVisibility(View.GONE);
					yogicmoreweb.setVisibility(View.GONE);
					yogamoretxt.setVisibility(View.GONE);
				}

			}
		});

		// Unani header. It follows the same toggle-and-close-others rule as the other headers.
		unanibtnn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// A false flag after this flip means the tap opens the unani panel.
				unaniCollapsed=!unaniCollapsed;
				if(!unaniCollapsed){
					ayurvedaCollapsed=true;
					yogaCollapsed=true;
					siddhaCollapsed=true;
					homeoCollapsed=true;
					unanibtnn.setBackgroundResource(R.drawable.list_normal_down);
					unaniweb.setVisibility(View.VISIBLE);
					unanimoretxt.setVisibility(View.VISIBLE);
					// Attached on each open, replacing the listener from the previous open.
					unanimoretxt.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							// Hides the unani summary and shows its details page. The summary
							// stays hidden until the panel is closed and reopened.
							unaniweb.setVisibility(View.GONE);
							unanimoreweb.setVisibility(View.VISIBLE);
						}
					});

					// Resets the siddha, homeopathy, ayurveda and yoga panels to their closed
					// state.
					siddhabtnn.setBackgroundResource(R.drawable.list_normal_right);
					siddhaweb.setVisibility(View.GONE);
					siddhamoretxt.setVisibility(View.GONE);
					siddhamoreweb.setVisibility(View.GONE);
					homeobtnn.setBackgroundResource(R.drawable.list_normal_right);
					homeopathyweb.setVisibility(View.GONE);
					homeopathymoreweb.setVisibility(View.GONE);
					homeomoretxt.setVisibility(View.GONE);
					ayurvedabtnn.setBackgroundResource(R.drawable.list_normal_right);
					ayurvedaweb.setVisibility(View.GONE);
					ayurvedamoretxt.setVisibility(View.GONE);
					ayurvedamoreweb.setVisibility(View.GONE);
					yogabtnn.setBackgroundResource(R.drawable.list_normal_right);
					yogicweb.setVisibility(View.GONE);
					yogicmoreweb.setVisibility(View.GONE);
					yogamoretxt.setVisibility(View.GONE);
				}else{
					// Closing unani leaves the other panels as they are, because none of them can
					// be open now.
					unanibtnn.setBackgroundResource(R.drawable.list_normal_right);
					unaniweb.setVisibility(View.GONE);
					unanimoreweb.setVisibility(View.GONE);
					unanimoretxt.setVisibility(View.GONE);
				}

			}
		});

		// Siddha header. It applies the same rule, and siddha's open state excludes the other
		// four.
		siddhabtnn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Opening when this flip gives false, closing when it gives true.
				siddhaCollapsed=!siddhaCollapsed;
				if(!siddhaCollapsed){
					ayurvedaCollapsed=true;
					yogaCollapsed=true;
					unaniCollapsed=true;
					homeoCollapsed=true;
					siddhabtnn.setBackgroundResource(R.drawable.list_normal_down);
					siddhaweb.setVisibility(View.VISIBLE);
					siddhamoretxt.setVisibility(View.VISIBLE);
					// As with the other panels, the 'more' link becomes active only once the panel
					// has been opened.
					siddhamoretxt.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							// Replaces the siddha summary with the longer details page.
							siddhaweb.setVisibility(View.GONE);
							siddhamoreweb.setVisibility(View.VISIBLE);
						}
					});

					// Closes the other four panels and hides any details page left visible in
					// them.
					homeobtnn.setBackgroundResource(R.drawable.list_normal_right);
					homeopathyweb.setVisibility(View.GONE);
					homeopathymoreweb.setVisibility(View.GONE);
					homeomoretxt.setVisibility(View.GONE);
					ayurvedabtnn.setBackgroundResource(R.drawable.list_normal_right);
					ayurvedaweb.setVisibility(View.GONE);
					ayurvedamoretxt.setVisibility(View.GONE);
					ayurvedamoreweb.setVisibility(View.GONE);
					yogabtnn.setBackgroundResource(R.drawable.list_normal_right);
					yogicweb.setVisibility(View.GONE);
					yogicmoreweb.setVisibility(View.GONE);
					yogamoretxt.setVisibility(View.GONE);
					unanibtnn.setBackgroundResource(R.drawable.list_normal_right);
					unaniweb.setVisibility(View.GONE);
					unanimoreweb.setVisibility(View.GONE);
					unanimoretxt.setVisibility(View.GONE);
				}else{
					// Collapsing siddha hides all four of its views together, so a reopen starts
					// again from the summary.
					siddhabtnn.setBackgroundResource(R.drawable.list_normal_right);
					siddhaweb.setVisibility(View.GONE);
					siddhamoretxt.setVisibility(View.GONE);
					siddhamoreweb.setVisibility(View.GONE);
				}

			}
		});

		// Homeopathy header. This is the last of the five listeners and uses the same pattern.
		homeobtnn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The flip decides the branch: false opens the homeopathy panel, true closes it.
				homeoCollapsed=!homeoCollapsed;
				if(!homeoCollapsed){
					ayurvedaCollapsed=true;
					yogaCollapsed=true;
					unaniCollapsed=true;
					siddhaCollapsed=true;
					homeobtnn.setBackgroundResource(R.drawable.list_normal_down);
					homeopathyweb.setVisibility(View.VISIBLE);
					homeomoretxt.setVisibility(View.VISIBLE);
					// Reattached on every open. The listener holds no state, so replacing it has
					// no side effect.
					homeomoretxt.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							// Swaps the homeopathy summary for its details page.
							homeopathyweb.setVisibility(View.GONE);
							homeopathymoreweb.setVisibility(View.VISIBLE);
						}
					});

					// Closes ayurveda, yoga, unani and siddha. This is the last place that sets
					// their looks and views to closed when homeopathy opens.
					ayurvedabtnn.setBackgroundResource(R.drawable.list_normal_right);
					ayurvedaweb.setVisibility(View.GONE);
					ayurvedamoretxt.setVisibility(View.GONE);
					ayurvedamoreweb.setVisibility(View.GONE);
					yogabtnn.setBackgroundResource(R.drawable.list_normal_right);
					yogicweb.setVisibility(View.GONE);
					yogicmoreweb.setVisibility(View.GONE);
					yogamoretxt.setVisibility(View.GONE);
					unanibtnn.setBackgroundResource(R.drawable.list_normal_right);
					unaniweb.setVisibility(View.GONE);
					unanimoreweb.setVisibility(View.GONE);
					unanimoretxt.setVisibility(View.GONE);
					siddhabtnn.setBackgroundResource(R.drawable.list_normal_right);
					siddhaweb.setVisibility(View.GONE);
					siddhamoretxt.setVisibility(View.GONE);
					siddhamoreweb.setVisibility(View.GONE);
				}else{
					// Collapses homeopathy alone, which restores the state initviews left: every
					// panel closed and every flag true.
					homeobtnn.setBackgroundResource(R.drawable.list_normal_right);
					homeopathyweb.setVisibility(View.GONE);
					homeopathymoreweb.setVisibility(View.GONE);
					homeomoretxt.setVisibility(View.GONE);
				}

			}
		});

	}

}
