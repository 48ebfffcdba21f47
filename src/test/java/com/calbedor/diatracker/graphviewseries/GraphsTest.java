/*
 * Robolectric tests of the sugar graphs, reached from the check list's graph button through
 * TypesOfGraphs. Each test stores checks with DiaCheckTest.addCheck under the profile that
 * DiaCheckTest.chooseProfile set up, then opens one graph screen. It then reads the chart view
 * that the screen added to its layout and the points in its dataset's first series. With fewer
 * than two usable results, a dialog is shown in place of the chart, and its OK button goes back.
 */
package com.calbedor.diatracker.graphviewseries;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calbedor.diatracker.R;
import com.calbedor.diatracker.diacheck.DiaCheckTest;
import com.calbedor.diatracker.diacheck.DiaListDisplay;

import org.achartengine.model.XYSeries;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class GraphsTest {

	@Before
	public void chooseProfile() {
		DiaCheckTest.chooseProfile();
	}

	static TypesOfGraphs graphs() {
		// The graph button must be visible on the list, so checks are stored before this is
		// called.
		DiaListDisplay list = DiaCheckTest.click(DiaCheckTest.fromHome(), R.id.btnTest, DiaListDisplay.class);
		assertEquals(View.VISIBLE, list.findViewById(R.id.btngraph).getVisibility());
		return DiaCheckTest.click(list, R.id.btngraph, TypesOfGraphs.class);
	}

	@Test
	public void twoFastingResultsAreChartedInOrder() {
		DiaCheckTest.addCheck("Mar 4, 2024 9:15 AM", "1", "Fasting/Pre-meal blood sugar", "96", "Glucometer Test", "501");
		DiaCheckTest.addCheck("Mar 5, 2024 9:20 AM", "3", "Random Blood Sugar", "130", "Glucometer Test", "502");
		DiaCheckTest.addCheck("Mar 6, 2024 8:05 AM", "1", "Fasting/Pre-meal blood sugar", "104", "Glucometer Test", "503");
		FastingGraph graph = DiaCheckTest.click(graphs(), R.id.fastingbtnn, FastingGraph.class);
		LinearLayout glu = (LinearLayout) graph.findViewById(R.id.fastgraphglu);
		// The chart is the first child of the glucometer layout, and the lab layout stays empty.
		assertSame(graph.mChart, glu.getChildAt(0));
		assertEquals(0, ((LinearLayout) graph.findViewById(R.id.fastgraphlab)).getChildCount());
		XYSeries series = graph.labdataset.getSeriesAt(0);
		// Only the two fasting rows are plotted, in stored order: 96 then 104; the random row is
		// left out.
		assertEquals(2, series.getItemCount());
		assertEquals(96, series.getY(0), 0);
		assertEquals(104, series.getY(1), 0);
	}

	@Test
	public void aRandomResultWithoutANumberIsLeftOutOfTheChart() {
		DiaCheckTest.addCheck("Mar 4, 2024 1:15 PM", "3", "Random Blood Sugar", "120", "Glucometer Test", "501");
		// This result is empty and has no number, so only 120 and 140 are plotted.
		DiaCheckTest.addCheck("Mar 5, 2024 1:20 PM", "3", "Random Blood Sugar", "", "Glucometer Test", "502");
		DiaCheckTest.addCheck("Mar 6, 2024 2:05 PM", "3", "Random Blood Sugar", "140", "Glucometer Test", "503");
		RandomGraph graph = DiaCheckTest.click(graphs(), R.id.randombtnn, RandomGraph.class);
		assertSame(graph.mChart, ((LinearLayout) graph.findViewById(R.id.randomgraphglu)).getChildAt(0));
		XYSeries series = graph.labdataset.getSeriesAt(0);
		assertEquals(2, series.getItemCount());
		assertEquals(120, series.getY(0), 0);
		assertEquals(140, series.getY(1), 0);
	}

	@Test
	public void oneFastingResultShowsTheTooFewDialog() {
		// This is the only fasting check, and it is a lab test, so one result is too few for the
		// graph.
		DiaCheckTest.addCheck("Mar 4, 2024 9:15 AM", "1", "Fasting/Pre-meal blood sugar", "96", "Lab Test", "501");
		DiaCheckTest.addCheck("Mar 5, 2024 9:20 AM", "3", "Random Blood Sugar", "130", "Glucometer Test", "502");
		FastingGraph graph = DiaCheckTest.click(graphs(), R.id.fastingbtnn, FastingGraph.class);
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertEquals("Too few results to draw a graph: at least two are needed.",
				((TextView) dialog.findViewById(R.id.alerttext)).getText().toString());
		// OK returns to TypesOfGraphs.
		dialog.findViewById(R.id.okbtn).performClick();
		assertEquals(TypesOfGraphs.class.getName(), shadowOf(graph).getNextStartedActivity().getComponent().getClassName());
	}
}
