/*
 * Reads every stored test for the saved patient id, keeps the lab readings whose sub-test is
 * glycosylated haemoglobin, and plots them as one line chart against their dates. onCreate walks
 * the cursor once and fills a parallel date list and value list. It then either calls showGraphLab
 * or, with fewer than two readings, shows a dialog that leads back to TypesOfGraphs. The back key
 * also goes to TypesOfGraphs and closes this screen.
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

public class GlycemicGraph extends Activity{
	/**
	 * Id handed to showDialog and matched again in onCreateDialog.
	 */
	private static final int DIALOG_SINGLE = 1;
	private Dbadapter dbHelper;
	private Cursor cursor;
	GraphicalView mChart;

	private Dialog glycemicdailog;
	// Series
	XYSeries labGlycemicSeries;
	// Renderers
	XYSeriesRenderer labGlycemicRenderer;
	// Renderer
	XYMultipleSeriesRenderer multiRendererlab;
	// Dataset
	XYMultipleSeriesDataset labdataset;
	LinearLayout graphGlycemiclabLayout;

	private String patientid;
	private String wantedSubTest;
	private String typeOfTest;
	private String typeSubTest;
	private String labTestValues;
	private String labTestDate;

	TextView separator;
	/**
	 * Grow in step: the value at index i belongs to the date label at index i.
	 */
	private ArrayList<Double> glycemicValuesLabArrayList = new ArrayList<Double>();
	private ArrayList<String> dateLabArrayList = new ArrayList<String>();


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.glycograph);
		graphGlycemiclabLayout = (LinearLayout) findViewById(R.id.glycgraphlab);
		
		dbHelper = new Dbadapter(this);
		dbHelper.open();
		SharedPreferences pitntidpref = getSharedPreferences("PATIENT_ID", MODE_PRIVATE);
		// An unsaved id leaves the empty default, which the query receives unchanged.
		patientid = pitntidpref.getString("patient_id", "");
		System.out.println(patientid);
		cursor = dbHelper.selectDiacheckByPatientId(patientid);
		if (cursor != null) {
			if (cursor.getCount() > 0) {
				if (cursor.moveToFirst()) {
					do {

						typeOfTest = cursor.getString(5);
						typeSubTest = cursor.getString(3);
						// Only lab rows are considered; glucometer rows and rows of any other type
						// are skipped.
						if (typeOfTest.equals("Lab Test")) {
							wantedSubTest = "Glycosylated Haemoglobin";

							if (wantedSubTest.equals(typeSubTest)) {

								labTestDate = cursor.getString(1);
								labTestValues = cursor.getString(4);

								// The stored date text is read with this pattern and rewritten as
								// day/month/year, dropping the time of day.
								SimpleDateFormat readFormat = new SimpleDateFormat(
										"MMM dd, yyyy hh:mm aa");
								DateFormat writeFormat = new SimpleDateFormat(
										"dd/MM/yyyy");
								Date date;

								// A date that fails to parse or a value that Double.parseDouble
								// rejects skips the row and keeps dates and values aligned.
								try {
									date = readFormat.parse(labTestDate);

									String formattedDate = writeFormat
											.format(date);
									glycemicValuesLabArrayList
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

						} 
					} while (cursor.moveToNext());
					// At least two readings are needed for a line; zero or one shows the dialog.
					// The inner check passes whenever this one does, because both lists grow
					// together.
					if (dateLabArrayList.size() > 1) {

						if (dateLabArrayList.size() > 0
								&& glycemicValuesLabArrayList.size() > 0) {
							showGraphLab(dateLabArrayList,
									glycemicValuesLabArrayList);
						}

					} else {
						showDialog(DIALOG_SINGLE);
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
	 * Puts value i at x = i, so points are evenly spaced in cursor order, and labels each x with
	 * its date. The zero x-label count hides numeric labels, the x range 0 to 3 shows four points
	 * at first, and y starts at 1. The view is then added to the glycemic layout.
	 */
	private void showGraphLab(ArrayList<String> dateLabArrayList,
			ArrayList<Double> glycemicValuesLabArrayList) {
		labGlycemicSeries = new XYSeries("Lab Test");
		double[] glycemicLabArray = new double[glycemicValuesLabArrayList.size()];

		for (int i = 0; i < glycemicValuesLabArrayList.size(); i++) {
			double glycemiclab = glycemicValuesLabArrayList.get(i);
			glycemicLabArray[i] = glycemiclab;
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

			labGlycemicSeries.add(x[i], glycemicLabArray[i]);
			System.out.println("fastingLabArray values...."
					+ glycemicLabArray[i]);
		}
		labdataset = new XYMultipleSeriesDataset();
		labdataset.addSeries(labGlycemicSeries);
		labGlycemicRenderer = new XYSeriesRenderer();
		labGlycemicRenderer.setColor(Color.BLUE); 
		labGlycemicRenderer.setPointStyle(PointStyle.CIRCLE);
		labGlycemicRenderer.setFillPoints(true);
		labGlycemicRenderer.setLineWidth(1);
		labGlycemicRenderer.setDisplayChartValues(true);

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
			for (int j = 0; j < dateLabArrayList.size(); j++) {

				System.out.println("dateArray values...."
						+ dateLabArray[j]);
				multiRendererlab.addXTextLabel(j, dateLabArray[j]);

			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		multiRendererlab.addSeriesRenderer(labGlycemicRenderer);

		mChart = ChartFactory.getLineChartView(
				getBaseContext(), labdataset, multiRendererlab);
		graphGlycemiclabLayout.addView(mChart);

	}

	/**
	 * For DIALOG_SINGLE it plays a key sound and shows a title-less dialog with cancel hidden. OK
	 * opens TypesOfGraphs, finishes this activity and dismisses the dialog; every id returns null.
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

			glycemicdailog = new Dialog(this);
			glycemicdailog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			glycemicdailog.setContentView(R.layout.customdialog);
			Button ok = (Button) glycemicdailog.findViewById(R.id.okbtn);
			Button cancel = (Button) glycemicdailog
					.findViewById(R.id.cancelbtn);
			cancel.setVisibility(View.GONE);
			separator = (TextView) findViewById(R.id.seprator);
			ok.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {

					startActivity(new Intent(GlycemicGraph.this,
							TypesOfGraphs.class));
					finish();
					glycemicdailog.dismiss();

				}

			});
			glycemicdailog.show();
			break;

		default:
			break;
		}
		return null;
	}
	 /**
	  * After the default back handling it also starts TypesOfGraphs and finishes, landing on the
	  * graph chooser.
	  */
	 @Override
	    public void onBackPressed() {
		  super.onBackPressed();
		 startActivity(new Intent(GlycemicGraph.this,
					TypesOfGraphs.class));
		 finish();
		 
	 }

}
