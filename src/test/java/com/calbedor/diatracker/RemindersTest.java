/*
 * Robolectric tests that drive the reminder screens and the two reminder services against the
 * app's real database. Helpers write reminder rows the way the entry screens do and pick a patient
 * through the "PATIENT_ID" preferences. The tests then open activities or start services and read
 * back list rows, stored switch values, posted notifications, recorded broadcasts and scheduled
 * alarms. Timing tests store reminders a few seconds ahead of the real clock and then poll the
 * main looper until a deadline, so the rows must be written just before the service starts.
 * TabHostShadow is installed for every test in the class, which the RemTabs test needs.
 */
package com.calbedor.diatracker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TabHost;
import android.widget.TextView;

import com.calbedor.diatracker.db.Dbadapter;
import com.calbedor.diatracker.reminders.RemDia;
import com.calbedor.diatracker.reminders.RemMed;
import com.calbedor.diatracker.reminders.RemTabs;
import com.calbedor.diatracker.reminders.ReminderDisplay;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowTabHost;

import java.text.DateFormat;
import java.util.Calendar;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = TabHostShadow.class)
public class RemindersTest {

	/**
	 * Fills the three unused medication time slots in addMedReminder, so only the first slot
	 * carries a reminder time.
	 */
	static final String UNSET = "00:00:00 AM";
	/**
	 * The Robolectric application, used for preferences, system services and the broadcasts and
	 * services it records.
	 */
	final Application app = RuntimeEnvironment.getApplication();

	/** The reminder date and time the screens store for the moment `seconds` from now. */
	static String[] at(int seconds) {
		Calendar c = Calendar.getInstance();
		c.add(Calendar.SECOND, seconds);
		// Calendar months are zero-based, hence the +1. The date is unpadded month-day-year and
		// follows any rollover: 5 seconds after 23:59:58 on 31 December gives 1-1 of the next
		// year. The time uses the default locale's DateFormat, so assertions compare with the same
		// formatted string.
		return new String[] { (c.get(Calendar.MONTH) + 1) + "-" + c.get(Calendar.DAY_OF_MONTH) + "-" + c.get(Calendar.YEAR),
				DateFormat.getTimeInstance().format(c.getTime()) };
	}

	/** The time `seconds` from now moved into the other half of the day, on the same date. */
	static String halfADayOff(int seconds) {
		Calendar c = Calendar.getInstance();
		c.add(Calendar.SECOND, seconds);
		// Adds 12 hours in the morning and subtracts 12 in the afternoon, so the date never
		// changes: 09:00:05 becomes 21:00:05 and 14:30:00 becomes 02:30:00. Minutes and seconds
		// match at(seconds)[1]; only the half of the day differs.
		c.add(Calendar.HOUR_OF_DAY, c.get(Calendar.AM_PM) == Calendar.AM ? 12 : -12);
		return DateFormat.getTimeInstance().format(c.getTime());
	}

	/** A check with a reminder, as DCOptions writes it. */
	static void addDiaReminder(String patient, String test, String[] when) {
		Dbadapter db = StartTest.db();
		// when[0] is written both as the entry date and as the reminder date, and when[1] as the
		// reminder time; the other arguments are fixed.
		db.createDiacheckQuote(when[0], "1", test, "110", "mg/dL", "Glucometer Test", "Yes", when[0], when[1], "Yes",
				"", "", "", "", "0", "0", "0", "0", "5", patient);
		db.close();
	}

	/** A medication with a reminder on its first time slot, as CreateMedication writes it. */
	static void addMedReminder(String patient, String name, String repeat, String date, String time) {
		Dbadapter db = StartTest.db();
		// date and time fill the first time slot. The repeat argument decides whether the service
		// also schedules a daily alarm, which the repeat test checks.
		db.createMedicationQuote(date, "Tablet", name, "500", "Pre-meal", "Breakfast", "No", "No", "1", "", "",
				"Tablet", "Tablet", "Tablet", "", "Yes", date, time, UNSET, UNSET, UNSET, repeat, "1", "Yes",
				"Yes", "No", "No", "No", "30 Days", "Yes", "9", patient);
		db.close();
	}

	void choosePatient(String id) {
		// commit() writes synchronously, so the next activity started reads the new patient id at
		// once.
		app.getSharedPreferences("PATIENT_ID", 0).edit().putString("patient_id", id).commit();
	}

	static View firstRow(Activity screen, int list) {
		ListView lv = (ListView) screen.findViewById(list);
		// Lays out the adapter's rows; without it the ListView has no children and getChildAt
		// returns null.
		shadowOf(lv).populateItems();
		return lv.getChildAt(0);
	}

	static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	/**
	 * Reads Mreminder for the row-th medication of patient "1" in cursor order; the tests rely on
	 * that order matching insertion order.
	 */
	static String medReminder(int row) {
		Cursor c = StartTest.db().fetchAllMedicationQuotesbyId("1");
		c.moveToPosition(row);
		return c.getString(c.getColumnIndex("Mreminder"));
	}

	/**
	 * Same as medReminder, but reads the "remainder" column of patient 1's diacheck rows.
	 */
	static String diaReminder(int row) {
		Cursor c = StartTest.db().fetchAllDiaCheckQuotesByPatientId("1");
		c.moveToPosition(row);
		return c.getString(c.getColumnIndex("remainder"));
	}

	/** Runs the main looper (where broadcasts land) until a notification is posted; its text. */
	String notificationUntil(long deadline) throws InterruptedException {
		NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		// Uses the wall clock because the services wait in real time; it idles the looper and
		// rechecks every 50 ms.
		while (System.currentTimeMillis() < deadline) {
			ShadowLooper.idleMainLooper();
			List<Notification> posted = shadowOf(nm).getAllNotifications();
			if (!posted.isEmpty()) {
				// The notification's RemoteViews are inflated into a throwaway FrameLayout only to
				// read R.id.text of the first posted notification.
				View view = posted.get(0).contentView.apply(app, new FrameLayout(app));
				return ((TextView) view.findViewById(R.id.text)).getText().toString();
			}
			Thread.sleep(50);
		}
		// Returns null at the deadline, so the caller's assertEquals fails instead of the test
		// hanging.
		return null;
	}

	String receiverReached() {
		List<Intent> sent = shadowOf(app).getBroadcastIntents();
		// The component class of the first recorded broadcast, or null if none was sent, shows
		// which receiver the service addressed.
		return sent.isEmpty() ? null : sent.get(0).getComponent().getClassName();
	}

	@Test
	public void reminderTileListsThePatientsRemindersInBothTabs() {
		String[] later = at(3600);
		addDiaReminder("1", "Fasting/Pre-meal blood sugar", later);
		addDiaReminder("1", "Random Blood Sugar", later);
		// Switches the second stored check off, so its row must read OFF while the first reads ON.
		StartTest.db().updateDiareminderrepeatOff(2, "No");
		addMedReminder("1", "Metformin", "No", later[0], later[1]);
		choosePatient("1");

		Activity home = Robolectric.setupActivity(HomeScreen.class);
		home.findViewById(R.id.reminderimg).performClick();
		Intent open = shadowOf(home).getNextStartedActivity();
		assertEquals(RemTabs.class.getName(), open.getComponent().getClassName());
		// The tab activity is built from the intent the home screen started, so any extras it
		// carries reach RemTabs.
		TabHost tabs = Robolectric.buildActivity(RemTabs.class, open).setup().get().getTabHost();
		ShadowTabHost host = Shadow.extract(tabs);
		// Tags must match exactly, including the spaces around " Diacheck ".
		Intent diaTab = Shadow.<ShadowTabHost.ShadowTabSpec>extract(host.getSpecByTag(" Diacheck ")).getContentAsIntent();
		Intent medTab = Shadow.<ShadowTabHost.ShadowTabSpec>extract(host.getSpecByTag("Medication")).getContentAsIntent();

		Activity dia = Robolectric.buildActivity(RemDia.class, diaTab).setup().get();
		View diaRow = firstRow(dia, R.id.rlistdia);
		assertEquals("Fasting/Pre-meal blood sugar", text(diaRow, R.id.ltestnamedia));
		assertEquals(later[1], text(diaRow, R.id.ltimedia));
		assertEquals("ON", text(diaRow, R.id.onoffbtndia));
		assertEquals("OFF", text(((ListView) dia.findViewById(R.id.rlistdia)).getChildAt(1), R.id.onoffbtndia));
		Activity med = Robolectric.buildActivity(RemMed.class, medTab).setup().get();
		View medRow = firstRow(med, R.id.rlistmed);
		assertEquals("Metformin", text(medRow, R.id.ltestnamemed));
		assertEquals("500 mg", text(medRow, R.id.lresultmed));
		// Only the first medication time slot has a time, so the second time view is hidden.
		assertEquals(View.GONE, medRow.findViewById(R.id.ltimemed2).getVisibility());

		// Patient 2 has no rows, so both screens show their empty-text layout in place of the
		// list.
		choosePatient("2");
		dia = Robolectric.setupActivity(RemDia.class);
		assertEquals(View.VISIBLE, dia.findViewById(R.id.remtextlayout).getVisibility());
		assertEquals(View.GONE, dia.findViewById(R.id.remlistslayout).getVisibility());
		med = Robolectric.setupActivity(RemMed.class);
		assertEquals(View.VISIBLE, med.findViewById(R.id.remtextlayoutmed).getVisibility());
	}

	@Test
	public void switchingOffAndOnAgainDecidesWhetherTheServiceFires() throws Exception {
		StartTest.addProfile("Ann");
		choosePatient("1");
		Robolectric.setupActivity(RemMed.class); // first start is slow; the due time must still be ahead
		String[] due = at(4);
		addMedReminder("1", "Metformin", "No", due[0], due[1]);
		addMedReminder("1", "Glimepiride", "No", due[0], due[1]);
		StartTest.db().updateMedreminderrepeatOff(1, "No"); // the first stored OFF
		ListView list = (ListView) Robolectric.setupActivity(RemMed.class).findViewById(R.id.rlistmed);
		shadowOf(list).populateItems();
		assertEquals("OFF", text(list.getChildAt(0), R.id.onoffbtnmed));
		assertEquals("ON", text(list.getChildAt(1), R.id.onoffbtnmed));
		// Clicking an OFF row stores "Yes" and relabels it ON; clicking an ON row then stores
		// "No".
		list.getChildAt(0).findViewById(R.id.onoffbtnmed).performClick();
		assertEquals("Yes", medReminder(0));
		assertEquals("ON", text(list.getChildAt(0), R.id.onoffbtnmed));
		list.getChildAt(1).findViewById(R.id.onoffbtnmed).performClick();
		assertEquals("No", medReminder(1));
		// Started only after both switches were flipped, so just Metformin should be due.
		Robolectric.buildService(FirstDateService.class).create().startCommand(0, 1);

		// The 7-second deadline covers the 4-second due time plus service start-up.
		assertEquals("DiaTracker Notification\nAnn\nMetformin", notificationUntil(System.currentTimeMillis() + 7000));
		// Leaves time for a second broadcast if the switched-off reminder fired as well; exactly
		// one must be recorded.
		Thread.sleep(500);
		List<Intent> sent = shadowOf(app).getBroadcastIntents();
		assertEquals(1, sent.size());
		assertEquals("Metformin", sent.get(0).getStringExtra("extra"));
	}

	@Test
	public void olderReminderScreenShowsAndStoresEachRowsOwnSwitch() {
		Activity none = Robolectric.setupActivity(ReminderDisplay.class); // no patient chosen yet
		assertEquals(View.VISIBLE, none.findViewById(R.id.remtextlayout).getVisibility());
		String[] later = at(3600);
		addDiaReminder("1", "Fasting/Pre-meal blood sugar", later);
		addDiaReminder("1", "Random Blood Sugar", later);
		StartTest.db().updateDiareminderrepeatOff(1, "No"); // the first stored OFF
		choosePatient("1");
		ListView list = (ListView) Robolectric.setupActivity(ReminderDisplay.class).findViewById(R.id.rlistdis);
		shadowOf(list).populateItems();
		// Each switch's checked state mirrors its own row's stored value, not a shared one.
		CompoundButton first = (CompoundButton) list.getChildAt(0).findViewById(R.id.onoffbtndia);
		CompoundButton second = (CompoundButton) list.getChildAt(1).findViewById(R.id.onoffbtndia);
		assertFalse(first.isChecked());
		assertTrue(second.isChecked());
		first.performClick();
		assertEquals("Yes", diaReminder(0));
		second.performClick();
		assertEquals("No", diaReminder(1));
	}

	@Test
	public void dueDiaCheckReminderIsNotified() throws Exception {
		StartTest.addProfile("Ann");
		// Due 3 seconds ahead; the 6-second deadline below leaves room for start-up.
		addDiaReminder("1", "Random Blood Sugar", at(3));
		Robolectric.buildService(Dianote.class).create().startCommand(0, 1);

		String text = notificationUntil(System.currentTimeMillis() + 6000);
		assertEquals("Diacheck Notification\nAnn\nRandom Blood Sugar", text);
		assertEquals(AlarmReceiverDia.class.getName(), receiverReached());
	}

	@Test
	public void diaCheckRemindersDueTogetherFireOnceEachInTheirHalfOfTheDayUntilTheServiceStops() throws Exception {
		StartTest.addProfile("Ann");
		String[] due = at(3);
		addDiaReminder("1", "Random Blood Sugar", due);
		addDiaReminder("1", "Glycosylated Haemoglobin", due);
		// Same date as the others but 12 hours off, so it must never fire.
		addDiaReminder("1", "Fasting/Pre-meal blood sugar", new String[] { due[0], halfADayOff(3) });
		// started at boot and again from the app
		ServiceController<Dianote> service = Robolectric.buildService(Dianote.class).create().startCommand(0, 1).startCommand(0, 2);

		assertNotNull(notificationUntil(System.currentTimeMillis() + 6000));
		Thread.sleep(500);
		assertEquals(2, shadowOf(app).getBroadcastIntents().size()); // Random Blood Sugar and Glycosylated Haemoglobin, once each
		// After destroy, a reminder due in 1 second and a 2-second wait must leave the count
		// unchanged.
		service.destroy();
		addDiaReminder("1", "Random Blood Sugar", at(1));
		Thread.sleep(2000);
		assertEquals(2, shadowOf(app).getBroadcastIntents().size());
	}

	@Test
	public void dueMedicationWithRepeatIsNotifiedAndSetsADailyAlarm() throws Exception {
		StartTest.addProfile("Ann");
		// Glimepiride is due a second later than Metformin, so it is still pending when Metformin
		// fires.
		String[] due = at(3), next = at(4);
		addMedReminder("1", "Metformin", "Yes", due[0], due[1]);
		addMedReminder("1", "Sitagliptin", "Yes", due[0], halfADayOff(3));
		addMedReminder("1", "Glimepiride", "Yes", next[0], next[1]);
		ServiceController<FirstDateService> service = Robolectric.buildService(FirstDateService.class).create().startCommand(0, 1);

		String text = notificationUntil(System.currentTimeMillis() + 6000);
		assertEquals("DiaTracker Notification\nAnn\nMetformin", text);
		assertEquals(AlarmReceiver1.class.getName(), receiverReached());
		ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
		Thread.sleep(1500);
		assertEquals(2, alarms.getScheduledAlarms().size()); // Metformin's and Glimepiride's, not Sitagliptin's
		// Same stop check as the diacheck test: Acarbose falls due after destroy and must not be
		// broadcast.
		service.destroy();
		int sent = shadowOf(app).getBroadcastIntents().size();
		String[] later = at(1);
		addMedReminder("1", "Acarbose", "No", later[0], later[1]);
		Thread.sleep(2000);
		assertEquals(sent, shadowOf(app).getBroadcastIntents().size());
		ShadowAlarmManager.ScheduledAlarm daily = alarms.getNextScheduledAlarm();
		assertNotNull(daily);
		// 24 × 60 × 60 × 1000 = 86,400,000 ms, one day.
		assertEquals(24 * 60 * 60 * 1000L, daily.getIntervalMs());
		// The alarm's PendingIntent must target the same receiver as the immediate broadcast.
		assertEquals(AlarmReceiver1.class.getName(), shadowOf(daily.operation).getSavedIntent().getComponent().getClassName());
	}

	@Test
	public void bootStartsBothServices() {
		app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
		// Idling delivers the boot broadcast; the two asserts also fix the start order, Dianote
		// first.
		ShadowLooper.idleMainLooper();
		assertEquals(Dianote.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
		assertEquals(FirstDateService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
	}
}
