/*
 * Reads every stored test for the patient id saved in the PATIENT_ID preferences, keeps only the
 * fasting/pre-meal readings, and plots them as two line charts, one for lab tests and one for
 * glucometer tests. onCreate walks the cursor once. For each matching row it turns the date into a
 * day/month/year label and the value into a double, filling two pairs of parallel lists. If
 * neither source has more than one reading, a dialog offers a way back to TypesOfGraphs. Otherwise
 * showGraphLab and showGraphGlu each build a chart from their own pair and add it to their own
 * layout. The back key also leads to TypesOfGraphs and closes this screen.
 */
package com.calbedor.diatracker.graphviewseries;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calbedor.diatracker.R;
import com.calbedor.diatracker.db.Dbadapter;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.achartengine.ChartFactory;
import org.achartengine.GraphicalView;
import org.achartengine.chart.PointStyle;
import org.achartengine.model.XYMultipleSeriesDataset;
import org.achartengine.model.XYSeries;
import org.achartengine.renderer.XYMultipleSeriesRenderer;
import org.achartengine.renderer.XYSeriesRenderer;

public class FastingGraph extends Activity {
	
	/**
	 * Id handed to showDialog, which passes the same value to onCreateDialog.
	 */
	private static final int DIALOG_SINGLE = 1;
	private Dbadapter dbHelper;
	private Cursor cursor;
	GraphicalView mChart;

	private Dialog fastingdailog;
	// Series
	XYSeries labFastingSeries, GlucoFastingSeries;
	// Renderers
	XYSeriesRenderer labFastingRenderer, glucoFastingRenderer;
	// Renderer
	XYMultipleSeriesRenderer multiRendererlab;
	XYMultipleSeriesRenderer multiRenderergluco;
	// Dataset
	XYMultipleSeriesDataset glucodataset,labdataset;
	/**
	 * Containers from the fastinggraph layout; each one receives a single chart view.
	 */
	LinearLayout graphFastlabLayout;
	LinearLayout graphFastGlucoLayout;

	private String patientid;
	private String fasting;
	private String typeOfTest;
	private String typeSubTest;
	private String labTestValues;
	private String labTestDate;
	private String gluTestDate;
	private String gluTestValues;
	TextView separator;
	/**
	 * These lists grow in step: index i of each value list belongs with index i of the date list
	 * from the same source.
	 */
	private ArrayList<Double> fastingValuesGluArrayList = new ArrayList<Double>();
	private ArrayList<Double> fastingValuesLabArrayList = new ArrayList<Double>();
	private ArrayList<String> dateLabArrayList = new ArrayList<String>();
	private ArrayList<String> dateGluArrayList = new ArrayList<String>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fastinggraph);
		graphFastlabLayout = (LinearLayout) findViewById(R.id.fastgraphlab);
		graphFastGlucoLayout = (LinearLayout) findViewById(R.id.fastgraphglu);
		dbHelper = new Dbadapter(this);
		dbHelper.open();
		// If no id was ever saved, the empty default is passed to the query as it is.
		SharedPreferences pitntidpref = getSharedPreferences("PATIENT_ID", MODE_PRIVATE);
		patientid = pitntidpref.getString("patient_id", "");
		System.out.println(patientid);
		cursor = dbHelper.selectDiacheckByPatientId(patientid);
		if (cursor != null) {
			if (cursor.getCount() > 0) {
				if (cursor.moveToFirst()) {
					do {

						// Column 5 holds the test type, column 3 the sub-test, column 1 the date
						// text and column 4 the value text; these indexes must match what
						// selectDiacheckByPatientId returns.
						typeOfTest = cursor.getString(5);
						typeSubTest = cursor.getString(3);
						// Rows are matched on test type first and then on sub-test; rows of any
						// other type are passed over.
						if (typeOfTest.equals("Lab Test")) {
							fasting = "Fasting/Pre-meal blood sugar";

							if (fasting.equals(typeSubTest)) {

								labTestDate = cursor.getString(1);
								labTestValues = cursor.getString(4);

								// The read pattern must match the stored date text (month
								// abbreviation, day, year, twelve-hour time, AM/PM). The output
								// keeps only day/month/year, so two readings on one day get
								// identical labels.
								SimpleDateFormat readFormat = new SimpleDateFormat(
										"MMM dd, yyyy hh:mm aa");
								DateFormat writeFormat = new SimpleDateFormat(
										"dd/MM/yyyy");
								Date date;

								// A row whose date fails to parse, or whose value
								// Double.parseDouble rejects, is skipped with neither list added
								// to, so dates and values stay the same length.
								try {
									date = readFormat.parse(labTestDate);

									String formattedDate = writeFormat
											.format(date);
									fastingValuesLabArrayList
											.add(Double
													.parseDouble(labTestValues));
									dateLabArrayList.add(formattedDate);
									System.out.println("Lab Date Val="
											+ formattedDate);
									System.out.println("value" + labTestValues);

								} catch (ParseException | NumberFormatException e) {
									e.printStackTrace();
								}

							}

						} else if (typeOfTest.equals("Glucometer Test")) {
							// Mirrors the lab branch but fills the glucometer lists.
							fasting = "Fasting/Pre-meal blood sugar";

							if (fasting.equals(typeSubTest)) {

								gluTestDate = cursor.getString(1);
								gluTestValues = cursor.getString(4);

								SimpleDateFormat readFormat = new SimpleDateFormat(
										"MMM dd, yyyy hh:mm aa");
								DateFormat writeFormat = new SimpleDateFormat(
										"dd/MM/yyyy");
								Date date;

								try {

									date = readFormat.parse(gluTestDate);

									String formattedDate = writeFormat
											.format(date);
									fastingValuesGluArrayList
											.add(Double
													.parseDouble(gluTestValues));
									dateGluArrayList.add(formattedDate);
									System.out.println("values formattedDate"
											+ formattedDate);
									System.out.println("value" + gluTestValues);

								} catch (ParseException | NumberFormatException e) {
									e.printStackTrace();
								}

							}

						}
						
					} while (cursor.moveToNext());
					// A single point cannot form a line, so the dialog appears only when each
					// source has at most one reading. With one lab reading and three glucometer
					// readings, the else branch runs and the lab chart is still drawn with its one
					// point, because below only emptiness is checked.
					if(dateLabArrayList.size()<=1 && dateGluArrayList.size()<=1){						
						showDialog(DIALOG_SINGLE);
					
					}else{
						// A source with no readings gets no chart, and its layout stays empty.
						if (dateLabArrayList.size() > 0
								&& fastingValuesLabArrayList.size() > 0) {
							showGraphLab(dateLabArrayList, fastingValuesLabArrayList);
						}
						if (dateGluArrayList.size() > 0
								&& fastingValuesGluArrayList.size() > 0) {
							showGraphGlu(dateGluArrayList, fastingValuesGluArrayList);
						}
					}
					
				}
			} else {
				// No stored test at all shows the same dialog.
				showDialog(DIALOG_SINGLE);
			}
		}
		// The rows are all read, so the cursor and the database are closed here.
		cursor.close();
		dbHelper.close();
	}

	/**
	 * Places value i at x = i, so readings are evenly spaced in cursor order rather than by
	 * elapsed time, and labels each x position with its date. The finished view is added to the
	 * lab layout.
	 */
	private void showGraphLab(ArrayList<String> dateLabArrayList,
			ArrayList<Double> fastingValuesLabArrayList) {
		labFastingSeries = new XYSeries("Lab Test");
		double[] fastingLabArray = new double[fastingValuesLabArrayList.size()];

		for (int i = 0; i < fastingValuesLabArrayList.size(); i++) {
			double fastinglab = fastingValuesLabArrayList.get(i);
			fastingLabArray[i] = fastinglab;
		}
		int[] x;
		String[] dateLabArray = new String[dateLabArrayList.size()];

		for (int i = 0; i < dateLabArrayList.size(); i++) {

			String date = dateLabArrayList.get(i);
			dateLabArray[i] = date;
		}
		x = new int[dateLabArrayList.size()];
		for (int i = 0; i < dateLabArrayList.size(); i++) {
			x[i] = i;

			labFastingSeries.add(x[i], fastingLabArray[i]);
			System.out.println("fastingLabArray values...."
					+ fastingLabArray[i]);
		}
		labdataset = new XYMultipleSeriesDataset();
		labdataset.addSeries(labFastingSeries);
		labFastingRenderer = new XYSeriesRenderer();
		labFastingRenderer.setColor(Color.BLUE); 
		labFastingRenderer.setPointStyle(PointStyle.CIRCLE);
		labFastingRenderer.setFillPoints(true);
		labFastingRenderer.setLineWidth(1);
		labFastingRenderer.setDisplayChartValues(true);

		multiRendererlab = new XYMultipleSeriesRenderer();
		// Zero numeric x labels, so only the date text labels added below appear on the axis.
		multiRendererlab.setXLabels(0);
		multiRendererlab.setChartTitle("Date VS Values");
		multiRendererlab.setXTitle("Date");
		multiRendererlab.setYTitle("");
		multiRendererlab.setXAxisMin(0.0);
		// The initial x range of 0 to 3 shows the first four points; later points are reached by
		// panning or zooming.
		multiRendererlab.setXAxisMax(3);
		// The y axis starts at 1, so values below 1 are outside the first view.
		multiRendererlab.setYAxisMin(1);
		multiRendererlab.setZoomButtonsVisible(true);

		try {
			for (int j = 0; j < dateLabArrayList.size(); j++) {

				System.out.println("dateArray values...."
						+ dateLabArray[j]);
				multiRendererlab.addXTextLabel(j, dateLabArray[j]);

			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		multiRendererlab.addSeriesRenderer(labFastingRenderer);

		// mChart keeps only the latest chart built; when both charts are drawn, showGraphGlu
		// replaces this reference.
		mChart = ChartFactory.getLineChartView(
				getBaseContext(), labdataset, multiRendererlab);
		graphFastlabLayout.addView(mChart);

	}

	/**
	 * Same steps as showGraphLab, but for the glucometer lists, and the view goes into the
	 * glucometer layout. It reassigns the series, dataset and renderer fields that showGraphLab
	 * set, so after both run those fields refer to the glucometer chart, while the lab view keeps
	 * its own objects.
	 */
	private void showGraphGlu(ArrayList<String> dateGluArrayList,
			ArrayList<Double> fastingValuesGluArrayList) {
		labFastingSeries = new XYSeries("Glucometer Test");
		double[] fastingGluArray = new double[fastingValuesGluArrayList.size()];

		for (int i = 0; i < fastingValuesGluArrayList.size(); i++) {
			double fastingglu = fastingValuesGluArrayList.get(i);
			fastingGluArray[i] = fastingglu;
		}
		int[] x;
		String[] dateGluArray = new String[dateGluArrayList.size()];

		for (int i = 0; i < dateGluArrayList.size(); i++) {

			String date = dateGluArrayList.get(i);
			dateGluArray[i] = date;
		}
		x = new int[dateGluArrayList.size()];
		for (int i = 0; i < dateGluArrayList.size(); i++) {
			x[i] = i;

			labFastingSeries.add(x[i], fastingGluArray[i]);
			System.out.println("fastingLabArray values...."
					+ fastingGluArray[i]);
		}
		labdataset = new XYMultipleSeriesDataset();
		labdataset.addSeries(labFastingSeries);
		labFastingRenderer = new XYSeriesRenderer();
		labFastingRenderer.setColor(Color.BLUE); 
		labFastingRenderer.setPointStyle(PointStyle.CIRCLE);
		labFastingRenderer.setFillPoints(true);
		labFastingRenderer.setLineWidth(1);
		labFastingRenderer.setDisplayChartValues(true);

		multiRendererlab = new XYMultipleSeriesRenderer();
		multiRendererlab.setXLabels(0);
		multiRendererlab.setChartTitle("Date VS Values");
		multiRendererlab.setXTitle("Date");
		multiRendererlab.setYTitle("");
		multiRendererlab.setXAxisMin(0.0);
		multiRendererlab.setXAxisMax(3);
		multiRendererlab.setYAxisMin(1);
		multiRendererlab.setZoomButtonsVisible(true);

		try {
			for (int j = 0; j < dateGluArrayList.size(); j++) {

				System.out.println("dateArray values...."
						+ dateGluArray[j]);
				multiRendererlab.addXTextLabel(j, dateGluArray[j]);

			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		multiRendererlab.addSeriesRenderer(labFastingRenderer);

		mChart = ChartFactory.getLineChartView(
				getBaseContext(), labdataset, multiRendererlab);
		graphFastGlucoLayout.addView(mChart);

	}
	/**
	 * For DIALOG_SINGLE it plays a short key sound, then builds and shows a title-less custom
	 * dialog with the cancel button hidden and only OK usable. The dialog is shown here directly,
	 * and every id returns null.
	 */
	@Override
	public Dialog onCreateDialog(int id) {
		switch (id) {

		case DIALOG_SINGLE:

			final MediaPlayer mp1 = MediaPlayer.create(getBaseContext(),
					R.raw.typewriterkey);
			// The player is released once the sound has played.
			mp1.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
				public void onCompletion(MediaPlayer mp) {
					mp.release();
				}
			});
			mp1.start();

			fastingdailog = new Dialog(this);
			fastingdailog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			fastingdailog.setContentView(R.layout.customdialog);
			Button ok = (Button) fastingdailog.findViewById(R.id.okbtn);
			Button cancel = (Button) fastingdailog
					.findViewById(R.id.cancelbtn);
			cancel.setVisibility(View.GONE);
			separator = (TextView) findViewById(R.id.seprator);
			ok.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {

					// OK opens the graph chooser and finishes this activity before dismissing the
					// dialog.
					startActivity(new Intent(FastingGraph.this,
							TypesOfGraphs.class));
					finish();
					fastingdailog.dismiss();

				}

			});
			fastingdailog.show();
			break;

		default:
			break;
		}
		return null;
	}
	 /**
	  * After the default back handling it also starts TypesOfGraphs and finishes, so back returns
	  * to the graph chooser.
	  */
	 @Override
	    public void onBackPressed() {
		  super.onBackPressed();
		 startActivity(new Intent(FastingGraph.this,
					TypesOfGraphs.class));
		 finish();
		 
	 }

}
