/*
 * Robolectric tests of the health calculators opened from HomeScreen's five-tab dashboard: BMI,
 * target heart rate, nutrition profile, risk score and eGFR. Most tests store a profile with
 * choose, whose patient_id makes each calculator fill its fields from that row when it opens. They
 * then press the calculate button and read the result text, its colour, or the toast shown for bad
 * input. One test stores a profile without choosing it and checks that every calculator opens
 * empty.
 */
package com.calbedor.diatracker.healthcal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TabHost;
import android.widget.TextView;

import com.calbedor.diatracker.HomeScreen;
import com.calbedor.diatracker.R;
import com.calbedor.diatracker.TabHostShadow;
import com.calbedor.diatracker.db.Dbadapter;
import com.calbedor.diatracker.knowdiabetics.KnowDiabetesTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowTabHost;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = TabHostShadow.class)
public class HealthCalTest {

	/** Stores a profile row and chooses it the way ProfileList does (patient_id = its _cid). */
	static void choose(String gender, String age, String height, String weight, String hm, String wm, String family,
			String activityid) {
		Context context = RuntimeEnvironment.getApplication();
		Dbadapter db = new Dbadapter(context).open();
		// The returned row id is what patient_id stores, so a second call in the same test
		// switches to the newer profile.
		long id = db.createProfileQuote("Ann", age, gender, height, weight, hm, wm, "2", family, "", activityid, "Lee", "11");
		db.close();
		context.getSharedPreferences("PATIENT_ID", Context.MODE_PRIVATE).edit().putString("patient_id", id + "").commit();
	}

	static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	static void type(Activity activity, int id, String text) {
		((EditText) activity.findViewById(id)).setText(text);
	}

	static Intent tab(TabHost host, String tag) {
		// Reads a tab's content intent through the tab-spec shadow without running that tab's
		// activity.
		return Shadow.<ShadowTabHost.ShadowTabSpec>extract(shadowOf(host).getSpecByTag(tag)).getContentAsIntent();
	}

	@Test
	public void homeTileOpensTheFiveCalculatorTabs() {
		Activity home = Robolectric.setupActivity(HomeScreen.class);
		home.findViewById(R.id.healthcalcimg).performClick();
		Intent intent = shadowOf(home).getNextStartedActivity();
		DashTabs tabs = Robolectric.buildActivity(DashTabs.class, intent).setup().get();
		assertEquals(5, tabs.getTabWidget().getChildCount());
		String[] tags = { "Body Mass Index", "Target Heart Rate", "Nutrition Profile", "Risk Scores", "eGFR" };
		Class<?>[] screens = { BMI.class, THR.class, NP.class, RS.class, EGFR.class };
		for (int i = 0; i < tags.length; i++) {
			assertEquals(screens[i].getName(), tab(tabs.getTabHost(), tags[i]).getComponent().getClassName());
		}
	}

	@Test
	public void bmiOfCmKgAndFtLbsProfilesIsOverweight() {
		choose("Male", "30", "170", "70", "cm", "kg", "0", "1");
		Activity bmi = Robolectric.setupActivity(BMI.class);
		bmi.findViewById(R.id.bmicalcbutton).performClick();
		// 70 kg at 1.7 m gives 70 / 2.89 ≈ 24.2, shown as 24 and flagged overweight in red.
		assertEquals("24", text(bmi, R.id.bmiresult));
		assertEquals(Color.RED, ((TextView) bmi.findViewById(R.id.bmiresult)).getCurrentTextColor());
		assertEquals(Color.RED, ((TextView) bmi.findViewById(R.id.overweightext)).getCurrentTextColor());

		// Profile stores 5 ft 7 in and 154 lbs as cm and kg.
		choose("Male", "30", String.valueOf(67 * 2.54), String.valueOf(154 * 0.4539), "ft", "lbs", "0", "1");
		bmi = Robolectric.setupActivity(BMI.class);
		// A ft/lbs profile checks the feet-and-inches option and converts the stored values back:
		// 170.18 cm is 67 in, shown as 5 ft 7 in, and 69.9 kg is shown as 154 lbs.
		assertTrue(((RadioButton) bmi.findViewById(R.id.heightftinchesbtn)).isChecked());
		assertEquals("5", text(bmi, R.id.bmiheightinftedit));
		assertEquals("7", text(bmi, R.id.bmiheightinchesedit));
		assertEquals("154", text(bmi, R.id.bmiweightinlbsedit));
		bmi.findViewById(R.id.bmicalcbutton).performClick();
		// 69.9 kg at 1.7018 m is about 24.1, again shown as 24.
		assertEquals("24", text(bmi, R.id.bmiresult));
		assertEquals(Color.RED, ((TextView) bmi.findViewById(R.id.overweightext)).getCurrentTextColor());
	}

	@Test
	public void bmiWithoutHeightAsksForIt() {
		choose("Male", "30", "170", "70", "cm", "kg", "0", "1");
		Activity bmi = Robolectric.setupActivity(BMI.class);
		// Clearing the height gives a toast, and the result stays hidden.
		type(bmi, R.id.bmiheightincmedit, "");
		bmi.findViewById(R.id.bmicalcbutton).performClick();
		assertEquals("Enter your height in cm", ShadowToast.getTextOfLatestToast());
		assertEquals(View.GONE, bmi.findViewById(R.id.bmiresult).getVisibility());
	}

	@Test
	public void targetHeartRateForAge40AndAge0() {
		choose("Male", "40", "170", "70", "cm", "kg", "0", "1");
		Activity thr = Robolectric.setupActivity(THR.class);
		thr.findViewById(R.id.thrcalcbutton).performClick();
		// For age 40 the maximum is 220 − 40 = 180. The ranges below are 60 % to 75 % of it (108
		// to 135) and 75 % to 85 % of it (135 to 153).
		assertEquals("180.0", text(thr, R.id.thrtextresult));
		// Each range is split over two views, so the two texts are joined.
		assertEquals("108 - 135 bpm", text(thr, R.id.minthrresult) + text(thr, R.id.minthrresult1));
		assertEquals("135 - 153 bpm", text(thr, R.id.maxthrresult) + text(thr, R.id.maxthrresult1));
		// Both explanations go on past their '#' entities.
		assertTrue(KnowDiabetesTest.loaded((WebView) thr.findViewById(R.id.minthrwebview)).contains("of your maximun heart rate"));
		assertTrue(KnowDiabetesTest.loaded((WebView) thr.findViewById(R.id.maxthrwebview)).contains("of your maximum heart rate"));

		// Age 0 is refused, and the result layout stays hidden.
		type(thr, R.id.thrageedit, "0");
		thr.findViewById(R.id.thrcalcbutton).performClick();
		assertEquals("Age should not be zero", ShadowToast.getTextOfLatestToast());
		assertEquals(View.GONE, thr.findViewById(R.id.ll).getVisibility());
	}

	@Test
	public void nutritionProfileOpensTheMatchingDietCharts() throws Exception {
		choose("Male", "30", "170", "70", "cm", "kg", "0", "1");
		Activity np = Robolectric.setupActivity(NP.class);
		np.findViewById(R.id.npcalcbutton).performClick();
		assertEquals("To maintain your current weight you'll need 2005 calories per day", text(np, R.id.npresulttext));
		np.findViewById(R.id.viewdietchartcbutton).performClick();
		Intent intent = shadowOf(np).getNextStartedActivity();
		// The diet chart button starts the chart tabs, which are built from that intent.
		DietChartsDashTabs charts = Robolectric.buildActivity(DietChartsDashTabs.class, intent).setup().get();

		// Each chart tab is built from its tab's content intent.
		Activity veg = Robolectric.buildActivity(Veg.class, tab(charts.getTabHost(), " Veg ")).setup().get();
		Activity nonveg = Robolectric.buildActivity(NonVeg.class, tab(charts.getTabHost(), " Non-Veg ")).setup().get();
		assertEquals("file:///android_asset/v2100.png", shadowOf((WebView) veg.findViewById(R.id.dietvegwebview)).getLastLoadedUrl());
		assertEquals("file:///android_asset/nv2100.png", shadowOf((WebView) nonveg.findViewById(R.id.dietnonwebview)).getLastLoadedUrl());
		// Both images the web views load must exist in the assets.
		assertNotNull(veg.getAssets().open("v2100.png"));
		assertNotNull(veg.getAssets().open("nv2100.png"));
	}

	@Test
	public void nutritionProfileShowsTheCmAndKgFieldsOfAFtLbsProfile() {
		choose("Male", "30", String.valueOf(67 * 2.54), String.valueOf(154 * 0.4539), "ft", "lbs", "0", "1");
		Activity np = Robolectric.setupActivity(NP.class);
		// Choosing cm on a ft/lbs profile shows the cm height field.
		np.findViewById(R.id.npheightcmradiobtn).performClick();
		assertTrue(np.findViewById(R.id.npheightcmedit).isShown());

		np = Robolectric.setupActivity(NP.class);
		// Reset on a freshly opened screen switches a ft/lbs profile to the cm and kg fields.
		np.findViewById(R.id.npresetbutton).performClick();
		assertTrue(np.findViewById(R.id.npheightcmedit).isShown());
		assertTrue(np.findViewById(R.id.npweightinkgedit).isShown());
		assertFalse(np.findViewById(R.id.npweightinlbsedit).isShown());
	}

	@Test
	public void riskScoreAddsTheScoresOfTheChosenPositions() {
		// Ann as UniqueId imports her: Female, 45, family "Either parent" stored as "1".
		choose("Female", "45", "160", "62", "cm", "kg", "1", "2");
		Activity rs = Robolectric.setupActivity(RS.class);
		// Age 45 preselects position 1 of the age spinner.
		assertEquals(1, ((Spinner) rs.findViewById(R.id.rsagespinner)).getSelectedItemPosition());
		Spinner waist = (Spinner) rs.findViewById(R.id.rsabdominalspinner);
		assertEquals("Waist below 80 cm", waist.getItemAtPosition(0).toString());
		// Waist position 1 and activity position 2 are added to the age and family scores from the
		// profile.
		waist.setSelection(1);
		((Spinner) rs.findViewById(R.id.rsphysicalspinner)).setSelection(2);
		rs.findViewById(R.id.rscalcbutton).performClick();
		assertEquals("You have 70 % chances of getting Diabetes", text(rs, R.id.rstotalscoreesulttext));

		// Siblings (position 3) score 10, like one parent, after both parents (20) were scored.
		Spinner family = (Spinner) rs.findViewById(R.id.familyspinner);
		family.setSelection(2);
		rs.findViewById(R.id.rscalcbutton).performClick();
		family.setSelection(3);
		rs.findViewById(R.id.rscalcbutton).performClick();
		// The total matches the first result, because siblings score the same as one parent.
		assertEquals("You have 70 % chances of getting Diabetes", text(rs, R.id.rstotalscoreesulttext));
	}

	@Test
	public void calculatorsOpenEmptyBeforeAPatientIsChosen() {
		// A profile exists, but no patient_id has been stored yet.
		Dbadapter db = new Dbadapter(RuntimeEnvironment.getApplication()).open();
		db.createProfileQuote("Ann", "45", "Female", "160", "62", "cm", "kg", "2", "1", "", "2", "Lee", "11");
		db.close();
		// With no patient_id stored, each calculator leaves its fields empty.
		assertEquals("", text(Robolectric.setupActivity(BMI.class), R.id.bmiheightincmedit));
		assertEquals("", text(Robolectric.setupActivity(THR.class), R.id.thrageedit));
		assertEquals("", text(Robolectric.setupActivity(NP.class), R.id.npageedit));
		assertEquals("", text(Robolectric.setupActivity(EGFR.class), R.id.egfrageedit));
		Activity rs = Robolectric.setupActivity(RS.class);
		rs.findViewById(R.id.rscalcbutton).performClick();
		// The risk score then sums no positions, giving 0.
		assertEquals("You have 0 % chances of getting Diabetes", text(rs, R.id.rstotalscoreesulttext));
	}

	@Test
	public void egfrInMgPerDlAndMicromolAndWithoutCreatinine() {
		choose("Male", "50", "170", "70", "cm", "kg", "0", "1");
		Activity egfr = Robolectric.setupActivity(EGFR.class);
		Spinner units = (Spinner) egfr.findViewById(R.id.serumspnr);
		// Position 0 is mg/dL and position 1 is µmol/L.
		assertEquals("mg/dL", units.getItemAtPosition(0).toString());
		assertEquals("\u00b5mol/L", units.getItemAtPosition(1).toString());
		type(egfr, R.id.egfrserumedit, "1");
		egfr.findViewById(R.id.egfrcalcbutton).performClick();
		// A 50-year-old male with creatinine 1 mg/dL gives about 84.07 ml/min/1.73m2.
		assertEquals(84.07, Double.parseDouble(text(egfr, R.id.egfrresulttext).split(" ")[0]), 0.01);
		assertTrue(text(egfr, R.id.egfrresulttext).endsWith(" ml/min/1.73m2"));

		units.setSelection(1);
		// Idling runs the spinner's selection callback, so the unit change takes effect before the
		// next calculation.
		shadowOf(egfr.getMainLooper()).idle();
		// 88.4 µmol/L equals 1 mg/dL, so the result must match the first one.
		type(egfr, R.id.egfrserumedit, "88.4");
		egfr.findViewById(R.id.egfrcalcbutton).performClick();
		assertEquals(84.07, Double.parseDouble(text(egfr, R.id.egfrresulttext).split(" ")[0]), 0.01);

		type(egfr, R.id.egfrserumedit, "");
		egfr.findViewById(R.id.egfrcalcbutton).performClick();
		// An empty field is refused with a toast.
		assertEquals("Enter serum creatinine", ShadowToast.getTextOfLatestToast());
		// A lone decimal point is asked for again too.
		type(egfr, R.id.egfrserumedit, ".");
		egfr.findViewById(R.id.egfrcalcbutton).performClick();
		// The count covers every toast in the test, so the two valid calculations before must have
		// shown none.
		assertEquals(2, ShadowToast.shownToastCount());
	}
}
