/*
 * Robolectric tests for the first-run flow: the splash screen's routing, registration, profile
 * creation and validation, the profile limit dialog and choosing a profile. The static helpers are
 * shared with RemindersTest: db() opens the app's adapter, addProfile inserts a fixed profile row,
 * and next polls for a started activity. Tests assume an empty database when each test starts,
 * which splashOnEmptyDatabaseOpensFirstRunScreen depends on.
 */
package com.calbedor.diatracker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.calbedor.diatracker.db.Dbadapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

	/**
	 * Polls up to 100 times at 100 ms, about 10 seconds, for screens that do not start their next
	 * activity at once; null if none appears.
	 */
	static Intent next(Activity activity) throws InterruptedException {
		for (int i = 0; i < 100; i++) {
			Intent intent = shadowOf(activity).getNextStartedActivity();
			if (intent != null) {
				return intent;
			}
			Thread.sleep(100);
		}
		return null;
	}

	static Dbadapter db() {
		// The caller owns the opened adapter; addProfile and the reminder helpers close theirs
		// after writing.
		return new Dbadapter(RuntimeEnvironment.getApplication()).open();
	}

	static void addProfile(String name) {
		Dbadapter db = db();
		// Only the name varies; RemindersTest expects the first profile added to be patient id 1.
		db.createProfileQuote(name, "40", "Male", "170", "70", "cm", "kg", "2", "1", "Little to no exercise", "1", "Doe", "7");
		db.close();
	}

	static int count(Cursor cursor) {
		// The count is read before closing, since a closed cursor can no longer be queried.
		int n = cursor.getCount();
		cursor.close();
		return n;
	}

	static void type(Activity activity, int id, String text) {
		((EditText) activity.findViewById(id)).setText(text);
	}

	@Test
	public void splashOnEmptyDatabaseOpensFirstRunScreen() throws Exception {
		Activity splash = Robolectric.setupActivity(SplashScreen.class);
		Intent intent = next(splash);
		assertEquals(MahalifeAppScreen.class.getName(), intent.getComponent().getClassName());
		// On an empty database the splash screen also starts the Dianote service.
		assertEquals(Dianote.class.getName(), shadowOf(splash).getNextStartedService().getComponent().getClassName());
	}

	@Test
	public void registerThenSplashOpensProfileList() throws Exception {
		Activity register = Robolectric.setupActivity(MahalifeAppScreen.class);
		type(register, R.id.firstname_edit, "Ann");
		type(register, R.id.age_edit, "33");
		((RadioButton) register.findViewById(R.id.female_radiobtn)).setChecked(true);
		register.findViewById(R.id.register_button).performClick();
		assertEquals(ProfileList.class.getName(), shadowOf(register).getNextStartedActivity().getComponent().getClassName());
		Cursor cursor = db().fetchRegisteredPatients();
		assertTrue(cursor.moveToFirst());
		assertEquals("Ann", cursor.getString(cursor.getColumnIndex("RFirstName")));
		assertEquals("Female", cursor.getString(cursor.getColumnIndex("RGender")));

		// With a registered patient stored, the same splash screen now routes to the profile list.
		Activity splash = Robolectric.setupActivity(SplashScreen.class);
		assertEquals(ProfileList.class.getName(), next(splash).getComponent().getClassName());
	}

	@Test
	public void createProfileStoresCmAndKgCodes() {
		Activity profile = Robolectric.setupActivity(Profile.class);
		type(profile, R.id.profilenameedit, "Ravi");
		type(profile, R.id.profileageedit, "30");
		((RadioButton) profile.findViewById(R.id.pftinchradio)).setChecked(true);
		type(profile, R.id.profileheightftedit, "5");
		type(profile, R.id.profilehtinchesedit, "10");
		type(profile, R.id.profileweightkgedit, "70");
		profile.findViewById(R.id.profilesavebutton).performClick();
		assertEquals(ProfileList.class.getName(), shadowOf(profile).getNextStartedActivity().getComponent().getClassName());
		Cursor cursor = db().fetchAllProfileQuotes();
		assertTrue(cursor.moveToFirst());
		// 5 ft 10 in is 70 inches, and 70 × 2.54 = 177.8 cm, checked within 0.01.
		assertEquals(177.8, Double.parseDouble(cursor.getString(cursor.getColumnIndex("Height"))), 0.01);
		assertEquals("ft", cursor.getString(cursor.getColumnIndex("HeightMesr")));
		assertEquals("70", cursor.getString(cursor.getColumnIndex("Weight")));
		// No activity level was picked on the form, and "0" is stored.
		assertEquals("0", cursor.getString(cursor.getColumnIndex("ActivityId")));
	}

	@Test
	public void profileWithoutHeightIsRefused() {
		Activity profile = Robolectric.setupActivity(Profile.class);
		type(profile, R.id.profilenameedit, "Ravi");
		type(profile, R.id.profileageedit, "30");
		// Without a height the save shows a toast and writes no row.
		profile.findViewById(R.id.profilesavebutton).performClick();
		assertEquals("Enter height", ShadowToast.getTextOfLatestToast());
		assertEquals(0, count(db().fetchAllProfileQuotes()));
	}

	@Test
	public void sixProfilesShowTheLimitDialog() {
		// Six stored profiles reach the limit, so the add button shows a dialog and starts
		// nothing.
		for (int i = 0; i < 6; i++) {
			addProfile("P" + i);
		}
		Activity list = Robolectric.setupActivity(ProfileList.class);
		assertEquals(6, ((ListView) list.findViewById(R.id.profilelist)).getAdapter().getCount());
		list.findViewById(R.id.profileaddbtn).performClick();
		TextView text = (TextView) ShadowDialog.getLatestDialog().findViewById(R.id.alerttext);
		assertEquals("Your profile creation limit is reached", text.getText().toString());
		assertEquals(null, shadowOf(list).getNextStartedActivity());
	}

	@Test
	public void pickingAProfileStoresItAndOpensHome() {
		addProfile("Ann");
		addProfile("Ravi");
		Activity list = Robolectric.setupActivity(ProfileList.class);
		ListView lv = (ListView) list.findViewById(R.id.profilelist);
		shadowOf(lv).populateItems();
		// Position 1 is the second profile added, Ravi, so id "2" and its first name are stored.
		shadowOf(lv).performItemClick(1);
		assertEquals(HomeScreen.class.getName(), shadowOf(list).getNextStartedActivity().getComponent().getClassName());
		android.content.SharedPreferences pref = list.getSharedPreferences("PATIENT_ID", Context.MODE_PRIVATE);
		assertEquals("2", pref.getString("patient_id", null));
		assertEquals("Ravi", pref.getString("PAT_FNAME", null));

		Activity home = Robolectric.setupActivity(HomeScreen.class);
		((Button) home.findViewById(R.id.profileimg)).performClick();
		assertNotNull(shadowOf(home).getNextStartedActivity());
		// Runs work the click posted to the main looper before the test ends.
		ShadowLooper.idleMainLooper();
	}
}
