/*
 * Robolectric tests that follow the home screen's buttons into the know-diabetes menu and the help
 * page, checking which activity each button starts, which pages the three tab screens host, and
 * what their WebViews load. openTabs turns each tab's intent into a running page and adds it to
 * one list shared by all three screens, so later checks pick pages by position; loaded reads a
 * WebView's content as a device would show it.
 */
package com.calbedor.diatracker.knowdiabetics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.TabActivity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TabHost;

import com.calbedor.diatracker.HomeScreen;
import com.calbedor.diatracker.R;
import com.calbedor.diatracker.TabHostShadow;
import com.calbedor.diatracker.help.Help;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowTabHost;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = TabHostShadow.class)
public class KnowDiabetesTest {

	/**
	 * Takes the next started intent from Robolectric's queue, so clicks in a row each see their
	 * own intent; if nothing was started, the caller's getComponent call fails.
	 */
	static Intent click(Activity activity, int id) {
		activity.findViewById(id).performClick();
		return shadowOf(activity).getNextStartedActivity();
	}

	/** What a real WebView shows: loadData's data URL ends at its first '#', where the fragment starts. */
	public static String loaded(WebView web) {
		ShadowWebView.LoadData plain = shadowOf(web).getLastLoadData();
		// Plain loadData content is cut at its first '#', so "a&#45;b" gives "a&".
		// loadDataWithBaseURL content is returned whole.
		return plain != null ? plain.data.split("#", -1)[0] : shadowOf(web).getLastLoadDataWithBaseURL().data;
	}

	static void showsAfterHash(Activity page, int web, String text) {
		// Because loaded cuts plain loadData at the first '#', this passes only when the text lies
		// before any '#' or the page used loadDataWithBaseURL. The page's class name labels a
		// failure.
		assertTrue(page.getClass().getSimpleName(), loaded((WebView) page.findViewById(web)).contains(text));
	}

	/** The pages a tab screen shows, in tab order, as started from its tab intents. */
	static List<String> openTabs(Class<? extends TabActivity> tabs, List<Activity> pages) {
		TabHost host = Robolectric.setupActivity(tabs).getTabHost();
		List<String> names = new ArrayList<>();
		for (int i = 0; i < host.getTabWidget().getChildCount(); i++) {
			// The current tab's spec is only reachable through the shadow, so each tab is selected
			// first. This assumes every tab's content was set as an intent.
			host.setCurrentTab(i);
			TabHost.TabSpec spec = Shadow.<ShadowTabHost>extract(host).getCurrentTabSpec();
			Intent intent = Shadow.<ShadowTabHost.ShadowTabSpec>extract(spec).getContentAsIntent();
			// With the component in package com.calbedor.diatracker, the short name is
			// ".knowdiabetics.About", and the replace leaves "About".
			names.add(intent.getComponent().getShortClassName().replace(".knowdiabetics.", ""));
			// Each page is built from its own tab intent, so its extras reach it. It is appended
			// to the caller's list in tab order.
			pages.add(Robolectric.buildActivity(classOf(intent), intent).setup().get());
		}
		return names;
	}

	@SuppressWarnings("unchecked")
	static Class<? extends Activity> classOf(Intent intent) {
		try {
			return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
		} catch (ClassNotFoundException e) {
			// A page class that cannot be loaded fails the test instead of needing a checked
			// exception.
			throw new AssertionError(e);
		}
	}

	@Test
	public void menuOpensTheThreeTabScreensAndTheirPages() {
		Activity home = Robolectric.setupActivity(HomeScreen.class);
		assertEquals(KnowDiabeticsHome.class.getName(), click(home, R.id.knowdiabetesimg).getComponent().getClassName());
		Activity menu = Robolectric.setupActivity(KnowDiabeticsHome.class);
		assertEquals(DiabetesDashTabs.class.getName(), click(menu, R.id.diabetesbutton).getComponent().getClassName());
		assertEquals(FactorsDashTabs.class.getName(), click(menu, R.id.riskscoresfactbutton).getComponent().getClassName());
		assertEquals(HealthDashTabs.class.getName(), click(menu, R.id.healthtipsbutton).getComponent().getClassName());

		// Indexes 0 to 2 are About, Types and Symptoms; 3 to 5 are Causes, RiskFactors and
		// Precautions; 6 to 8 are Exercise, EyeCare and FootCare. The checks below rely on this
		// order.
		List<Activity> pages = new ArrayList<>();
		assertEquals(Arrays.asList("About", "Types", "Symptoms"), openTabs(DiabetesDashTabs.class, pages));
		assertEquals(Arrays.asList("Causes", "RiskFactors", "Precautions"), openTabs(FactorsDashTabs.class, pages));
		assertEquals(Arrays.asList("Exercise", "EyeCare", "FootCare"), openTabs(HealthDashTabs.class, pages));
		for (Activity page : pages) {
			checkSections(page);
		}
		// Text after the first '#' (of an entity such as &#45;) in each page that holds one.
		showsAfterHash(pages.get(0), R.id.webview, "the way the body uses digested food");
		showsAfterHash(pages.get(1), R.id.type1webview, "system for fighting infection");
		showsAfterHash(pages.get(1), R.id.type2webview, "glucose builds up in the blood");
		showsAfterHash(pages.get(1), R.id.prediabeteswebview, "140 to 199 mg/dL");
		showsAfterHash(pages.get(3), R.id.precautionswebview, "it from each other");
		showsAfterHash(pages.get(4), R.id.rfgenerwebview, "exercising fewer than three times a week");
		showsAfterHash(pages.get(5), R.id.precautionswebview, "at least 30 minutes a day");
		showsAfterHash(pages.get(6), R.id.whenwebview, "1 to 2 hours after a meal");
		showsAfterHash(pages.get(8), R.id.ftdowebview, "seek medical help");
	}

	/**
	 * A page is one WebView with its text, or heading buttons each followed by its WebView: a
	 * click opens that section with text, a second click closes it again.
	 */
	static void checkSections(Activity page) {
		String name = page.getClass().getSimpleName();
		ViewGroup column = (ViewGroup) ((ViewGroup) page.findViewById(android.R.id.content)).getChildAt(0);
		// A page made of one WebView must load text holding a list item.
		if (column.getChildAt(0) instanceof WebView) {
			assertTrue(name, loaded((WebView) column.getChildAt(0)).contains("<li"));
			return;
		}
		// Otherwise the sections sit in the root's first child as alternating Button and WebView
		// views.
		column = (ViewGroup) column.getChildAt(0);
		for (int i = 0; i < column.getChildCount(); i += 2) {
			Button heading = (Button) column.getChildAt(i);
			WebView web = (WebView) column.getChildAt(i + 1);
			String section = name + " / " + heading.getText();
			// Later pairs start closed only because each loop pass closes its own section again.
			assertEquals(section, View.GONE, web.getVisibility());
			heading.performClick();
			assertEquals(section, View.VISIBLE, web.getVisibility());
			assertTrue(section, loaded(web).startsWith("<html><body>"));
			// Opening one section leaves every other section's WebView gone.
			for (int j = 1; j < column.getChildCount(); j += 2) {
				assertEquals(section, j == i + 1 ? View.VISIBLE : View.GONE, column.getChildAt(j).getVisibility());
			}
			heading.performClick();
			assertEquals(section, View.GONE, web.getVisibility());
		}
	}

	@Test
	public void helpShowsItsPage() {
		Activity home = Robolectric.setupActivity(HomeScreen.class);
		assertEquals(Help.class.getName(), click(home, R.id.helpimg).getComponent().getClassName());
		Activity help = Robolectric.setupActivity(Help.class);
		// The second check needs text lying past the first '#' to survive loaded's cut.
		assertTrue(loaded((WebView) help.findViewById(R.id.helpwebview)).contains("Features"));
		showsAfterHash(help, R.id.helpwebview, "saving information on your demographics");
	}
}
