/*
 * Draws line charts of a patient's random blood sugar readings, one chart for lab tests and one
 * for glucometer tests. onCreate takes the patient id from shared preferences, reads every check
 * row for that patient and keeps rows of either test type whose sub-test is the random blood sugar
 * label. Each kept row adds its numeric value and its date, reduced to day/month/year, to that
 * type's pair of lists. When either type has two or more readings, each non-empty pair is charted
 * in its own layout by an achartengine line chart. Otherwise a notice dialog with a sound sends
 * the user back to TypesOfGraphs.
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

public class RandomGraph extends Activity {

	/**
	 * Id handed to showDialog for the too-few-readings notice and matched in onCreateDialog.
	 */
	private static final int DIALOG_SINGLE = 1;
	private Dbadapter dbHelper;
	private Cursor cursor;
	GraphicalView mChart;
	private String patientid;
	private String typeOfTest,typeSubTest,wantedSubTest;
	private String gluTestDate;
	private String gluTestValues;
	private String labTestDate;
	private String labTestValues;
	/**
	 * Each value list runs in step with the date list of the same test type: both get their entry
	 * in the same try block, so positions line up.
	 */
	private ArrayList<Double> randomValuesGluArrayList = new ArrayList<Double>();
	private ArrayList<Double> randomValuesLabArrayList = new ArrayList<Double>();
	XYSeries labRandomSeries,GlucoRandomSeries;
	private ArrayList<String> dateLabArrayList = new ArrayList<String>();
	private ArrayList<String> dateGluArrayList = new ArrayList<String>();
	XYSeriesRenderer labRandomRenderer,glucoRandomRenderer;
	XYMultipleSeriesRenderer multiRendererlab,multiRenderergluco;
	XYMultipleSeriesDataset labdataset,glucodataset;
	private Dialog randomdailog;
	TextView separator;
	LinearLayout graphRandomlabLayout,graphRandomGlucoLayout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.randomgraph);
		/******** find id for linearlayout ********/
		graphRandomlabLayout = (LinearLayout) findViewById(R.id.randomgraphlab);
		graphRandomGlucoLayout = (LinearLayout) findViewById(R.id.randomgraphglu);

		dbHelper = new Dbadapter(this);
		dbHelper.open();
		// The id comes from the PATIENT_ID preferences file, with a default when nothing has been
		// saved.
		SharedPreferences prefs = getSharedPreferences("PATIENT_ID", MODE_PRIVATE);
		patientid = prefs.getString("patient_id", "");
		System.out.println(patientid);

		/******* fetch data from database ********/
		cursor = dbHelper.selectDiacheckByPatientId(patientid);
		// A null or empty cursor shows the dialog, as too few readings do.
		if(cursor!=null && cursor.getCount()>0)
		{
			if (cursor.moveToFirst()) {
				do {
					// Test type is read from column 5 and sub-test from column 3; the date text
					// and the reading come from columns 1 and 4.
					typeOfTest = cursor.getString(5);
					typeSubTest = cursor.getString(3);
					
					if(typeOfTest.equals("Lab Test"))
					{
						wantedSubTest = "Random Blood Sugar";
						// Comparing from the constant side means a null sub-test is just a
						// non-match.
						if(wantedSubTest.equals(typeSubTest))
						{
							labTestDate = cursor.getString(1);
							labTestValues = cursor.getString(4);
							// The parser expects a month name, day, year and 12-hour time; the
							// writer keeps only day/month/year, so readings from the same day
							// share one label.
							DateFormat readFormat = new SimpleDateFormat( "MMM dd, yyyy hh:mm aa");
							DateFormat writeFormat = new SimpleDateFormat( "dd/MM/yyyy");
							Date date;
							try 
							{
								/*****  parse data in format  ******/
								date = readFormat.parse(labTestDate );

								String formattedDate = writeFormat.format( date );
								// The value is read before its date is added, so a value that is
								// not a number drops the whole row as an unreadable date does.
								randomValuesLabArrayList.add(Double.parseDouble(labTestValues));
								dateLabArrayList.add(formattedDate);

								System.out.println("Lab Date Val="+formattedDate);
								System.out.println("value"+labTestValues);
							} 
							catch ( ParseException | NumberFormatException e ) 
							{
								e.printStackTrace();
							}
						}
						
					}
					else if(typeOfTest.equals("Glucometer Test"))
					{
						wantedSubTest = "Random Blood Sugar";
						if(wantedSubTest.equals(typeSubTest))
						{
							gluTestDate = cursor.getString(1);
							gluTestValues = cursor.getString(4);
							DateFormat readFormat = new SimpleDateFormat( "MMM dd, yyyy hh:mm aa");
							DateFormat writeFormat = new SimpleDateFormat( "dd/MM/yyyy");
							Date date;
							try 
							{
								/****** parsing the data in format *****/
								date = readFormat.parse(gluTestDate );

								String formattedDate = writeFormat.format( date );
								randomValuesGluArrayList.add(Double.parseDouble(gluTestValues));
								dateGluArrayList.add(formattedDate);

								System.out.println("values formattedDate"+formattedDate);
								System.out.println("value"+gluTestValues);
							} 
							catch ( ParseException | NumberFormatException e ) 
							{
								e.printStackTrace();
							}
						}
					}
				} while (cursor.moveToNext());

				// The graphs appear only when some type has at least two readings; for example 0
				// lab and 2 glucometer readings draw only the glucometer chart, while 1 and 1 show
				// the dialog.
				if(dateLabArrayList.size() > 1 || dateGluArrayList.size() > 1)
				{
					/**** if lab array size is > 0 *****/
					if(dateLabArrayList.size() > 0 && randomValuesLabArrayList.size() > 0)
					{
						showGraphLab(dateLabArrayList,randomValuesLabArrayList);
					}
					/**** if glucometer array size is > 0 *****/
					if(dateGluArrayList.size() > 0 && randomValuesGluArrayList.size() > 0)
					{
						showGraphGlu(dateGluArrayList,randomValuesGluArrayList);
					}
				}
				/******* if data is newly added or no data is available ******/
				else
				{
					showDialog(DIALOG_SINGLE);
				}
			}
		}
		else
		{
			showDialog(DIALOG_SINGLE);
		}
		// The rows are all read, so the cursor and the database are closed here.
		cursor.close();
		dbHelper.close();
	}

	/************** method for showing lab data in graph format ***********/
	private void showGraphLab(ArrayList<String> dateLabArrayList,ArrayList<Double> randomValuesLabArrayList)
	{
		/*** initilize and label series ***/
		labRandomSeries = new XYSeries("Lab Test");

		/*********** copy values and dates into arrays *****************/
		double[] randomLabArray = new double[randomValuesLabArrayList.size()];
		// Values and dates are copied into arrays so one index reaches both in the plotting and
		// labelling loops.
		for(int i=0;i<randomValuesLabArrayList.size();i++){
			double randomlab =randomValuesLabArrayList.get(i);
			randomLabArray[i]=randomlab;
		}

		String[] dateLabArray = new String[dateLabArrayList.size()];
		for(int i=0;i<dateLabArrayList.size();i++){
			String date =dateLabArrayList.get(i);
			dateLabArray[i]=date;
		}

		// The x coordinate is the reading's position in the list, in cursor order, not its time; 3
		// readings go to x = 0, 1 and 2, each value as y.
		int[] x = new int[dateLabArrayList.size()];
		for(int i=0;i<dateLabArrayList.size();i++){
			x[i]=i;
			labRandomSeries.add(x[i], randomLabArray[i]);
			System.out.println("fastingLabArray values...."+randomLabArray[i]);
		}

		/******* Creating a dataset to hold data *******/	

		labdataset = new XYMultipleSeriesDataset();
		labdataset.addSeries(labRandomSeries);

		/**********   Creating XYSeriesRenderer to customize series *****/
		labRandomRenderer = new XYSeriesRenderer();
		labRandomRenderer.setColor(Color.BLUE);
		labRandomRenderer.setPointStyle(PointStyle.CIRCLE);
		labRandomRenderer.setFillPoints(true);
		labRandomRenderer.setLineWidth(1);
		labRandomRenderer.setDisplayChartValues(true);

		multiRendererlab = new XYMultipleSeriesRenderer();
		// With zero numeric x labels, the only marks on the x axis are the date labels added
		// below.
		multiRendererlab.setXLabels(0);
		multiRendererlab.setChartTitle("Date VS Values");
		multiRendererlab.setXTitle("Date");
		multiRendererlab.setYTitle("");
		// The first view spans x from 0 to 3, which holds four readings; more readings lie beyond
		// it until the user pans or zooms.
		multiRendererlab.setXAxisMin(0);
		multiRendererlab.setXAxisMax(3);
		// The y axis bottom is set to 1; no top is set here.
		multiRendererlab.setYAxisMin(1);
		multiRendererlab.setZoomButtonsVisible(true);
		try
		{
			for(int i=0;i<dateLabArrayList.size();i++)
			{
				System.out.println("dateArray values...."+dateLabArray[i]);
				// Date label i is placed at x = i, under the matching point.
				multiRendererlab.addXTextLabel(i, dateLabArray[i]);
			}
		}
		catch (Exception e) 
		{
			e.printStackTrace();
		}
		// This single renderer pairs with the dataset's single series.
		multiRendererlab.addSeriesRenderer(labRandomRenderer);

		// mChart is reassigned by each chart method, so it keeps only the last chart made; the
		// views themselves stay in their layouts.
		mChart = ChartFactory.getLineChartView(getBaseContext(),labdataset, multiRendererlab);
		/********** Add the graphical view mChart object into the Linear layout **********/
		graphRandomlabLayout.addView(mChart);
	}
	
	/************** method for showing glucometer data in graph format ***********/
	private void showGraphGlu(ArrayList<String> dateGluArrayList,ArrayList<Double> randomValuesGluArrayList)
	{
		/*** initilize and label series ***/
		labRandomSeries = new XYSeries("Glucometer Test");

		/*********** copy values and dates into arrays *****************/
		double[] randomGluArray = new double[randomValuesGluArrayList.size()];
		// Mirrors showGraphLab with the glucometer lists; the lab-named series, renderer and
		// dataset fields are overwritten with new objects, and the lab chart view built earlier
		// keeps its own.
		for(int i=0;i<randomValuesGluArrayList.size();i++){
			double randomglu =randomValuesGluArrayList.get(i);
			randomGluArray[i]=randomglu;
		}

		String[] dateGluArray = new String[dateGluArrayList.size()];
		for(int i=0;i<dateGluArrayList.size();i++){
			String date =dateGluArrayList.get(i);
			dateGluArray[i]=date;
		}

		int[] x = new int[dateGluArrayList.size()];
		for(int i=0;i<dateGluArrayList.size();i++){
			x[i]=i;
			labRandomSeries.add(x[i], randomGluArray[i]);
			System.out.println("fastingLabArray values...."+randomGluArray[i]);
		}

		/******* Creating a dataset to hold data *******/	

		labdataset = new XYMultipleSeriesDataset();
		labdataset.addSeries(labRandomSeries);

		/**********   Creating XYSeriesRenderer to customize series *****/
		labRandomRenderer = new XYSeriesRenderer();
		labRandomRenderer.setColor(Color.BLUE);
		labRandomRenderer.setPointStyle(PointStyle.CIRCLE);
		labRandomRenderer.setFillPoints(true);
		labRandomRenderer.setLineWidth(1);
		labRandomRenderer.setDisplayChartValues(true);

		multiRendererlab = new XYMultipleSeriesRenderer();
		multiRendererlab.setXLabels(0);
		multiRendererlab.setChartTitle("Date VS Values");
		multiRendererlab.setXTitle("Date");
		multiRendererlab.setYTitle("");
		multiRendererlab.setXAxisMin(0);
		multiRendererlab.setXAxisMax(3);
		multiRendererlab.setYAxisMin(1);
		multiRendererlab.setZoomButtonsVisible(true);
		try
		{
			for(int i=0;i<dateGluArrayList.size();i++)
			{
				System.out.println("dateArray values...."+dateGluArray[i]);
				multiRendererlab.addXTextLabel(i, dateGluArray[i]);
			}
		}
		catch (Exception e) 
		{
			e.printStackTrace();
		}
		multiRendererlab.addSeriesRenderer(labRandomRenderer);

		// The view is added to the glucometer layout, apart from the lab chart.
		mChart = ChartFactory.getLineChartView(getBaseContext(),labdataset, multiRendererlab);
		/********** Add the graphical view mChart object into the Linear layout **********/
		graphRandomGlucoLayout.addView(mChart);
	}

	/******** method for creation of customdialog ***********/
	@Override
	public Dialog onCreateDialog(int id){
		switch(id){

		case DIALOG_SINGLE:

			// The sound is started before the dialog is built and shown.
			MediaPlayer mp1 = MediaPlayer.create(getBaseContext(), R.raw.typewriterkey);
			// The player is released once the sound has played.
			mp1.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
				public void onCompletion(MediaPlayer mp) {
					mp.release();
				}
			});
			mp1.start();
			randomdailog = new Dialog(this);
			// The title feature must be requested before setContentView on a Dialog, hence this
			// order.
			randomdailog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			randomdailog.setContentView(R.layout.customdialog);
			Button ok = (Button) randomdailog.findViewById(R.id.okbtn);
			Button cancel = (Button) randomdailog.findViewById(R.id.cancelbtn);
			// The shared dialog layout has a cancel button that this notice hides, leaving only
			// OK.
			cancel.setVisibility(View.GONE);
			/****** initilize textview *****/
			separator = (TextView)findViewById(R.id.seprator);
			/***** on click listener for ok button ******/
			ok.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// OK starts TypesOfGraphs, finishes this activity and then dismisses the
					// dialog.
					startActivity(new Intent(RandomGraph.this,TypesOfGraphs.class));
					finish();
					randomdailog.dismiss();
				}
			});

			randomdailog.show();
			break;
		}
		return null;
	}

	@Override
	public void onBackPressed() {
		// Default back handling finishes the activity; starting TypesOfGraphs afterwards makes
		// back lead there regardless of which screen opened this one.
		super.onBackPressed();
		startActivity(new Intent(RandomGraph.this,TypesOfGraphs.class));
		finish();
	}

}
