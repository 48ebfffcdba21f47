package com.calbedor.diatracker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.RadioButton;
import android.widget.TabHost;

import com.calbedor.diatracker.db.Dbadapter;
import com.calbedor.diatracker.medication.Allopathy;
import com.calbedor.diatracker.medication.Ayush;
import com.calbedor.diatracker.medication.CommonDrugDashTabs;
import com.calbedor.diatracker.medication.CreateMedication;
import com.calbedor.diatracker.medication.MedicationHome;
import com.calbedor.diatracker.medication.YourMedication;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowTabHost;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = TabHostShadow.class)
public class MedicationTest {

	/** Profile 1 (web patient 11) is the chosen one, stored as ProfileList stores it. */
	@Before
	public void chooseProfile() {
		Dbadapter db = new Dbadapter(RuntimeEnvironment.getApplication()).open();
		db.createProfileQuote("Ann", "40", "Female", "160", "60", "cm", "kg", "2", "1", "Little to no exercise", "1", "Lee", "11");
		db.close();
		RuntimeEnvironment.getApplication().getSharedPreferences("PATIENT_ID", Context.MODE_PRIVATE).edit()
				.putString("patient_id", "1").putString("webpatientids", "11").commit();
	}

	/** Starts the screen the given one has just started, waiting for background work to end. */
	static Activity follow(Activity from) throws InterruptedException {
		for (int i = 0; i < 200; i++) {
			ShadowLooper.idleMainLooper();
			Intent intent = shadowOf(from).getNextStartedActivity();
			if (intent != null) {
				return open(intent);
			}
			Thread.sleep(50);
		}
		throw new AssertionError("no screen started by " + from);
	}

	static Activity open(Intent intent) {
		try {
			Activity activity = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
			ShadowLooper.idleMainLooper();
			return activity;
		} catch (ClassNotFoundException e) {
			throw new AssertionError(e);
		}
	}

	static Activity click(Activity activity, int id) throws InterruptedException {
		activity.findViewById(id).performClick();
		return follow(activity);
	}

	static Activity medicationHome() throws InterruptedException {
		return click(Robolectric.setupActivity(HomeScreen.class), R.id.medicationimg);
	}

	@Test
	public void noMedicationLeadsThroughYourMedicationToTheCreateScreen() throws Exception {
		Activity your = click(medicationHome(), R.id.yourmedicationbutton);
		assertEquals(YourMedication.class, your.getClass());
		Activity create = click(your, R.id.btnmcreate);
		assertEquals(CreateMedication.class, create.getClass());
		assertTrue(((RadioButton) create.findViewById(R.id.diabetesyesradio)).isChecked());
	}

	@Test
	public void medicationWithoutNameIsRefused() throws Exception {
		Activity create = click(click(medicationHome(), R.id.yourmedicationbutton), R.id.btnmcreate);
		create.findViewById(R.id.btnmsave).performClick();
		assertEquals("Enter medicine name", ShadowToast.getTextOfLatestToast());
		assertEquals(0, StartTest.count(StartTest.db().fetchAllMedicationQuotesbyId("1")));
	}

	@Test
	public void commonDrugTabsOpenAllopathyAndAyushSections() throws Exception {
		Activity tabs = click(medicationHome(), R.id.commondrugbutton);
		TabHost host = ((CommonDrugDashTabs) tabs).getTabHost();
		ShadowTabHost shadowHost = Shadow.extract(host);

		Activity allopathy = open(tabIntent(shadowHost, " Allopathy "));
		assertEquals(Allopathy.class, allopathy.getClass());
		WebView insulin = (WebView) allopathy.findViewById(R.id.insulinwebwebview);
		allopathy.findViewById(R.id.insulinbtn).performClick();
		assertEquals(View.VISIBLE, insulin.getVisibility());
		assertTrue(shadowOf(insulin).getLastLoadData().data.contains("insulin glargine"));
		allopathy.findViewById(R.id.oralbtn).performClick();
		assertEquals(View.GONE, insulin.getVisibility());
		assertTrue(shadowOf((WebView) allopathy.findViewById(R.id.oralwebview)).getLastLoadData().data.contains("Metformin"));

		Activity ayush = open(tabIntent(shadowHost, " AYUSH "));
		assertEquals(Ayush.class, ayush.getClass());
		WebView yoga = (WebView) ayush.findViewById(R.id.yogawebview);
		WebView yogaMore = (WebView) ayush.findViewById(R.id.yogawebviewdetails);
		ayush.findViewById(R.id.yogabtn).performClick();
		assertEquals(View.VISIBLE, yoga.getVisibility());
		assertTrue(shadowOf(yoga).getLastLoadData().data.contains("Surya Namaskar"));
		ayush.findViewById(R.id.yogamoretext).performClick();
		assertEquals(View.GONE, yoga.getVisibility());
		assertEquals(View.VISIBLE, yogaMore.getVisibility());
		assertTrue(shadowOf(yogaMore).getLastLoadData().data.contains("Vajrasana"));
		ayush.findViewById(R.id.homeobtn).performClick();
		assertEquals(View.GONE, yogaMore.getVisibility());
		assertEquals(View.VISIBLE, ayush.findViewById(R.id.homeowebview).getVisibility());
	}

	static Intent tabIntent(ShadowTabHost host, String tag) {
		return Shadow.<ShadowTabHost.ShadowTabSpec>extract(host.getSpecByTag(tag)).getContentAsIntent();
	}
}
