/*
 * Draws line charts of a patient's post-meal blood glucose readings, one chart for lab tests and
 * one for glucometer tests. onCreate reads the patient id from shared preferences and walks every
 * check row returned for that patient. For each row whose test type is lab or glucometer and whose
 * sub-test is the post-meal label, it stores the value and the date, reformatted to
 * day/month/year, in that type's pair of lists. When either type has at least two readings, each
 * non-empty pair goes to its chart method, which builds an achartengine line chart inside its own
 * layout. Otherwise a dialog plays a short sound and its OK button returns to TypesOfGraphs.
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

public class PostGraph extends Activity {

	/**
	 * Id passed to showDialog when there are too few readings; onCreateDialog builds the notice
	 * dialog for this id.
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
	 * Values and dates are kept in parallel lists: index i of a value list belongs with index i of
	 * the date list of the same test type, because both are appended in one step.
	 */
	private ArrayList<Double> postValuesGluArrayList = new ArrayList<Double>();
	private ArrayList<Double> postValuesLabArrayList = new ArrayList<Double>();
	XYSeries labPostSeries,GlucoPostSeries;
	private ArrayList<String> dateLabArrayList = new ArrayList<String>();
	private ArrayList<String> dateGluArrayList = new ArrayList<String>();
	XYSeriesRenderer labPostRenderer,glucoPostRenderer;
	XYMultipleSeriesRenderer multiRendererlab,multiRenderergluco;
	XYMultipleSeriesDataset labdataset,glucodataset;
	private Dialog postdailog;
	TextView separator;
	LinearLayout graphPostlabLayout,graphPostGlucoLayout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.postgraph);
		/******** find id for linearlayout ********/
		graphPostlabLayout = (LinearLayout) findViewById(R.id.postgraphlab);
		graphPostGlucoLayout = (LinearLayout) findViewById(R.id.postgraphglu);

		dbHelper = new Dbadapter(this);
		dbHelper.open();
		// The patient id is read from the PATIENT_ID preferences file; when none has been stored,
		// the default is used and the query still runs with it.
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
					// As used here, column 5 holds the test type and column 3 the sub-test;
					// columns 1 and 4, read further down, hold the date text and the reading.
					typeOfTest = cursor.getString(5);
					typeSubTest = cursor.getString(3);
					
					if(typeOfTest.equals("Lab Test"))
					{
						wantedSubTest = "Postprandial/Post-meal blood glucose";
						// The sub-test match calls equals on the constant, so a row whose sub-test
						// is null simply fails to match instead of throwing.
						if(wantedSubTest.equals(typeSubTest))
						{
							labTestDate = cursor.getString(1);
							labTestValues = cursor.getString(4);
							// Text in month-name, day, year, 12-hour-time form is rewritten as
							// day/month/year with the time dropped, so two readings taken on one
							// day get the same label.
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
								postValuesLabArrayList.add(Double.parseDouble(labTestValues));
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
						wantedSubTest = "Postprandial/Post-meal blood glucose";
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
								postValuesGluArrayList.add(Double.parseDouble(gluTestValues));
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

				// Charts are drawn only when some test type has two or more readings; with 1 lab
				// and 3 glucometer readings both charts are drawn, the lab one with a single
				// point, while 1 lab and 0 glucometer readings lead to the dialog.
				if(dateLabArrayList.size() > 1 || dateGluArrayList.size() > 1)
				{
					/**** if lab array size is > 0 *****/
					if(dateLabArrayList.size() > 0 && postValuesLabArrayList.size() > 0)
					{
						showGraphLab(dateLabArrayList,postValuesLabArrayList);
					}
					/**** if glucometer array size is > 0 *****/
					if(dateGluArrayList.size() > 0 && postValuesGluArrayList.size() > 0)
					{
						showGraphGlu(dateGluArrayList,postValuesGluArrayList);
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
	private void showGraphLab(ArrayList<String> dateLabArrayList,ArrayList<Double> postValuesLabArrayList)
	{
		/*** initilize and label series ***/
		labPostSeries = new XYSeries("Lab Test");

		/*********** copy values and dates into arrays *****************/
		double[] postLabArray = new double[postValuesLabArrayList.size()];
		// The lists are copied into arrays so the loop below can read values and dates by the same
		// position.
		for(int i=0;i<postValuesLabArrayList.size();i++){
			double postlab =postValuesLabArrayList.get(i);
			postLabArray[i]=postlab;
		}

		String[] dateLabArray = new String[dateLabArrayList.size()];
		for(int i=0;i<dateLabArrayList.size();i++){
			String date =dateLabArrayList.get(i);
			dateLabArray[i]=date;
		}

		// Each reading is plotted at x equal to its position in the list (0, 1, 2, …), in the
		// order the cursor returned the rows, not at a time value; the date appears only as a text
		// label.
		int[] x = new int[dateLabArrayList.size()];
		for(int i=0;i<dateLabArrayList.size();i++){
			x[i]=i;
			labPostSeries.add(x[i], postLabArray[i]);
			System.out.println("fastingLabArray values...."+postLabArray[i]);
		}

		/******* Creating a dataset to hold data *******/	

		labdataset = new XYMultipleSeriesDataset();
		labdataset.addSeries(labPostSeries);

		/**********   Creating XYSeriesRenderer to customize series *****/
		labPostRenderer = new XYSeriesRenderer();
		labPostRenderer.setColor(Color.BLUE);
		labPostRenderer.setPointStyle(PointStyle.CIRCLE);
		labPostRenderer.setFillPoints(true);
		labPostRenderer.setLineWidth(1);
		labPostRenderer.setDisplayChartValues(true);

		multiRendererlab = new XYMultipleSeriesRenderer();
		// Zero numeric x labels means only the date text labels added below appear on the x axis.
		multiRendererlab.setXLabels(0);
		multiRendererlab.setChartTitle("Date VS Values");
		multiRendererlab.setXTitle("Date");
		multiRendererlab.setYTitle("");
		// The visible x range starts at 0 to 3, so the first four readings fill the first view and
		// later ones lie outside it until the user pans or zooms.
		multiRendererlab.setXAxisMin(0);
		multiRendererlab.setXAxisMax(3);
		// Only the bottom of the y axis is set; its top is not set here.
		multiRendererlab.setYAxisMin(1);
		multiRendererlab.setZoomButtonsVisible(true);
		try
		{
			for(int i=0;i<dateLabArrayList.size();i++)
			{
				System.out.println("dateArray values...."+dateLabArray[i]);
				// Label i sits under the point at x = i, matching the positions used when the
				// series was filled.
				multiRendererlab.addXTextLabel(i, dateLabArray[i]);
			}
		}
		catch (Exception e) 
		{
			e.printStackTrace();
		}
		// The renderer is added as the only series renderer, so it pairs with the dataset's only
		// series.
		multiRendererlab.addSeriesRenderer(labPostRenderer);

		// Both chart methods assign mChart, so after both run it refers to the glucometer chart;
		// each chart view keeps its own dataset and renderer.
		mChart = ChartFactory.getLineChartView(getBaseContext(),labdataset, multiRendererlab);
		/********** Add the graphical view mChart object into the Linear layout **********/
		graphPostlabLayout.addView(mChart);
	}
	
	/************** method for showing glucometer data in graph format ***********/
	private void showGraphGlu(ArrayList<String> dateGluArrayList,ArrayList<Double> postValuesGluArrayList)
	{
		/*** initilize and label series ***/
		labPostSeries = new XYSeries("Glucometer Test");

		/*********** copy values and dates into arrays *****************/
		double[] postGluArray = new double[postValuesGluArrayList.size()];
		// Same steps as showGraphLab, but with the glucometer lists; it reuses the lab series,
		// renderer and dataset fields, replacing the objects showGraphLab stored there, while the
		// lab chart view made earlier keeps its own references.
		for(int i=0;i<postValuesGluArrayList.size();i++){
			double postglu =postValuesGluArrayList.get(i);
			postGluArray[i]=postglu;
		}

		String[] dateGluArray = new String[dateGluArrayList.size()];
		for(int i=0;i<dateGluArrayList.size();i++){
			String date =dateGluArrayList.get(i);
			dateGluArray[i]=date;
		}

		int[] x = new int[dateGluArrayList.size()];
		for(int i=0;i<dateGluArrayList.size();i++){
			x[i]=i;
			labPostSeries.add(x[i], postGluArray[i]);
			System.out.println("fastingLabArray values...."+postGluArray[i]);
		}

		/******* Creating a dataset to hold data *******/	

		labdataset = new XYMultipleSeriesDataset();
		labdataset.addSeries(labPostSeries);

		/**********   Creating XYSeriesRenderer to customize series *****/
		labPostRenderer = new XYSeriesRenderer();
		labPostRenderer.setColor(Color.BLUE);
		labPostRenderer.setPointStyle(PointStyle.CIRCLE);
		labPostRenderer.setFillPoints(true);
		labPostRenderer.setLineWidth(1);
		labPostRenderer.setDisplayChartValues(true);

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
		multiRendererlab.addSeriesRenderer(labPostRenderer);

		// The glucometer chart goes into its own layout, separate from the lab chart.
		mChart = ChartFactory.getLineChartView(getBaseContext(),labdataset, multiRendererlab);
		/********** Add the graphical view mChart object into the Linear layout **********/
		graphPostGlucoLayout.addView(mChart);
	}

	/******** method for creation of customdialog ***********/
	@Override
	public Dialog onCreateDialog(int id){
		switch(id){

		case DIALOG_SINGLE:

			// The sound is created and started before the dialog is built, so it plays as the
			// notice appears.
			MediaPlayer mp1 = MediaPlayer.create(getBaseContext(), R.raw.typewriterkey);
			// The player is released once the sound has played.
			mp1.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
				public void onCompletion(MediaPlayer mp) {
					mp.release();
				}
			});
			mp1.start();
			postdailog = new Dialog(this);
			// Dialog requires window features to be requested before setContentView, so the title
			// bar is removed first.
			postdailog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			postdailog.setContentView(R.layout.customdialog);
			Button ok = (Button) postdailog.findViewById(R.id.okbtn);
			Button cancel = (Button) postdailog.findViewById(R.id.cancelbtn);
			// Only OK is offered; the cancel button from the shared dialog layout is hidden.
			cancel.setVisibility(View.GONE);
			/****** initilize textview *****/
			separator = (TextView)findViewById(R.id.seprator);
			/***** on click listener for ok button ******/
			ok.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// OK opens TypesOfGraphs and finishes this activity, then dismisses the
					// dialog.
					startActivity(new Intent(PostGraph.this,TypesOfGraphs.class));
					finish();
					postdailog.dismiss();
				}
			});

			postdailog.show();
			break;
		}
		return null;
	}

	@Override
	public void onBackPressed() {
		// After the default back handling finishes the activity, TypesOfGraphs is started, so back
		// leads to that screen no matter which screen opened this one.
		super.onBackPressed();
		startActivity(new Intent(PostGraph.this,TypesOfGraphs.class));
		finish();
	}
}
