/*
 * Robolectric tests of the unique-id screen, run against a stub web service that is started before
 * each test and stopped after it. A key typed on UniqueId is sent to the service. An accepted key
 * is stored and opens ProfileList with the imported profiles. A refused key, an empty field or a
 * server that does not answer only shows a toast and leaves the key table empty. The click helper
 * waits on the main looper, because the screen answers either with a toast or with a new activity.
 * Typing, counting and database access come from StartTest's static helpers.
 */
package com.calbedor.diatracker;

import static com.calbedor.diatracker.StartTest.count;
import static com.calbedor.diatracker.StartTest.db;
import static com.calbedor.diatracker.StartTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.widget.ListView;

import com.calbedor.diatracker.stub.WebService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class UniqueIdTest {
	/**
	 * Reassigned in refusedKeysStoreNothing after that test stops the service, so down() stops
	 * whichever instance is current.
	 */
	private WebService service;

	@Before
	public void up() throws Exception {
		service = WebService.start();
	}

	@After
	public void down() {
		service.stop();
	}

	/** Clicks, then runs the main looper until the AsyncTask has shown a toast or started a screen. */
	static Intent click(Activity activity, int button) throws InterruptedException {
		// Cleared first so that a toast left from an earlier click does not end the wait at once.
		ShadowToast.reset();
		activity.findViewById(button).performClick();
		// Polls up to 100 times with 100 ms sleeps, about ten seconds in all, because the request
		// runs off the main thread and its result is posted back to the looper.
		for (int i = 0; i < 100; i++) {
			ShadowLooper.idleMainLooper();
			Intent intent = shadowOf(activity).getNextStartedActivity();
			if (intent != null || ShadowToast.getLatestToast() != null) {
				// The intent is null when a toast ended the wait, which is how callers tell a
				// refusal from a started screen.
				return intent;
			}
			Thread.sleep(100);
		}
		// Also null if nothing happened in time; callers that expect a toast check its text
		// separately.
		return null;
	}

	@Test
	public void seededKeyImportsBothProfiles() throws Exception {
		Activity first = Robolectric.setupActivity(MahalifeAppScreen.class);
		first.findViewById(R.id.enterbtn).performClick();
		// Built from the intent that the enter button started, so UniqueId sees the same extras it
		// would get in the app.
		Activity unique = Robolectric.buildActivity(UniqueId.class, shadowOf(first).getNextStartedActivity()).setup().get();
		type(unique, R.id.uniqueid_edit, "DT-1001");
		Intent next = click(unique, R.id.enter_button);
		assertEquals(ProfileList.class.getName(), next.getComponent().getClassName());
		// Only the one ProfileList start may have been queued by the click.
		assertEquals(null, shadowOf(unique).getNextStartedActivity());
		// Column 1 of the unique-id row holds the key, and exactly one row may exist after a
		// successful import.
		Cursor key = db().fetchUniqueId();
		assertTrue(key.moveToFirst());
		assertEquals("DT-1001", key.getString(1));
		assertEquals(1, key.getCount());

		Activity list = Robolectric.setupActivity(ProfileList.class);
		// The stub answers this key with two profiles, so the freshly opened list shows two rows.
		assertEquals(2, ((ListView) list.findViewById(R.id.profilelist)).getAdapter().getCount());
		Cursor profile = db().fetchAllProfileQuotes();
		// The last stored profile must carry the web patient id, height unit and type exactly as
		// imported.
		assertTrue(profile.moveToLast());
		assertEquals("12", profile.getString(profile.getColumnIndex("webpatientid")));
		assertEquals("cm", profile.getString(profile.getColumnIndex("HeightMesr")));
		assertEquals("4", profile.getString(profile.getColumnIndex("Diatype")));
	}

	@Test
	public void refusedKeysStoreNothing() throws Exception {
		Activity unique = Robolectric.setupActivity(UniqueId.class);
		// An empty field is refused with a toast before any request is made.
		click(unique, R.id.enter_button);
		assertEquals("Enter unique id", ShadowToast.getTextOfLatestToast());

		type(unique, R.id.uniqueid_edit, "DT-9999");
		assertEquals(null, click(unique, R.id.enter_button));
		assertEquals("Enter a valid Unique Id", ShadowToast.getTextOfLatestToast());

		// With the service stopped, the request gets no answer; a fresh screen is used for this
		// attempt.
		service.stop();
		unique = Robolectric.setupActivity(UniqueId.class);
		type(unique, R.id.uniqueid_edit, "DT-1001");
		assertEquals(null, click(unique, R.id.enter_button));
		assertEquals("No Response from server", ShadowToast.getTextOfLatestToast());
		// None of the three refused attempts stored a key.
		assertEquals(0, count(db().fetchUniqueId()));
		// Started again so the field holds a running service for down().
		service = WebService.start();
	}

	@Test
	public void forgottenIdIsMailedToARegisteredAddress() throws Exception {
		Activity unique = Robolectric.setupActivity(UniqueId.class);
		unique.findViewById(R.id.forgotunique_txt).performClick();
		// The forgot link only starts ForgotUniqueId; the screen is built from that intent.
		Activity forgot = Robolectric.buildActivity(ForgotUniqueId.class, shadowOf(unique).getNextStartedActivity()).setup().get();
		type(forgot, R.id.forgotemail_edit, "nobody@example.com");
		// An unregistered address gets a toast, and the stub records no mail.
		assertEquals(null, click(forgot, R.id.forgotenter_button));
		assertEquals("This e-mail is not registered", ShadowToast.getTextOfLatestToast());
		assertEquals(0, service.mails.size());

		type(forgot, R.id.forgotemail_edit, "ann@example.com");
		// A registered address returns to UniqueId, and the stub's first mail carries the
		// profile's key.
		assertEquals(UniqueId.class.getName(), click(forgot, R.id.forgotenter_button).getComponent().getClassName());
		assertTrue(service.mails.get(0).contains("DT-1001"));
	}
}
