/*
 * Robolectric tests of the diabetes check screens: recording glucometer and lab results, editing,
 * deleting, reminder dates and the goals tables. A stub web service receives each saved check.
 * Before each test, chooseProfile stores a profile and chooses it; GraphsTest reuses these public
 * static helpers the same way. The helpers compose: fromHome opens DiacheckTestMain, click clicks
 * and follows the started screen, and upload also waits for the background request. follow asserts
 * which screen was started before building it. addCheck writes rows straight to the database when
 * a test needs existing checks without going through the service.
 */
package com.calbedor.diatracker.diacheck;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.view.View;
import android.view.accessibility.AccessibilityManager;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.calbedor.diatracker.HomeScreen;
import com.calbedor.diatracker.R;
import com.calbedor.diatracker.TabHostShadow;
import com.calbedor.diatracker.db.Dbadapter;
import com.calbedor.diatracker.stub.WebService;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.time.Duration;
import java.util.Scanner;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowTabHost;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = TabHostShadow.class)
public class DiaCheckTest {
	/**
	 * Replaced in one test after a failing server borrowed its port, so down() stops whichever
	 * instance is current.
	 */
	private WebService service;

	@Before
	public void up() throws Exception {
		service = WebService.start();
		chooseProfile();
	}

	@After
	public void down() {
		service.stop();
	}

	/** Profile 1 (web patient 11, Ann Lee) is chosen as ProfileList does; the dialogs' sound plays. */
	public static void chooseProfile() {
		Dbadapter db = db();
		// The last argument, 11, is the web id that every sent check must carry as patientid.
		db.createProfileQuote("Ann", "40", "Female", "160", "60", "cm", "kg", "2", "1", "Little to no exercise", "1", "Lee", "11");
		db.close();
		// patient_id 1 is the row id this profile gets in the fresh database of each test.
		RuntimeEnvironment.getApplication().getSharedPreferences("PATIENT_ID", Context.MODE_PRIVATE).edit()
				.putString("patient_id", "1").putString("webpatientids", "11").commit();
		// The URI is built from the package name and the raw resource id, and it must match the
		// one the screens play exactly, or the shadow player has no media registered for it.
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://com.calbedor.diatracker/" + R.raw.typewriterkey),
				new ShadowMediaPlayer.MediaInfo());
	}

	public static Dbadapter db() {
		return new Dbadapter(RuntimeEnvironment.getApplication()).open();
	}

	/** Stores a check as DCOptions does: column 5 the test type, column 9 the unit. */
	public static void addCheck(String date, String position, String test, String result, String type, String diacheckid) {
		Dbadapter db = db();
		db.createDiacheckQuote(date, position, test, result, type, "mg/dL", "No", null, null, "No",
				"", "", "", "", "0", "0", "0", "0", diacheckid, "1");
		db.close();
	}

	public static void settle() {
		// Advances the main looper's clock by 100 ms and runs everything due in that time,
		// including delayed posts.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
	}

	/** Opens the screen the activity started last, checking which one it is. */
	public static <T extends Activity> T follow(Activity from, Class<T> screen) {
		// Settles first so that a screen started from a posted task is queued before it is read.
		settle();
		Intent intent = shadowOf(from).getNextStartedActivity();
		// On failure, the message shows the latest toast, so a refusal explains itself.
		assertNotNull("no screen started; last toast: " + ShadowToast.getTextOfLatestToast(), intent);
		assertEquals(screen.getName(), intent.getComponent().getClassName());
		T next = Robolectric.buildActivity(screen, intent).setup().get();
		// Settles again so that anything the new screen posted during setup has run.
		settle();
		return next;
	}

	public static <T extends Activity> T click(Activity from, int id, Class<T> screen) {
		from.findViewById(id).performClick();
		return follow(from, screen);
	}

	/** Clicks a button that starts an upload and waits until its task has started the next screen or toasted. */
	static <T extends Activity> T upload(Activity from, int id, Class<T> screen) throws InterruptedException {
		ShadowToast.reset();
		from.findViewById(id).performClick();
		// Only a toast ends the wait early. If the task starts the screen without toasting, the
		// loop runs all hundred rounds before follow picks the screen up.
		for (int i = 0; i < 100 && ShadowToast.getLatestToast() == null; i++) {
			settle();
			Thread.sleep(100);
		}
		return follow(from, screen);
	}

	public static DiacheckTestMain fromHome() {
		HomeScreen home = Robolectric.setupActivity(HomeScreen.class);
		return click(home, R.id.diacheckimg, DiacheckTestMain.class);
	}

	static void select(Activity screen, int spinner, int position) {
		((Spinner) screen.findViewById(spinner)).setSelection(position);
		settle();
	}

	static void type(Activity screen, int id, String text) {
		((EditText) screen.findViewById(id)).setText(text);
	}

	static String text(View view, int id) {
		return ((TextView) view.findViewById(id)).getText().toString();
	}

	static ListView list(DiaListDisplay list) {
		return (ListView) list.findViewById(R.id.dialistid);
	}

	static View row(DiaListDisplay list, int position) {
		// Builds the row straight from the adapter without a layout pass, so any position can be
		// read.
		return list(list).getAdapter().getView(position, null, list(list));
	}

	/** Records a glucometer fasting sugar of the given value from a freshly opened form. */
	static DiaListDisplay recordGlucometerFasting(DCOptions form, String value) throws InterruptedException {
		// Chooses the glucometer option; position 1 of the test spinner is the fasting test, as
		// the list row below asserts.
		form.findViewById(R.id.glucometertext).performClick();
		select(form, R.id.txttperformed, 1);
		type(form, R.id.txtresult, value);
		return upload(form, R.id.btnsave, DiaListDisplay.class);
	}

	static DCOptions newForm() {
		// With no checks stored, the Test button opens DiaCheckCreation; its create button then
		// opens the form.
		DiaCheckCreation empty = click(fromHome(), R.id.btnTest, DiaCheckCreation.class);
		return click(empty, R.id.btncreate, DCOptions.class);
	}

	@Test
	public void glucometerAndLabChecksAreStoredWithTheServiceIdAndListed() throws Exception {
		DiaListDisplay list = recordGlucometerFasting(newForm(), "100");
		DCOptions form = click(list, R.id.btnscreate, DCOptions.class);
		// Position 7 is the lipid profile, which uses four result fields instead of the single
		// result field.
		select(form, R.id.txttperformed, 7);
		type(form, R.id.ldlresulltedit, "90");
		type(form, R.id.hdlresulltedit, "65");
		type(form, R.id.triglyresulltedit, "120");
		type(form, R.id.tclresulltedit, "180");
		list = upload(form, R.id.btnsave, DiaListDisplay.class);

		assertEquals(2, list(list).getAdapter().getCount());
		View fasting = row(list, 0), lipids = row(list, 1);
		assertEquals("Fasting/Pre-meal blood sugar", text(fasting, R.id.ltestname));
		assertEquals("100 mg/dL", text(fasting, R.id.lresult));
		assertEquals("Glucometer Test", text(fasting, R.id.ltesttypedone));
		assertEquals("Lipid Profiling", text(lipids, R.id.ltestname));
		// Each lipid value is numbered in its row: Test 1 holds LDL and Test 4 holds total
		// cholesterol.
		assertEquals("Test 1 90 mg/dL", text(lipids, R.id.ldl));
		assertEquals("Test 4 180 mg/dL", text(lipids, R.id.totc));
		assertEquals("Lab Test", text(lipids, R.id.ltesttypedone));

		Cursor rows = db().fetchAllDiaCheckQuotesByPatientId("1");
		assertEquals(2, service.diaChecks.size());
		while (rows.moveToNext()) {
			// The stub keys recorded checks by the id it returned, which each local row keeps in
			// diacheckid. Column 3 (the test name) and column 5 (the test type) must match what
			// was sent, and the web patient id goes along with them.
			JSONObject sent = service.diaChecks.get(Integer.parseInt(rows.getString(rows.getColumnIndex("diacheckid"))));
			assertEquals(rows.getString(3), sent.getString("TestName"));
			assertEquals(rows.getString(5), sent.getString("TestType"));
			assertEquals("11", sent.getString("patientid"));
		}
	}

	@Test
	public void noChecksLeadToTheEmptyStateAndAnEmptyResultIsRefused() throws Exception {
		DCOptions form = newForm();
		select(form, R.id.txttperformed, 1);
		// Saving with no result is refused before anything is stored or sent.
		form.findViewById(R.id.btnsave).performClick();
		assertEquals("Enter your test result", ShadowToast.getTextOfLatestToast());
		assertEquals(0, db().fetchAllDiaCheckQuotesByPatientId("1").getCount());
		assertEquals(0, service.diaChecks.size());

		// A second form built from the same intent is used for the rotation part, so that
		// recreate() can turn it.
		ActivityController<DCOptions> turning = Robolectric.buildActivity(DCOptions.class, form.getIntent()).setup();
		turning.get().findViewById(R.id.glucometertext).performClick();
		select(turning.get(), R.id.txttperformed, 1);
		turning.get().findViewById(R.id.checkBox1).performClick(); // a reminder with its date still unset
		DCOptions turned = turning.recreate().get(); // the screen turns
		settle();
		type(turned, R.id.txtresult, "100");
		turned.findViewById(R.id.btnsave).performClick();
		// The checked reminder survives the turn, so its unset date now blocks the save.
		assertEquals("Select Date", ShadowToast.getTextOfLatestToast());

		// Unchecking the reminder lets the save go through to the request.
		turned.findViewById(R.id.checkBox1).performClick();
		service.stop(); // a service that fails answers with an empty body
		// Binds the port the stub just freed, so that the app's request reaches this server; its
		// handler closes each exchange right after the status.
		HttpServer failing = HttpServer.create(new InetSocketAddress("127.0.0.1", WebService.PORT), 0);
		failing.createContext("/", exchange -> { exchange.sendResponseHeaders(500, -1); exchange.close(); });
		failing.start();
		ShadowToast.reset();
		turned.findViewById(R.id.btnsave).performClick();
		// Waits for this specific toast and not just any toast.
		for (int i = 0; i < 100 && !"No Response from server".equals(ShadowToast.getTextOfLatestToast()); i++) {
			settle();
			Thread.sleep(100);
		}
		// The failing server must release the port before the stub can start on it again.
		failing.stop(0);
		service = WebService.start();
		assertEquals("No Response from server", ShadowToast.getTextOfLatestToast());
		// A failed upload leaves no local row.
		assertEquals(0, db().fetchAllDiaCheckQuotesByPatientId("1").getCount());

		// Back leads to the dashboard tabs; with still no checks, the results tab opens
		// DiaCheckCreation.
		form.onBackPressed();
		DiaCheckDashTabs tabs = follow(form, DiaCheckDashTabs.class);
		Intent first = Shadow.<ShadowTabHost.ShadowTabSpec>extract(shadowOf(tabs.getTabHost()).getSpecByTag(" Test Results "))
				.getContentAsIntent();
		assertEquals(DiaCheckCreation.class.getName(), first.getComponent().getClassName());
	}

	@Test
	public void anEditedCheckShowsItsNewValue() throws Exception {
		DiaListDisplay list = recordGlucometerFasting(newForm(), "100");
		// Rows are laid out first so that performItemClick can reach position 0.
		shadowOf(list(list)).populateItems();
		shadowOf(list(list)).performItemClick(0);
		DiaUpdate edit = follow(list, DiaUpdate.class);
		type(edit, R.id.txturesult, "105");
		list = upload(edit, R.id.btndupdate, DiaListDisplay.class);
		assertEquals("105 mg/dL", text(row(list, 0), R.id.lresult));
		// With a single check recorded, the only value in the stub's map is the one just edited.
		assertEquals("105", service.diaChecks.values().iterator().next().getString("result"));

		DCOptions form = click(list, R.id.btnscreate, DCOptions.class);
		form.findViewById(R.id.glucometertext).performClick();
		// Position 3 is the random sugar; position 5, used next, is glycosylated haemoglobin,
		// whose result is shown in %.
		select(form, R.id.txttperformed, 3);
		type(form, R.id.txtresult, "120");
		form = click(upload(form, R.id.btnsave, DiaListDisplay.class), R.id.btnscreate, DCOptions.class);
		select(form, R.id.txttperformed, 5);
		type(form, R.id.txtresult, "6.1");
		list = upload(form, R.id.btnsave, DiaListDisplay.class);
		assertEquals("Random Blood Sugar", text(row(list, 1), R.id.ltestname));
		shadowOf(list(list)).populateItems();
		shadowOf(list(list)).performItemClick(1);
		edit = follow(list, DiaUpdate.class);
		type(edit, R.id.txturesult, "124");
		list = upload(edit, R.id.btndupdate, DiaListDisplay.class); // a normal random sugar saves with no warning
		assertEquals("124 mg/dL", text(row(list, 1), R.id.lresult));

		shadowOf(list(list)).populateItems();
		shadowOf(list(list)).performItemClick(2);
		edit = follow(list, DiaUpdate.class);
		type(edit, R.id.txturesult, "8.3");
		// 8.3 is outside the range for this test, so a warning dialog appears first, and
		// confirming it continues the save.
		edit.findViewById(R.id.btndupdate).performClick();
		AlertDialog warning = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("As your Glycosylated Haemoglobin test value is out of normal range, please consult your doctor immediately",
				shadowOf(warning).getMessage());
		warning.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Waits on the started screen rather than on a toast, because the save continues from the
		// dialog button.
		for (int i = 0; i < 100 && shadowOf(edit).peekNextStartedActivity() == null; i++) {
			settle();
			Thread.sleep(100);
		}
		list = follow(edit, DiaListDisplay.class);
		assertEquals("Glycosylated Haemoglobin", text(row(list, 2), R.id.ltestname));
		assertEquals("8.3 %", text(row(list, 2), R.id.lresult));
	}

	@Test
	public void anOpenedCheckKeepsItsResultAndItsReminderDefaultsRollIntoTheNextYear() {
		addCheck("Mar 5, 2024 9:20 AM", "5", "Glycosylated Haemoglobin", "6.5", "Lab Test", "502");
		DiaListDisplay list = click(fromHome(), R.id.btnTest, DiaListDisplay.class);
		// with accessibility on, the test spinner reports its loaded position once the screen is up
		shadowOf((AccessibilityManager) list.getSystemService(Context.ACCESSIBILITY_SERVICE)).setEnabled(true);
		shadowOf(list(list)).populateItems();
		shadowOf(list(list)).performItemClick(0);
		DiaUpdate edit = follow(list, DiaUpdate.class);
		// The stored 6.5 is loaded into the edit field.
		assertEquals("6.5", ((EditText) edit.findViewById(R.id.txturesult)).getText().toString());

		// Turning the reminder on lets its date be picked.
		edit.findViewById(R.id.ucheckBox1).performClick();
		edit.findViewById(R.id.btndusetdate).performClick();
		DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
		// Months are zero-based here, so 8 means September: the picked date is 10 September 2030.
		picker.updateDate(2030, 8, 10);
		picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		settle();
		select(edit, R.id.txttuperformed, 6); // serum creatinine: a reminder six months on
		// Six months after 10 September 2030 is 10 March 2031, which the button shows month first
		// as 3-10-2031.
		assertEquals("3-10-2031", ((TextView) edit.findViewById(R.id.btndusetdate)).getText().toString().trim());
	}

	@Test
	public void aDeletedCheckLeavesTheList() {
		addCheck("Mar 4, 2024 9:15 AM", "1", "Fasting/Pre-meal blood sugar", "96", "Glucometer Test", "501");
		addCheck("Mar 5, 2024 9:20 AM", "3", "Random Blood Sugar", "130", "Glucometer Test", "502");
		DiaListDisplay list = click(fromHome(), R.id.btnTest, DiaListDisplay.class);
		assertEquals(2, list(list).getAdapter().getCount());
		shadowOf(list(list)).populateItems();
		// Row 0 is the fasting check stored first.
		shadowOf(list(list)).performItemClick(0);
		DiaUpdate edit = follow(list, DiaUpdate.class);
		edit.findViewById(R.id.btnddelet).performClick();
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		list = follow(edit, DiaListDisplay.class);
		assertEquals(1, list(list).getAdapter().getCount());
		assertEquals("Random Blood Sugar", text(row(list, 0), R.id.ltestname));
	}

	@Test
	public void knowYourGoalsShowsTheThreeTables() throws Exception {
		DiaKnowStatus goals = click(fromHome(), R.id.btnKnowGoals, DiaKnowStatus.class);
		// Each pair is the section's button and the web view it reveals.
		int[][] sections = { { R.id.glycemictextbtn, R.id.glycemicwebview }, { R.id.lipidstextbtn, R.id.lipidslwebview },
				{ R.id.renaltextbtn, R.id.renalwebview } };
		String[] pages = { "glycemictable.html", "liipidstable.html", "renal.html" };
		for (int i = 0; i < 3; i++) {
			goals.findViewById(sections[i][0]).performClick();
			WebView web = (WebView) goals.findViewById(sections[i][1]);
			assertEquals(View.VISIBLE, web.getVisibility());
			// Each button shows its web view and loads its asset page, and that asset must contain
			// a table.
			assertEquals("file:///android_asset/" + pages[i], shadowOf(web).getLastLoadedUrl());
			assertTrue(new Scanner(goals.getAssets().open(pages[i])).useDelimiter("\\A").next().contains("<table>"));
		}
		// Opening later sections hides the glycemic view again.
		assertEquals(View.GONE, goals.findViewById(R.id.glycemicwebview).getVisibility());
	}
}
