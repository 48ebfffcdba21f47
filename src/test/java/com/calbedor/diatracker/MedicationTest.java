/*
 * Robolectric tests that walk the medication screens from HomeScreen by clicking views. Each test
 * checks the screen class that was started, toasts, rows in the local medication table, and the
 * JSON that the WebService recorded by medication id. Background web calls run off the main
 * thread, so follow polls the main looper until the clicked screen starts the next one, and open
 * builds that screen from its intent. setUp stores profile 1 with web patient id 11 before each
 * test. Rows are therefore looked up by "1" while the service should see patientid "11".
 */
package com.calbedor.diatracker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TabHost;
import android.widget.TextView;

import com.calbedor.diatracker.db.Dbadapter;
import com.calbedor.diatracker.knowdiabetics.KnowDiabetesTest;
import com.calbedor.diatracker.medication.Allopathy;
import com.calbedor.diatracker.medication.Ayush;
import com.calbedor.diatracker.medication.CommonDrugDashTabs;
import com.calbedor.diatracker.medication.CreateMedication;
import com.calbedor.diatracker.medication.MedicationDisplay;
import com.calbedor.diatracker.medication.UpdateMedication;
import com.calbedor.diatracker.medication.YourMedication;
import com.calbedor.diatracker.stub.WebService;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowTabHost;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;

/**
 * TabHostShadow replaces the platform TabHost shadow in every test of this class.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = TabHostShadow.class)
public class MedicationTest {

	WebService service;

	/** Starts the stand-in; profile 1 (web patient 11) is the chosen one, stored as ProfileList stores it. */
	@Before
	public void setUp() throws Exception {
		// The service is started before any screen, so the first web call already has a server;
		// stopService shuts it down after each test.
		service = WebService.start();
		Dbadapter db = new Dbadapter(RuntimeEnvironment.getApplication()).open();
		// The arguments follow Profile's order: name, age, gender, height, weight, units, type,
		// family, activity text, activity code, last name, and web id "11".
		db.createProfileQuote("Ann", "40", "Female", "160", "60", "cm", "kg", "2", "1", "Little to no exercise", "1", "Lee", "11");
		db.close();
		// patient_id "1" chooses the local profile and webpatientids "11" the id sent to the
		// service, matching the row stored above.
		RuntimeEnvironment.getApplication().getSharedPreferences("PATIENT_ID", Context.MODE_PRIVATE).edit()
				.putString("patient_id", "1").putString("webpatientids", "11").commit();
	}

	/** Starts the screen the given one has just started, waiting for background work to end. */
	@After
	public void stopService() {
		// Stopping after every test lets the next setUp start a new service, so no recorded
		// medications carry over.
		service.stop();
	}

	/**
	 * Polls up to 200 times with 50 ms pauses, about ten seconds in all, because an AsyncTask may
	 * start the next screen only after its web call ends.
	 */
	static Activity follow(Activity from) throws InterruptedException {
		for (int i = 0; i < 200; i++) {
			// Idling the main looper runs any finished onPostExecute, which is where most of these
			// screens start the next activity.
			ShadowLooper.idleMainLooper();
			Intent intent = shadowOf(from).getNextStartedActivity();
			if (intent != null) {
				return open(intent);
			}
			Thread.sleep(50);
		}
		// Reaching here means no screen was started in time, for example when a toast refused the
		// input.
		throw new AssertionError("no screen started by " + from);
	}

	static Activity open(Intent intent) {
		try {
			// The screen class is loaded by name from the intent, and setup() runs it through
			// create, start and resume, with the intent's extras available.
			Activity activity = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
			ShadowLooper.idleMainLooper();
			return activity;
		} catch (ClassNotFoundException e) {
			throw new AssertionError(e);
		}
	}

	/**
	 * Works only for clicks that start a new screen; follow throws when none is started.
	 */
	static Activity click(Activity activity, int id) throws InterruptedException {
		activity.findViewById(id).performClick();
		return follow(activity);
	}

	static Activity medicationHome() throws InterruptedException {
		// HomeScreen's tile starts MedicationHome and finishes the hub, so the returned activity
		// is the medication home screen.
		return click(Robolectric.setupActivity(HomeScreen.class), R.id.medicationimg);
	}

	@Test
	public void noMedicationLeadsThroughYourMedicationToTheCreateScreen() throws Exception {
		Activity your = click(medicationHome(), R.id.yourmedicationbutton);
		assertEquals(YourMedication.class, your.getClass());
		Activity create = click(your, R.id.btnmcreate);
		assertEquals(CreateMedication.class, create.getClass());
		// A new medication form opens with the diabetes "yes" button checked.
		assertTrue(((RadioButton) create.findViewById(R.id.diabetesyesradio)).isChecked());
	}

	@Test
	public void medicationWithoutNameIsRefused() throws Exception {
		Activity create = click(click(medicationHome(), R.id.yourmedicationbutton), R.id.btnmcreate);
		create.findViewById(R.id.btnmsave).performClick();
		assertEquals("Enter medicine name", ShadowToast.getTextOfLatestToast());
		// Refusing the save must also leave the local table empty for profile 1.
		assertEquals(0, StartTest.count(StartTest.db().fetchAllMedicationQuotesbyId("1")));
	}

	@Test
	public void commonDrugTabsOpenAllopathyAndAyushSections() throws Exception {
		Activity tabs = click(medicationHome(), R.id.commondrugbutton);
		// The tab contents are opened directly from each tab's intent rather than through the
		// TabHost, so each section is a separate activity.
		TabHost host = ((CommonDrugDashTabs) tabs).getTabHost();
		ShadowTabHost shadowHost = Shadow.extract(host);

		// Tags are matched exactly, with their surrounding spaces.
		Activity allopathy = open(tabIntent(shadowHost, " Allopathy "));
		assertEquals(Allopathy.class, allopathy.getClass());
		WebView insulin = (WebView) allopathy.findViewById(R.id.insulinwebwebview);
		allopathy.findViewById(R.id.insulinbtn).performClick();
		// Pressing a section's button shows its web view; pressing another section's button hides
		// it again, as checked with the oral button below.
		assertEquals(View.VISIBLE, insulin.getVisibility());
		assertTrue(KnowDiabetesTest.loaded(insulin).contains("insulin glargine"));
		allopathy.findViewById(R.id.oralbtn).performClick();
		assertEquals(View.GONE, insulin.getVisibility());
		assertTrue(KnowDiabetesTest.loaded((WebView) allopathy.findViewById(R.id.oralwebview)).contains("Metformin"));

		Activity ayush = open(tabIntent(shadowHost, " AYUSH "));
		assertEquals(Ayush.class, ayush.getClass());
		WebView yoga = (WebView) ayush.findViewById(R.id.yogawebview);
		WebView yogaMore = (WebView) ayush.findViewById(R.id.yogawebviewdetails);
		ayush.findViewById(R.id.yogabtn).performClick();
		assertEquals(View.VISIBLE, yoga.getVisibility());
		assertTrue(KnowDiabetesTest.loaded(yoga).contains("Surya Namaskar"));
		ayush.findViewById(R.id.yogamoretext).performClick();
		assertEquals(View.GONE, yoga.getVisibility());
		assertEquals(View.VISIBLE, yogaMore.getVisibility());
		assertTrue(KnowDiabetesTest.loaded(yogaMore).contains("Vajrasana"));
		ayush.findViewById(R.id.homeobtn).performClick();
		assertEquals(View.GONE, yogaMore.getVisibility());
		assertEquals(View.VISIBLE, ayush.findViewById(R.id.homeowebview).getVisibility());

		// Text after the pages' first numeric character reference is shown too.
		assertTrue(KnowDiabetesTest.loaded((WebView) allopathy.findViewById(R.id.oralwebview)).contains("Artificial pancreas development"));
		assertTrue(KnowDiabetesTest.loaded((WebView) ayush.findViewById(R.id.ayurvedawebviewdetails)).contains("increase insulin sensitivity"));
		assertTrue(KnowDiabetesTest.loaded((WebView) ayush.findViewById(R.id.unaniwebwebviewdetails)).contains("Black seed oil is an immunomodulator"));
		assertTrue(KnowDiabetesTest.loaded((WebView) ayush.findViewById(R.id.siddhwebviewdetails)).contains("It has antihyperglycemic activity"));
		assertTrue(KnowDiabetesTest.loaded((WebView) ayush.findViewById(R.id.homeowebviewdetails)).contains("homeopathic Secale cornutum"));
	}

	static Intent tabIntent(ShadowTabHost host, String tag) {
		// Returns the intent a tab was given as its content, or throws if no tab has that tag.
		return Shadow.<ShadowTabHost.ShadowTabSpec>extract(host.getSpecByTag(tag)).getContentAsIntent();
	}

	/** Fills CreateMedication for one dose at breakfast and/or dinner and saves it; returns the next screen. */
	static Activity save(Activity create, String name, boolean injection, String dose, String breakfast, String dinner, int duration, String days) throws InterruptedException {
		// The injection radio is clicked only when asked for, so the default tablet type is kept
		// otherwise.
		StartTest.type(create, R.id.txtmedicinname, name);
		if (injection) {
			create.findViewById(R.id.injectionradiobtn).performClick();
		}
		StartTest.type(create, R.id.dosageedit, dose);
		// A null time slot is left unchecked; a non-null one checks its box and then types the
		// count into its field.
		if (breakfast != null) {
			create.findViewById(R.id.brkfasttextcheck).performClick();
			StartTest.type(create, R.id.breakeditt, breakfast);
		}
		if (dinner != null) {
			create.findViewById(R.id.dinnertextcheck).performClick();
			StartTest.type(create, R.id.dinnereditt, dinner);
		}
		((Spinner) create.findViewById(R.id.durationspinner)).setSelection(duration);
		// Lets the spinner's selection listener run before the days field is typed, so the field
		// is filled after any change the selection makes.
		ShadowLooper.idleMainLooper();
		if (days != null) {
			StartTest.type(create, R.id.duration_edit, days);
		}
		// Saving starts the next screen, which the tests expect to be MedicationDisplay.
		return click(create, R.id.btnmsave);
	}

	/** Presses the button that opens a date dialog and sets the given date in it. */
	static void pickDate(Activity activity, int id, int year, int month, int day) {
		activity.findViewById(id).performClick();
		// The date dialog is the latest one shown, so this must be called right after the button
		// that opens it.
		DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
		dialog.updateDate(year, month, day);
		// Pressing the positive button runs the screen's date listener; idling the looper then
		// applies what that listener posts.
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		ShadowLooper.idleMainLooper();
	}

	/** Presses the button that opens a time dialog and sets the given time in it. */
	static void pickTime(Activity activity, int id, int hour, int minute) {
		activity.findViewById(id).performClick();
		TimePickerDialog dialog = (TimePickerDialog) ShadowDialog.getLatestDialog();
		dialog.updateTime(hour, minute);
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		ShadowLooper.idleMainLooper();
	}

	static Activity addTablet() throws InterruptedException {
		Activity create = click(click(medicationHome(), R.id.yourmedicationbutton), R.id.btnmcreate);
		// The tablet is Metformin 500 taken at breakfast and dinner, duration position 0 with 10
		// days, which later tests read back as "10 Days".
		return save(create, "Metformin", false, "500", "1", "1", 0, "10");
	}

	static String row(Activity display, int position, int id) {
		ListView list = (ListView) display.findViewById(android.R.id.list);
		// The row view is built through the adapter for the position, so this reads what the list
		// would show without scrolling.
		return ((TextView) list.getAdapter().getView(position, null, list).findViewById(id)).getText().toString();
	}

	static Cursor medications() {
		Cursor cursor = StartTest.db().fetchAllMedicationQuotesbyId("1");
		// The cursor is on the first medication when returned; callers close it.
		cursor.moveToFirst();
		return cursor;
	}

	static String column(Cursor cursor, String name) {
		return cursor.getString(cursor.getColumnIndex(name));
	}

	@Test
	public void tabletAndInjectionAreStoredWithTheServiceIdAndListedWithTheirDose() throws Exception {
		Activity display = addTablet();
		assertEquals(MedicationDisplay.class, display.getClass());
		display = save(click(display, R.id.btnmcreate), "Glargine", true, "10", null, "1", 3, null);
		assertEquals(MedicationDisplay.class, display.getClass());

		assertEquals(2, ((ListView) display.findViewById(android.R.id.list)).getAdapter().getCount());
		assertEquals("Metformin", row(display, 0, R.id.ltestname));
		// A tablet dose is listed with mg, and an injection dose with ml below.
		assertEquals("500 mg", row(display, 0, R.id.lresult));
		assertEquals("Glargine", row(display, 1, R.id.ltestname));
		assertEquals("10 ml", row(display, 1, R.id.lresult));

		Cursor cursor = medications();
		// The local medication id is also the key under which the service recorded the JSON it
		// received.
		int tabletId = Integer.parseInt(column(cursor, "medicationid"));
		assertEquals("Breakfast", column(cursor, "mbreatfast"));
		// A slot that is not taken is stored as "No" locally and sent as "0".
		assertEquals("No", column(cursor, "mlunch"));
		assertEquals("Dinner", column(cursor, "mdinner"));
		assertEquals("10 Days", column(cursor, "duration"));
		// The patient is sent by web id "11", not by the local profile id "1".
		JSONObject sent = service.medications.get(tabletId);
		assertEquals("11", sent.getString("patientid"));
		assertEquals("Metformin", sent.getString("MedicationName"));
		assertEquals("1", sent.getString("IsBreakFast"));
		assertEquals("0", sent.getString("Islunch"));
		assertEquals("1", sent.getString("Isdinner"));
		assertEquals("10 Days", sent.getString("MedicationDuration"));
		cursor.moveToNext();
		JSONObject injection = service.medications.get(Integer.parseInt(column(cursor, "medicationid")));
		assertEquals("Injection", injection.getString("MedicationType"));
		assertEquals("ml", injection.getString("Measurement_Unit"));
		// An injection's dinner measure is stored as "Shots", and a tablet's as "Pills" in the
		// reset test.
		assertEquals("Shots", column(cursor, "mdinnermesr"));
		cursor.close();
	}

	@Test
	public void editedMedicationIsListedChangedAndADeletedOneLeavesTheList() throws Exception {
		Activity display = addTablet();
		ListView list = (ListView) display.findViewById(android.R.id.list);
		// Clicking the first row opens UpdateMedication for that medication.
		shadowOf(list).performItemClick(0);
		Activity update = follow(display);
		assertEquals(UpdateMedication.class, update.getClass());
		StartTest.type(update, R.id.udosageedit, "850");
		display = click(update, R.id.ubtnmupdate);
		assertEquals(MedicationDisplay.class, display.getClass());
		assertEquals("850 mg", row(display, 0, R.id.lresult));
		Cursor cursor = medications();
		// The update changes the local row and sends the same dose to the service under the same
		// MedicationID.
		assertEquals("850", column(cursor, "mdoss"));
		String id = column(cursor, "medicationid");
		cursor.close();
		assertEquals("850", service.medications.get(Integer.parseInt(id)).getString("MedicationDoss"));
		assertEquals(id, service.medications.get(Integer.parseInt(id)).getString("MedicationID"));

		shadowOf((ListView) display.findViewById(android.R.id.list)).performItemClick(0);
		update = follow(display);
		update.findViewById(R.id.ubtndelet).performClick();
		// Delete asks for confirmation first; pressing yes removes the row and returns to the
		// list.
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		display = follow(update);
		// With no medication left, the list is replaced by the empty-state text layout.
		assertEquals(View.VISIBLE, display.findViewById(R.id.medtextlayout).getVisibility());
		assertEquals(0, StartTest.count(StartTest.db().fetchAllMedicationQuotesbyId("1")));
	}

	@Test
	public void resetFormSavesOnlyWhatIsFilledAfterIt() throws Exception {
		Activity create = click(click(medicationHome(), R.id.yourmedicationbutton), R.id.btnmcreate);
		create.findViewById(R.id.injectionradiobtn).performClick();
		create.findViewById(R.id.brkfasttextcheck).performClick();
		StartTest.type(create, R.id.breakeditt, "1");
		create.findViewById(R.id.checkBox2).performClick();
		pickDate(create, R.id.btnmsetdate, Calendar.getInstance().get(Calendar.YEAR) + 1, 0, 10);
		pickTime(create, R.id.btnmsettime, 10, 0);
		create.findViewById(R.id.checkBoxtime1).performClick();
		// Reset runs after the injection choice, the breakfast slot, the date, the time and the
		// reminder box were set. The save after it should keep none of them.
		create.findViewById(R.id.btnmreset).performClick();
		save(create, "Metformin", false, "500", null, "1", 0, "10");

		Cursor cursor = medications();
		assertEquals("No", column(cursor, "mbreatfast"));
		// After reset, the type goes back to tablet, so the dinner measure is "Pills" and the sent
		// type is "Tablet".
		assertEquals("Pills", column(cursor, "mdinnermesr"));
		assertEquals("No", column(cursor, "MRfstcheck"));
		JSONObject sent = service.medications.get(Integer.parseInt(column(cursor, "medicationid")));
		cursor.close();
		assertEquals("Tablet", sent.getString("MedicationType"));
		assertEquals("0", sent.getString("IsBreakFast"));
	}

	@Test
	public void reminderBoxesClearedByARefusedTimeOrANewDateAreSavedOff() throws Exception {
		Calendar today = Calendar.getInstance();
		Activity create = click(click(medicationHome(), R.id.yourmedicationbutton), R.id.btnmcreate);
		create.findViewById(R.id.checkBox2).performClick();
		// Reminder 2 is set and checked under a date next year.
		pickDate(create, R.id.btnmsetdate, today.get(Calendar.YEAR) + 1, 0, 10);
		pickTime(create, R.id.btnsettime2, 10, 0);
		create.findViewById(R.id.checkBoxtime2).performClick();
		// Moving the date to today clears reminder 2, which is saved as "No" with a time of
		// 00:00:00 AM.
		pickDate(create, R.id.btnmsetdate, today.get(Calendar.YEAR), today.get(Calendar.MONTH), today.get(Calendar.DAY_OF_MONTH));
		// 23:59 today is still to come (but in the day's last minute); 00:00 today is past and refused.
		pickTime(create, R.id.btnmsettime, 23, 59);
		create.findViewById(R.id.checkBoxtime1).performClick();
		// A time already past today is refused and clears box 1 that was checked at 23:59.
		pickTime(create, R.id.btnmsettime, 0, 0);
		pickTime(create, R.id.btnsettime3, 23, 59);
		create.findViewById(R.id.checkBoxtime3).performClick();
		assertEquals(MedicationDisplay.class, save(create, "Metformin", false, "500", "1", null, 0, "10").getClass());

		Cursor cursor = medications();
		assertEquals("No", column(cursor, "MRfstcheck"));
		assertEquals("00:00:00 AM", column(cursor, "MRtime"));
		assertEquals("No", column(cursor, "MRseccheck"));
		assertEquals("00:00:00 AM", column(cursor, "rtime2"));
		// Reminder 3 was set and checked after the last date change, so only it is saved on.
		assertEquals("Yes", column(cursor, "MRthirdcheck"));
		cursor.close();
	}

	@Test
	public void editedReminderKeepsATimeForAnEmptySlotAndTheRepeatHours() throws Exception {
		Activity create = click(click(medicationHome(), R.id.yourmedicationbutton), R.id.btnmcreate);
		create.findViewById(R.id.checkBox2).performClick();
		pickDate(create, R.id.btnmsetdate, Calendar.getInstance().get(Calendar.YEAR) + 1, 0, 10);
		pickTime(create, R.id.btnmsettime, 10, 0);
		create.findViewById(R.id.checkBoxtime1).performClick();
		Activity display = save(create, "Metformin", false, "500", "1", null, 0, "10");

		shadowOf((ListView) display.findViewById(android.R.id.list)).performItemClick(0);
		Activity update = follow(display);
		pickTime(update, R.id.ubtnsettime2, 14, 0);
		CheckBox second = (CheckBox) update.findViewById(R.id.ucheckBoxtime2);
		// In the update screen, the second box can be checked once the second time is picked,
		// although that slot was empty when the medication was saved.
		assertTrue(second.isEnabled());
		second.performClick();
		update.findViewById(R.id.ucheckBoxrepeat).performClick();
		StartTest.type(update, R.id.ureminderhrs, "6");
		display = click(update, R.id.ubtnmupdate);
		Cursor cursor = medications();
		// 14:00 is stored in 12-hour form, so the text starts with "2:00".
		assertTrue(column(cursor, "rtime2").startsWith("2:00"));
		assertEquals("6", column(cursor, "rhrs"));
		cursor.close();

		shadowOf((ListView) display.findViewById(android.R.id.list)).performItemClick(0);
		// A second update that changes nothing must keep the stored repeat hours of 6.
		click(follow(display), R.id.ubtnmupdate);
		cursor = medications();
		assertEquals("6", column(cursor, "rhrs"));
		cursor.close();
	}
}
