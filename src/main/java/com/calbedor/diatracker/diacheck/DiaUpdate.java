/*
 * Edits one stored diabetes check record: onCreate reads the patient and check ids from shared
 * preferences and the record's values from the launching intent's string extras, fills the form,
 * and wires every listener. The test spinner, the lab and glucometer radio buttons and the
 * reminder checkbox decide which result layout, unit views and default reminder are shown, and
 * they pass state through fields such as type, testname, Test, mesr, newtime and the
 * mYear/mMonth/mDay date. The Update handler checks the test date, the test choice, an optional
 * future reminder and the result values. An out-of-range value opens an alert whose Ok starts the
 * upload; an in-range value starts it at once when the device is online. DUBackGroundTask sends
 * the form as URL-encoded JSON in a GET query, and only when the reply contains "Success" does it
 * write the same values into the local row through Dbadapter and return to DiaListDisplay.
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
import android.media.MediaPlayer;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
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

/**
 * Most fields are package-private and are written from several anonymous listeners, the managed
 * dialogs and the background tasks, so a value often reaches the upload by way of a field set in
 * an earlier callback rather than as a parameter.
 */
public class DiaUpdate extends Activity {
	/**
	 * Date holds the test date text that the update handler requires to be non-empty; the other
	 * four hold the lipid values that position 7 checks and that the upload sends as they stand.
	 */
	EditText Date, ldlp, hdlp, trig, totalc;
	/**
	 * Both formatters use the device locale's default style, so the time text that is later split
	 * on ":" and " " takes whatever shape that locale produces.
	 */
	DateFormat fmtDateAndTime = DateFormat.getDateInstance();
	DateFormat fmtTime = DateFormat.getTimeInstance();
	/**
	 * Shared by all four pickers: the reminder time picker and the test date and time pickers all
	 * write into this one calendar, so a value picked in one seeds the starting value of the next.
	 */
	Calendar myCalendar = Calendar.getInstance();
	/**
	 * Opened and closed around each use rather than held open for the activity's lifetime; every
	 * handler that touches the database calls open first.
	 */
	private Dbadapter dbHelper;
	Button update, delete, settime, mPickDate, mPickDate1;
	/**
	 * Test is the chosen test position as text, reminder is "Yes" or "No" for the local row, and
	 * rdate and rtime are the reminder date and time stored locally; they stay null when no
	 * reminder is set.
	 */
	String date, Test, reminder, rdate, rtime, mesr, smesurt;
	/**
	 * type is the last test position that the spinner listener acted on; shr and sshr are the
	 * reminder hour as parsed by validate and the same hour converted to 24-hour form.
	 */
	int type, shr, min, sshr;
	CheckBox creminder;
	/**
	 * newtime is the raw formatter text of the reminder time and is stored as rtime; utypedoneat
	 * is the checked radio button's text, sent as TestType.
	 */
	String testname, newtime, Results, utypedoneat;
	private Spinner smesur;
	private EditText results;
	/**
	 * responsestr is written in each task's doInBackground and read in its onPostExecute, so the
	 * two tasks share it; webpatid is sent as the patient id.
	 */
	String rid, responsestr, diacheckidstr, webpatid, settimes;
	Spinner testpes, usldl, ushldl, ustry, ustotalc;
	private LinearLayout reminderlayout, uresultlayout, ulipidlay;
	/**
	 * lmes, hmes, trimes and totalmes are the chosen positions of the four lipid unit spinners;
	 * ppYear/ppMonth/ppDay hold today's date and mmYear/mmMonth/mmDay the parsed reminder date
	 * during the checks.
	 */
	int hday, lmes, hmes, trimes, totalmes, ppYear, ppMonth, ppDay, mmYear,
			mmMonth, mmDay;
	/**
	 * Date picked in the reminder date dialog, with a 0-based month; it starts as today and is the
	 * base from which the default reminders are computed.
	 */
	private int mYear, mMonth, mDay;
	/**
	 * Ids passed to showDialog and switched on in onCreateDialog; each must stay distinct, since a
	 * managed dialog is built once per id and then reused.
	 */
	static final int DATE_DIALOG_ID = 0;
	private static final int DIALOG_SINGLE = 1;
	private static final int DIALOG_SUGAR = 2;
	private static final int DIALOG_PHYS = 3;
	private static final int DIALOG_SERUM = 4;
	private static final int DIALOG_URINE = 5;
	private static final int DIALOG_GLYC = 6;
	private static final int DIALOG_DELETE = 7;
	/**
	 * diaid comes from the "diaid" extra, is sent as DiacheckId and is the local row id for delete
	 * and update; lmstr, hmstr, trystr and totstr are the unit texts sent to the server.
	 */
	String diaid, lmstr, hmstr, totstr, trystr, dldlp,
			dhdlp, dtri, dtotalc;
	/**
	 * Starts true whatever the loaded reminder state is, and each reminder checkbox listener flips
	 * it on every click, so its meaning depends on which listener was installed.
	 */
	Boolean reminderOn = true;
	RadioButton ulabradio, uglucometerradio;
	/**
	 * The radio buttons swap these two lists into the test spinner, so a test position means
	 * different items depending on which list is set.
	 */
	ArrayAdapter<CharSequence> labadapter, glucoadapter;
	TextView mesurname;
	/**
	 * Parsed from the "test" extra and never changed afterwards, so the reminder checkbox
	 * listeners pick a default reminder for the loaded test, not for a test chosen later.
	 */
	int testIndex;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.diaupdate);
		// Keeps the soft keyboard closed when the screen opens, even though an EditText may take
		// focus first.
		getWindow()
				.setSoftInputMode(
						WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
		// getString returns "" when the key has not been stored, so both ids may be empty strings
		// rather than null.
		SharedPreferences prffs = getSharedPreferences("Daicheck_ID",
				Context.MODE_PRIVATE);
		diacheckidstr = prffs.getString("DaicheckID", "");
		SharedPreferences prfs = getSharedPreferences("PATIENT_ID",
				Context.MODE_PRIVATE);
		webpatid = prfs.getString("webpatientids", "");
		System.out.println(diacheckidstr);
		dbHelper = new Dbadapter(this);
		// Opened here and closed again at the end of onCreate; the click and dialog handlers below
		// reopen it when they need it.
		dbHelper.open();
		creminder = (CheckBox) findViewById(R.id.ucheckBox1);
		update = (Button) findViewById(R.id.btndupdate);
		delete = (Button) findViewById(R.id.btnddelet);
		Date = (EditText) findViewById(R.id.txtudob);
		mPickDate1 = (Button) findViewById(R.id.upickDate);
		testpes = (Spinner) findViewById(R.id.txttuperformed);
		ldlp = (EditText) findViewById(R.id.uldlresulltedit);
		hdlp = (EditText) findViewById(R.id.uhdlresulltedit);
		trig = (EditText) findViewById(R.id.utriglyresulltedit);
		totalc = (EditText) findViewById(R.id.utclresulltedit);
		usldl = (Spinner) findViewById(R.id.uldlspnrunits);
		ushldl = (Spinner) findViewById(R.id.uhdlspnrunits);
		ustry = (Spinner) findViewById(R.id.utriglyspnrunits);
		ustotalc = (Spinner) findViewById(R.id.utclspnrunits);
		// The position numbers tested in the listeners and in the update handler (1 to 8) refer to
		// the order of items in these two string arrays.
		labadapter = ArrayAdapter.createFromResource(this.getApplicationContext(), R.array.LabTestTypes, R.layout.spinner_item);
		labadapter.setDropDownViewResource(R.layout.spinnertextchecklayout);
		glucoadapter = ArrayAdapter.createFromResource(this.getApplicationContext(), R.array.GlucometerTestTypes, R.layout.spinner_item);
		glucoadapter.setDropDownViewResource(R.layout.spinnertextchecklayout);
		results = (EditText) findViewById(R.id.txturesult);
		settime = (Button) findViewById(R.id.btndusettime);
		mPickDate = (Button) findViewById(R.id.btndusetdate);
		reminderlayout = (LinearLayout) findViewById(R.id.reminderudialayout);
		// The reminder, single-result and lipid layouts and the unit label all start hidden; the
		// loaded test type and test index below decide which of them become visible.
		reminderlayout.setVisibility(View.GONE);
		uresultlayout = (LinearLayout) findViewById(R.id.uresullayout);
		uresultlayout.setVisibility(View.GONE);
		ulipidlay = (LinearLayout) findViewById(R.id.ulipidlayout);
		ulipidlay.setVisibility(View.GONE);
		mesurname = (TextView) findViewById(R.id.lbluresult);
		mesurname.setVisibility(View.GONE);
		ulabradio = (RadioButton) findViewById(R.id.ulabtext);
		uglucometerradio = (RadioButton) findViewById(R.id.uglucometertext);
		// Choosing lab swaps in the lab list and clears the single result; the layouts stay as
		// they are until the test spinner reports a choice.
		ulabradio.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				utypedoneat = ulabradio.getText().toString();
				testpes.setAdapter(labadapter);
				results.setText("");
			}
		});
		// Choosing glucometer always shows the single-result layout and hides the lipid fields,
		// since the glucometer list has no lipid entry handled below.
		uglucometerradio.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				utypedoneat = uglucometerradio.getText().toString();
				testpes.setAdapter(glucoadapter);
				uresultlayout.setVisibility(View.VISIBLE);
				ulipidlay.setVisibility(View.GONE);
				results.setText("");
			}
		});
		// The unit spinner's selected text is copied into mesurname by its listener, and the
		// update handler reads mesurname, not the spinner, as the unit.
		smesur = (Spinner) findViewById(R.id.lbluspnrresult);
		smesur.setVisibility(View.GONE);
		// The texts "Set Time" and "Set Date" act as markers for "no value": the update handler,
		// validate and updateLabel1 compare against these exact strings.
		settime.setText("Set Time");
		mPickDate.setText("Set Date");
		creminder.setChecked(false);
		// Every value arrives as a string extra, including numbers such as the test position and
		// the unit selections.
		Intent i = getIntent();
		String datee = i.getStringExtra("date");
		String test = i.getStringExtra("test");
		String result = i.getStringExtra("result");
		String drdete = i.getStringExtra("drdates");
		String drtime = i.getStringExtra("drtimes");
		String remind = i.getStringExtra("rem");
		String testtypes = i.getStringExtra("ttype");
		String resultmesu = i.getStringExtra("resultmes");
		String ldl = i.getStringExtra("ldldp");
		String hdl = i.getStringExtra("hdlp");
		String tri = i.getStringExtra("trig");
		String totalchol = i.getStringExtra("totalch");
		String mldl = i.getStringExtra("ldmes");
		String mhdl = i.getStringExtra("hdmes");
		String mtri = i.getStringExtra("trmes");
		String mtotalchol = i.getStringExtra("tomes");
		diaid = i.getStringExtra("diaid");
		// The lipid fields are filled whatever the test type is; they are only visible when the
		// lipid layout is shown.
		ldlp.setText(ldl);
		hdlp.setText(hdl);
		trig.setText(tri);
		totalc.setText(totalchol);
		// A unit extra of "0" selects the first unit and any other text selects the second, for
		// example "1" selects position 1; a missing extra throws here.
		if (mldl.equals("0")) {
			usldl.setSelection(0);
		} else {
			usldl.setSelection(1);
		}
		if (mhdl.equals("0")) {
			ushldl.setSelection(0);
		} else {
			ushldl.setSelection(1);
		}
		if (mtri.equals("0")) {
			ustry.setSelection(0);
		} else {
			ustry.setSelection(1);
		}
		if (mtotalchol.equals("0")) {
			ustotalc.setSelection(0);
		} else {
			ustotalc.setSelection(1);
		}
		// "Lipid Profiling" shows the four lipid fields and clears Results; any other type text
		// shows the single result field.
		if (testtypes.equals("Lipid Profiling")) {
			uresultlayout.setVisibility(View.GONE);
			ulipidlay.setVisibility(View.VISIBLE);
			Results = "";
		} else {
			uresultlayout.setVisibility(View.VISIBLE);
			ulipidlay.setVisibility(View.GONE);

		}

		// Only "Lab Test" and "Glucometer Test" check a radio button, set utypedoneat and install
		// a list; for any other text no radio is checked and this code sets no adapter and leaves
		// utypedoneat null.
		if (testtypes.equals("Lab Test")) {
			ulabradio.setChecked(true);
			utypedoneat = "Lab Test";
			testpes.setAdapter(labadapter);
		} else if (testtypes.equals("Glucometer Test")) {
			uglucometerradio.setChecked(true);
			utypedoneat = "Glucometer Test";
			testpes.setAdapter(glucoadapter);
		}
		// "%" and "mg/g creatinine" are shown as a fixed label; "mg/dL" shows the unit spinner at
		// position 0; any other unit selects position 1 without making the spinner visible.
		if (resultmesu.equals("%")) {
			mesurname.setVisibility(View.VISIBLE);
			mesurname.setText(resultmesu);
			smesur.setVisibility(View.GONE);
		}
		else if (resultmesu.equals("mg/g creatinine")) {
			mesurname.setVisibility(View.VISIBLE);
			mesurname.setText(resultmesu);
			smesur.setVisibility(View.GONE);
		} else if (resultmesu.equals("mg/dL") ) {
			smesur.setVisibility(View.VISIBLE);
			mesurname.setVisibility(View.GONE);
			smesur.setSelection(0);
		} else {
			smesur.setSelection(1);
		}
		// rid keeps the text that is later passed to the local update; parseInt throws when the
		// "did" extra is missing or is not a whole number.
		rid = i.getStringExtra("did");
		int did = Integer.parseInt(rid);
		// Any reminder text that contains "Yes" shows the saved reminder and installs the listener
		// below; text that neither contains "Yes" nor equals "No" leaves the checkbox with no
		// listener at all.
		if (remind.contains("Yes")) {
			reminderlayout.setVisibility(View.VISIBLE);
			creminder.setChecked(true);
			// A stored time without an AM/PM suffix is read as 24-hour text and only the suffix is
			// added from the hour, for example "09:05:00" becomes "09:05 AM"; the hour digits are
			// not changed.
			if (!(drtime.endsWith("PM")) && !(drtime.endsWith("AM"))) {
				newtime=drtime;
				String[] stime = drtime.split(":");
				String stimes = stime[0] + ":" + stime[1];
				int hr = Integer.parseInt(stime[0]);
				if (hr >= 0 && hr <= 11) {
					String mor = "AM";
					settimes = stime[0] + ":" + stime[1] + " " + mor;
				} else {
					String mor = "PM";
					settimes = stime[0] + ":" + stime[1] + " " + mor;
				}
				settime.setText(settimes);
			} else {
				// newtime keeps the stored text as it was, so saving without picking a new time
				// stores the same reminder time string again.
				newtime=drtime;
				String mor = drtime.split(" ")[1];
				String[] stime = drtime.split(":");
				settimes = stime[0] + ":" + stime[1] + " " + mor;
				settime.setText(settimes);
			}
			// The stored reminder date is shown as it is; validate later splits this label on "-"
			// and reads it as month, day and year.
			mPickDate.setText(drdete);
			// Because reminderOn starts true, the first click hides the reminder layout and the
			// next click shows it again and fills the default reminder for the loaded test (5 to
			// 8) or resets both labels.
			creminder.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					reminderOn = !reminderOn;
					if (!reminderOn) {
						reminderlayout.setVisibility(View.GONE);
						settime.setText("Set Time");
					} else {
						reminderlayout.setVisibility(View.VISIBLE);
                        if (testIndex == 5) {
							updateGlyco();
						} else if (testIndex == 6) {
							updateSerum6monts();
						} else if (testIndex == 7) {
							updateLipidmonts();
						} else if (testIndex == 8) {
							updateUrine();
						} else {
							settime.setText("Set Time");
							mPickDate.setText("Set Date");
						}
                    }
					// This value is overwritten by the update handler from creminder.isChecked()
					// before any upload, so the checkbox state decides what is stored.
					reminder = "No";
				}
			});
		}

		// With no stored reminder the same flag is used the other way round: the first click turns
		// reminderOn false and that branch shows the layout, so showing and hiding alternate from
		// the first click.
		if (remind.equals("No")) {
			reminderlayout.setVisibility(View.GONE);
			creminder.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					reminderOn = !reminderOn;
					if (!reminderOn) {
						reminderlayout.setVisibility(View.VISIBLE);
						settime.setText("Set Time");
						if (testIndex == 5) {
							updateGlyco();
						} else if (testIndex == 6) {
							updateSerum6monts();
						} else if (testIndex == 7) {
							updateLipidmonts();
						} else if (testIndex == 8) {
							updateUrine();
						} else {
							settime.setText("Set Time");
							mPickDate.setText("Set Date");
						}
					} else {
						reminderlayout.setVisibility(View.GONE);
					}
					reminder = "Yes";
				}
			});
		}

		// Each unit spinner records its position, which goes to the local row as text, and its
		// item text, which goes to the server; the upload replaces the texts with "None" for
		// non-lipid tests.
		usldl.setOnItemSelectedListener(new OnItemSelectedListener() {
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
				lmes = position;
				lmstr = usldl.getSelectedItem().toString();
				String sel=(String)usldl.getSelectedItem();

			}
			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});

		ushldl.setOnItemSelectedListener(new OnItemSelectedListener() {
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
				hmes = position;
				hmstr = ushldl.getSelectedItem().toString();
			}
			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});

		ustry.setOnItemSelectedListener(new OnItemSelectedListener() {
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
				trimes = position;
				trystr = ustry.getSelectedItem().toString();

			}
			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});

		ustotalc.setOnItemSelectedListener(new OnItemSelectedListener() {
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
				totalmes = position;
				totstr = ustotalc.getSelectedItem().toString();
			}
			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});

		// reminder time picker; the chosen time is checked against the reminder date
		final TimePickerDialog.OnTimeSetListener settimeTimeListener = new TimePickerDialog.OnTimeSetListener() {
			public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
				// Only the hour and minute change; the calendar's date parts stay as they were, so
				// updateLabel1 checks the time against the reminder date label, not against
				// myCalendar's date.
				myCalendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
				myCalendar.set(Calendar.MINUTE, minute);
				updateLabel1();
			}
		};

		// One click opens two dialogs: the 24-hour time picker, whose result goes through
		// updateLabel1, and the managed date dialog, whose result goes through mDateSetListener
		// and updateDisplay.
		mPickDate.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				new TimePickerDialog(DiaUpdate.this, settimeTimeListener,
						myCalendar.get(Calendar.HOUR_OF_DAY),
						myCalendar.get(Calendar.MINUTE), true).show();

				// Being a managed dialog, it is built by onCreateDialog only on its first show, so
				// its starting date is the mYear/mMonth/mDay value at that first call.
				showDialog(DATE_DIALOG_ID);
			}
		});

		// get the current date
		final Calendar c = Calendar.getInstance();
		// Seeds the reminder date with today, which is also the base date for the default
		// reminders until the user picks a reminder date.
		mYear = c.get(Calendar.YEAR);
		mMonth = c.get(Calendar.MONTH);
		mDay = c.get(Calendar.DAY_OF_MONTH);

		// Opens only the time picker; its result is accepted or reset by updateLabel1 against
		// whatever date the reminder date label shows.
		settime.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				new TimePickerDialog(DiaUpdate.this, settimeTimeListener,
						myCalendar.get(Calendar.HOUR_OF_DAY),
						myCalendar.get(Calendar.MINUTE), true).show();
			}
		});

		// The test date button opens a time picker and a date picker; each result rewrites the
		// whole Date text through updateLabel.
		mPickDate1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {

				// Built on every click; it writes into the shared myCalendar, so the reminder
				// pickers later start from this hour and minute.
				final TimePickerDialog.OnTimeSetListener calendarTimeListener = new TimePickerDialog.OnTimeSetListener() {
					public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
						myCalendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
						myCalendar.set(Calendar.MINUTE, minute);
						updateLabel();
					}
				};
				new TimePickerDialog(DiaUpdate.this, calendarTimeListener, myCalendar
						.get(Calendar.HOUR_OF_DAY), myCalendar
						.get(Calendar.MINUTE), true).show();

				// Changes only year, month and day; the hour and minute set by the time picker
				// above are kept and shown again by updateLabel.
				final DatePickerDialog.OnDateSetListener calendarDateListener = new DatePickerDialog.OnDateSetListener() {
					public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
						myCalendar.set(Calendar.YEAR, year);
						myCalendar.set(Calendar.MONTH, monthOfYear);
						myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
						updateLabel();
					}
				};

				new DatePickerDialog(DiaUpdate.this, calendarDateListener,
						myCalendar.get(Calendar.YEAR),
						myCalendar.get(Calendar.MONTH),
						myCalendar.get(Calendar.DAY_OF_MONTH)).show();
			}
		});
		// parseInt throws if the "test" extra is missing or not a whole number.
		testIndex=Integer.parseInt(test);
		// This selection can fire the test spinner listener set further down; type holds the
		// loaded position, so that report keeps the loaded fields.
		testpes.setSelection(testIndex, true);
		// Set right after the selection so that the spinner listener, which ignores a report
		// matching type, keeps the loaded values instead of clearing them.
		type = testIndex;
		// Positions 1 to 4 use the unit spinner, 5 shows "%", 6 and 8 show "mg/g creatinine" and 7
		// shows the lipid fields; for an index outside 1 to 8 no block runs and testname and Test
		// stay unset until the spinner listener assigns them.
		if (testIndex==1) {
			testname = "Fasting/Pre-meal blood sugar";
			Test = Integer.toString(testIndex).trim();
			mesurname.setVisibility(View.GONE);
			smesur.setVisibility(View.VISIBLE);
			mesurname.setText(smesurt);
			uresultlayout.setVisibility(View.VISIBLE);
			ulipidlay.setVisibility(View.GONE);
		}
		
		if (testIndex==2) {
			testname = "Postprandial/Post-meal blood glucose";
			Test = Integer.toString(testIndex).trim();
			mesurname.setVisibility(View.GONE);
			smesur.setVisibility(View.VISIBLE);
			mesurname.setText(smesurt);
			uresultlayout.setVisibility(View.VISIBLE);
			ulipidlay.setVisibility(View.GONE);
		}
		
		if (testIndex==3) {
			testname = "Random Blood Sugar";
			Test = Integer.toString(testIndex).trim();
			mesurname.setVisibility(View.GONE);
			smesur.setVisibility(View.VISIBLE);
			mesurname.setText(smesurt);
			uresultlayout.setVisibility(View.VISIBLE);
			ulipidlay.setVisibility(View.GONE);
		}
		
		if (testIndex==4) {
			testname = "Oral Glucose Tolerance";
			Test = Integer.toString(testIndex).trim();
			mesurname.setVisibility(View.GONE);
			smesur.setVisibility(View.VISIBLE);
			mesurname.setText(smesurt);
			uresultlayout.setVisibility(View.VISIBLE);
			ulipidlay.setVisibility(View.GONE);
		}
		
		// Test holds the position as text, for example "5", which the update handler and the local
		// row use to tell the tests apart.
		if (testIndex==5) {
			testname = "Glycosylated Haemoglobin";
			Test = Integer.toString(testIndex).trim();
			mesurname.setVisibility(View.VISIBLE);
			mesurname.setText("%");
			smesur.setVisibility(View.GONE);
			uresultlayout.setVisibility(View.VISIBLE);
			ulipidlay.setVisibility(View.GONE);
		}
				
		if (testIndex==6) {
			testname = "Serum Creatinine";
			Test = Integer.toString(testIndex).trim();
			mesurname.setVisibility(View.VISIBLE);
			mesurname.setText("mg/g creatinine");
			smesur.setVisibility(View.GONE);
			uresultlayout.setVisibility(View.VISIBLE);
			ulipidlay.setVisibility(View.GONE);
		}
				
		// Results is cleared because a lipid test carries its values in the four lipid fields; the
		// upload task sends "0" as the single result for it.
		if (testIndex==7) {
			testname = "Lipid Profiling";
			Test = Integer.toString(testIndex).trim();
			uresultlayout.setVisibility(View.GONE);
			ulipidlay.setVisibility(View.VISIBLE);
			Results = "";
		}
		
		if (testIndex==8) {
			testname = "Urine Albumin Excretion Rate";
			Test = Integer.toString(testIndex).trim();
			mesurname.setVisibility(View.VISIBLE);
			mesurname.setText("mg/g creatinine");
			smesur.setVisibility(View.GONE);
			uresultlayout.setVisibility(View.VISIBLE);
			ulipidlay.setVisibility(View.GONE);
		}
		// Filled after the layout is chosen; the result text is put in the single result field
		// even when the lipid layout is the one shown.
		Date.setText(datee);
		results.setText(result);
		// Copies the chosen unit into mesurname, which stays hidden for these tests but is read as
		// mesr by the update handler, so the saved unit follows this spinner.
		smesur.setOnItemSelectedListener(new OnItemSelectedListener() {
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
				smesurt = smesur.getSelectedItem().toString();
				mesurname.setText(smesurt);
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});
		// Set after the initial setSelection so that it only sees the loaded position once, when
		// type already equals it.
		testpes.setOnItemSelectedListener(new OnItemSelectedListener() {
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
				// A report of the position already shown, such as the loaded test on the first
				// layout, changes nothing.
				if (testpes.getSelectedItemPosition() == type)
					return;
				// testname becomes the list item's text, so the name that is sent comes from
				// whichever list the radio buttons installed.
				type = testpes.getSelectedItemPosition();
				testname = (String) testpes.getItemAtPosition(type);
				Test = Integer.toString(type).trim();
				// For lab tests, positions 5 to 8 fill a default reminder and clear every result
				// field; position 0 hides both unit views; any other position shows the unit
				// spinner and resets the reminder labels.
				if (ulabradio.isChecked()) {
					if (type == 0) {
						mesurname.setVisibility(View.GONE);
						smesur.setVisibility(View.GONE);
						uresultlayout.setVisibility(View.VISIBLE);
						ulipidlay.setVisibility(View.GONE);
					} else if (type == 5) {
						// The default reminder is written into the labels even when the reminder
						// checkbox is unchecked; it is only seen if the reminder layout is shown.
						mesurname.setVisibility(View.VISIBLE);
						mesurname.setText("%");
						smesur.setVisibility(View.GONE);
						uresultlayout.setVisibility(View.VISIBLE);
						ulipidlay.setVisibility(View.GONE);
						updateGlyco();
						results.setText("");
						ldlp.setText("");
						hdlp.setText("");
						trig.setText("");
						totalc.setText("");
					} else if (type == 6) {
						// On a change of selection, position 6 shows the unit spinner and carries
						// its unit in mesurname, while at load it shows the fixed "mg/g
						// creatinine" label.
						mesurname.setVisibility(View.GONE);
						smesur.setVisibility(View.VISIBLE);
						mesurname.setText(smesurt);						
						uresultlayout.setVisibility(View.VISIBLE);
						ulipidlay.setVisibility(View.GONE);
						results.setText("");
						updateSerum6monts();
						ldlp.setText("");
						hdlp.setText("");
						trig.setText("");
						totalc.setText("");
					} else if (type == 7) {
						// Lipid: hides the single result, shows the four fields and fills a
						// six-month default reminder through updateLipidmonts.
						uresultlayout.setVisibility(View.GONE);
						ulipidlay.setVisibility(View.VISIBLE);
						updateLipidmonts();
						ldlp.setText("");
						hdlp.setText("");
						trig.setText("");
						totalc.setText("");
						Results = "";
					} else if (type == 8) {
						// Position 8 shows a fixed unit label and fills a default reminder one
						// year after the base date through updateUrine.
						mesurname.setVisibility(View.VISIBLE);
						mesurname.setText("mg/g creatinine");
						smesur.setVisibility(View.GONE);
						uresultlayout.setVisibility(View.VISIBLE);
						ulipidlay.setVisibility(View.GONE);
						updateUrine();
						results.setText("");
						ldlp.setText("");
						hdlp.setText("");
						trig.setText("");
						totalc.setText("");
					} else {
						// Remaining lab positions use the unit spinner; the reminder labels go
						// back to their marker texts, so a reminder must be picked by hand.
						mesurname.setVisibility(View.GONE);
						smesur.setVisibility(View.VISIBLE);
						mesurname.setText(smesurt);
						uresultlayout.setVisibility(View.VISIBLE);
						ulipidlay.setVisibility(View.GONE);
						settime.setText("Set Time");
						mPickDate.setText("Set Date");
						results.setText("");
						ldlp.setText("");
						hdlp.setText("");
						trig.setText("");
						totalc.setText("");
					}
				}
				// For glucometer tests every change resets both reminder labels; the result layout
				// stays visible because the glucometer radio already showed it.
				if (uglucometerradio.isChecked()) {
					if (type == 0) {
						mesurname.setVisibility(View.GONE);
						smesur.setVisibility(View.GONE);
						settime.setText("Set Time");
						mPickDate.setText("Set Date");
					} else {
						mesurname.setVisibility(View.GONE);
						smesur.setVisibility(View.VISIBLE);
						mesurname.setText(smesurt);
						settime.setText("Set Time");
						mPickDate.setText("Set Date");
						results.setText("");
					}
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});
		// Checks run in this order: a test date, a test position other than 0, then, if the
		// reminder box is checked, a set and future reminder, and finally per-test result checks
		// that end in an alert, an upload or a toast.
		update.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// The unit is read from the label's text even while the label is hidden, so for
				// spinner units this is the text copied by the unit spinner listener.
				mesr = mesurname.getText().toString().trim();
				dbHelper.open();
				// Reset so that a save without a reminder stores nulls instead of values left over
				// from an earlier click.
				rdate = null;
				rtime = null;
				date = Date.getText().toString().trim();
				if (Test.equals("7"))
					Results = "";
				else {
					Results = results.getText().toString().trim();
				}
				Results = results.getText().toString().trim();
				// Only emptiness is checked here; the date text itself is sent and stored as typed
				// or as built by updateLabel.
				if (date.length() > 0) {
					// Position 0 of either list counts as "no test chosen".
					if (testpes.getSelectedItemPosition() != 0) {
						if (creminder.isChecked()) {
							// validate runs before the label checks and may show its own toast,
							// but its result is used only after both labels hold a value.
							Boolean check = validate();
							reminder = "Yes";
							// The stored reminder date is the label text with its trailing space
							// trimmed, and the time is the raw formatter text in newtime rather
							// than the shown label.
							rdate = mPickDate.getText().toString().trim();
							rtime = newtime;
							dhdlp = hdlp.getText().toString();
							dldlp = ldlp.getText().toString();
							dtri = trig.getText().toString();
							dtotalc = totalc.getText().toString();
							// These comparisons use the marker texts set in onCreate and in the
							// listeners, so a label still showing them means that value was never
							// picked.
							if (mPickDate.getText().toString().trim()
									.equals("Set Date")) {
								// Toast treats any duration other than Toast.LENGTH_LONG as the
								// short length, so the millisecond-like numbers passed throughout
								// this class all show the toast briefly.
								Toast.makeText(DiaUpdate.this, "Select Date",
										2000).show();
							} else if (settime.getText().toString().trim()
									.equals("Set Time")) {
								Toast.makeText(DiaUpdate.this, "Select Time",
										2000).show();
							} else {

								if (check) {

									// Fasting sugar: below 60 opens DIALOG_SUGAR, 60 up to below
									// 70 and above 110 open DIALOG_SINGLE, and 70 to 110 inclusive
									// uploads; for example 65 alerts, 110 uploads and 110.5
									// alerts.
									if (testpes.getSelectedItemPosition() == 1) {
										// Only these exact strings count as a zero-looking entry;
										// any other non-empty text goes on to Float.parseFloat
										// below.
										if (Results.length() > 0
												&& !Results.equals("0")
												&& !Results.equals("00")
												&& !Results.equals("000")
												&& !Results.equals("..")
												&& !Results.equals("...")
												&& !Results.equals(".0")
												&& !Results.equals("0.")
												&& !Results.equals("00.")
												&& !Results.equals("0.0")
												&& !Results.equals(".00")
												&& !Results.equals("0..")
												&& !Results.equals("..0")) {
											// Parsed from the field text rather than from Results;
											// Float.parseFloat itself ignores surrounding
											// whitespace.
											float value = Float.parseFloat(results
													.getText().toString());
											if (value < 60) {
												showDialog(DIALOG_SUGAR);
											} else if (value >= 60 && value < 70) {
												showDialog(DIALOG_SINGLE);
											} else if (value > 110) {
												showDialog(DIALOG_SINGLE);
											} else if (Network
													.isOnline(DiaUpdate.this)) {
												DUBackGroundTask task = new DUBackGroundTask();
												task.execute();
											} else {
												Toast.makeText(
														getBaseContext(),
														"Internet connection not available",
														3000).show();
											}
										} else if (results.length() > 0
												&& (Results.equals("0")
														|| Results.equals("00")
														|| Results.equals("000")
														|| Results.equals("..")
														|| Results.equals("...")
														|| Results.equals(".0")
														|| Results.equals("0.")
														|| Results.equals("00.")
														|| Results.equals("0.0")
														|| Results.equals(".00")
														|| Results.equals("0..") || Results
														.equals("..0"))) {
											// Reached when the field is non-empty but holds one of
											// the zero-looking strings listed above.
											Toast.makeText(DiaUpdate.this,
													"Result should not be zero",
													2000).show();
										} else {
											// Reached when nothing is entered; Results is trimmed,
											// so a field of only spaces also ends here.
											Toast.makeText(DiaUpdate.this,
													"Enter your test result",
													2000).show();
										}
									} else if (testpes
											.getSelectedItemPosition() == 2) {
										// Post-meal glucose: below 60 opens DIALOG_SUGAR, 60 up to
										// below 80 and above 150 open DIALOG_SINGLE, and 80 to 150
										// inclusive uploads; for example 79.5 alerts and 150
										// uploads.
										if (results.length() > 0
												&& !Results.equals("0")
												&& !Results.equals("00")
												&& !Results.equals("000")
												&& !Results.equals("..")
												&& !Results.equals("...")
												&& !Results.equals(".0")
												&& !Results.equals("0.")
												&& !Results.equals("00.")
												&& !Results.equals("0.0")
												&& !Results.equals(".00")
												&& !Results.equals("0..")
												&& !Results.equals("..0")) {
											float value = Float.parseFloat(results
													.getText().toString());
											if (value < 60) {
												showDialog(DIALOG_SUGAR);
											} else if (value >= 60 && value < 80) {
												showDialog(DIALOG_SINGLE);
											} else if (value > 150) {
												showDialog(DIALOG_SINGLE);
											} else if (Network
													.isOnline(DiaUpdate.this)) {
												DUBackGroundTask task = new DUBackGroundTask();
												task.execute();
											} else {
												Toast.makeText(
														getBaseContext(),
														"Internet connection not available",
														3000).show();
											}
										} else if (results.length() > 0
												&& (Results.equals("0")
														|| Results.equals("00")
														|| Results.equals("000")
														|| Results.equals("..")
														|| Results.equals("...")
														|| Results.equals(".0")
														|| Results.equals("0.")
														|| Results.equals("00.")
														|| Results.equals("0.0")
														|| Results.equals(".00")
														|| Results.equals("0..") || Results
														.equals("..0"))) {
											Toast.makeText(DiaUpdate.this,
													"Result should not be zero",
													2000).show();
										} else {
											Toast.makeText(DiaUpdate.this,
													"Enter your test result",
													2000).show();
										}
									} else if (testpes
											.getSelectedItemPosition() == 5) {
										// With a reminder set, position 5 above 7 uses
										// DIALOG_SINGLE, whose message names blood sugar; the path
										// without a reminder uses DIALOG_GLYC for the same value.
										if (results.length() > 0
												&& !Results.equals("0")
												&& !Results.equals("00")
												&& !Results.equals("000")
												&& !Results.equals("..")
												&& !Results.equals("...")
												&& !Results.equals(".0")
												&& !Results.equals("0.")
												&& !Results.equals("00.")
												&& !Results.equals("0.0")
												&& !Results.equals(".00")
												&& !Results.equals("0..")
												&& !Results.equals("..0")) {
											float value = Float.parseFloat(results
													.getText().toString());
											// Position 5: above 7 shows the out-of-range dialog.
											// Any other value uploads directly.
											if (value > 7) {
												showDialog(DIALOG_SINGLE);
											} else if (Network
													.isOnline(DiaUpdate.this)) {
												DUBackGroundTask task = new DUBackGroundTask();
												task.execute();
											} else {
												Toast.makeText(
														getBaseContext(),
														"Internet connection not available",
														3000).show();
											}
										} else if (results.length() > 0
												&& (Results.equals("0")
														|| Results.equals("00")
														|| Results.equals("000")
														|| Results.equals("..")
														|| Results.equals("...")
														|| Results.equals(".0")
														|| Results.equals("0.")
														|| Results.equals("00.")
														|| Results.equals("0.0")
														|| Results.equals(".00")
														|| Results.equals("0..") || Results
														.equals("..0"))) {
											Toast.makeText(DiaUpdate.this,
													"Result should not be zero",
													2000).show();
										} else {
											Toast.makeText(DiaUpdate.this,
													"Enter your test result",
													2000).show();
										}
									} else if (testpes
											.getSelectedItemPosition() == 3) {
										// Random blood sugar has only a lower bound here; for
										// example 59 opens DIALOG_SUGAR and 400 uploads without an
										// alert.
										if (results.length() > 0
												&& !Results.equals("0")
												&& !Results.equals("00")
												&& !Results.equals("000")
												&& !Results.equals("..")
												&& !Results.equals("...")
												&& !Results.equals(".0")
												&& !Results.equals("0.")
												&& !Results.equals("00.")
												&& !Results.equals("0.0")
												&& !Results.equals(".00")
												&& !Results.equals("0..")
												&& !Results.equals("..0")) {
											float value = Float.parseFloat(results
													.getText().toString());
											// Position 3 with a reminder: only values below 60
											// show a dialog. Any other value uploads directly.
											if (value < 60) {
												showDialog(DIALOG_SUGAR);
											} else if (Network
													.isOnline(DiaUpdate.this)) {
												DUBackGroundTask task = new DUBackGroundTask();
												task.execute();
											} else {
												Toast.makeText(
														getBaseContext(),
														"Internet connection not available",
														3000).show();
											}
										} else if (results.length() > 0
												&& (Results.equals("0")
														|| Results.equals("00")
														|| Results.equals("000")
														|| Results.equals("..")
														|| Results.equals("...")
														|| Results.equals(".0")
														|| Results.equals("0.")
														|| Results.equals("00.")
														|| Results.equals("0.0")
														|| Results.equals(".00")
														|| Results.equals("0..") || Results
														.equals("..0"))) {
											Toast.makeText(DiaUpdate.this,
													"Result should not be zero",
													2000).show();
										} else {
											Toast.makeText(DiaUpdate.this,
													"Enter your test result",
													2000).show();
										}
									} else if (testpes
											.getSelectedItemPosition() == 6) {
										if (results.length() > 0
												&& !Results.equals("0")
												&& !Results.equals("00")
												&& !Results.equals("000")
												&& !Results.equals("..")
												&& !Results.equals("...")
												&& !Results.equals(".0")
												&& !Results.equals("0.")
												&& !Results.equals("00.")
												&& !Results.equals("0.0")
												&& !Results.equals(".00")
												&& !Results.equals("0..")
												&& !Results.equals("..0")) {
											float value = Float.parseFloat(results
													.getText().toString());
											// Serum creatinine: with a reminder, values above 1.5
											// open DIALOG_SINGLE, for example 1.6 alerts and 1.5
											// uploads.
											if (value > 1.5) {
												showDialog(DIALOG_SINGLE);
											} else if (Network
													.isOnline(DiaUpdate.this)) {
												DUBackGroundTask task = new DUBackGroundTask();
												task.execute();
											} else {
												Toast.makeText(
														getBaseContext(),
														"Internet connection not available",
														3000).show();
											}
										} else if (results.length() > 0
												&& (Results.equals("0")
														|| Results.equals("00")
														|| Results.equals("000")
														|| Results.equals("..")
														|| Results.equals("...")
														|| Results.equals(".0")
														|| Results.equals("0.")
														|| Results.equals("00.")
														|| Results.equals("0.0")
														|| Results.equals(".00")
														|| Results.equals("0..") || Results
														.equals("..0"))) {
											Toast.makeText(DiaUpdate.this,
													"Result should not be zero",
													2000).show();
										} else {
											Toast.makeText(DiaUpdate.this,
													"Enter your test result",
													2000).show();
										}
									} else if (testpes
											.getSelectedItemPosition() == 7) {
										// Goes on when at least one of the four lipid fields is
										// non-empty and is not exactly "0"; a field of "0.0"
										// counts as filled here.
										if ((!ldlp.getText().toString()
												.equals("")
												&& ldlp.getText().toString()
														.length() > 0 && !ldlp
												.getText().toString()
												.equals("0"))
												|| (!hdlp.getText().toString()
														.equals("")
														&& hdlp.getText()
																.toString()
																.length() > 0 && !hdlp
														.getText().toString()
														.equals("0"))
												|| (!trig.getText().toString()
														.equals("")
														&& trig.getText()
																.toString()
																.length() > 0 && !trig
														.getText().toString()
														.equals("0"))
												|| (!totalc.getText()
														.toString().equals("")
														&& totalc.getText()
																.toString()
																.length() > 0 && !totalc
														.getText().toString()
														.equals("0"))) {
											// When some fields are empty, only the first filled
											// field in the order LDL, HDL, triglycerides, total
											// cholesterol is checked against its limit; for
											// example with LDL empty and HDL 45, 45 is below 60
											// and DIALOG_PHYS opens.
											if (ldlp.getText().toString()
													.equals("")
													|| hdlp.getText()
															.toString()
															.equals("")
													|| trig.getText()
															.toString()
															.equals("")
													|| totalc.getText()
															.toString()
															.equals("")) {
												if (!(ldlp.getText().toString()
														.equals(""))) {
													float ld = Float
															.parseFloat(ldlp
																	.getText()
																	.toString());
													if (ld > 100)
														showDialog(DIALOG_PHYS);
													else if (Network
															.isOnline(DiaUpdate.this)) {
														DUBackGroundTask task = new DUBackGroundTask();
														task.execute();
													} else {
														Toast.makeText(
																getBaseContext(),
																"Internet connection not available",
																3000).show();
													}
												} else if (!(hdlp.getText()
														.toString().equals(""))) {
													float hd = Float
															.parseFloat(hdlp
																	.getText()
																	.toString());
													if (hd < 60)
														showDialog(DIALOG_PHYS);
													else if (Network
															.isOnline(DiaUpdate.this)) {
														DUBackGroundTask task = new DUBackGroundTask();
														task.execute();
													} else {
														Toast.makeText(
																getBaseContext(),
																"Internet connection not available",
																3000).show();
													}
												} else if (!(trig.getText()
														.toString().equals(""))) {
													float tr = Float
															.parseFloat(trig
																	.getText()
																	.toString());
													if (tr > 150)
														showDialog(DIALOG_PHYS);
													else if (Network
															.isOnline(DiaUpdate.this)) {
														DUBackGroundTask task = new DUBackGroundTask();
														task.execute();
													} else {
														Toast.makeText(
																getBaseContext(),
																"Internet connection not available",
																3000).show();
													}
												} else if (!(totalc.getText()
														.toString().equals(""))) {
													float tot = Float
															.parseFloat(totalc
																	.getText()
																	.toString());
													if (tot > 200)
														showDialog(DIALOG_PHYS);
													else if (Network
															.isOnline(DiaUpdate.this)) {
														DUBackGroundTask task = new DUBackGroundTask();
														task.execute();
													} else {
														Toast.makeText(
																getBaseContext(),
																"Internet connection not available",
																3000).show();
													}
												} else if (Network
														.isOnline(DiaUpdate.this)) {
													DUBackGroundTask task = new DUBackGroundTask();
													task.execute();
												} else {
													Toast.makeText(
															getBaseContext(),
															"Internet connection not available",
															3000).show();
												}
											} else {
												// All four fields are filled, so each is parsed and
												// any one outside its limit (LDL above 100, HDL
												// below 60, triglycerides above 150, total above
												// 200) opens DIALOG_PHYS; for example 90, 55, 120
												// and 180 alert because of HDL.
												float ld = Float.parseFloat(ldlp
														.getText().toString());
												float hd = Float.parseFloat(hdlp
														.getText().toString());
												float tr = Float.parseFloat(trig
														.getText().toString());
												float tot = Float
														.parseFloat(totalc
																.getText()
																.toString());
												if (ld > 100 || hd < 60 || tr > 150
														|| tot > 200) {
													showDialog(DIALOG_PHYS);
												} else if (Network
														.isOnline(DiaUpdate.this)) {
													DUBackGroundTask task = new DUBackGroundTask();
													task.execute();
												} else {
													Toast.makeText(
															getBaseContext(),
															"Internet connection not available",
															3000).show();
												}
											}
										} else if (ldlp.getText().toString()
												.equals("0")
												&& ldlp.getText().toString()
														.length() > 0
												|| hdlp.getText().toString()
														.equals("0")
												&& hdlp.getText()
														.toString()
														.length() > 0
												|| trig.getText()
														.toString()
														.equals("0")
												&& trig.getText()
														.toString()
														.length() > 0
												|| totalc.getText()
														.toString()
														.equals("0")
												&& totalc.getText()
														.toString()
														.length() > 0) {
											// Reached when no field holds a usable value and at
											// least one holds exactly "0"; && binds tighter than
											// ||, so each pair tests one field.
											Toast.makeText(DiaUpdate.this,
													"Result should not be zero",
													2000).show();
										} else {
											// Every lipid field is empty.
											Toast.makeText(
													DiaUpdate.this,
													"Enter any one test result",
													2000).show();
										}
									} else if (testpes
											.getSelectedItemPosition() == 8) {
										if (results.length() > 0
												&& !Results.equals("0")
												&& !Results.equals("00")
												&& !Results.equals("000")
												&& !Results.equals("..")
												&& !Results.equals("...")
												&& !Results.equals(".0")
												&& !Results.equals("0.")
												&& !Results.equals("00.")
												&& !Results.equals("0.0")
												&& !Results.equals(".00")
												&& !Results.equals("0..")
												&& !Results.equals("..0")) {
											float value = Float.parseFloat(results
													.getText().toString());
											// Urine albumin with a reminder: above 30 opens
											// DIALOG_SINGLE, for example 31 alerts and 30 uploads.
											if (value > 30) {
												showDialog(DIALOG_SINGLE);
											} else if (Network
													.isOnline(DiaUpdate.this)) {
												DUBackGroundTask task = new DUBackGroundTask();
												task.execute();
											} else {
												Toast.makeText(
														getBaseContext(),
														"Internet connection not available",
														3000).show();
											}

										} else if (results.length() > 0
												&& (Results.equals("0")
														|| Results.equals("00")
														|| Results.equals("000")
														|| Results.equals("..")
														|| Results.equals("...")
														|| Results.equals(".0")
														|| Results.equals("0.")
														|| Results.equals("00.")
														|| Results.equals("0.0")
														|| Results.equals(".00")
														|| Results.equals("0..") || Results
														.equals("..0"))) {
											Toast.makeText(DiaUpdate.this,
													"Result should not be zero",
													2000).show();
										} else {
											Toast.makeText(DiaUpdate.this,
													"Enter your test result",
													2000).show();
										}

									} else {
										// Positions with no range rule here (4, and any past 8)
										// upload any non-zero result straight away when online.
										if (results.length() > 0
												&& !Results.equals("0")
												&& !Results.equals("00")
												&& !Results.equals("000")
												&& !Results.equals("..")
												&& !Results.equals("...")
												&& !Results.equals(".0")
												&& !Results.equals("0.")
												&& !Results.equals("00.")
												&& !Results.equals("0.0")
												&& !Results.equals(".00")
												&& !Results.equals("0..")
												&& !Results.equals("..0")) {
											if (Network.isOnline(DiaUpdate.this)) {
												DUBackGroundTask task = new DUBackGroundTask();
												task.execute();
											} else {
												Toast.makeText(
														getBaseContext(),
														"Internet connection not available",
														3000).show();
											}
										} else if (results.length() > 0
												&& (Results.equals("0")
														|| Results.equals("00")
														|| Results.equals("000")
														|| Results.equals("..")
														|| Results.equals("...")
														|| Results.equals(".0")
														|| Results.equals("0.")
														|| Results.equals("00.")
														|| Results.equals("0.0")
														|| Results.equals(".00")
														|| Results.equals("0..") || Results
														.equals("..0"))) {
											Toast.makeText(DiaUpdate.this,
													"Result should not be zero",
													2000).show();
										} else {
											Toast.makeText(DiaUpdate.this,
													"Enter your test result",
													2000).show();
										}
									}
								}
							}
						} else {
							// Without a reminder, the local row stores "No" and null reminder
							// values; the result checks below repeat the reminder path, but
							// positions 5, 6 and 8 open their own test-specific dialogs.
							reminder = "No";
							rdate = null;
							rtime = null;
							if (testpes.getSelectedItemPosition() == 1) {

								if (results.length() > 0
										&& !Results.equals("0")
										&& !Results.equals("00")
										&& !Results.equals("000")
										&& !Results.equals("..")
										&& !Results.equals("...")
										&& !Results.equals(".0")
										&& !Results.equals("0.")
										&& !Results.equals("00.")
										&& !Results.equals("0.0")
										&& !Results.equals(".00")
										&& !Results.equals("0..")
										&& !Results.equals("..0")) {
									float value = Float.parseFloat(results
											.getText().toString());
									// Same fasting ranges as the reminder path: below 60 sugar
									// alert, 60 to below 70 or above 110 range alert, otherwise
									// upload.
									if (value < 60) {
										showDialog(DIALOG_SUGAR);
									} else if (value >= 60 && value < 70) {
										showDialog(DIALOG_SINGLE);
									} else if (value > 110) {
										showDialog(DIALOG_SINGLE);
									} else if (Network.isOnline(DiaUpdate.this)) {
										DUBackGroundTask task = new DUBackGroundTask();
										task.execute();
									} else {
										Toast.makeText(getBaseContext(),
												"Internet connection not available",
												3000).show();
									}
								} else if (results.length() > 0
										&& (Results.equals("0")
												|| Results.equals("00")
												|| Results.equals("000")
												|| Results.equals("..")
												|| Results.equals("...")
												|| Results.equals(".0")
												|| Results.equals("0.")
												|| Results.equals("00.")
												|| Results.equals("0.0")
												|| Results.equals(".00")
												|| Results.equals("0..") || Results
												.equals("..0"))) {
									Toast.makeText(DiaUpdate.this,
											"Result should not be zero", 2000)
											.show();
								} else {
									Toast.makeText(DiaUpdate.this,
											"Enter your test result", 2000)
											.show();
								}
							} else if (testpes.getSelectedItemPosition() == 2) {
								if (results.length() > 0
										&& !Results.equals("0")
										&& !Results.equals("00")
										&& !Results.equals("000")
										&& !Results.equals("..")
										&& !Results.equals("...")
										&& !Results.equals(".0")
										&& !Results.equals("0.")
										&& !Results.equals("00.")
										&& !Results.equals("0.0")
										&& !Results.equals(".00")
										&& !Results.equals("0..")
										&& !Results.equals("..0")) {
									float value = Float.parseFloat(results
											.getText().toString());
									// Same post-meal ranges as the reminder path: below 60, 60 to
									// below 80, above 150, else upload.
									if (value < 60) {
										showDialog(DIALOG_SUGAR);
									} else if (value >= 60 && value < 80) {
										showDialog(DIALOG_SINGLE);
									} else if (value > 150) {
										showDialog(DIALOG_SINGLE);
									} else if (Network.isOnline(DiaUpdate.this)) {
										DUBackGroundTask task = new DUBackGroundTask();
										task.execute();
									} else {
										Toast.makeText(getBaseContext(),
												"Internet connection not available",
												3000).show();
									}
								} else if (results.length() > 0
										&& (Results.equals("0")
												|| Results.equals("00")
												|| Results.equals("000")
												|| Results.equals("..")
												|| Results.equals("...")
												|| Results.equals(".0")
												|| Results.equals("0.")
												|| Results.equals("00.")
												|| Results.equals("0.0")
												|| Results.equals(".00")
												|| Results.equals("0..") || Results
												.equals("..0"))) {
									Toast.makeText(DiaUpdate.this,
											"Result should not be zero", 2000)
											.show();
								} else {
									Toast.makeText(DiaUpdate.this,
											"Enter your test result", 2000)
											.show();
								}
							} else if (testpes.getSelectedItemPosition() == 5) {
								// Same zero-looking string list as every other single-result
								// check.
								if (results.length() > 0
										&& !Results.equals("0")
										&& !Results.equals("00")
										&& !Results.equals("000")
										&& !Results.equals("..")
										&& !Results.equals("...")
										&& !Results.equals(".0")
										&& !Results.equals("0.")
										&& !Results.equals("00.")
										&& !Results.equals("0.0")
										&& !Results.equals(".00")
										&& !Results.equals("0..")
										&& !Results.equals("..0")) {
									float value = Float.parseFloat(results
											.getText().toString());
									// Without a reminder, position 5 above 7 shows the
									// glycosylated haemoglobin dialog.
									if (value > 7) {
										showDialog(DIALOG_GLYC);
									} else if (Network.isOnline(DiaUpdate.this)) {
										DUBackGroundTask task = new DUBackGroundTask();
										task.execute();
									} else {
										Toast.makeText(getBaseContext(),
												"Internet connection not available",
												3000).show();
									}
								} else if (results.length() > 0
										&& (Results.equals("0")
												|| Results.equals("00")
												|| Results.equals("000")
												|| Results.equals("..")
												|| Results.equals("...")
												|| Results.equals(".0")
												|| Results.equals("0.")
												|| Results.equals("00.")
												|| Results.equals("0.0")
												|| Results.equals(".00")
												|| Results.equals("0..") || Results
												.equals("..0"))) {
									Toast.makeText(DiaUpdate.this,
											"Result should not be zero", 2000)
											.show();
								} else {
									Toast.makeText(DiaUpdate.this,
											"Enter your test result", 2000)
											.show();
								}
							} else if (testpes.getSelectedItemPosition() == 3) {
								// As with a reminder, random blood sugar alerts only below 60.
								if (results.length() > 0
										&& !Results.equals("0")
										&& !Results.equals("00")
										&& !Results.equals("000")
										&& !Results.equals("..")
										&& !Results.equals("...")
										&& !Results.equals(".0")
										&& !Results.equals("0.")
										&& !Results.equals("00.")
										&& !Results.equals("0.0")
										&& !Results.equals(".00")
										&& !Results.equals("0..")
										&& !Results.equals("..0")) {
									float value = Float.parseFloat(results
											.getText().toString());
									if (value < 60) {
										showDialog(DIALOG_SUGAR);
									} else if (Network.isOnline(DiaUpdate.this)) {
										DUBackGroundTask task = new DUBackGroundTask();
										task.execute();
									} else {
										Toast.makeText(getBaseContext(),
												"Internet connection not available",
												3000).show();
									}
								} else if (results.length() > 0
										&& (Results.equals("0")
												|| Results.equals("00")
												|| Results.equals("000")
												|| Results.equals("..")
												|| Results.equals("...")
												|| Results.equals(".0")
												|| Results.equals("0.")
												|| Results.equals("00.")
												|| Results.equals("0.0")
												|| Results.equals(".00")
												|| Results.equals("0..") || Results
												.equals("..0"))) {
									Toast.makeText(DiaUpdate.this,
											"Result should not be zero", 2000)
											.show();
								} else {
									Toast.makeText(DiaUpdate.this,
											"Enter your test result", 2000)
											.show();
								}
							} else if (testpes.getSelectedItemPosition() == 6) {
								if (results.length() > 0
										&& !Results.equals("0")
										&& !Results.equals("00")
										&& !Results.equals("000")
										&& !Results.equals("..")
										&& !Results.equals("...")
										&& !Results.equals(".0")
										&& !Results.equals("0.")
										&& !Results.equals("00.")
										&& !Results.equals("0.0")
										&& !Results.equals(".00")
										&& !Results.equals("0..")
										&& !Results.equals("..0")) {
									float value = Float.parseFloat(results
											.getText().toString());
									// Above 1.5 opens DIALOG_SERUM, whose message names serum
									// creatinine; for example 2 alerts and 1.5 uploads.
									if (value > 1.5) {
										showDialog(DIALOG_SERUM);
									} else if (Network.isOnline(DiaUpdate.this)) {
										DUBackGroundTask task = new DUBackGroundTask();
										task.execute();
									} else {
										Toast.makeText(getBaseContext(),
												"Internet connection not available",
												3000).show();
									}
								} else if (results.length() > 0
										&& (Results.equals("0")
												|| Results.equals("00")
												|| Results.equals("000")
												|| Results.equals("..")
												|| Results.equals("...")
												|| Results.equals(".0")
												|| Results.equals("0.")
												|| Results.equals("00.")
												|| Results.equals("0.0")
												|| Results.equals(".00")
												|| Results.equals("0..") || Results
												.equals("..0"))) {
									Toast.makeText(DiaUpdate.this,
											"Result should not be zero", 2000)
											.show();
								} else {
									Toast.makeText(DiaUpdate.this,
											"Enter your test result", 2000)
											.show();
								}
							} else if (testpes.getSelectedItemPosition() == 7) {
								// The lipid rules match the reminder path exactly, except for the
								// final toast wording.
								if ((!ldlp.getText().toString().equals("")
										&& ldlp.getText().toString().length() > 0 && !ldlp
										.getText().toString().equals("0"))
										|| (!hdlp.getText().toString()
												.equals("")
												&& hdlp.getText()
														.toString().length() > 0 && !hdlp
												.getText().toString()
												.equals("0"))
										|| (!trig.getText().toString()
												.equals("")
												&& trig.getText().toString()
														.length() > 0 && !trig
												.getText().toString()
												.equals("0"))
										|| (!totalc.getText().toString()
												.equals("")
												&& totalc.getText()
														.toString().length() > 0 && !totalc
												.getText().toString()
												.equals("0"))) {
									if (ldlp.getText().toString()
											.equals("")
											|| hdlp.getText().toString()
													.equals("")
											|| trig.getText().toString()
													.equals("")
											|| totalc.getText().toString()
													.equals("")) {
										if (!(ldlp.getText().toString()
												.equals(""))) {
											float ld = Float
													.parseFloat(ldlp
															.getText()
															.toString());
											if (ld > 100)
												showDialog(DIALOG_PHYS);
											else if (Network
													.isOnline(DiaUpdate.this)) {
												DUBackGroundTask task = new DUBackGroundTask();
												task.execute();
											} else {
												Toast.makeText(
														getBaseContext(),
														"Internet connection not available",
														3000).show();
											}
										} else if (!(hdlp.getText()
												.toString().equals(""))) {
											float hd = Float
													.parseFloat(hdlp
															.getText()
															.toString());
											if (hd < 60)
												showDialog(DIALOG_PHYS);
											else if (Network
													.isOnline(DiaUpdate.this)) {
												DUBackGroundTask task = new DUBackGroundTask();
												task.execute();
											} else {
												Toast.makeText(
														getBaseContext(),
														"Internet connection not available",
														3000).show();
											}
										} else if (!(trig.getText()
												.toString().equals(""))) {
											float tr = Float
													.parseFloat(trig
															.getText()
															.toString());
											if (tr > 150)
												showDialog(DIALOG_PHYS);
											else if (Network
													.isOnline(DiaUpdate.this)) {
												DUBackGroundTask task = new DUBackGroundTask();
												task.execute();
											} else {
												Toast.makeText(
														getBaseContext(),
														"Internet connection not available",
														3000).show();
											}
										} else if (!(totalc.getText()
												.toString().equals(""))) {
											float tot = Float
													.parseFloat(totalc
															.getText()
															.toString());
											if (tot > 200)
												showDialog(DIALOG_PHYS);
											else if (Network
													.isOnline(DiaUpdate.this)) {
												DUBackGroundTask task = new DUBackGroundTask();
												task.execute();
											} else {
												Toast.makeText(
														getBaseContext(),
														"Internet connection not available",
														3000).show();
											}
										} else if (Network
												.isOnline(DiaUpdate.this)) {
											DUBackGroundTask task = new DUBackGroundTask();
											task.execute();
										} else {
											Toast.makeText(
													getBaseContext(),
													"Internet connection not available",
													3000).show();
										}
									} else {
										float ld = Float.parseFloat(ldlp
												.getText().toString());
										float hd = Float.parseFloat(hdlp
												.getText().toString());
										float tr = Float.parseFloat(trig
												.getText().toString());
										float tot = Float.parseFloat(totalc
												.getText().toString());
										// Any one of the four limits being crossed is enough for
										// DIALOG_PHYS; only when all four lie inside the limits
										// does the upload start at once.
										if (ld > 100 || hd < 60 || tr > 150
												|| tot > 200) {
											showDialog(DIALOG_PHYS);
										} else if (Network
												.isOnline(DiaUpdate.this)) {
											DUBackGroundTask task = new DUBackGroundTask();
											task.execute();
										} else {
											Toast.makeText(
													getBaseContext(),
													"Internet connection not available",
													3000).show();
										}
									}
								} else if (ldlp.getText().toString()
										.equals("0")
										&& ldlp.getText().toString()
												.length() > 0
										|| hdlp.getText().toString()
												.equals("0")
										&& hdlp.getText()
												.toString().length() > 0
										|| trig.getText()
												.toString()
												.equals("0")
										&& trig.getText()
												.toString()
												.length() > 0
										|| totalc.getText()
												.toString()
												.equals("0")
										&& totalc.getText()
												.toString()
												.length() > 0) {
									Toast.makeText(DiaUpdate.this,
											"Result should not be zero", 2000)
											.show();
								} else {
									// All four lipid fields are empty.
									Toast.makeText(DiaUpdate.this,
											"Enter atleast one test result",
											2000).show();
								}
							} else if (testpes.getSelectedItemPosition() == 8) {
								if (results.length() > 0
										&& !Results.equals("0")
										&& !Results.equals("00")
										&& !Results.equals("000")
										&& !Results.equals("..")
										&& !Results.equals("...")
										&& !Results.equals(".0")
										&& !Results.equals("0.")
										&& !Results.equals("00.")
										&& !Results.equals("0.0")
										&& !Results.equals(".00")
										&& !Results.equals("0..")
										&& !Results.equals("..0")) {
									float value = Float.parseFloat(results
											.getText().toString());
									// Above 30 opens DIALOG_URINE, whose message names urine
									// albumin excretion rate.
									if (value > 30) {
										showDialog(DIALOG_URINE);
									} else if (Network.isOnline(DiaUpdate.this)) {
										DUBackGroundTask task = new DUBackGroundTask();
										task.execute();
									} else {
										Toast.makeText(getBaseContext(),
												"Internet connection not available",
												3000).show();
									}

								} else if (results.length() > 0
										&& (Results.equals("0")
												|| Results.equals("00")
												|| Results.equals("000")
												|| Results.equals("..")
												|| Results.equals("...")
												|| Results.equals(".0")
												|| Results.equals("0.")
												|| Results.equals("00.")
												|| Results.equals("0.0")
												|| Results.equals(".00")
												|| Results.equals("0..") || Results
												.equals("..0"))) {
									Toast.makeText(DiaUpdate.this,
											"Result should not be zero", 2000)
											.show();
								} else {
									Toast.makeText(DiaUpdate.this,
											"Enter your test result", 2000)
											.show();
								}

							} else {
								// Positions without a range rule upload any non-zero result when
								// online.
								if (results.length() > 0 && !Results.equals("0")
										&& !Results.equals("00")
										&& !Results.equals("000")
										&& !Results.equals("..")
										&& !Results.equals("...")
										&& !Results.equals(".0")
										&& !Results.equals("0.")
										&& !Results.equals("00.")
										&& !Results.equals("0.0")
										&& !Results.equals(".00")
										&& !Results.equals("0..")
										&& !Results.equals("..0")) {
									if (Network.isOnline(DiaUpdate.this)) {
										DUBackGroundTask task = new DUBackGroundTask();
										task.execute();
									} else {
										Toast.makeText(getBaseContext(),
												"Internet connection not available",
												3000).show();
									}
								}

								else if (results.length() > 0
										&& (Results.equals("0")
												|| Results.equals("00")
												|| Results.equals("000")
												|| Results.equals("..")
												|| Results.equals("...")
												|| Results.equals(".0")
												|| Results.equals("0.")
												|| Results.equals("00.")
												|| Results.equals("0.0")
												|| Results.equals(".00")
												|| Results.equals("0..") || Results
												.equals("..0"))) {
									Toast.makeText(DiaUpdate.this,
											"Result should not be zero", 2000)
											.show();
								} else {
									Toast.makeText(DiaUpdate.this,
											"Enter your test result", 2000)
											.show();
								}
							}
						}
					} else {
						// Reached when either list is left on position 0.
						Toast.makeText(DiaUpdate.this, "Select Test ", 2000)
								.show();
					}
				} else {
					// Reached when the test date field is empty after trimming.
					Toast.makeText(DiaUpdate.this, "Select Date", 2000).show();
				}
				// Closed before any upload ends; the task's onPostExecute reopens the helper
				// before writing the row.
				dbHelper.close();
			}

			// true only if the chosen reminder date and time lie in the future
			private Boolean validate() {
				Calendar cal = Calendar.getInstance();
				// Today's day, 1-based month, year and 24-hour hour are compared below with the
				// reminder label's values.
				int cday = cal.get(Calendar.DATE);
				int cmonth = cal.get(Calendar.MONTH);
				cmonth += 1;
				int cyear = cal.get(Calendar.YEAR);
				int chours = cal.get(Calendar.HOUR);
				int min = cal.get(Calendar.MINUTE);
				int hday = cal.get(Calendar.HOUR_OF_DAY);

				String cdate = cday + "-" + cmonth + "-" + cyear;
				// Both values come from the labels, so a reminder loaded from the intent is
				// checked in its stored text form.
				String rrtime = settime.getText().toString().trim();
				String rrdate = mPickDate.getText().toString().trim();
				Boolean valid = false;
				// If either label still shows its marker text, false is returned without a toast;
				// the update handler shows its own "Select Date" or "Select Time" message in that
				// case.
				if (!rrdate.equals("Set Date") && !rrtime.equals("Set Time")) {

					// The date label is read as month-day-year, the form written by updateDisplay
					// and the default reminder setters: comp[0] is the month, comp[1] the day and
					// comp[2] the year.
					String comp[] = rrdate.split("-");
					int sbday = Integer.parseInt(comp[1]);
					int sbmonth = Integer.parseInt(comp[0]);
					// The time label must hold a space before its AM/PM suffix, the form produced
					// by every path that sets it.
					String stime[] = rrtime.split(" ");
					String mtime = stime[0];
					String ams = stime[1];
					String time[] = mtime.split(":");
					shr = Integer.parseInt(time[0]);
					int dmin = Integer.parseInt(time[1]);
					// 12-hour to 24-hour: "12 AM" gives 0, "7 AM" gives 7, "12 PM" gives 12 and "7
					// PM" gives 19; sshr is a field, so any other suffix leaves the value from an
					// earlier call.
					if (ams.equals("AM"))
						if (shr == 12)
							sshr = 0;
						else
							sshr = shr;
					if (ams.equals("PM"))
						if (shr == 12)
							sshr = 12;
						else
							sshr = shr + 12;
					String sbyear = comp[2];
					int syear = Integer.parseInt(sbyear.trim());
					// Compares year, then month, day, hour and minute, and requires the reminder
					// to be strictly later; the first level that is earlier shows its own toast.
					// For example on the same day at 14:20, "2:30 PM" gives sshr 14, then 20 < 30,
					// so valid.
					if (cyear < syear)
						valid = true;
					else if (cyear == syear) {
						if (cmonth < sbmonth)
							valid = true;
						else if (cmonth == sbmonth) {
							if (cday < sbday)
								valid = true;
							else if (cday == sbday) {
								// An equal minute is rejected, so a reminder for the current
								// minute counts as not in the future.
								if (hday < sshr)
									valid = true;
								else if (hday == sshr) {
									if (min < dmin)
										valid = true;
									else {
										Toast.makeText(getBaseContext(),
												"Time should be greater than current time",
												6000).show();
									}
								} else {
									Toast.makeText(getBaseContext(),
											"Time should be greater than current time",
											6000).show();
								}
							} else {
								Toast.makeText(getBaseContext(),
										"Day should be greater than current day",
										6000).show();
							}
						} else {
							Toast.makeText(getBaseContext(),
									"Month should be greater than current month",
									6000).show();
						}
					} else {
						Toast.makeText(getBaseContext(),
								"Year should be greater than current year",
								6000).show();
					}

				}
				return valid;
			}
		});
		// The confirmation dialog does the deletion; this click only opens the helper and shows
		// it.
		delete.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				dbHelper.open();
				showDialog(DIALOG_DELETE);
			}
		});
		// Closes the helper opened near the top of onCreate; each handler that needs it opens it
		// again.
		dbHelper.close();
	}

	// shows the picked reminder date unless it lies before today
	private void updateDisplay() {

		// Today's date is compared with the date just stored by mDateSetListener.
		Calendar cala = Calendar.getInstance();

		ppYear = cala.get(Calendar.YEAR);
		ppMonth = cala.get(Calendar.MONTH);
		ppDay = cala.get(Calendar.DAY_OF_MONTH);

		// A later year or month, or the same month with today's day or a later one, is accepted
		// and written as "M-D-Y " with a 1-based month and a trailing space; for example a day
		// equal to today passes because of <=.
		if (ppYear < mYear) {
			mPickDate.setText(new StringBuilder()
					// Month is 0 based so add 1
					.append(mMonth + 1).append("-").append(mDay).append("-")
					.append(mYear).append(" "));
			// Accepting a new date always resets the time label, so the time has to be picked
			// again for the new day.
			settime.setText("Set Time");
		} else if (ppYear == mYear) {
			if (ppMonth + 1 < mMonth + 1) {
				mPickDate.setText(new StringBuilder()
						// Month is 0 based so add 1
						.append(mMonth + 1).append("-").append(mDay).append("-")
						.append(mYear).append(" "));
				settime.setText("Set Time");

			} else if (ppMonth + 1 == mMonth + 1) {
				if (ppDay <= mDay) {
					mPickDate.setText(new StringBuilder()
							// Month is 0 based so add 1
							.append(mMonth + 1).append("-").append(mDay)
							.append("-").append(mYear).append(" "));
					settime.setText("Set Time");

				} else {
					// A rejected date puts both labels back to their marker texts, so the update
					// handler reports the missing date.
					Toast.makeText(getBaseContext(),
							"Day should not be less than current day", 4000)
							.show();
					mPickDate.setText("Set Date");
					settime.setText("Set Time");

				}
			} else {
				Toast.makeText(getBaseContext(),
						"Month should not be less than current month", 4000)
						.show();
				mPickDate.setText("Set Date");
				settime.setText("Set Time");

			}
		} else {
			Toast.makeText(getBaseContext(),
					"Year should not be less than current year", 4000).show();
			mPickDate.setText("Set Date");
			settime.setText("Set Time");

		}
	}

	/**
	 * Sets a default reminder six months after the picked date. For example, mMonth 2 gives
	 * "9-d-yyyy", and mMonth 8 gives "3-d-" of the next year.
	 */
	private void updateSerum6monts() {
		mPickDate.setText(new StringBuilder()
				// Month is 0 based so add 6; past December it goes on into the next year
				.append((mMonth + 6) % 12 + 1).append("-").append(mDay).append("-")
				.append(mYear + (mMonth + 6) / 12).append(" "));
		// newtime takes the formatter's text of myCalendar's current time, which becomes the
		// stored reminder time, and the label shows its first two ":"-separated parts plus a
		// suffix chosen from the 24-hour hour; for example formatter text "3:05:00 PM" at hour 15
		// shows "3:05 PM".
		newtime = fmtTime.format(myCalendar.getTime());
		String[] ti = newtime.split(" ");
		String[] stime = newtime.split(":");
		int hhr1 = myCalendar.get(Calendar.HOUR_OF_DAY);
		if (hhr1 >= 0 && hhr1 <= 11) {
			String mor = "AM";
			settimes = stime[0] + ":" + stime[1] + " " + mor;
		} else {
			String mor = "PM";
			settimes = stime[0] + ":" + stime[1] + " " + mor;
		}
		// The default time is not checked against now here; validate does that when Update is
		// pressed.
		settime.setText(settimes);

	}

	/**
	 * Same six-month default as updateSerum6monts, used for the lipid test; for example mMonth 11
	 * gives (11 + 6) % 12 + 1 = 6 and a year of mYear + 17 / 12 = mYear + 1.
	 */
	private void updateLipidmonts() {
		mPickDate.setText(new StringBuilder()
				// Month is 0 based so add 6; past December it goes on into the next year
				.append((mMonth + 6) % 12 + 1).append("-").append(mDay).append("-")
				.append(mYear + (mMonth + 6) / 12).append(" "));
		newtime = fmtTime.format(myCalendar.getTime());
		String[] ti = newtime.split(" ");
		String[] stime = newtime.split(":");
		int hhr1 = myCalendar.get(Calendar.HOUR_OF_DAY);
		if (hhr1 >= 0 && hhr1 <= 11) {
			String mor = "AM";
			settimes = stime[0] + ":" + stime[1] + " " + mor;
		} else {
			String mor = "PM";
			settimes = stime[0] + ":" + stime[1] + " " + mor;
		}
		settime.setText(settimes);

	}

	/**
	 * Same month and day one year later, with the month turned 1-based; for example mMonth 0 gives
	 * "1-d-" of mYear + 1.
	 */
	private void updateUrine() {
		mPickDate.setText(new StringBuilder()
				// one year ahead; month is 0 based so add 1
				.append(mMonth + 1).append("-").append(mDay).append("-")
				.append(mYear + 1).append(" "));
		newtime = fmtTime.format(myCalendar.getTime());
		String[] ti = newtime.split(" ");
		String[] stime = newtime.split(":");
		int hhr1 = myCalendar.get(Calendar.HOUR_OF_DAY);
		if (hhr1 >= 0 && hhr1 <= 11) {
			String mor = "AM";
			settimes = stime[0] + ":" + stime[1] + " " + mor;
		} else {
			String mor = "PM";
			settimes = stime[0] + ":" + stime[1] + " " + mor;
		}
		settime.setText(settimes);

	}

	/**
	 * Sets the default reminder three months later. For example, mMonth 0 gives "4-d-yyyy", and
	 * mMonth 10 gives "2-d-" of the next year.
	 */
	private void updateGlyco() {
		mPickDate.setText(new StringBuilder()
				// Month is 0 based so add 3; past December it goes on into the next year
				.append((mMonth + 3) % 12 + 1).append("-").append(mDay).append("-")
				.append(mYear + (mMonth + 3) / 12).append(" "));
		// The time text is built the same way as in the other default setters, from myCalendar's
		// current time.
		newtime = fmtTime.format(myCalendar.getTime());
		String[] ti = newtime.split(" ");
		String[] stime = newtime.split(":");
		int hhr1 = myCalendar.get(Calendar.HOUR_OF_DAY);
		if (hhr1 >= 0 && hhr1 <= 11) {
			String mor = "AM";
			settimes = stime[0] + ":" + stime[1] + " " + mor;
		} else {
			String mor = "PM";
			settimes = stime[0] + ":" + stime[1] + " " + mor;
		}
		settime.setText(settimes);

	}

	// the callback received when the user "sets" the date in the dialog
	private DatePickerDialog.OnDateSetListener mDateSetListener = new DatePickerDialog.OnDateSetListener() {
		public void onDateSet(DatePicker view, int year, int monthOfYear,
				int dayOfMonth) {
			// These values feed updateDisplay and are also the base date for any default reminder
			// filled afterwards.
			mYear = year;
			mMonth = monthOfYear;
			mDay = dayOfMonth;
			updateDisplay();
		}
	};

	/**
	 * Managed dialogs: Android builds each id here on its first showDialog and reuses it on later
	 * calls, so the sound and the values read here take effect only when the dialog is first
	 * built.
	 */
	@Override
	protected Dialog onCreateDialog(int id) {
		Dialog dialog = null;
		switch (id) {
		case DATE_DIALOG_ID:
			// The starting date is read once, when this dialog is first built.
			dialog = new DatePickerDialog(this, mDateSetListener, mYear,
					mMonth, mDay);
			break;
		// Each range alert plays a short sound when it is built and, on Ok, shows "Updated
		// Successfully" before the upload has run; the upload's own result is reported later by
		// DUBackGroundTask.
		case DIALOG_SINGLE:
			MediaPlayer mp1 = MediaPlayer.create(getBaseContext(),
					R.raw.typewriterkey);
			mp1.start();
			AlertDialog.Builder ab3 = new AlertDialog.Builder(this);
			ab3.setMessage("As your Blood Sugar value is out of normal range, please consult your doctor immediately");
			ab3.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int pos) {
					Toast.makeText(DiaUpdate.this, "Updated Successfully", 2000)
							.show();
					if (Network.isOnline(DiaUpdate.this)) {
						DUBackGroundTask task = new DUBackGroundTask();
						task.execute();
					} else {
						Toast.makeText(getBaseContext(),
								"Internet connection not available", 3000)
								.show();
					}
				}
			});
			dialog = ab3.create();
			// Must run before the dialog is shown; the title bar is removed from every dialog
			// built here.
			dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			break;
		case DIALOG_SUGAR:
			MediaPlayer mp2 = MediaPlayer.create(getBaseContext(),
					R.raw.typewriterkey);
			mp2.start();
			AlertDialog.Builder ab4 = new AlertDialog.Builder(this);
			ab4.setMessage("As your Blood Sugar levels is out of normal range,So take Sugar Immediately");
			ab4.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int pos) {
					Toast.makeText(DiaUpdate.this, "Updated Successfully", 2000)
							.show();
					if (Network.isOnline(DiaUpdate.this)) {
						DUBackGroundTask task = new DUBackGroundTask();
						task.execute();
					} else {
						Toast.makeText(getBaseContext(),
								"Internet connection not available", 3000)
								.show();
					}
				}
			});
			dialog = ab4.create();
			dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			break;
		// Used for any lipid field outside its limit, with or without a reminder.
		case DIALOG_PHYS:
			MediaPlayer mp3 = MediaPlayer.create(getBaseContext(),
					R.raw.typewriterkey);
			mp3.start();
			AlertDialog.Builder ab5 = new AlertDialog.Builder(this);
			ab5.setMessage("As your Lipid Profiling test value is out of normal range, please consult your doctor immediately");
			ab5.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int pos) {
					Toast.makeText(DiaUpdate.this, "Updated Successfully", 2000)
							.show();
					if (Network.isOnline(DiaUpdate.this)) {
						DUBackGroundTask task = new DUBackGroundTask();
						task.execute();
					} else {
						Toast.makeText(getBaseContext(),
								"Internet connection not available", 3000)
								.show();
					}
				}
			});
			dialog = ab5.create();
			dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			break;
		case DIALOG_SERUM:
			MediaPlayer mp4 = MediaPlayer.create(getBaseContext(),
					R.raw.typewriterkey);
			mp4.start();
			AlertDialog.Builder ab6 = new AlertDialog.Builder(this);
			ab6.setMessage("As your Serum Creatinine test value is out of normal range, please consult your doctor immediately");
			ab6.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int pos) {
					Toast.makeText(DiaUpdate.this, "Updated Successfully", 2000)
							.show();
					if (Network.isOnline(DiaUpdate.this)) {
						DUBackGroundTask task = new DUBackGroundTask();
						task.execute();
					} else {
						Toast.makeText(getBaseContext(),
								"Internet connection not available", 3000)
								.show();
					}
				}
			});
			dialog = ab6.create();
			dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			break;
		case DIALOG_URINE:
			MediaPlayer mp5 = MediaPlayer.create(getBaseContext(),
					R.raw.typewriterkey);
			mp5.start();
			AlertDialog.Builder ab7 = new AlertDialog.Builder(this);
			ab7.setMessage("As your Urine Albumin Excretion Rate test value is out of normal range, please consult your doctor immediately");
			ab7.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int pos) {
					Toast.makeText(DiaUpdate.this, "Updated Successfully", 2000)
							.show();
					if (Network.isOnline(DiaUpdate.this)) {
						DUBackGroundTask task = new DUBackGroundTask();
						task.execute();
					} else {
						Toast.makeText(getBaseContext(),
								"Internet connection not available", 3000)
								.show();
					}
				}
			});
			dialog = ab7.create();
			dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			break;
		case DIALOG_GLYC:
			MediaPlayer mp6 = MediaPlayer.create(getBaseContext(),
					R.raw.typewriterkey);
			mp6.start();
			AlertDialog.Builder ab8 = new AlertDialog.Builder(this);
			ab8.setMessage("As your Glycosylated Haemoglobin test value is out of normal range, please consult your doctor immediately");
			ab8.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int pos) {
					Toast.makeText(DiaUpdate.this, "Updated Successfully", 2000)
							.show();
					if (Network.isOnline(DiaUpdate.this)) {
						DUBackGroundTask task = new DUBackGroundTask();
						task.execute();
					} else {
						Toast.makeText(getBaseContext(),
								"Internet connection not available", 3000)
								.show();
					}
				}
			});
			dialog = ab8.create();
			dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			break;
		// Ok deletes only the local row, opens the list and finishes; if the delete reports false
		// the screen stays open with no message.
		case DIALOG_DELETE:
			AlertDialog.Builder ab9 = new AlertDialog.Builder(this);
			ab9.setMessage("Are you sure you want to delete?");
			ab9.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int pos) {
					dbHelper.open();
					// parseInt throws if the "diaid" extra was missing or not a whole number.
					int diaId = Integer.parseInt(diaid);
					boolean deleted = dbHelper.deleteDiacheckQuote(diaId);
					if (deleted) {
						Toast.makeText(DiaUpdate.this,
								"Deleted Successfully", 60000).show();
						startActivity(new Intent(getApplicationContext(),
								DiaListDisplay.class));
						finish();
					}

					dbHelper.close();
				}

			});
			// Cancel only closes the dialog.
			ab9.setNegativeButton("Cancel",
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int pos) {

						}
					});
			dialog = ab9.create();
			dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			break;
		}
		// Stays null for an id that no case handles.
		return dialog;
	}

	// accepts the picked reminder time only if it lies after the current time
	private void updateLabel1() {
		// newtime is written even when the time is rejected below; the label then shows "Set
		// Time", and the update handler's check of that label keeps the rejected time from being
		// saved.
		newtime = fmtTime.format(myCalendar.getTime());
		String[] ti = newtime.split(" ");

		String[] stime = newtime.split(":");
		// Current hour and minute, compared below with the picked time.
		Calendar cala = Calendar.getInstance();
		int hr = cala.get(Calendar.HOUR);
		int cmin1 = cala.get(Calendar.MINUTE);
		int hhr1 = cala.get(Calendar.HOUR_OF_DAY);

		ppYear = cala.get(Calendar.YEAR);
		ppMonth = cala.get(Calendar.MONTH);
		ppDay = cala.get(Calendar.DAY_OF_MONTH);
		// The reminder date comes from the label as month-day-year; when no date is set, the
		// mYear/mMonth/mDay date is used with its month turned 1-based.
		String dobstr = mPickDate.getText().toString();
		if (!(mPickDate.getText().toString().equals("Set Date"))) {
			String dateParts[] = dobstr.split("-");
			mmYear = Integer.parseInt(dateParts[2].trim());
			mmMonth = Integer.parseInt(dateParts[0].trim());
			mmDay = Integer.parseInt(dateParts[1].trim());
		} else {
			mmYear = mYear;
			mmMonth = mMonth + 1;
			mmDay = mDay;
		}
		// Only the minute is parsed from the formatter text; the picked hour is taken in 24-hour
		// form from myCalendar.
		int hr1 = Integer.parseInt(stime[0]);
		int smin1 = Integer.parseInt(stime[1]);
		int hhr = myCalendar.get(Calendar.HOUR_OF_DAY);
		String mor = "";
		String settimes;
		if (hhr >= 0 && hhr <= 11) {
			mor = "AM";
			settimes = stime[0] + ":" + stime[1] + " " + mor;
		} else {
			mor = "PM";
			settimes = stime[0] + ":" + stime[1] + " " + mor;
		}
		// A later year, month or day accepts any time; on the same day the current hour must be
		// lower, or equal with a lower current minute. For example at 10:15, a pick of 10:15 is
		// rejected and 10:16 is accepted.
		if (ppYear < mmYear) {
			settime.setText(settimes);
		} else if (ppYear == mmYear) {
			if (ppMonth + 1 < mmMonth) {
				settime.setText(settimes);

			} else if (ppMonth + 1 == mmMonth) {
				if (ppDay < mmDay) {
					settime.setText(settimes);

				} else if (ppDay == mmDay) {
					if (hhr1 < hhr) {
						settime.setText(settimes);
					} else if (hhr1 == hhr) {
						if (cmin1 < smin1) {
							settime.setText(settimes);
						} else {
							settime.setText("Set Time");
							Toast.makeText(
									getBaseContext(),
									"Minutes should not be lesser than or equal to current minute",
									4000).show();
						}
					} else {
						settime.setText("Set Time");
						Toast.makeText(getBaseContext(),
								"Hours should not be lesser than current hour",
								4000).show();
					}
				} else {
					// An earlier reminder date resets the time label without a toast, since the
					// date itself was already out of range.
					settime.setText("Set Time");
				}
			} else {
				settime.setText("Set Time");
			}
		} else {
			settime.setText("Set Time");
		}
	}

	/**
	 * Builds the test date text: the locale's default date format of myCalendar plus the 12-hour
	 * hour and the minute without zero padding, for example 9:05 PM gives "9:5 PM".
	 */
	private void updateLabel() {
		int hr = myCalendar.get(Calendar.HOUR);
		int min = myCalendar.get(Calendar.MINUTE);
		int hhr1 = myCalendar.get(Calendar.HOUR_OF_DAY);
		if (hhr1 >= 0 && hhr1 <= 11) {
			String mor = "AM";
			settimes = hr + ":" + min + " " + mor;
		} else {
			String mor = "PM";
			settimes = hr + ":" + min + " " + mor;
		}

		// Rewrites the whole field on each call, so picking the time and then the date leaves the
		// last picker's combined value.
		Date.setText(fmtDateAndTime.format(myCalendar.getTime()));
		Date.append(" " + settimes);
	}

	/**
	 * Asks the server to delete the record and, on a reply containing "Success", removes the local
	 * row and returns to the list; a non-cancelable progress dialog blocks the screen while it
	 * runs.
	 */
	private class DiacheckDeleteTask extends AsyncTask<String, Void, String> {
		private ProgressDialog progressDialog;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			progressDialog = new ProgressDialog(DiaUpdate.this);
			progressDialog.setMessage("Loading  ...");
			progressDialog.setIndeterminate(false);
			progressDialog.setCancelable(false);
			progressDialog.show();
		}

		@Override
		protected String doInBackground(String... urls) {
			try {
				// The payload holds only the record id, URL-encoded into the "name" query
				// parameter appended to the base_url resource.
				JSONObject obj = new JSONObject();
				obj.put("DiacheckId", diaid);
				String jsonstr = obj.toString();
				System.out.println("Values=" + jsonstr);
				String values = URLEncoder.encode(obj.toString(), "utf-8");
				String url = getResources().getString(R.string.base_url)
						+ "DeleteDiaCheckDetails?name=" + values;
				// If JSON building or the request throws, responsestr keeps whatever value it held
				// before, and onPostExecute reacts to that value.
				responsestr = getResponseText(url);
				// The same quote stripping as the update task. The local row deleted on "Success"
				// is the one whose diacheckid is diaid.
				responsestr = responsestr.replace('"', ' ').trim();
				System.out.println("Response=" + responsestr);
			} catch (JSONException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
			// The result is passed through the responsestr field, so the return value is not used.
			return null;
		}

		/**
		 * Sends a GET request and joins the body lines without line breaks; any status other than
		 * 200 gives an empty string, which onPostExecute reports as no response.
		 */
		private String getResponseText(String url) throws IOException {
			StringBuilder response = new StringBuilder();
			URL urls = new URL(url);
			URLEncoder.encode(url, "UTF-8");
			HttpURLConnection httpconn = (HttpURLConnection) urls
					.openConnection();
			if (httpconn.getResponseCode() == HttpURLConnection.HTTP_OK) {
				BufferedReader input = new BufferedReader(
						new InputStreamReader(httpconn.getInputStream()), 8192);
				String strLine = null;

				while ((strLine = input.readLine()) != null) {
					response.append(strLine);
				}
				input.close();
			}
			return response.toString();
		}

		@Override
		protected void onPostExecute(String result) {
			progressDialog.dismiss();
			// Here only an exact "ERROR" reply is treated as an error, while the update task
			// matches "ERROR" anywhere in the reply.
			if (responsestr == null || responsestr.trim().equals("")
					|| responsestr.trim() == null
					|| responsestr.trim().equals("ERROR")) {
				Toast.makeText(getApplicationContext(),
						"No Response from server", 2000).show();
			} else {
				// Matching is by substring, so any reply containing "Success" deletes the local
				// row identified by diaid.
				if (responsestr.contains("Success")) {
					dbHelper.open();
					int rowId = Integer.parseInt(diaid);
					boolean deleted = dbHelper.deleteDiacheckQuote(rowId);
					if (deleted) {
						Toast.makeText(DiaUpdate.this,
								"Deleted Successfully", 6000).show();
						startActivity(new Intent(getApplicationContext(),
								DiaListDisplay.class));
						finish();
					}
					dbHelper.close();
				} else if (responsestr.contains("Failure")) {
					// A reply containing "Failure" leaves the local row in place.
					Toast.makeText(getApplicationContext(),
							"Deletion Failure", 2000).show();
				} else {
					Toast.makeText(getApplicationContext(),
							"No Response from web", 2000).show();
				}
			}
		}
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		startActivity(new Intent(getBaseContext(), DiaListDisplay.class));
		finish();
	}

	/**
	 * Uploads the current form values, and only after a reply containing "Success" writes them to
	 * the local row; the fields it reads are set by the update handler before it starts.
	 */
	private class DUBackGroundTask extends AsyncTask<String, Void, String> {
		private ProgressDialog progressDialog;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			progressDialog = new ProgressDialog(DiaUpdate.this);
			progressDialog.setMessage("Loading  ...");
			progressDialog.setIndeterminate(false);
			progressDialog.setCancelable(false);
			progressDialog.show();
		}

		@Override
		protected String doInBackground(String... urls) {
			try {
				// For the lipid test the single result is sent as "0" with unit "None"; for every
				// other test the lipid unit texts are sent as "None" and the result is read again
				// from the field, trimmed.
				if (testname.equals("Lipid Profiling")) {
					Results = "0";
					mesr = "None";
				} else {
					lmstr = "None";
					hmstr = "None";
					trystr = "None";
					totstr = "None";
					Results = results.getText().toString().trim();
				}
				JSONObject obj = new JSONObject();
				// Keys are the names the update endpoint reads; date, utypedoneat, testname and
				// mesr come from fields, while the lipid values are read straight from their text
				// fields.
				obj.put("patientid", webpatid);
				// A fixed value of "1" is sent with every update.
				obj.put("mahalifeapp_id", "1");
				obj.put("DiacheckId", diaid);
				obj.put("dateDC", date);
				obj.put("TestType", utypedoneat);
				obj.put("TestName", testname);
				obj.put("result", Results);
				obj.put("resultmeasurement", mesr);
				obj.put("Ldlp", ldlp.getText().toString());
				obj.put("Lmeasurement", lmstr);
				obj.put("Hdlp", hdlp.getText().toString());
				obj.put("Hmeasurement", hmstr);
				obj.put("Trigl", trig.getText().toString());
				obj.put("Trimeasurement", trystr);
				obj.put("Totalcholestrol", totalc.getText().toString());
				obj.put("Totalmeasurement", totstr);
				String jsonstr = obj.toString();
				System.out.println("UpdateValues=" + jsonstr);
				// The whole JSON text is URL-encoded into the "name" query parameter of
				// UpdateDiaCheckDetailsForApp.
				String values = URLEncoder.encode(obj.toString(), "utf-8");
				String url = getResources().getString(R.string.base_url)
						+ "UpdateDiaCheckDetailsForApp?name=" + values;
				responsestr = getResponseText(url);
				// Quotes are turned into spaces and the ends are trimmed, so a JSON string reply
				// such as "\"Success\"" becomes Success before the checks below.
				responsestr = responsestr.replace('"', ' ').trim();
				System.out.println("Response=" + responsestr);
			} catch (JSONException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
			return null;
		}

		private String getResponseText(String url) throws IOException {
			StringBuilder response = new StringBuilder();
			URL urls = new URL(url);
			URLEncoder.encode(url, "UTF-8");
			HttpURLConnection httpconn = (HttpURLConnection) urls
					.openConnection();
			if (httpconn.getResponseCode() == HttpURLConnection.HTTP_OK) {
				BufferedReader input = new BufferedReader(
						new InputStreamReader(httpconn.getInputStream()), 8192);
				String strLine = null;
				while ((strLine = input.readLine()) != null) {
					response.append(strLine);
				}
				input.close();
			}
			return response.toString();
		}

		@Override
		protected void onPostExecute(String result) {
			progressDialog.dismiss();
			// Any reply containing "ERROR", as well as a null or empty one, is shown as no
			// response and nothing is written locally.
			if (responsestr == null || responsestr.trim().equals("")
					|| responsestr.trim() == null
					|| responsestr.trim().contains("ERROR")) {
				Toast.makeText(getApplicationContext(),
						"No Response from server", 2000).show();
			} else {
				if (responsestr.contains("Success")) {
					dbHelper.open();
					// The local row gets the unit spinner positions as text (lmes and the others),
					// while the server received the unit texts; rid and diaid both come from the
					// launching intent.
					long rows = dbHelper.UpdateDiacheckQuote(date, Test,
							testname, Results, utypedoneat, mesr, reminder,
							rdate, rtime, rid, reminder,
							ldlp.getText().toString(), hdlp.getText()
									.toString(), trig.getText().toString(),
							totalc.getText().toString(),
							Integer.toString(lmes), Integer.toString(hmes),
							Integer.toString(trimes),
							Integer.toString(totalmes), diaid);
					// Only a count of one row or more leaves the screen; a count of zero keeps the
					// form open with no message.
					if (rows >= 1) {
						Toast.makeText(DiaUpdate.this, "Updated Succesfully",
								2000).show();
						Intent i = new Intent(DiaUpdate.this,
								DiaListDisplay.class);
						startActivity(i);
						finish();
					}
					dbHelper.close();
				} else if (responsestr.contains("Failure")) {
					// A reply containing "Failure" leaves the local row unchanged.
					Toast.makeText(getApplicationContext(),
							"Updation Failure", 2000).show();

				} else {
					// Any other non-empty reply is also reported as no response and changes
					// nothing locally.
					Toast.makeText(getApplicationContext(),
							"No Response from web", 2000).show();
				}

			}

		}

	}
}
