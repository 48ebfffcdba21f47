/*
 * Robolectric tests of linking doctors by key and exchanging queries with them, against a stub web
 * service that is restarted around each test. Each test starts from a profile stored directly in
 * the database and chosen through the PATIENT_ID preferences. It opens the doctor list from
 * HomeScreen and links a key through the add dialog. It then reads the list rows, the doctor-key
 * rows stored for web patient 11, and the requests the stub recorded. The helpers chain: addDoctor
 * and sendQuery end with settle, which waits for the background request's toast or next screen,
 * and follow then builds that screen from its intent.
 */
package com.calbedor.diatracker.connectyourdoctor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.calbedor.diatracker.HomeScreen;
import com.calbedor.diatracker.R;
import com.calbedor.diatracker.db.Dbadapter;
import com.calbedor.diatracker.stub.WebService;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ConnectDoctorTest {
	private WebService service;

	/** A profile imported by unique id (web patient 11), picked as ProfileList picks it. */
	@Before
	public void setUp() throws Exception {
		service = WebService.start();
		Context app = RuntimeEnvironment.getApplication();
		// A fresh database is used for each test, so this profile gets row id 1, which is what
		// patient_id below refers to.
		Dbadapter db = new Dbadapter(app).open();
		db.createProfileQuote("Ann", "45", "Female", "160", "62", "cm", "kg", "2", "1",
				"Light exercise (1 to 3 days per week)", "2", "Lee", "11");
		db.close();
		// webpatientids is set to the profile's last column, 11, the id that links and queries are
		// keyed by.
		app.getSharedPreferences("PATIENT_ID", Context.MODE_PRIVATE).edit()
				.putString("patient_id", "1").putString("webpatientids", "11").commit();
	}

	@After
	public void tearDown() {
		service.stop();
	}

	/** Runs the main looper until a started background task has shown a toast or opened a screen. */
	static void settle(Activity activity) throws InterruptedException {
		// Stops when a toast or a started activity appears, or after 100 rounds of 50 ms. Peeking
		// leaves the intent queued for follow. A toast from an earlier step would end the wait at
		// once, which is why tests reset toasts before the next request.
		for (int i = 0; i < 100 && ShadowToast.getLatestToast() == null
				&& shadowOf(activity).peekNextStartedActivity() == null; i++) {
			Thread.sleep(50);
			ShadowLooper.idleMainLooper();
		}
	}

	static Activity follow(Activity from, Class<? extends Activity> screen) {
		// Takes the intent off the queue, so each started screen can be followed only once.
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertEquals(screen.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(screen, intent).setup().get();
	}

	/** The doctor list as HomeScreen's tile opens it. */
	static Activity doctors() {
		Activity home = Robolectric.setupActivity(HomeScreen.class);
		// The tile only starts the doctor list; follow builds it from that intent.
		home.findViewById(R.id.connectdoctorimg).performClick();
		return follow(home, PatientQuerytoDoctor.class);
	}

	static void addDoctor(Activity list, String key) throws InterruptedException {
		list.findViewById(R.id.doctoraddbtn).performClick();
		// The add button opens a dialog, and the latest dialog is the one just shown.
		Dialog dialog = ShadowDialog.getLatestDialog();
		((EditText) dialog.findViewById(R.id.doctorkeyedit)).setText(key);
		dialog.findViewById(R.id.dksavebtn).performClick();
		settle(list);
	}

	static View row(Activity list, int position) {
		ListView lv = (ListView) list.findViewById(R.id.doctorlist);
		// Rows exist only after the shadow lays the list out; without this, getChildAt finds no
		// child.
		shadowOf(lv).populateItems();
		return lv.getChildAt(position);
	}

	static int links() {
		Dbadapter db = new Dbadapter(RuntimeEnvironment.getApplication()).open();
		// Keyed by the same web patient id that setUp stored, not by the local patient_id.
		Cursor cursor = db.fetchDrKeys("11");
		int n = cursor.getCount();
		cursor.close();
		db.close();
		return n;
	}

	/** Sends a query to the first linked doctor from its row; returns the reply screen. */
	static Activity sendQuery(Activity list, String text) throws InterruptedException {
		// Row 0 is the first linked doctor; its send button starts PatientQueryReply.
		row(list, 0).findViewById(R.id.sendquery_button).performClick();
		Activity reply = follow(list, PatientQueryReply.class);
		((EditText) reply.findViewById(R.id.reply_edit)).setText(text);
		reply.findViewById(R.id.replysend_button).performClick();
		settle(reply);
		return reply;
	}

	@Test
	public void linkDoctorByKey() throws Exception {
		Activity list = doctors();
		// The empty-state text shows while no doctor is linked.
		assertEquals(View.VISIBLE, list.findViewById(R.id.doctortextlayout).getVisibility());
		addDoctor(list, "DR-5001");
		assertEquals("Doctor added successfully", ShadowToast.getTextOfLatestToast());
		assertEquals("Dr. Meera Rao", ((TextView) row(list, 0).findViewById(R.id.text_drname)).getText().toString());
		// The text is hidden once a doctor row exists, and exactly one link is stored.
		assertEquals(View.GONE, list.findViewById(R.id.doctortextlayout).getVisibility());
		assertEquals(1, links());
	}

	@Test
	public void unknownDoctorKeyLinksNothing() throws Exception {
		Activity list = doctors();
		addDoctor(list, "DR-9999");
		assertEquals("Enter a valid doctor key", ShadowToast.getTextOfLatestToast());
		// A refused key stores nothing, and the empty state stays visible.
		assertEquals(0, links());
		assertEquals(View.VISIBLE, list.findViewById(R.id.doctortextlayout).getVisibility());
	}

	@Test
	public void sendQueryToLinkedDoctor() throws Exception {
		Activity list = doctors();
		addDoctor(list, "DR-5001");
		// Cleared so that settle in sendQuery waits for the send's own toast and not for the one
		// left by addDoctor.
		ShadowToast.reset();
		Activity reply = sendQuery(list, "My fasting sugar was 140 today.");
		// The reply screen names the patient in replyto_text and the doctor in replyfrom_text.
		assertEquals("From: Ann Lee", ((TextView) reply.findViewById(R.id.replyto_text)).getText().toString());
		assertEquals("To: Dr. Meera Rao", ((TextView) reply.findViewById(R.id.replyfrom_text)).getText().toString());
		assertEquals("Messsage sent successfully", ShadowToast.getTextOfLatestToast());
		// After a send, the reply screen returns to the doctor list.
		assertEquals(PatientQuerytoDoctor.class.getName(), shadowOf(reply).getNextStartedActivity().getComponent().getClassName());
		// The last recorded notification is the query just sent. It carries the web patient id,
		// the linked key and the typed text, and Normal priority when none was chosen.
		JSONObject sent = service.notifications.get(service.notifications.size() - 1);
		assertEquals("11", sent.getString("PatientId"));
		assertEquals("DR-5001", sent.getString("DoctorKey"));
		assertEquals("My fasting sugar was 140 today.", sent.getString("Description"));
		assertEquals("Normal", sent.getString("QueryPriority"));
	}

	@Test
	public void readQueryChain() throws Exception {
		Activity list = doctors();
		addDoctor(list, "DR-5001");
		ShadowToast.reset();
		// The doctor list that the reply screen started is used from here on.
		list = follow(sendQuery(list, "Is 140 too high?"), PatientQuerytoDoctor.class);
		// Cleared again so that settle waits for the chain request itself.
		ShadowToast.reset();
		row(list, 0).findViewById(R.id.query_button).performClick();
		settle(list);
		Activity chain = follow(list, PatientDoctorQueryChain.class);
		ListView lv = (ListView) chain.findViewById(R.id.querylistid);
		shadowOf(lv).populateItems();
		// The chain has two entries: the stub's doctor reply first, then the query just sent. The
		// patient's name is green and the doctor's is not red.
		assertEquals(2, lv.getAdapter().getCount());
		assertEquals("Please check your fasting sugar every morning this week.",
				((TextView) lv.getChildAt(0).findViewById(R.id.search_desc)).getText().toString());
		assertEquals("Name: Dr. Meera Rao", ((TextView) lv.getChildAt(0).findViewById(R.id.search_name)).getText().toString());
		assertNotEquals(Color.RED, ((TextView) lv.getChildAt(0).findViewById(R.id.search_name)).getCurrentTextColor());
		assertEquals("Is 140 too high?", ((TextView) lv.getChildAt(1).findViewById(R.id.search_desc)).getText().toString());
		assertEquals("Name: Ann Lee", ((TextView) lv.getChildAt(1).findViewById(R.id.search_name)).getText().toString());
		assertEquals(Color.GREEN, ((TextView) lv.getChildAt(1).findViewById(R.id.search_name)).getCurrentTextColor());
	}
}
