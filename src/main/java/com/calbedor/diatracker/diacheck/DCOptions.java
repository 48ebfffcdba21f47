/*
 * Runs the screen where a patient records a test result, such as a blood sugar value, taken at a
 * lab or on a glucometer, with an optional reminder date and time. onCreate binds the widgets,
 * reads the patient ids and wires the listeners: the radio buttons choose which test list the
 * spinner shows, the spinner chooses the input layout and a suggested reminder date, and the
 * pickers write into shared Calendar fields and button texts. On save, the handler checks the
 * inputs and the reminder moment and may show a warning dialog for values in set ranges. It then
 * starts DiacheckBackgroundTask, which sends the record as JSON in a URL and, on a reply
 * containing Success, writes a local row and opens the list screen. The button texts "Set Date"
 * and "Set Time" act as placeholders that several methods test for.
 */
package com.calbedor.diatracker.diacheck;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.media.MediaPlayer;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import com.calbedor.diatracker.Network;
import com.calbedor.diatracker.R;
import com.calbedor.diatracker.db.Dbadapter;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.text.DateFormat;
import java.util.Calendar;

import org.json.JSONException;
import org.json.JSONObject;

public class DCOptions extends Activity{

	int cchr;
	/**
	 * Position of the chosen item in the test spinner, set by its listener; the save path reads
	 * the spinner itself, while this copy goes into the local row as text.
	 */
	int testperform;
	String date;
	/**
	 * Text of the chosen test item. The reminder checkbox matches it against test names, and the
	 * upload task uses it to decide whether the lipid fields or the single result is sent.
	 */
	String tests;
	/**
	 * Either "Yes" or "No"; the save handler sets it again from the checkbox, so any value left by
	 * the checkbox listener only matters until save runs.
	 */
	String reminder;
	/**
	 * Trimmed result text taken at save time; the upload task turns it into "0" for lipid tests or
	 * when it is empty, so that Double.parseDouble always gets a number there.
	 */
	String resultdis;
	/**
	 * Reminder time taken from newtime, or the "Set Time" text when newtime is empty; null
	 * whenever the reminder box is unchecked.
	 */
	String rtime;
	/**
	 * Reminder date taken from the trimmed date button text, in month-day-year form; null whenever
	 * the reminder box is unchecked.
	 */
	String rdate;
	/**
	 * Unit label text shown next to the result, taken at save time and sent as the result
	 * measurement.
	 */
	String rmes;
	/**
	 * Label of the chosen radio button; it starts as "Lab Test" until the radio checks in onCreate
	 * or a radio click replace it.
	 */
	String typedoneat;
	/**
	 * Local patient id from preferences; it locates the profile row in onCreate and is stored with
	 * the local record.
	 */
	String patientid;
	/**
	 * Reply text with double quotes blanked; it is a field so that onPostExecute can read what
	 * doInBackground set.
	 */
	String responsestr;
	Spinner testpe,sldl,shldl,stry,stotalc;
	EditText result,ldlp,hdlp,trig,totalchol;
	RadioButton labradio,glucometerradio;
	Cursor cursor;
	private Dbadapter dbHelper;
	Button mPickDate,settime;
	private Button mPickDate1;
	private Button save,reset;
	private EditText mDateDisplay1;
	TextView mesur;
	CheckBox creminder;
	Spinner unitspnr;
	String smesur;
	ArrayAdapter<CharSequence> labadapter,glucoadapter;
	/**
	 * Spinner positions of the four lipid unit choices; they are stored as text in the local row,
	 * while the matching item texts are sent to the server.
	 */
	int lmes,hmes,trimes,totalmes;
	/**
	 * Lipid field texts and the record id taken from the server reply; the lipid texts are filled
	 * at save time and may be replaced with "0" by the upload task.
	 */
	String dhdlp,dldlp,dtri,diacheckidstr;
	String dtotalc = " ";
	/**
	 * Server-side patient id read from the profile row in onCreate; it stays null when the row is
	 * not found and is sent and saved as it is.
	 */
	String webpatid;
	/**
	 * Same item text as tests, set by the spinner listener; the date button matches it to choose a
	 * suggested reminder date.
	 */
	String selected;
	ProgressDialog progressDialog;
	/**
	 * Despite its name this formatter gives only a date, in the default locale style; updateLabel2
	 * appends its own time text after it.
	 */
	DateFormat fmtDateAndTime = DateFormat.getDateInstance();
	/**
	 * Locale time formatter; with a text such as 3:45:12 PM, splitting on colons gives 3, 45 and
	 * "12 PM", and the methods below keep the first two parts.
	 */
	DateFormat fmtTime = DateFormat.getTimeInstance();
	/**
	 * Unit texts for the four lipid values; they keep "None" until their spinners report a
	 * selection and are sent as they stand.
	 */
	String trystr ="None";
	String lmstr="None";
	String hmstr="None";
	String totstr="None";
	/**
	 * newtime holds the formatter text of myCalendar's time and becomes rtime on save; settimes
	 * holds the "h:mm AM" or "h:mm PM" text shown on the time button.
	 */
	String newtime;
	String settimes;
	/**
	 * The mm fields hold the date parsed from the reminder date button and the pp fields hold
	 * today's date or a derived suggestion; each method that uses them overwrites them first.
	 */
	int mmYear,mmMonth,mmDay,ppYear,ppMonth,ppDay;
	private LinearLayout reminderlayout,lipidlay,resultlay;
	/**
	 * Tracks whether the reminder layout is hidden; the checkbox toggles it, and the radio clicks
	 * and reset set it back to true when they uncheck the box, keeping the two in step.
	 */
	Boolean reminderHidden = true;
	/**
	 * Shared by all three picker listeners and the suggestion methods, so picking a reminder time
	 * also moves the hour and minute that updateLabel2 would show for the test date.
	 */
	Calendar myCalendar = Calendar.getInstance();
	/**
	 * Used by the test date button; it changes only the date part of myCalendar, and the date
	 * field text is rewritten when the time listener runs updateLabel2.
	 */
	DatePickerDialog.OnDateSetListener dateListener = new DatePickerDialog.OnDateSetListener() {            

		@Override
		public void onDateSet(DatePicker view, int year, int monthOfYear,
				int dayOfMonth) {

			myCalendar.set(Calendar.YEAR, year);
			myCalendar.set(Calendar.MONTH, monthOfYear);
			myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
			updateLabel();

		}
	};
	/**
	 * Used by the test date button; it sets the hour and minute on myCalendar and then rebuilds
	 * the date field text.
	 */
	TimePickerDialog.OnTimeSetListener dateTimeListener = new TimePickerDialog.OnTimeSetListener() {

		@Override
		public void onTimeSet(TimePicker view, int hourOfDay, int minute) {

			myCalendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
			myCalendar.set(Calendar.MINUTE, minute);
			updateLabel2();

		}
	};
	/**
	 * Used by both reminder buttons; after it sets the hour and minute, updateLabel1 decides
	 * whether the picked time may be shown.
	 */
	TimePickerDialog.OnTimeSetListener settimeListener = new TimePickerDialog.OnTimeSetListener() {

		@Override
		public void onTimeSet(TimePicker view, int hourOfDay, int minute) {

			myCalendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
			myCalendar.set(Calendar.MINUTE, minute);
			updateLabel1();

		}
	};
	private void updateLabel() {
	}
	/**
	 * Accepts the picked reminder time only if the reminder date and time are later than now. It
	 * reads the date from the date button text, or from mYear, mMonth and mDay while the button
	 * shows "Set Date". Any earlier date, or the current minute, leaves the time button on "Set
	 * Time".
	 */
	private void updateLabel1(){
		Calendar cala = Calendar.getInstance(); 
		int cmin = cala.get(Calendar.MINUTE);
		int hday1 = cala.get(Calendar.HOUR_OF_DAY);
		ppYear = cala.get(Calendar.YEAR); 
		ppMonth = cala.get(Calendar.MONTH);
		ppDay = cala.get(Calendar.DAY_OF_MONTH); 
		// The time comes from myCalendar, which the picker has just set, while cala holds the
		// present moment to compare with.
		newtime= fmtTime.format(myCalendar.getTime());

		String space = " ";
		newtime.split(space);
		System.out.println(newtime + "");
		// For 3:45:12 PM, stime[0] is "3" and stime[1] is "45"; smin is parsed from the minute
		// part for the same-hour comparison below.
		String[] stime = newtime.split( ":" );
		Integer.parseInt(stime[ 0 ]);
		int smin = Integer.parseInt(stime[ 1 ]);
		// AM or PM is chosen from the 24-hour field, not from the formatter text: hour 15 gives
		// PM.
		int hhr1 = myCalendar.get(Calendar.HOUR_OF_DAY);
		if(hhr1 >=0 && hhr1 <=11){
			String mor = "AM";
			settimes =stime[ 0 ] + ":" +  stime[ 1 ] + " " + mor;
		}else{
			String mor = "PM";
			settimes =stime[ 0 ] + ":" +  stime[ 1 ] + " " + mor;
		}
		String dobstr =mPickDate.getText().toString();
		// The date button holds month-day-year with a trailing space, so each part is trimmed;
		// part 0 is the month, part 1 the day, part 2 the year.
		if(!mPickDate.getText().toString().equals("Set Date"))
		{
			String dT[] = dobstr.split("-");
			mmYear=Integer.parseInt(dT[2].trim());
			mmMonth=Integer.parseInt(dT[0].trim());
			mmDay=Integer.parseInt(dT[1].trim());
		}
		else{
			// mMonth is zero-based, so one is added to match the one-based month that the text
			// parsing gives.
			mmYear=mYear;
			mmMonth=mMonth+1;
			mmDay=mDay;
		}
		// Compares year, then one-based month, then day; only a strictly later level accepts the
		// time at once. Example: same year, current month index 2 (3 once one-based) and chosen
		// month 4 sets the text without checking hours.
		if(ppYear<mmYear)
		{
			settime.setText(settimes);
		}
		else if(ppYear==mmYear)
		{
			if(ppMonth+1<mmMonth)
			{
				settime.setText(settimes);
			}
			else if(ppMonth+1==mmMonth)
			{
				if(ppDay<mmDay)
				{
					settime.setText(settimes);
				}
				else if(ppDay==mmDay)
				{if(hday1<hhr1){
					settime.setText(settimes);
				}
				else if(hday1==hhr1){

					if(cmin<smin){

						settime.setText(settimes);}
					else{
						settime.setText("Set Time");
						Toast toast = Toast.makeText(getBaseContext(), "Minutes should not be lesser than or equal to current minute", 4000);
						toast.show();
					}

				}else
				{
					settime.setText("Set Time");
					Toast toast = Toast.makeText(getBaseContext(), "Hours should not be lesser than current hour", 4000);
					toast.show();
				}
			} 
			else
			{
				settime.setText("Set Time");
			}
		}
		else
		{
			settime.setText("Set Time");
		}
		}else
		{
			settime.setText("Set Time");
		}
	}
	/**
	 * Rebuilds the test date field as the formatted date plus a time from the 12-hour field.
	 * Minutes are not zero-padded, so 9:05 gives "9:5 AM", and noon gives hour 0, "0:0 PM".
	 */
	private void updateLabel2(){
		int hr = myCalendar.get(Calendar.HOUR);
		int min = myCalendar.get(Calendar.MINUTE);
		int hhr1 = myCalendar.get(Calendar.HOUR_OF_DAY);
		if(hhr1 >=0 && hhr1 <=11){
			String mor = "AM";
			settimes = hr + ":" + min + " " + mor;
		}else{
			String mor = "PM";
			settimes = hr + ":" + min + " " + mor;
		}
		// setText replaces the field's content and append then adds the time after a space.
		mDateDisplay1.setText(fmtDateAndTime.format(myCalendar.getTime()));
		mDateDisplay1.append(" "+settimes);
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {

		// Builds the screen: binds the widgets, reads the patient ids, sets the default test list
		// and registers every listener.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dcreate);
		// Keeps the soft keyboard hidden when the screen opens.
		this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
		creminder = (CheckBox) findViewById(R.id.checkBox1);
		dbHelper = new Dbadapter(DCOptions.this);
		dbHelper.open();		
		// Requires the patient_id preference to hold a decimal integer, as parseInt cannot read
		// the empty default.
		SharedPreferences pats = getSharedPreferences("PATIENT_ID", Context.MODE_PRIVATE);
		patientid = pats.getString("patient_id", "");  

		/*   GET PATIENT WEB ID     */
		int id = Integer.parseInt(patientid);
		cursor = dbHelper.fetchAllProfileQuotes();
		if (cursor != null) {
			if (cursor.getCount() > 0) {
				// The local id is taken as a one-based row position in the profile cursor: id 3
				// reads row index 2. If that row does not exist, webpatid stays null.
				if (cursor.moveToPosition(id - 1)) {
					webpatid=cursor.getString(cursor.getColumnIndex("webpatientid"));
				}
			}
		}
		creminder.setChecked(false);
		save = (Button) findViewById(R.id.btnsave);
		reset = (Button) findViewById(R.id.btnreset);
		mDateDisplay1 = (EditText) findViewById(R.id.txtdob);
		mPickDate1 = (Button) findViewById(R.id.pickDate);
		settime = (Button) findViewById(R.id.btndsettime);
		mPickDate = (Button) findViewById(R.id.btndsetdate);
		lipidlay = (LinearLayout) findViewById(R.id.lipidlayout);
		resultlay = (LinearLayout) findViewById(R.id.mgdlmollayout);
		// The lipid inputs start hidden; the single-result layout stays until the spinner picks
		// the lipid position.
		lipidlay.setVisibility(View.GONE);
		result = (EditText) findViewById(R.id.txtresult);
		ldlp = (EditText) findViewById(R.id.ldlresulltedit);
		hdlp = (EditText) findViewById(R.id.hdlresulltedit);
		trig = (EditText) findViewById(R.id.triglyresulltedit);
		totalchol = (EditText) findViewById(R.id.tclresulltedit);
		mesur = (TextView) findViewById(R.id.lblresult);
		mesur.setVisibility(View.GONE);
		unitspnr = (Spinner) findViewById(R.id.spnrunits);
		unitspnr.setVisibility(View.GONE);
		testpe = (Spinner) findViewById(R.id.txttperformed);
		sldl = (Spinner) findViewById(R.id.ldlspnrunits);
		shldl = (Spinner) findViewById(R.id.hdlspnrunits);
		stry = (Spinner) findViewById(R.id.triglyspnrunits);
		stotalc = (Spinner) findViewById(R.id.tclspnrunits);
		// Two lists share the same spinner: the lab list and the glucometer list, swapped by the
		// radio buttons.
		labadapter = ArrayAdapter.createFromResource(getApplicationContext(), R.array.LabTestTypes, R.layout.spinner_item);	
		labadapter.setDropDownViewResource(R.layout.spinnertextchecklayout);
		glucoadapter = ArrayAdapter.createFromResource(getApplicationContext(), R.array.GlucometerTestTypes, R.layout.spinner_item);
		glucoadapter.setDropDownViewResource(R.layout.spinnertextchecklayout);
		// myCalendar starts at the present moment, so the date field opens showing today's date
		// and the current time.
		updateLabel();
		updateLabel2();
		labradio = (RadioButton) findViewById(R.id.labtext);
		glucometerradio = (RadioButton) findViewById(R.id.glucometertext);
		// Defaults to lab, then lets a checked radio from the layout override it; if both were
		// checked, the glucometer check runs last and wins.
		typedoneat = "Lab Test";
		testpe.setAdapter(labadapter);
		if (labradio.isChecked())
		{
			typedoneat=labradio.getText().toString().trim();
			testpe.setAdapter(labadapter); 
		}
		if (glucometerradio.isChecked())
		{
			typedoneat=glucometerradio.getText().toString().trim();
			testpe.setAdapter(glucoadapter);
		}

		// Switching to lab swaps the list and clears the reminder state and result. Here the label
		// is used untrimmed, while onCreate trims it.
		labradio.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View v) { 
				typedoneat = labradio.getText().toString();
				testpe.setAdapter(labadapter);
				settime.setText("Set Time");
				mPickDate.setText("Set Date");
				// reminderlayout is looked up further down in onCreate; this listener reads it
				// only on a click, after onCreate has finished.
				reminderlayout.setVisibility(View.GONE);
				creminder.setChecked(false);
				result.setText("");
				reminderHidden=true;
			} 
		});
		glucometerradio.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View v) { 
				typedoneat = glucometerradio.getText().toString();
				// Besides the reset done for lab, the glucometer click also forces the
				// single-result layout, since the glucometer list has no lipid entry handled here.
				testpe.setAdapter(glucoadapter);
				resultlay.setVisibility(View.VISIBLE);
				lipidlay.setVisibility(View.GONE);
				settime.setText("Set Time");
				mPickDate.setText("Set Date");
				reminderlayout.setVisibility(View.GONE);
				creminder.setChecked(false);
				result.setText("");
				reminderHidden=true;
			} 
		});
		reminderlayout = (LinearLayout) findViewById(R.id.reminderdialayout);
		reminderlayout.setVisibility(View.GONE);
		// Opens a time picker and then the date dialog. Both are non-blocking, so updateDisplay
		// and the suggestion below run at once with the current mYear, mMonth and mDay, before the
		// user picks anything.
		mPickDate.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View v) { 
				new TimePickerDialog(DCOptions.this, settimeListener, myCalendar
						.get(Calendar.HOUR_OF_DAY), myCalendar.get(Calendar.MINUTE), true).show();
				showDialog(DATE_DIALOG_ID);
				updateDisplay();	
				mPickDate.getText().toString().trim();
				// Fills a suggested reminder date and time for four test names; any other test
				// resets both buttons to their placeholders.
				if (selected.equals("Serum Creatinine")) {
					updateSerum6monts();

				} else {
					if (selected.equals("Lipid Profiling")) {
						updateLipidmonts();

					} else {
						if (selected.equals("Urine Albumin Excretion Rate")) {
							updateUrine();
						} else {
							if (selected.equals("Glycosylated Haemoglobin")) {
								updateGlyco();
							} else {
							

									settime.setText("Set Time");
									mPickDate.setText("Set Date");
								
							}
						}

					}
				}

			} 
		});
		// Lets the user change only the reminder time; the new time is checked against the current
		// date button text in updateLabel1.
		settime.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View v) { 
				new TimePickerDialog(DCOptions.this, settimeListener, myCalendar
						.get(Calendar.HOUR_OF_DAY), myCalendar.get(Calendar.MINUTE), true).show();
			} 
		});

		// mYear, mMonth and mDay start as today; mMonth is zero-based, like Calendar.MONTH.
		final Calendar c = Calendar.getInstance();
		mYear = c.get(Calendar.YEAR); 
		mMonth = c.get(Calendar.MONTH);
		mDay = c.get(Calendar.DAY_OF_MONTH);   

		// Opens the time picker and the date picker for the test's own date; the field text
		// changes when the time listener fires.
		mPickDate1.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View v) {
				new TimePickerDialog(DCOptions.this, dateTimeListener, myCalendar
						.get(Calendar.HOUR_OF_DAY), myCalendar.get(Calendar.MINUTE), true).show();
				new DatePickerDialog(DCOptions.this, dateListener, myCalendar
						.get(Calendar.YEAR), myCalendar.get(Calendar.MONTH),
						myCalendar.get(Calendar.DAY_OF_MONTH)).show();
				updateLabel();

			}   
		});
		// Mirrors the chosen unit into the label that save reads as rmes.
		unitspnr.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position,
					long id) {
				smesur = unitspnr.getSelectedItem().toString();
				mesur.setText(smesur);

			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {

			}
		});

		// Each lipid unit spinner keeps its position for the local row and its text for the JSON
		// body.
		sldl.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position,
					long id) {
				lmes = position;
				lmstr=sldl.getSelectedItem().toString();
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});
		shldl.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position,
					long id) {
				hmes = position;
				hmstr=shldl.getSelectedItem().toString();
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});
		stry.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position,
					long id) {
				trimes = position;
				trystr=stry.getSelectedItem().toString();

			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});
		stotalc.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position,
					long id) {
				totalmes = position;
				totstr=stotalc.getSelectedItem().toString();
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});

		// Sets the chosen test fields and shapes the form by position; for lab tests some
		// positions also prefill the reminder date and time.
		testpe.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
				testperform = position;
				tests = (String) testpe.getItemAtPosition(testperform);
				selected = testpe.getSelectedItem().toString();
				if (labradio.isChecked()){
					// Position 0 hides both unit widgets; save rejects position 0 as "Select
					// Test".
					if (testperform == 0) {
						mesur.setVisibility(View.GONE);
						unitspnr.setVisibility(View.GONE);
					} else if (testperform == 5) {
						mesur.setVisibility(View.VISIBLE);	
						mesur.setText("%");
						unitspnr.setVisibility(View.GONE);
						resultlay.setVisibility(View.VISIBLE);
						lipidlay.setVisibility(View.GONE);
						ldlp.setText("");
						hdlp.setText("");
						trig.setText("");
						totalchol.setText("");
						updateGlyco();
					} else if (testperform == 6) {
						mesur.setVisibility(View.GONE);
						unitspnr.setVisibility(View.VISIBLE);
						mesur.setText(smesur);
						resultlay.setVisibility(View.VISIBLE);
						lipidlay.setVisibility(View.GONE);
						updateSerum6monts();
						ldlp.setText("");
						hdlp.setText("");
						trig.setText("");
						totalchol.setText("");
					} else if (testperform == 7) {
						resultlay.setVisibility(View.GONE);
						lipidlay.setVisibility(View.VISIBLE);
						updateLipidmonts();
						result.setText("");
					} else if (testperform == 8) {
						mesur.setVisibility(View.VISIBLE);
						mesur.setText("mg/g creatinine");
						unitspnr.setVisibility(View.GONE);
						resultlay.setVisibility(View.VISIBLE);
						lipidlay.setVisibility(View.GONE);
						updateUrine();
						ldlp.setText("");
						hdlp.setText("");
						trig.setText("");
						totalchol.setText("");
					} else {
						mesur.setVisibility(View.GONE);
						unitspnr.setVisibility(View.VISIBLE);
						mesur.setText(smesur);
						resultlay.setVisibility(View.VISIBLE);
						lipidlay.setVisibility(View.GONE);
						settime.setText("Set Time");
						mPickDate.setText("Set Date");
						ldlp.setText("");
						hdlp.setText("");
						trig.setText("");
						totalchol.setText("");
					}
				}
				// For glucometer tests only position 0 hides the unit widgets; any other position
				// shows the unit spinner.
				if(glucometerradio.isChecked())
				{
					if(testperform==0){
						mesur.setVisibility(View.GONE);
						unitspnr.setVisibility(View.GONE);
					}else{
						mesur.setVisibility(View.GONE);
						unitspnr.setVisibility(View.VISIBLE);
						mesur.setText(smesur);
					}
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {

			}
		});
		reminder = "No";
		// Toggles the reminder layout. On showing it, the time is reset and a suggested date and
		// time are filled by test name, as the date button does.
		creminder.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				(reminderHidden) = !(reminderHidden);
				if(!(reminderHidden)){
					reminderlayout.setVisibility(View.VISIBLE);
					settime.setText("Set Time");
					if (tests.equals("Serum Creatinine")) {
						updateSerum6monts();

					} else {
						if (tests.equals("Lipid Profiling")) {
							updateLipidmonts();

						} else {
							if (tests.equals("Urine Albumin Excretion Rate")) {
								updateUrine();
							} else {
								if (tests.equals("Glycosylated Haemoglobin")) {
									updateGlyco();
								} else {
								
										settime.setText("Set Time");
										mPickDate.setText("Set Date");
									
								}
							}

						}
					}
				}
				else{
					reminderlayout.setVisibility(View.GONE);
				}
				// Runs on every click, including the one that hides the layout; save later sets
				// the value from the checkbox.
				reminder ="Yes";
			}
		});
		// Checks in order: a test date is present, a test other than position 0 is chosen, then
		// either the reminder path or the plain path. Each path applies the per-position result
		// rules and then either shows a warning dialog or starts the upload.
		save.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Opened here and closed at the end of the click; the upload task opens the helper
				// again itself, since it finishes after this handler returns.
				dbHelper.open();
				rdate = null;
				rtime = null;
				if (mDateDisplay1.length() > 0) {
					if (testpe.getSelectedItemPosition() != 0) {
						if (creminder.isChecked()) {
							// validate() runs before the date and time checks below. While a
							// placeholder is left it returns false without a toast, and the checks
							// below name what is missing.
							Boolean check=validate();
							reminder = "Yes";	
							rdate = mPickDate.getText().toString().trim();
							// newtime holds the formatter text from the last suggestion or time
							// pick, so rtime can carry seconds, as in 3:45:12 PM, while the button
							// shows 3:45 PM.
							if (newtime != null && !newtime.equals("")) {
								rtime = newtime;
							} else {
								rtime = "Set Time";
							}

							// Both placeholder checks come before check, so an unpicked date or
							// time gets its own toast, while a picked but past moment gets
							// validate's toast and nothing else.
							if (!(mPickDate.getText().toString().trim() .equals("Set Date"))) {
								if (!(settime.getText().toString().trim().equals("Set Time"))) {
									if(check){
										dhdlp = hdlp.getText().toString();
										dldlp = ldlp.getText().toString();
										dtri = trig.getText().toString();
										dtotalc = totalchol.getText().toString();
										// These fields are filled only when the reminder checks
										// pass; the upload task and onPostExecute read them.
										date = mDateDisplay1.getText().toString().trim();
										resultdis = result.getText().toString().trim();
										rmes = mesur.getText().toString().trim();
										// Position 1: below 60 shows the sugar dialog, 60 up to
										// but not including 70 and anything above 110 show the
										// single warning, and 70 to 110 uploads at once. Example:
										// 65 shows the warning, whose OK button then uploads.
										if (testpe.getSelectedItemPosition() == 1) {
											// Only these exact spellings count as zero; other text
											// goes on to Float.parseFloat.
											if (resultdis.length() > 0
													&& !resultdis.equals("0")
													&& !resultdis.equals("00")
													&& !resultdis.equals("000")
													&& !resultdis.equals("..")
													&& !resultdis.equals("...")
													&& !resultdis.equals(".0")
													&& !resultdis.equals("0.")
													&& !resultdis.equals("00.")
													&& !resultdis.equals("0.0")
													&& !resultdis.equals(".00")
													&& !resultdis.equals("0..")
													&& !resultdis.equals("..0")) {
												// This toast shows the text "Result  zero" with the
												// position appended before any range check runs.
												Toast.makeText(DCOptions.this, "Result  zero" + testperform, 2000).show();
												float value = Float.parseFloat(result.getText().toString());
												if(value<60){
													showDialog(DIALOG_SUGAR);
												}
												else if (value >=60 && value<70){
													showDialog(DIALOG_SINGLE);
												}
												else if(value>110){
													showDialog(DIALOG_SINGLE);
												}
												else if(Network.isOnline(DCOptions.this))
												{
													// Each warning dialog's OK button also starts the
													// upload, so out-of-range values are still sent once
													// the user confirms.
													DiacheckBackgroundTask DCTask = new DiacheckBackgroundTask();
													DCTask.execute();
												}
												else
												{
													Toast.makeText(getBaseContext(),
															"Internet connection not available", 3000).show();
												}

											} else if (resultdis.length() > 0
													&& (resultdis.equals("0") || resultdis.equals("00") 
															|| resultdis.equals("000") || resultdis.equals("..") 
															||resultdis.equals("...") || resultdis.equals(".0") 
															|| resultdis.equals("0.") || resultdis.equals("00.") 
															|| resultdis.equals("0.0") || resultdis.equals(".00")
															|| resultdis.equals("0..") || resultdis.equals("..0"))) {
												Toast.makeText(DCOptions.this,
														"Result should not be zero", 2000).show();
											} else {
												Toast.makeText(DCOptions.this,
														"Enter your test result***************", 2000).show();
											}
										}else if (testpe.getSelectedItemPosition() == 2) {
											// Position 2 uses the same steps with wider limits:
											// below 60 the sugar dialog, 60 up to 80 or above 150
											// the single warning, otherwise the upload.
											if (resultdis.length() > 0
													&& !resultdis.equals("0")
													&& !resultdis.equals("00")
													&& !resultdis.equals("000")
													&& !resultdis.equals("..")
													&& !resultdis.equals("...")
													&& !resultdis.equals(".0")
													&& !resultdis.equals("0.")
													&& !resultdis.equals("00.")
													&& !resultdis.equals("0.0")
													&& !resultdis.equals(".00")
													&& !resultdis.equals("0..")
													&& !resultdis.equals("..0")) {
												float value = Float.parseFloat(result.getText().toString());
												if(value<60){
													showDialog(DIALOG_SUGAR);
												}
												else if (value >=60 && value<80){
													showDialog(DIALOG_SINGLE);
												}
												else if(value>150){
													showDialog(DIALOG_SINGLE);
												}
												else if(Network.isOnline(DCOptions.this))
												{
													DiacheckBackgroundTask DCTask = new DiacheckBackgroundTask();
													DCTask.execute();
												}
												else
												{
													Toast.makeText(getBaseContext(),
															"Internet connection not available", 3000).show();
												}

											} else if (resultdis.length() > 0
													&& (resultdis.equals("0") || resultdis.equals("00") 
															|| resultdis.equals("000") || resultdis.equals("..") 
															||resultdis.equals("...") || resultdis.equals(".0") 
															|| resultdis.equals("0.") || resultdis.equals("00.") 
															|| resultdis.equals("0.0") || resultdis.equals(".00")
															|| resultdis.equals("0..") || resultdis.equals("..0"))) {
												Toast.makeText(DCOptions.this,
														"Result should not be zero", 2000).show();
											} else {
												Toast.makeText(DCOptions.this,
														"Enter your test result", 2000).show();
											}

										}
										else if(testpe.getSelectedItemPosition()==3){
											// Position 3 checks only the low end: below 60 shows
											// the sugar dialog, and every other value uploads.
											if(resultdis.length() > 0
													&& !resultdis.equals("0")
													&& !resultdis.equals("00")
													&& !resultdis.equals("000")
													&& !resultdis.equals("..")
													&& !resultdis.equals("...")
													&& !resultdis.equals(".0")
													&& !resultdis.equals("0.")
													&& !resultdis.equals("00.")
													&& !resultdis.equals("0.0")
													&& !resultdis.equals(".00")
													&& !resultdis.equals("0..")
													&& !resultdis.equals("..0")){
												float value = Float.parseFloat(result.getText().toString());
												if(value<60){
													showDialog(DIALOG_SUGAR);
												}
												else if(Network.isOnline(DCOptions.this))
												{
													DiacheckBackgroundTask DCTask = new DiacheckBackgroundTask();
													DCTask.execute();
												}
												else
												{
													Toast.makeText(getBaseContext(),
															"Internet connection not available", 3000).show();
												}

											}
											else if(resultdis.length() > 0
													&& (resultdis.equals("0") || resultdis.equals("00") 
															|| resultdis.equals("000") || resultdis.equals("..") 
															||resultdis.equals("...") || resultdis.equals(".0") 
															|| resultdis.equals("0.") || resultdis.equals("00.") 
															|| resultdis.equals("0.0") || resultdis.equals(".00")
															|| resultdis.equals("0..") || resultdis.equals("..0"))){
												Toast.makeText(DCOptions.this,
														"Result should not be zero", 2000).show();
											}else {
												Toast.makeText(DCOptions.this,
														"Enter your test result", 2000).show();
											}
										}
										else if(testpe.getSelectedItemPosition()==5){
											// Position 5 warns only above 7.0; 7.0 itself uploads.
											if(resultdis.length() > 0
													&& !resultdis.equals("0")
													&& !resultdis.equals("00")
													&& !resultdis.equals("000")
													&& !resultdis.equals("..")
													&& !resultdis.equals("...")
													&& !resultdis.equals(".0")
													&& !resultdis.equals("0.")
													&& !resultdis.equals("00.")
													&& !resultdis.equals("0.0")
													&& !resultdis.equals(".00")
													&& !resultdis.equals("0..")
													&& !resultdis.equals("..0")){

												float value = Float.parseFloat(result.getText().toString());
												if(value>7.0){
													showDialog(DIALOG_GLYC);
												}
												else if(Network.isOnline(DCOptions.this))
												{
													DiacheckBackgroundTask DCTask = new DiacheckBackgroundTask();
													DCTask.execute();
												}
												else
												{
													Toast.makeText(getBaseContext(),
															"Internet connection not available", 3000).show();
												}

											}
											else if(resultdis.length() > 0
													&& (resultdis.equals("0") || resultdis.equals("00") 
															|| resultdis.equals("000") || resultdis.equals("..") 
															||resultdis.equals("...") || resultdis.equals(".0") 
															|| resultdis.equals("0.") || resultdis.equals("00.") 
															|| resultdis.equals("0.0") || resultdis.equals(".00")
															|| resultdis.equals("0..") || resultdis.equals("..0"))){
												Toast.makeText(DCOptions.this,
														"Result should not be zero", 2000).show();
											}else {
												Toast.makeText(DCOptions.this,
														"Enter your test result", 2000).show();
											}
										}else if(testpe.getSelectedItemPosition()==6){
											// Position 6 warns only above 1.5, through the serum
											// dialog.
											if(resultdis.length() > 0
													&& !resultdis.equals("0")
													&& !resultdis.equals("00")
													&& !resultdis.equals("000")
													&& !resultdis.equals("..")
													&& !resultdis.equals("...")
													&& !resultdis.equals(".0")
													&& !resultdis.equals("0.")
													&& !resultdis.equals("00.")
													&& !resultdis.equals("0.0")
													&& !resultdis.equals(".00")
													&& !resultdis.equals("0..")
													&& !resultdis.equals("..0")){

												float value = Float.parseFloat(result.getText().toString());
												if(value>1.5){
													showDialog(DIALOG_SERUM);
												}
												else if(Network.isOnline(DCOptions.this))
												{
													DiacheckBackgroundTask DCTask = new DiacheckBackgroundTask();
													DCTask.execute();
												}
												else
												{
													Toast.makeText(getBaseContext(),
															"Internet connection not available", 3000).show();
												}

											}
											else if(resultdis.length() > 0
													&& (resultdis.equals("0") || resultdis.equals("00") 
															|| resultdis.equals("000") || resultdis.equals("..") 
															||resultdis.equals("...") || resultdis.equals(".0") 
															|| resultdis.equals("0.") || resultdis.equals("00.") 
															|| resultdis.equals("0.0") || resultdis.equals(".00")
															|| resultdis.equals("0..") || resultdis.equals("..0"))){
												Toast.makeText(DCOptions.this,
														"Result should not be zero", 2000).show();
											}else {
												Toast.makeText(DCOptions.this,
														"Enter your test result", 2000).show();
											}
										}
										else if (testpe.getSelectedItemPosition() == 7) {
											// && binds tighter than ||, so this passes when at
											// least one of the four lipid fields is non-empty and
											// not "0".
											if(!(dldlp.equals("")) && dldlp.length() > 0 
													&& !dldlp.equals("0") 
													||!(dhdlp.equals("")) && dhdlp.length() > 0 
													&& !dhdlp.equals("0")
													||!(dtri.equals("")) && dtri.length() > 0 
													&& !dtri.equals("0")
													||!(dtotalc.equals("")) && dtotalc.length() > 0 
													&& !dtotalc.equals("0")){
												// With all four filled, any one out of range shows
												// the warning. Otherwise only the first non-empty
												// field, in the order LDL, HDL, triglycerides,
												// total, is checked: with LDL empty and HDL "50", 50
												// is below 60 and the warning shows.
												if(!(dldlp.equals("")) &&!(dhdlp.equals(""))&&!(dtri.equals("")) &&!(dtotalc.equals(""))){
													float ld = Float.parseFloat(dldlp);
													float hd = Float.parseFloat(dhdlp);
													float tr = Float.parseFloat(dtri);
													float tot = Float.parseFloat(dtotalc);
													if(ld > 100 || hd < 60 || tr > 150 || tot > 200){
														showDialog(DIALOG_PHYS);

													}
													else  if(Network.isOnline(DCOptions.this))
													{
														DiacheckBackgroundTask DCTask = new DiacheckBackgroundTask();
														DCTask.execute();
													}
													else
													{
														Toast.makeText(getBaseContext(),
																"Internet connection not available", 3000).show();
													}

												}
												else if(!dldlp.equals("")){
													float ld = Float.parseFloat(dldlp);
													if(ld > 100){
														showDialog(DIALOG_PHYS);
													}
													else if(Network.isOnline(DCOptions.this))
													{
														DiacheckBackgroundTask DCTask = new DiacheckBackgroundTask();
														DCTask.execute();
													}
													else
													{
														Toast.makeText(getBaseContext(),
																"Internet connection not available", 3000).show();
													}
												}
												else if(!dhdlp.equals("")){
													float hd = Float.parseFloat(dhdlp);
													if(hd < 60){
														showDialog(DIALOG_PHYS);
													}
													else if(Network.isOnline(DCOptions.this))
													{
														DiacheckBackgroundTask DCTask = new DiacheckBackgroundTask();
														DCTask.execute();
													}
													else
													{
														Toast.makeText(getBaseContext(),
																"Internet connection not available", 3000).show();
													}
												}
												else if(!dtri.equals("")){
													float tr = Float.parseFloat(dtri);
													if(tr > 150){
														showDialog(DIALOG_PHYS);
													}
													else if(Network.isOnline(DCOptions.this))
													{
														DiacheckBackgroundTask DCTask = new DiacheckBackgroundTask();
														DCTask.execute();
													}
													else
													{
														Toast.makeText(getBaseContext(),
																"Internet connection not available", 3000).show();
													}
												}
												else if(!dtotalc.equals(""))
												{
													float tot = Float.parseFloat(dtotalc);
													if(tot > 200){
														showDialog(DIALOG_PHYS);
													}
													else if(Network.isOnline(DCOptions.this))
													{
														DiacheckBackgroundTask DCTask = new DiacheckBackgroundTask();
														DCTask.execute();
													}
													else
													{
														Toast.makeText(getBaseContext(),
																"Internet connection not available", 3000).show();
													}
												}	
												else
												{
													if(Network.isOnline(DCOptions.this))
													{
														DiacheckBackgroundTask DCTask = new DiacheckBackgroundTask();
														DCTask.execute();
													}
													else
													{
														Toast.makeText(getBaseContext(),
																"Internet connection not available", 3000).show();
													}

												}
											}
											else if((dldlp.equals("0") && dldlp.length() > 0) 
													||(dhdlp.equals("0") && dhdlp.length() > 0) 
													|| (dtri.equals("0") && dtri.length() > 0)
													||(dtotalc.equals("0") && dtotalc.length() > 0)){
												// Reached when no field passes the check above; if
												// any field is exactly "0", the zero toast is shown
												// instead of the empty-field one.
												Toast.makeText(DCOptions.this,
														"Result should not be zero", 2000).show();
											}
											else {
												Toast.makeText(DCOptions.this,
														"Enter  test result", 2000).show();
											}

										}	else if(testpe.getSelectedItemPosition()==8){
											// Position 8 warns above 30 through the urine dialog.
											if(resultdis.length() > 0
													&& !resultdis.equals("0")
													&& !resultdis.equals("00")
													&& !resultdis.equals("000")
													&& !resultdis.equals("..")
													&& !resultdis.equals("...")
													&& !resultdis.equals(".0")
													&& !resultdis.equals("0.")
													&& !resultdis.equals("00.")
													&& !resultdis.equals("0.0")
													&& !resultdis.equals(".00")
													&& !resultdis.equals("0..")
													&& !resultdis.equals("..0")){

												float value = Float.parseFloat(result.getText().toString());
												if(value>30){
													showDialog(DIALOG_URINE);
												}
												else if(Network.isOnline(DCOptions.this))
												{
													DiacheckBackgroundTask DCTask = new DiacheckBackgroundTask();
													DCTask.execute();
												}
												else
												{
													Toast.makeText(getBaseContext(),
															"Internet connection not available", 3000).show();
												}

											}
											else if(resultdis.length() > 0
													&& (resultdis.equals("0") || resultdis.equals("00") 
															|| resultdis.equals("000") || resultdis.equals("..") 
															||resultdis.equals("...") || resultdis.equals(".0") 
															|| resultdis.equals("0.") || resultdis.equals("00.") 
															|| resultdis.equals("0.0") || resultdis.equals(".00")
															|| resultdis.equals("0..") || resultdis.equals("..0"))) {
												Toast.makeText(DCOptions.this,
														"Result should not be zero", 2000).show();
											}
											else
											{

												Toast.makeText(DCOptions.this,
														"Enter your test result", 2000).show();
											}


										} else{
											// Position 4 and any position above 8 have no range
											// rule; any result other than the zero-like spellings
											// uploads directly.
											if(resultdis.length() > 0 && !resultdis.equals("0")
													&& !resultdis.equals("00")
													&& !resultdis.equals("000")
													&& !resultdis.equals("..")
													&& !resultdis.equals("...")
													&& !resultdis.equals(".0")
													&& !resultdis.equals("0.")
													&& !resultdis.equals("00.")
													&& !resultdis.equals("0.0")
													&& !resultdis.equals(".00")
													&& !resultdis.equals("0..")
													&& !resultdis.equals("..0")){

												if(Network.isOnline(DCOptions.this))
												{
													DiacheckBackgroundTask DCTask = new DiacheckBackgroundTask();
													DCTask.execute();
												}
												else
												{
													Toast.makeText(getBaseContext(),
															"Internet connection not available", 3000).show();
												}

											}
											else if(resultdis.length() > 0
													&& (resultdis.equals("0") || resultdis.equals("00") 
															|| resultdis.equals("000") || resultdis.equals("..") 
															||resultdis.equals("...") || resultdis.equals(".0") 
															|| resultdis.equals("0.") || resultdis.equals("00.") 
															|| resultdis.equals("0.0") || resultdis.equals(".00")
															|| resultdis.equals("0..") || resultdis.equals("..0"))) {
												Toast.makeText(DCOptions.this,
														"Result should not be zero", 2000).show();
											}
											else
											{

												Toast.makeText(DCOptions.this,
														"Enter your test result", 2000).show();
											}
										}
									}


								} else {

									Toast.makeText(DCOptions.this, "Select Time",
											6000).show();
								}
							} else {
								Toast.makeText(DCOptions.this, "Select Date",
										6000).show();

							}

						} else {

							// Without a reminder, no date or time is checked: the reminder fields
							// are cleared, every input is captured up front, and the same
							// per-position rules follow.
							reminder = "No";
							rdate = null;
							rtime = null;
							date = mDateDisplay1.getText().toString().trim();
							resultdis = result.getText().toString().trim();
							rmes = mesur.getText().toString().trim();
							dhdlp = hdlp.getText().toString();
							dldlp = ldlp.getText().toString();
							dtri = trig.getText().toString();
							dtotalc = totalchol.getText().toString();
							if (testpe.getSelectedItemPosition() == 1) {
								// Same position 1 rule as the reminder path: below 60, 60 to under
								// 70, and above 110 each show a dialog first.
								if (resultdis.length() > 0 && !resultdis.equals("0")&&!resultdis.equals("00")&&!resultdis.equals("000")&&!resultdis.equals("..")&&!resultdis.equals("...")&&!resultdis.equals(".0")&&!resultdis.equals("0.")&&!resultdis.equals("00.")&&!resultdis.equals("0.0")&&!resultdis.equals(".00")&&!resultdis.equals("0..")&&!resultdis.equals("..0")) {
									float value = Float.parseFloat(result.getText().toString());
									if(value<60){
										showDialog(DIALOG_SUGAR);
									}
									else if (value >=60 && value<70){
										showDialog(DIALOG_SINGLE);
									}
									else if(value>110){
										showDialog(DIALOG_SINGLE);
									}
									else if(Network.isOnline(DCOptions.this))
									{
										DiacheckBackgroundTask DCTask = new DiacheckBackgroundTask();
										DCTask.execute();

									}
									else
									{
										Toast.makeText(getBaseContext(),
												"Internet connection not available", 3000).show();
									}

								} else if (resultdis.length() > 0
										&& (resultdis.equals("0") || resultdis.equals("00") 
												|| resultdis.equals("000") || resultdis.equals("..") 
												||resultdis.equals("...") || resultdis.equals(".0") 
												|| resultdis.equals("0.") || resultdis.equals("00.") 
												|| resultdis.equals("0.0") || resultdis.equals(".00")
												|| resultdis.equals("0..") || resultdis.equals("..0"))) {
									Toast.makeText(DCOptions.this,
											"Result should not be zero", 2000).show();
								} else {
									Toast.makeText(DCOptions.this,
											"Enter your test result", 2000).show();
								}
							} else if (testpe.getSelectedItemPosition() == 2) {
								// Position 2 again: below 60, 60 to under 80, and above 150 show
								// dialogs; 80 to 150 uploads.
								if (resultdis.length() > 0 && !resultdis.equals("0")&&!resultdis.equals("00")&&!resultdis.equals("000")&&!resultdis.equals("..")&&!resultdis.equals("...")&&!resultdis.equals(".0")&&!resultdis.equals("0.")&&!resultdis.equals("00.")&&!resultdis.equals("0.0")&&!resultdis.equals(".00")&&!resultdis.equals("0..")&&!resultdis.equals("..0")) {

									float value = Float.parseFloat(result.getText().toString());
									if(value<60){
										showDialog(DIALOG_SUGAR);
									}
									else if (value >=60 && value <80){
										showDialog(DIALOG_SINGLE);
									}
									else if(value>150){
										showDialog(DIALOG_SINGLE);
									}
									else if(Network.isOnline(DCOptions.this))
									{
										DiacheckBackgroundTask DCTask = new DiacheckBackgroundTask();
										DCTask.execute();

									}
									else
									{
										Toast.makeText(getBaseContext(),
												"Internet connection not available", 3000).show();
									}

								} else if (resultdis.length() > 0
										&& (resultdis.equals("0") || resultdis.equals("00") 
												|| resultdis.equals("000") || resultdis.equals("..") 
												||resultdis.equals("...") || resultdis.equals(".0") 
												|| resultdis.equals("0.") || resultdis.equals("00.") 
												|| resultdis.equals("0.0") || resultdis.equals(".00")
												|| resultdis.equals("0..") || resultdis.equals("..0"))) {
									Toast.makeText(DCOptions.this,
											"Result should not be zero", 2000).show();
								} else {
									Toast.makeText(DCOptions.this,
											"Enter your test result", 2000).show();
								}

							}
							else if(testpe.getSelectedItemPosition()==3){
								if(resultdis.length() > 0
										&& !resultdis.equals("0")
										&& !resultdis.equals("00")
										&& !resultdis.equals("000")
										&& !resultdis.equals("..")
										&& !resultdis.equals("...")
										&& !resultdis.equals(".0")
										&& !resultdis.equals("0.")
										&& !resultdis.equals("00.")
										&& !resultdis.equals("0.0")
										&& !resultdis.equals(".00")
										&& !resultdis.equals("0..")
										&& !resultdis.equals("..0")){
									float value = Float.parseFloat(result.getText().toString());
									if(value<60){
										showDialog(DIALOG_SUGAR);
									}
									else if(Network.isOnline(DCOptions.this))
									{
										DiacheckBackgroundTask DCTask = new DiacheckBackgroundTask();
										DCTask.execute();
									}
									else
									{
										Toast.makeText(getBaseContext(),
												"Internet connection not available", 3000).show();
									}
								}
								else if(resultdis.length() > 0
										&& (resultdis.equals("0") || resultdis.equals("00") 
												|| resultdis.equals("000") || resultdis.equals("..") 
												||resultdis.equals("...") || resultdis.equals(".0") 
												|| resultdis.equals("0.") || resultdis.equals("00.") 
												|| resultdis.equals("0.0") || resultdis.equals(".00")
												|| resultdis.equals("0..") || resultdis.equals("..0"))){
									Toast.makeText(DCOptions.this,
											"Result should not be zero", 2000).show();
								}else {
									Toast.makeText(DCOptions.this,
											"Enter your test result", 2000).show();
								}
							}
							else if(testpe.getSelectedItemPosition()==5){
								if(resultdis.length() > 0
										&& !resultdis.equals("0")
										&& !resultdis.equals("00")
										&& !resultdis.equals("000")
										&& !resultdis.equals("..")
										&& !resultdis.equals("...")
										&& !resultdis.equals(".0")
										&& !resultdis.equals("0.")
										&& !resultdis.equals("00.")
										&& !resultdis.equals("0.0")
										&& !resultdis.equals(".00")
										&& !resultdis.equals("0..")
										&& !resultdis.equals("..0")){

									float value = Float.parseFloat(result.getText().toString());
									if(value>7.0){
										showDialog(DIALOG_GLYC);
									}
									else if(Network.isOnline(DCOptions.this))
									{
										DiacheckBackgroundTask DCTask = new DiacheckBackgroundTask();
										DCTask.execute();
									}
									else
									{
										Toast.makeText(getBaseContext(),
												"Internet connection not available", 3000).show();
									}

								}
								else if(resultdis.length() > 0
										&& (resultdis.equals("0") || resultdis.equals("00") 
												|| resultdis.equals("000") || resultdis.equals("..") 
												||resultdis.equals("...") || resultdis.equals(".0") 
												|| resultdis.equals("0.") || resultdis.equals("00.") 
												|| resultdis.equals("0.0") || resultdis.equals(".00")
												|| resultdis.equals("0..") || resultdis.equals("..0"))){
									Toast.makeText(DCOptions.this,
											"Result should not be zero", 2000).show();
								}else {
									Toast.makeText(DCOptions.this,
											"Enter your test result", 2000).show();
								}
							}else if(testpe.getSelectedItemPosition()==6){
								if(resultdis.length() > 0
										&& !resultdis.equals("0")
										&& !resultdis.equals("00")
										&& !resultdis.equals("000")
										&& !resultdis.equals("..")
										&& !resultdis.equals("...")
										&& !resultdis.equals(".0")
										&& !resultdis.equals("0.")
										&& !resultdis.equals("00.")
										&& !resultdis.equals("0.0")
										&& !resultdis.equals(".00")
										&& !resultdis.equals("0..")
										&& !resultdis.equals("..0")){

									float value = Float.parseFloat(result.getText().toString());
									if(value>1.5){
										showDialog(DIALOG_SERUM);
									}
									else if(Network.isOnline(DCOptions.this))
									{
										DiacheckBackgroundTask DCTask = new DiacheckBackgroundTask();
										DCTask.execute();
									}
									else
									{
										Toast.makeText(getBaseContext(),
												"Internet connection not available", 3000).show();
									}
								}
								else if(resultdis.length() > 0
										&& (resultdis.equals("0") || resultdis.equals("00") 
												|| resultdis.equals("000") || resultdis.equals("..") 
												||resultdis.equals("...") || resultdis.equals(".0") 
												|| resultdis.equals("0.") || resultdis.equals("00.") 
												|| resultdis.equals("0.0") || resultdis.equals(".00")
												|| resultdis.equals("0..") || resultdis.equals("..0"))){
									Toast.makeText(DCOptions.this,
											"Result should not be zero", 2000).show();
								}else {
									Toast.makeText(DCOptions.this,
											"Enter your test result", 2000).show();
								}
							}
							else if (testpe.getSelectedItemPosition() == 7) {
								// Same lipid rule as the reminder path; only the wording of the
								// empty-field toast differs.
								if(!(dldlp.equals("")) && dldlp.length() > 0 
										&& !dldlp.equals("0") 
										||!(dhdlp.equals("")) && dhdlp.length() > 0 
										&& !dhdlp.equals("0")
										||!(dtri.equals("")) && dtri.length() > 0 
										&& !dtri.equals("0")
										||!(dtotalc.equals("")) && dtotalc.length() > 0 
										&& !dtotalc.equals("0")){
									if(!(dldlp.equals("")) &&!(dhdlp.equals(""))&&!(dtri.equals("")) &&!(dtotalc.equals(""))){
										float ld = Float.parseFloat(dldlp);
										float hd = Float.parseFloat(dhdlp);
										float tr = Float.parseFloat(dtri);
										float tot = Float.parseFloat(dtotalc);
										if(ld > 100 || hd < 60 || tr > 150 || tot > 200){
											showDialog(DIALOG_PHYS);

										}
										else if(Network.isOnline(DCOptions.this))
										{
											DiacheckBackgroundTask DCTask = new DiacheckBackgroundTask();
											DCTask.execute();
										}
										else
										{
											Toast.makeText(getBaseContext(),
													"Internet connection not available", 3000).show();
										}

									}
									else if(!dldlp.equals("")){
										float ld = Float.parseFloat(dldlp);
										if(ld > 100){
											showDialog(DIALOG_PHYS);
										}
										else if(Network.isOnline(DCOptions.this))
										{
											DiacheckBackgroundTask DCTask = new DiacheckBackgroundTask();
											DCTask.execute();
										}
										else
										{
											Toast.makeText(getBaseContext(),
													"Internet connection not available", 3000).show();
										}
									}
									else if(!dhdlp.equals("")){
										float hd = Float.parseFloat(dhdlp);
										if(hd < 60){
											showDialog(DIALOG_PHYS);
										}
										else if(Network.isOnline(DCOptions.this))
										{
											DiacheckBackgroundTask DCTask = new DiacheckBackgroundTask();
											DCTask.execute();
										}
										else
										{
											Toast.makeText(getBaseContext(),
													"Internet connection not available", 3000).show();
										}
									}
									else if(!dtri.equals("")){
										float tr = Float.parseFloat(dtri);
										if(tr > 150){
											showDialog(DIALOG_PHYS);
										}
										else if(Network.isOnline(DCOptions.this))
										{
											DiacheckBackgroundTask DCTask = new DiacheckBackgroundTask();
											DCTask.execute();
										}
										else
										{
											Toast.makeText(getBaseContext(),
													"Internet connection not available", 3000).show();
										}
									}
									else if(!dtotalc.equals(""))
									{
										float tot = Float.parseFloat(dtotalc);
										if(tot > 200){
											showDialog(DIALOG_PHYS);
										}
										else if(Network.isOnline(DCOptions.this))
										{
											DiacheckBackgroundTask DCTask = new DiacheckBackgroundTask();
											DCTask.execute();
										}
										else
										{
											Toast.makeText(getBaseContext(),
													"Internet connection not available", 3000).show();
										}
									}	
									else
									{
										if(Network.isOnline(DCOptions.this))
										{
											DiacheckBackgroundTask DCTask = new DiacheckBackgroundTask();
											DCTask.execute();
										}
										else
										{
											Toast.makeText(getBaseContext(),
													"Internet connection not available", 3000).show();
										}

									}
								}
								else if((dldlp.equals("0") && dldlp.length() > 0) 
										||(dhdlp.equals("0") && dhdlp.length() > 0) 
										|| (dtri.equals("0") && dtri.length() > 0)
										||(dtotalc.equals("0") && dtotalc.length() > 0)){
									Toast.makeText(DCOptions.this,
											"Result should not be zero", 2000).show();
								}
								else {
									Toast.makeText(DCOptions.this,
											"Enter atleast one  test result", 2000).show();
								}

							}	else if(testpe.getSelectedItemPosition()==8){
								if(resultdis.length() > 0
										&& !resultdis.equals("0")
										&& !resultdis.equals("00")
										&& !resultdis.equals("000")
										&& !resultdis.equals("..")
										&& !resultdis.equals("...")
										&& !resultdis.equals(".0")
										&& !resultdis.equals("0.")
										&& !resultdis.equals("00.")
										&& !resultdis.equals("0.0")
										&& !resultdis.equals(".00")
										&& !resultdis.equals("0..")
										&& !resultdis.equals("..0")){

									float value = Float.parseFloat(result.getText().toString());
									if(value>30){
										showDialog(DIALOG_URINE);
									}
									else if(Network.isOnline(DCOptions.this))
									{
										DiacheckBackgroundTask DCTask = new DiacheckBackgroundTask();
										DCTask.execute();
									}
									else
									{
										Toast.makeText(getBaseContext(),
												"Internet connection not available", 3000).show();
									}

								}
								else if(resultdis.length() > 0
										&& (resultdis.equals("0") || resultdis.equals("00") 
												|| resultdis.equals("000") || resultdis.equals("..") 
												||resultdis.equals("...") || resultdis.equals(".0") 
												|| resultdis.equals("0.") || resultdis.equals("00.") 
												|| resultdis.equals("0.0") || resultdis.equals(".00")
												|| resultdis.equals("0..") || resultdis.equals("..0"))) {
									Toast.makeText(DCOptions.this,
											"Result should not be zero", 2000).show();
								}
								else
								{
									Toast.makeText(DCOptions.this,
											"Enter your test result", 2000).show();
								}


							} else{
								// Positions without a range rule upload any result that is not one
								// of the zero-like spellings.
								if(resultdis.length() > 0 && !resultdis.equals("0")
										&& !resultdis.equals("00")
										&& !resultdis.equals("000")
										&& !resultdis.equals("..")
										&& !resultdis.equals("...")
										&& !resultdis.equals(".0")
										&& !resultdis.equals("0.")
										&& !resultdis.equals("00.")
										&& !resultdis.equals("0.0")
										&& !resultdis.equals(".00")
										&& !resultdis.equals("0..")
										&& !resultdis.equals("..0")){


									if(Network.isOnline(DCOptions.this))
									{
										DiacheckBackgroundTask DCTask = new DiacheckBackgroundTask();
										DCTask.execute();
									}
									else
									{
										Toast.makeText(getBaseContext(),
												"Internet connection not available", 3000).show();
									}
								}
								else if(resultdis.length() > 0
										&& (resultdis.equals("0") || resultdis.equals("00") 
												|| resultdis.equals("000") || resultdis.equals("..") 
												||resultdis.equals("...") || resultdis.equals(".0") 
												|| resultdis.equals("0.") || resultdis.equals("00.") 
												|| resultdis.equals("0.0") || resultdis.equals(".00")
												|| resultdis.equals("0..") || resultdis.equals("..0"))) {
									Toast.makeText(DCOptions.this,
											"Result should not be zero", 2000).show();
								}
								else
								{
									Toast.makeText(DCOptions.this,
											"Enter your test result", 2000).show();
								}

							}
						}
					} else {
						// Position 0 is the list's first item and is not accepted as a chosen
						// test.
						Toast.makeText(DCOptions.this, "Select Test",
								6000).show();
					}
				} else {
					// Reached when the test date field is empty.
					Toast.makeText(DCOptions.this, "Select Date",
							6000).show();
				}
				dbHelper.close();
			}
			// Returns true only when the reminder date and time texts name a moment strictly later
			// than now, comparing field by field from the year down. An earlier level shows a
			// toast naming that level, and the same minute counts as not later.
			private boolean validate(){
				Calendar cal = Calendar.getInstance(); 
				int cday = cal.get(Calendar.DAY_OF_MONTH);
				int cmonth = cal.get(Calendar.MONTH);
				int cyear = cal.get(Calendar.YEAR);
				int cmin = cal.get(Calendar.MINUTE);
				int hday1 = cal.get(Calendar.HOUR_OF_DAY);
				int cmon =cmonth+1;
				String rrdate =mPickDate.getText().toString().trim();
				String rrtime = settime.getText().toString().trim();
				// The placeholders mean nothing was chosen; only chosen date and time texts are
				// parsed below.
				if(!rrdate.equals("Set Date")&&!rrtime.equals("Set Time") )
				{
					// The date text is month-day-year; the trimmed text leaves no padding on the
					// day, and the year part is trimmed again before parsing.
					String sdateT []=rrdate.split("-");
					int sday = Integer.parseInt(sdateT[1]);
					int smonth = Integer.parseInt(sdateT[0]);
					String syearstr = sdateT[2];
					int syear = Integer.parseInt(syearstr.trim());
					// The time text is "h:mm AM" or "h:mm PM", as the update methods build it;
					// split on the space, part 1 is AM or PM.
					String dT[]=rrtime.split(" ");
					String clock=dT[0];
					String mor=dT[1];
					String dT1[]=clock.split(":");
					shr = Integer.parseInt(dT1[0]);
					int dmin = Integer.parseInt(dT1[1]);
					// Converts to 24-hour: 12 AM gives 0, 12 PM gives 12, 3 PM gives 15, 9 AM
					// gives 9.
					if(mor.equals("AM")){
						if(shr==12){
							sshr=0;
						}
						else{
							sshr=shr;
						}
					}
					if(mor.equals("PM")){
						if(shr==12){
							sshr=12;
						}
						else{
							sshr=shr+12;
						}
					}
					// cmon is one-based to match the parsed month; in the same year a month of 5
					// against a current 4 returns true at once.
					if(cyear<syear)
					{
						return true;
					} 
					else if(cyear==syear)
					{
						if(cmon<smonth)
						{
							return true;
						}
						else if(cmon==smonth)
						{
							if(cday<sday)
							{
								return true;
							}
							else if(cday==sday)
							{
								if(hday1<sshr){
									return true;
								}
								else if(hday1==sshr){

									if(cmin<dmin){
										return true;}
									else{
										Toast toast = Toast.makeText(getBaseContext(), "Time should be greater than current time", 6000);
										toast.show() ;
									}

								}else
								{
									Toast toast = Toast.makeText(getBaseContext(), "Time should be greater than current time", 6000);
									toast.show();
								}

							}
							else
							{

								Toast toast = Toast.makeText(getBaseContext(), "Day should be greater than current day", 6000);
								toast.show() ;
							}

						}else
						{
							Toast toast = Toast.makeText(getBaseContext(), "Month should be greater than current month", 6000);
							toast.show() ;
						}

					}else
					{
						Toast toast = Toast.makeText(getBaseContext(), "Year should be greater than current year", 6000);
						toast.show() ;
					}	
				}return false;
			}
		});
		// Puts the form back to its first state: lab list, first item, single-result layout, no
		// reminder. The test date field is left as it is.
		reset.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				result.setText("");
				testpe.setSelection(0);
				labradio.setChecked(true);
				testpe.setAdapter(labadapter);
				glucometerradio.setChecked(false);
				reminderlayout.setVisibility(View.GONE);
				settime.setText("Set Time");
				mPickDate.setText("Set Date");
				creminder.setChecked(false);
				resultlay.setVisibility(View.VISIBLE);
				lipidlay.setVisibility(View.GONE);
				reminderHidden=true;
			}
		});


		// Setup reads are done here; the save handler and the upload task reopen the helper around
		// their own database use.
		dbHelper.close();
	}
	/**
	 * Ids passed to showDialog and matched in onCreateDialog.
	 */
	static final int DATE_DIALOG_ID = 0;
	static final int DIALOG_PHYS = 3;
	static final int DIALOG_SERUM = 4;
	static final int DIALOG_URINE = 5;
	static final int DIALOG_GLYC = 6;
	private static final int DIALOG_SINGLE = 1;
	private static final int DIALOG_SUGAR = 2;
	private int mYear;
	private int mMonth;
	private int mDay;
	/**
	 * sshr holds the 24-hour reminder hour and shr the 12-hour hour parsed from the time text,
	 * both written by validate.
	 */
	int sshr;
	int shr,shr1;

	/**
	 * Writes mMonth+1, mDay and mYear to the date button as month-day-year with a trailing space
	 * when that date is today or later. An earlier date shows a toast and sets "Set Date" again.
	 */
	private void updateDisplay() { 
		Calendar cala = Calendar.getInstance(); 
		ppYear = cala.get(Calendar.YEAR); 


		ppMonth = cala.get(Calendar.MONTH);
		ppDay = cala.get(Calendar.DAY_OF_MONTH); 
		if(ppYear<mYear){
			mPickDate.setText(new StringBuilder().append(mMonth+1).append("-")
					.append(mDay).append("-").append(mYear).append(" "));
		}
		else if(ppYear==mYear){
			// Adding one to both sides leaves the same comparison as the zero-based months.
			if(ppMonth+1<mMonth+1){
				mPickDate.setText(new StringBuilder().append(mMonth+1).append("-")
						.append(mDay).append("-").append(mYear).append(" "));
			}
			else if(ppMonth+1==mMonth+1){
				// Unlike updateLabel1, the current day is accepted here, since <= is used.
				if(ppDay<=mDay){
					mPickDate.setText(new StringBuilder().append(mMonth+1).append("-")
							.append(mDay).append("-").append(mYear).append(" "));
				}
				else{
					Toast toast = Toast.makeText(getBaseContext(), "Day should not be less than current day", 4000);
					toast.show();
					mPickDate.setText("Set Date");
				}
			}
			else{
				Toast toast = Toast.makeText(getBaseContext(), "Month should not be less than current month", 4000);
				toast.show();
				mPickDate.setText("Set Date");
			}
		}
		else{
			Toast toast = Toast.makeText(getBaseContext(), "Year should not be less than current year", 4000);
			toast.show(); 
			mPickDate.setText("Set Date");
		}

	} 
	/**
	 * Receives the managed date dialog's choice; the month stays zero-based until updateDisplay
	 * adds one.
	 */
	private DatePickerDialog.OnDateSetListener mDateSetListener =  new DatePickerDialog.OnDateSetListener(){


		public void onDateSet(DatePicker view, int year,

				int monthOfYear, int dayOfMonth) {

			mYear = year;

			mMonth = monthOfYear;

			mDay = dayOfMonth; 

			updateDisplay();

		} 

	};
	/**
	 * Suggests a reminder six months ahead at myCalendar's time. ppMonth+7 turns the zero-based
	 * month into a one-based month six later, and values above 12 wrap into the next year.
	 * Example: index 6 gives 13, which becomes 1 next year; index 5 gives 12 and stays.
	 */
	private void updateSerum6monts() { 
		Calendar cala = Calendar.getInstance(); 
		ppYear = cala.get(Calendar.YEAR); 
		ppMonth = cala.get(Calendar.MONTH);
		ppDay = cala.get(Calendar.DAY_OF_MONTH); 
		// Also sets newtime, so a later save without a time pick sends this text as rtime.
		newtime= fmtTime.format(myCalendar.getTime());
		String space = " ";
		newtime.split(space);
		String[] stime = newtime.split( ":" );


		ppMonth = ppMonth+7;
		if(ppMonth>12){
			ppMonth = ppMonth%12;
			ppYear = ppYear+1;
		}
		// The day is copied from today unchanged; the result is month-day-year with a trailing
		// space, the form that updateLabel1 and validate parse.
		mPickDate.setText(new StringBuilder().append(ppMonth).append("-")
				.append(ppDay).append("-").append(ppYear).append(" "));
		int hhr1 = myCalendar.get(Calendar.HOUR_OF_DAY);
		if(hhr1 >=0 && hhr1 <=11){
			String mor = "AM";
			settimes =stime[ 0 ] + ":" +  stime[ 1 ] + " " + mor;

		}else{
			String mor = "PM";
			settimes =stime[ 0 ] + ":" +  stime[ 1 ] + " " + mor;
		}
		settime.setText(settimes);
	} 
	/**
	 * Builds the same six-month suggestion as updateSerum6monts, with the same wrap rule.
	 */
	private void updateLipidmonts() { 
		Calendar cala = Calendar.getInstance(); 
		ppYear = cala.get(Calendar.YEAR); 
		ppMonth = cala.get(Calendar.MONTH);
		ppDay = cala.get(Calendar.DAY_OF_MONTH); 
		newtime= fmtTime.format(myCalendar.getTime());
		String space = " ";
		newtime.split(space);
		String[] stime = newtime.split( ":" );
		ppMonth = ppMonth+7;
		if(ppMonth>12){
			ppMonth = ppMonth%12;
			ppYear = ppYear+1;
		}
		mPickDate.setText(new StringBuilder().append(ppMonth).append("-")
				.append(ppDay).append("-").append(ppYear).append(" "));

		int hhr1 = myCalendar.get(Calendar.HOUR_OF_DAY);

		if(hhr1 >=0 && hhr1 <=11){
			String mor = "AM";
			settimes =stime[ 0 ] + ":" +  stime[ 1 ] + " " + mor;
		}else{
			String mor = "PM";
			settimes =stime[ 0 ] + ":" +  stime[ 1 ] + " " + mor;
		}
		settime.setText(settimes);
	} 
	/**
	 * Suggests the same month and day one year ahead, at myCalendar's time.
	 */
	private void updateUrine()
	{
		Calendar cala = Calendar.getInstance(); 
		ppYear = cala.get(Calendar.YEAR); 
		ppMonth = cala.get(Calendar.MONTH);
		ppDay = cala.get(Calendar.DAY_OF_MONTH); 
		newtime= fmtTime.format(myCalendar.getTime());
		String space = " ";
		newtime.split(space);
		String[] stime = newtime.split( ":" );
		mPickDate.setText(new StringBuilder().append(ppMonth+1).append("-")
				.append(ppDay).append("-").append(ppYear+1).append(" "));
		int hhr1 = myCalendar.get(Calendar.HOUR_OF_DAY);
		if(hhr1 >=0 && hhr1 <=11){
			String mor = "AM";
			settimes =stime[ 0 ] + ":" +  stime[ 1 ] + " " + mor;
		}else{
			String mor = "PM";
			settimes =stime[ 0 ] + ":" +  stime[ 1 ] + " " + mor;
		}
		settime.setText(settimes);
	}
	/**
	 * Suggests a date three months ahead: ppMonth+4 gives the one-based month three later. Index 8
	 * gives 12 and stays; index 9 gives 13, which becomes 1 next year; index 11 gives 15, which
	 * becomes 3.
	 */
	private void updateGlyco()
	{
		Calendar cala = Calendar.getInstance(); 
		ppYear = cala.get(Calendar.YEAR); 
		ppMonth = cala.get(Calendar.MONTH);
		ppDay = cala.get(Calendar.DAY_OF_MONTH); 
		ppMonth = ppMonth+4;
		if(ppMonth>12){
			ppMonth = ppMonth%12;
			ppYear = ppYear+1;
		}
		mPickDate.setText(new StringBuilder().append(ppMonth).append("-")
				.append(ppDay).append("-").append(ppYear).append(" "));
		newtime= fmtTime.format(myCalendar.getTime());
		String space = " ";
		newtime.split(space);
		String[] stime = newtime.split( ":" );
		int hhr1 = myCalendar.get(Calendar.HOUR_OF_DAY);
		if(hhr1 >=0 && hhr1 <=11){
			String mor = "AM";
			settimes =stime[ 0 ] + ":" +  stime[ 1 ] + " " + mor;
		}else{
			String mor = "PM";
			settimes =stime[ 0 ] + ":" +  stime[ 1 ] + " " + mor;
		}
		settime.setText(settimes);
	}
	/**
	 * Builds each managed dialog by id. Activity.showDialog calls this only the first time an id
	 * is shown and reuses the dialog after that, so the sound plays and the dialog is built once
	 * per id for the life of the activity.
	 */
	@Override
	protected Dialog onCreateDialog(int id) 
	{  
		AlertDialog ad3= null;
		AlertDialog ad;
		switch (id) {
		case DATE_DIALOG_ID:
			// The date picker starts from mYear, mMonth and mDay as they are when it is first
			// built.
			return new DatePickerDialog(this, mDateSetListener, mYear, mMonth, mDay);
		case DIALOG_SINGLE:
			// A short sound plays when the warning is built, before the dialog is shown.
			MediaPlayer mp1 = MediaPlayer.create(getBaseContext(), R.raw.typewriterkey);
			mp1.start();
			AlertDialog.Builder ab3 = new AlertDialog.Builder(this);
			ab3.setMessage("As your Blood Sugar value is out of normal range, please consult your doctor immediately");
			// OK sends the record when online, so the warning only delays the upload.
			ab3.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog,
						int pos) {

					if(Network.isOnline(DCOptions.this))
					{
						DiacheckBackgroundTask DCTask = new DiacheckBackgroundTask();
						DCTask.execute();
					}
					else
					{
						Toast.makeText(getBaseContext(),
								"Internet connection not available", 3000).show();
					}

				}

			});
			ad3 = ab3.create(); 
			// The title bar is removed before the dialog is returned.
			ad3.requestWindowFeature(Window.FEATURE_NO_TITLE);
			return ad3;
		case DIALOG_SUGAR:
			MediaPlayer mp2 = MediaPlayer.create(getBaseContext(), R.raw.typewriterkey);
			mp2.start();
			AlertDialog.Builder ab4 = new AlertDialog.Builder(this);
			ab4.setMessage("As your Blood Sugar levels is out of normal range,So take Sugar Immediately");
			ab4.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog,
						int pos) {

					if(Network.isOnline(DCOptions.this))
					{
						DiacheckBackgroundTask DCTask = new DiacheckBackgroundTask();
						DCTask.execute();
					}
					else
					{
						Toast.makeText(getBaseContext(),
								"Internet connection not available", 3000).show();
					}

				}

			});
			ad = ab4.create(); 
			ad.requestWindowFeature(Window.FEATURE_NO_TITLE);
			return ad;
		case DIALOG_PHYS:
			final MediaPlayer mp3 = MediaPlayer.create(getBaseContext(), R.raw.typewriterkey);
			mp3.start();
			AlertDialog.Builder ab5 = new AlertDialog.Builder(this);
			ab5.setMessage("As your Lipid Profiling test value is out of normal range, please consult your doctor immediately");
			ab5.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog,
						int pos) {
					// This toast appears before the upload starts and whether or not a connection
					// is found.
					Toast.makeText(DCOptions.this, "Saved Succesfully", 2000).show();
					if(Network.isOnline(DCOptions.this))
					{
						DiacheckBackgroundTask DCTask = new DiacheckBackgroundTask();
						DCTask.execute();
					}
					else
					{
						Toast.makeText(getBaseContext(),
								"Internet connection not available", 3000).show();
					}

				}

			});
			ad = ab5.create(); 
			ad.requestWindowFeature(Window.FEATURE_NO_TITLE);
			return ad;
		case DIALOG_SERUM:
			MediaPlayer mp4 = MediaPlayer.create(getBaseContext(), R.raw.typewriterkey);
			mp4.start();
			AlertDialog.Builder ab6 = new AlertDialog.Builder(this);
			ab6.setMessage("As your Serum Creatinine test value is out of normal range, please consult your doctor immediately");
			ab6.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog,
						int pos) {
					Toast.makeText(DCOptions.this, "Saved Succesfully", 2000).show();
					if(Network.isOnline(DCOptions.this))
					{
						DiacheckBackgroundTask DCTask = new DiacheckBackgroundTask();
						DCTask.execute();
					}
					else
					{
						Toast.makeText(getBaseContext(),
								"Internet connection not available", 3000).show();
					}

				}

			});
			ad = ab6.create(); 
			ad.requestWindowFeature(Window.FEATURE_NO_TITLE);
			return ad;
		case DIALOG_URINE:
			MediaPlayer mp5 = MediaPlayer.create(getBaseContext(), R.raw.typewriterkey);
			mp5.start();
			AlertDialog.Builder ab7 = new AlertDialog.Builder(this);
			ab7.setMessage("As your Urine Albumin Excretion Rate test value is out of normal range, please consult your doctor immediately");
			ab7.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog,
						int pos) {
					Toast.makeText(DCOptions.this, "Saved Succesfully", 2000).show();
					if(Network.isOnline(DCOptions.this))
					{
						DiacheckBackgroundTask DCTask = new DiacheckBackgroundTask();
						DCTask.execute();
					}
					else
					{
						Toast.makeText(getBaseContext(),
								"Internet connection not available", 3000).show();
					}

				}

			});
			ad = ab7.create(); 
			ad.requestWindowFeature(Window.FEATURE_NO_TITLE);
			return ad;
		case DIALOG_GLYC:
			MediaPlayer mp6 = MediaPlayer.create(getBaseContext(), R.raw.typewriterkey);
			mp6.start();
			AlertDialog.Builder ab8 = new AlertDialog.Builder(this);
			ab8.setMessage("As your Glycosylated Haemoglobin test value is out of normal range, please consult your doctor immediately");
			ab8.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog,
						int pos) {
					Toast.makeText(DCOptions.this, "Saved Succesfully", 2000).show();
					if(Network.isOnline(DCOptions.this))
					{
						DiacheckBackgroundTask DCTask = new DiacheckBackgroundTask();
						DCTask.execute();
					}
					else
					{
						Toast.makeText(getBaseContext(),
								"Internet connection not available", 3000).show();
					}

				}

			});
			AlertDialog ab9 = ab8.create(); 
			ab9.requestWindowFeature(Window.FEATURE_NO_TITLE);
			return ab9;

		}
		// Unknown ids give no dialog.
		return null;
	}

	/**
	 * super finishes this activity; the dashboard tabs screen is then started in its place.
	 */
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		Intent intent = new Intent(getApplicationContext(), DiaCheckDashTabs.class);
		startActivity(intent);
		finish();
	}


	/**
	 * Sends the current form fields to the server and, on success, saves the record locally. It
	 * takes no arguments and reads its inputs from the activity fields set by the save handler.
	 */
	private class DiacheckBackgroundTask extends AsyncTask<String, Void, String> {

		/**
		 * Issues a GET on the given URL and joins all body lines without separators. Any status
		 * other than 200 returns an empty string, which onPostExecute reports as no response.
		 */
		private String getResponseText(String url) throws IOException {

			StringBuilder response = new StringBuilder();
			URL urls = new URL(url);
			URLEncoder.encode(url, "UTF-8");
			HttpURLConnection httpconn = (HttpURLConnection)urls.openConnection();
			if (httpconn.getResponseCode() == HttpURLConnection.HTTP_OK)             {
				BufferedReader input     = new BufferedReader(new InputStreamReader(httpconn.getInputStream()),8192);
				String strLine = null;
				while( (strLine = input.readLine()) != null)  
				{  
					response.append(strLine);
				}

				input.close();
			}
			return response.toString();

		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// A non-cancelable progress dialog stays on screen until onPostExecute dismisses it.
			progressDialog = new ProgressDialog(DCOptions.this);
			progressDialog.setMessage("Loading  ...");
			progressDialog.setIndeterminate(false);
			progressDialog.setCancelable(false);
			progressDialog.show();

		}
		/**
		 * Fills defaults, builds the JSON record, sends it URL-encoded as the name parameter, and
		 * stores the reply and record id. The return value is always null; results pass through
		 * fields.
		 */
		@Override
		protected String doInBackground(String... urls) {

			try {


				if (dldlp.equals("")) {
					dldlp = "";
				}
				if (dhdlp.equals("")) {
					dhdlp = "";
				}
				if (dtri.equals("")) {
					dtri = "";
				}
				if (dtotalc.equals("")) {
					dtotalc = "";
				}
				// A lipid test sends its four texts with a zero result and unit "None"; every
				// other test sends "0" for all four lipid values.
				if (tests.equals("Lipid Profiling")) {
					resultdis = "0";
					rmes = "None";
				}else {
					dldlp ="0";
					dhdlp ="0";
					dtri ="0";
					dtotalc ="0";
				}
				// An empty result becomes "0", so the parse into the JSON value below gets a
				// number.
				if (resultdis.equals("")) {
					resultdis = "0";
					rmes = "None";
				}

				// Key names must match what the server endpoint reads; the lipid values are sent
				// as strings and the result as a number.
				JSONObject obj = new JSONObject();
				obj.put("patientid", webpatid);
				obj.put("mahalifeapp_id", "1");
				obj.put("dateDC", date);
				obj.put("TestType", typedoneat);
				obj.put("TestName", tests);
				obj.put("result", Double.parseDouble(resultdis));
				obj.put("resultmeasurement", rmes);
				obj.put("Ldlp", dldlp);
				obj.put("Lmeasurement", lmstr);
				obj.put("Hdlp", dhdlp);
				obj.put("Hmeasurement", hmstr);
				obj.put("Trigl", dtri);
				obj.put("Trimeasurement",trystr );
				obj.put("Totalcholestrol",dtotalc);
				obj.put("Totalmeasurement", totstr);
				String jsonstr=obj.toString();
				System.out.println("Values="+jsonstr);




				// The whole JSON text is URL-encoded and appended after the string resource
				// base_url, so a long record makes a long URL.
				String values = URLEncoder.encode(obj.toString(), "utf-8");
				String url=getResources().getString(R.string.base_url)+"InsertDiaCheckDetailsForApp?name="+values;

				// The reply has its double quotes blanked out and is split on commas. Element 1 is
				// kept as the server-side record id; a reply with no comma, such as an empty body
				// or an error text, keeps no id and is judged in onPostExecute.
				responsestr = getResponseText(url);
				responsestr = responsestr.replace('"', ' ').trim();
				String [] res=responsestr.split(",");
				diacheckidstr =res.length>1 ? res[1] : "";
				// Written even when the reply held no id, in which case an empty string replaces
				// any earlier id.
				SharedPreferences prefs = DCOptions.this.getSharedPreferences("Daicheck_ID",Context.MODE_PRIVATE);
				SharedPreferences.Editor ed = prefs.edit();
				ed.putString("DaicheckID",diacheckidstr);
				ed.putString("WEB_PATIENT_ID",webpatid);
				ed.commit();
				System.out.println("Response="+responsestr);




			} catch (JSONException e) {
				// On an exception responsestr keeps whatever it held before this run, null on the
				// first run, and onPostExecute judges that value.
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
			// The task's result is unused; onPostExecute reads responsestr instead.
			return null;
		}

		/**
		 * Dismisses the progress dialog and acts on the reply text. Checks run in order, so a
		 * reply holding both "ERROR" and "Success" counts as no response.
		 */
		@Override
		protected void onPostExecute(String result) {
			progressDialog.dismiss();
			if(responsestr == null || responsestr.trim().equals("") || responsestr.trim().contains("ERROR"))
			{
				Toast.makeText(getApplicationContext(), "No Response from server", 2000).show();

			}
			else if(responsestr.contains("Success"))
			{
				dbHelper.open();
				// The local row is built from the current widget text, not from the values sent.
				// If the user edits the fields while the request runs, the two can differ. The
				// reminder string is passed twice. The test type goes in column 5 and the unit in
				// column 9, where the list, the edit screen and the graphs read them.
				long id1 = dbHelper.createDiacheckQuote(date,
						Integer.toString(testperform), tests, resultdis,
						typedoneat, mesur.getText().toString().trim(), reminder, 
						rdate, rtime,reminder, ldlp.getText().toString(),hdlp.getText().toString(),trig.getText().toString(),totalchol.getText().toString(),
						Integer.toString(lmes),Integer.toString(hmes),Integer.toString(trimes),Integer.toString(totalmes),diacheckidstr,patientid);

				// A row id of 1 or more opens the list screen and closes this one; otherwise the
				// form stays open with no message.
				if (id1 >= 1) {
					Toast.makeText(DCOptions.this, "Inserted Succesfully", 2000).show();
					Intent i = new Intent(DCOptions.this, DiaListDisplay.class);
					startActivity(i);
					finish();

				}
				dbHelper.close();
			}
			else if(responsestr.contains("Failure"))
			{
				// A reply containing "Failure" and not "Success" ends here with nothing saved
				// locally.
				Toast.makeText(getApplicationContext(), "Daicheck Updation Failure", 2000).show();
			}
			else
			{Toast.makeText(getApplicationContext(), "No Response from web", 2000).show();}
		}
	}
}
