/*
 * Collects one medication entry: name, dosage, tablet or injection, meal timing, per-meal
 * quantities, duration and a diabetic flag. It can also take an optional reminder with a date and
 * up to four times. It sends the entry to a web service and, on success, stores it locally. Click
 * listeners keep String and Boolean mirror fields in step with the checkboxes. The date dialog
 * fills mYear, mMonth and mDay, and each time picker writes into the shared myCalendar before its
 * label method checks that time against now. The save button validates in a fixed order and, when
 * online, starts MedicationBackgroundTask, whose reply decides whether the row is written through
 * dbHelper.
 */
package com.calbedor.diatracker.medication;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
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
import java.util.ArrayList;
import java.util.Calendar;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Most state lives in fields so that the anonymous listeners set up in onCreate and the background
 * task can share it. A field is usually written by one listener and read later by the save
 * handler.
 */
public class CreateMedication extends Activity {
	private EditText date;
	private EditText Des;
	private EditText mname;
	private EditText mdosage;
	private EditText repeattxt;
	private EditText durationedt;
	private EditText brkedit;
	private TextView meddosagetxt;
	private TextView brkunttxt;
	private TextView dinnrunttxt;
	private TextView lunchunttxt;
	private Button settime;
	/**
	 * Set to "0" or "1" in doInBackground from the breakfast, dinner and lunch check values, and
	 * sent as the IsBreakFast, Isdinner and Islunch flags.
	 */
	String brkk;
	String dinn;
	String lunn;
	private RadioButton tabradio;
	private Button reset;
	private Button fromdate;
	private Button todate;
	private LinearLayout reminderlayout;
	private LinearLayout repeatl;
	private CheckBox creminder1;
	private CheckBox creminder2;
	private CheckBox creminder3;
	private CheckBox creminder4;
	private Button save;
	private Button mPickDate;
	private Button seldatetime;
	private CheckBox reminderchk;
	private CheckBox dinnerchk;
	private CheckBox crepet;
	private CheckBox lunchchk;
	private CheckBox brkchk;
	private EditText lunchedit;
	private EditText dinneredit;
	/**
	 * Reminder date picked in the date dialog, with a 0-based month. It is set to today near the
	 * end of onCreate and compared against ppYear, ppMonth and ppDay by updateDisplay and the time
	 * label methods.
	 */
	private int mYear;
	private int mMonth;
	private int mDay;
	private String mFromDate;
	private String mToDate;
	private EditText txtfromdate;
	private EditText txttodate;
	private Spinner mealspinner;
	RadioButton diayes, diano;
	private Spinner durationspnr;
	/**
	 * Reminder date and first reminder time as saved locally. The save handler fills both, using
	 * "00:00:00 AM" when the reminder or that time is off.
	 */
	String rdate, rtime;
	private RadioButton injectradio;
	Dbadapter dbHelper;
	Cursor cursor;
	/**
	 * Snapshots of the date field and the notes, taken by the save handler. dates is sent as
	 * MedicationDate, and both go to the local insert.
	 */
	String dates, notes;
	/**
	 * Result of validate(). It is only assigned when a reminder is on and a date has been picked,
	 * so it stays null until then.
	 */
	Boolean check;
	/**
	 * Ids passed to showDialog and mapped to their date listeners in onCreateDialog.
	 */
	static final int DATE_DIALOG_ID = 0;
	static final int DATE_DIALOG_FROM_ID = 1;
	static final int DATE_DIALOG_TO_ID = 2;
	ProgressDialog progressDialog;
	/**
	 * Holds "Yes" by default or the visible text of whichever diabetic radio was last clicked.
	 */
	private String isDiabetic;
	private TextView repeathrs;
	/**
	 * Last position reported by either spinner. Both listeners write it, so it reflects whichever
	 * fired last.
	 */
	int pos;
	/**
	 * Display labels built as hour:minute plus AM or PM. updateLabel also reuses settimes as the
	 * time suffix of the date field.
	 */
	String settimes, settimes2, settimes3, settimes4;
	int shr1, shr2, shr3, shr4;
	/**
	 * Last formatted time from each picker, holding the placeholder until a time is set. The save
	 * handler copies one into its rtime value only when that slot's crem value is Yes.
	 */
	String newtime1 = "00:00:00 AM", newtime2 = "00:00:00 AM", newtime3 = "00:00:00 AM", newtime4 = "00:00:00 AM";
	private Button time2;
	private Button time3;
	private Button time4;
	private String durationstr;
	/**
	 * Medication id taken from a Success reply, after the comma. It is stored in prefs and in the
	 * local row.
	 */
	String medicidstr;

	/**
	 * Handles a confirmed first time picker: it formats myCalendar's time and accepts it only if
	 * the reminder date plus this time is still ahead of now. On acceptance it shows the label and
	 * enables creminder1. Otherwise it restores the Set Time 1 label and unchecks and disables
	 * creminder1, and resets reminderTime1Off and crem1 so the checkbox, its Boolean and its
	 * String agree.
	 */
	private void updateLabel1() {

		// fmtTime uses the default locale's medium time style. In a US English locale, 15:45 gives
		// 3:45:00 PM, and the splits below depend on that shape.
		newtime1 = fmtTime.format(myCalendar.getTime());
		String[] words = newtime1.split(" ");
		// Splitting on colons gives the hour as formatted, the minutes, and the seconds with any
		// suffix; for 3:45:00 PM that is 3, 45 and "00 PM". parseInt throws NumberFormatException
		// if the format does not start with two numeric fields.
		String[] stime = newtime1.split(":");
		Calendar cala = Calendar.getInstance();
		// Stores today's date in the shared pp fields, which updateLabelt2 to updateLabelt4 then
		// reuse without refreshing.
		ppYear = cala.get(Calendar.YEAR);
		ppMonth = cala.get(Calendar.MONTH);
		ppDay = cala.get(Calendar.DAY_OF_MONTH);
		int chr1 = cala.get(Calendar.HOUR);
		int cmin1 = cala.get(Calendar.MINUTE);
		// Current hour in the range 0 to 23, compared with the picked hour in the same range so
		// that morning and evening times are not confused.
		int hday1 = cala.get(Calendar.HOUR_OF_DAY);
		int shr1 = Integer.parseInt(stime[0]);
		int smin1 = Integer.parseInt(stime[1]);
		// Picked hour in the range 0 to 23. Hours 0 to 11 are labelled AM.
		int hhr1 = myCalendar.get(Calendar.HOUR_OF_DAY);
		if (hhr1 >= 0 && hhr1 <= 11) {
			String mor = "AM";
			settimes = stime[0] + ":" + stime[1] + " " + mor;
		} else {

			String mor = "PM";
			settimes = stime[0] + ":" + stime[1] + " " + mor;
		}
		// Walks from year down to minute. A field that is strictly later than today accepts, an
		// equal field drops to the next check, and an earlier one rejects. Example: on the
		// reminder day, with the clock at 14:30, a pick of 14:31 passes and 14:30 fails, because
		// the minute must be strictly greater.
		if (ppYear < mYear) {
			settime.setText(settimes);
			creminder1.setEnabled(true);
		} else if (ppYear == mYear) {
			// Adding 1 to both sides leaves the comparison unchanged; it is the same as comparing
			// the 0-based months.
			if ((ppMonth + 1) < (mMonth + 1)) {
				settime.setText(settimes);
				creminder1.setEnabled(true);
			} else if ((ppMonth + 1) == (mMonth + 1)) {
				if (ppDay < mDay) {
					settime.setText(settimes);
					creminder1.setEnabled(true);
				} else if (ppDay == mDay) {
					// On the same day, the picked hour must be later than the current hour, or
					// equal to it with a later minute.
					if (hday1 < hhr1) {
						settime.setText(settimes);
						creminder1.setEnabled(true);
					} else if (hday1 == hhr1) {
						if (cmin1 < smin1) {
							settime.setText(settimes);
							creminder1.setEnabled(true);
						} else {
							// A rejected time puts the button back to its default label, which the
							// save handler reads as no time set.
							settime.setText("Set Time 1");
							creminder1.setEnabled(false);
							creminder1.setChecked(false);
							reminderTime1Off = true;
							crem1 = "No";
							Toast.makeText(
									getBaseContext(),
									"Minutes should not be lesser than or equal to current minute",
									4000).show();
						}

					} else {
						settime.setText("Set Time 1");
						creminder1.setEnabled(false);
						creminder1.setChecked(false);
						reminderTime1Off = true;
						crem1 = "No";
						Toast.makeText(getBaseContext(),
								"Hours should not be lesser than current hour",
								4000).show();
					}

				} else {
					// The reminder day is before today. The time is rejected here with no toast.
					settime.setText("Set Time 1");
					creminder1.setEnabled(false);
					creminder1.setChecked(false);
					reminderTime1Off = true;
					crem1 = "No";
				}

			} else {
				settime.setText("Set Time 1");
				creminder1.setEnabled(false);
				creminder1.setChecked(false);
				reminderTime1Off = true;
				crem1 = "No";

			}
		} else {
			settime.setText("Set Time 1");
			creminder1.setEnabled(false);
			creminder1.setChecked(false);
			reminderTime1Off = true;
			crem1 = "No";
		}
	}

	/**
	 * Writes myCalendar's date, in the default medium date style, into the date field, followed by
	 * a hand-built hour:minute and AM or PM. That text is later saved as MedicationDate.
	 * Calendar.HOUR runs 0 to 11 and minutes are not padded, so 15:05 shows as 3:5 PM and 12:30 as
	 * 0:30 PM.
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

		// setText must come before append: it replaces the field contents, and the time suffix is
		// then added after the date.
		date.setText(fmtDateAndTime.format(myCalendar.getTime()));
		date.append(" " + settimes);
	}

	/**
	 * Same check as updateLabel1 for the second slot, driving time2, creminder2, reminderTime2Off
	 * and crem2. It also shows a toast for rejections at the day, month and year level. It does
	 * not refresh ppYear, ppMonth or ppDay, so it compares against today as last stored by another
	 * method.
	 */
	private void updateLabelt2() {
		newtime2 = fmtTime.format(myCalendar.getTime());
		String[] words = newtime2.split(" ");
		String[] stime2 = newtime2.split(":");

		Calendar cala = Calendar.getInstance();

		int chr2 = cala.get(Calendar.HOUR);
		int cmin2 = cala.get(Calendar.MINUTE);
		int hday2 = cala.get(Calendar.HOUR_OF_DAY);
		int shr2 = Integer.parseInt(stime2[0]);
		int smin2 = Integer.parseInt(stime2[1]);
		int hhr2 = myCalendar.get(Calendar.HOUR_OF_DAY);
		if (hhr2 >= 0 && hhr2 <= 11) {
			String mor2 = "AM";
			settimes2 = stime2[0] + ":" + stime2[1] + " " + mor2;
		} else {

			String mor2 = "PM";
			settimes2 = stime2[0] + ":" + stime2[1] + " " + mor2;
		}

		// A reminder date strictly after today accepts any time; the nested checks only matter
		// when the date is today.
		if (ppYear < mYear) {
			time2.setText(settimes2);
			creminder2.setEnabled(true);
		} else if (ppYear == mYear) {
			if ((ppMonth + 1) < (mMonth + 1)) {
				time2.setText(settimes2);
				creminder2.setEnabled(true);
			} else if ((ppMonth + 1) == (mMonth + 1)) {
				if (ppDay < mDay) {
					time2.setText(settimes2);
					creminder2.setEnabled(true);
				} else if (ppDay == mDay) {
					if (hday2 < hhr2) {
						time2.setText(settimes2);
						creminder2.setEnabled(true);
					} else if (hday2 == hhr2) {
						if (cmin2 < smin2) {
							time2.setText(settimes2);
							creminder2.setEnabled(true);
						} else {
							time2.setText("Set Time 2");
							creminder2.setEnabled(false);
							creminder2.setChecked(false);
							reminderTime2Off = true;
							crem2 = "No";
							Toast.makeText(
									getBaseContext(),
									"Minutes should not be lesser than or equal to current minute",
									4000).show();
						}
					} else {
						time2.setText("Set Time 2");
						creminder2.setEnabled(false);
						creminder2.setChecked(false);
						reminderTime2Off = true;
						crem2 = "No";
						Toast.makeText(getBaseContext(),
								"Hours should not be lesser than current hour",
								4000).show();
					}

				} else {
					time2.setText("Set Time 2");
					creminder2.setEnabled(false);
					creminder2.setChecked(false);
					reminderTime2Off = true;
					crem2 = "No";
					Toast.makeText(getBaseContext(),
							"Day should not be lesser than current Day", 4000)
							.show();
				}
			} else {
				time2.setText("Set Time 2");
				creminder2.setEnabled(false);
				creminder2.setChecked(false);
				reminderTime2Off = true;
				crem2 = "No";
				Toast.makeText(getBaseContext(),
						"Month should not be lesser than current month", 4000)
						.show();
			}
		} else {
			time2.setText("Set Time 2");
			creminder2.setEnabled(false);
			creminder2.setChecked(false);
			reminderTime2Off = true;
			crem2 = "No";
			Toast.makeText(getBaseContext(),
					"Year should not be lesser than current Year", 4000)
					.show();
		}
	}

	/**
	 * Third-slot copy of the same check, driving time3, creminder3, reminderTime3Off and crem3.
	 * Like updateLabelt2, it relies on ppYear, ppMonth and ppDay already holding today's date.
	 */
	private void updateLabelt3() {
		newtime3 = fmtTime.format(myCalendar.getTime());
		String[] words = newtime3.split(" ");
		String[] stime3 = newtime3.split(":");

		Calendar cala = Calendar.getInstance();

		int chr3 = cala.get(Calendar.HOUR);
		int cmin3 = cala.get(Calendar.MINUTE);
		int hday3 = cala.get(Calendar.HOUR_OF_DAY);
		int shr3 = Integer.parseInt(stime3[0]);
		int smin3 = Integer.parseInt(stime3[1]);
		int hhr3 = myCalendar.get(Calendar.HOUR_OF_DAY);
		if (hhr3 >= 0 && hhr3 <= 11) {
			String mor3 = "AM";
			settimes3 = stime3[0] + ":" + stime3[1] + " " + mor3;
		} else {

			String mor3 = "PM";
			settimes3 = stime3[0] + ":" + stime3[1] + " " + mor3;
		}

		if (ppYear < mYear) {
			time3.setText(settimes3);
			creminder3.setEnabled(true);
		} else if (ppYear == mYear) {
			if ((ppMonth + 1) < (mMonth + 1)) {
				time3.setText(settimes3);
				creminder3.setEnabled(true);
			} else if ((ppMonth + 1) == (mMonth + 1)) {
				if (ppDay < mDay) {
					time3.setText(settimes3);
					creminder3.setEnabled(true);
				} else if (ppDay == mDay) {
					if (hday3 < hhr3) {
						time3.setText(settimes3);
						creminder3.setEnabled(true);
					} else if (hday3 == hhr3) {
						if (cmin3 < smin3) {
							time3.setText(settimes3);
							creminder3.setEnabled(true);
						} else {
							time3.setText("Set Time 3");
							creminder3.setEnabled(false);
							creminder3.setChecked(false);
							reminderTime3Off = true;
							crem3 = "No";
							Toast.makeText(
									getBaseContext(),
									"Minutes should not be lesser than or equal to current minute",
									4000).show();
						}

					} else {
						time3.setText("Set Time 3");
						creminder3.setEnabled(false);
						creminder3.setChecked(false);
						reminderTime3Off = true;
						crem3 = "No";
						Toast.makeText(getBaseContext(),
								"Hour should not be lesser than current hour",
								4000).show();
					}

				} else {
					time3.setText("Set Time 3");
					creminder3.setEnabled(false);
					creminder3.setChecked(false);
					reminderTime3Off = true;
					crem3 = "No";
				}

			} else {
				time3.setText("Set Time 3");
				creminder3.setEnabled(false);
				creminder3.setChecked(false);
				reminderTime3Off = true;
				crem3 = "No";
			}
		} else {
			time3.setText("Set Time 3");
			creminder3.setEnabled(false);
			creminder3.setChecked(false);
			reminderTime3Off = true;
			crem3 = "No";
		}
	}

	/**
	 * Fourth-slot copy of the same check, driving time4, creminder4, reminderTime4Off and crem4.
	 * It compares against today as already stored in the pp fields.
	 */
	private void updateLabelt4() {

		newtime4 = fmtTime.format(myCalendar.getTime());
		String[] words = newtime4.split(" ");
		String[] stime4 = newtime4.split(":");

		Calendar cala = Calendar.getInstance();

		int chr4 = cala.get(Calendar.HOUR);
		int cmin4 = cala.get(Calendar.MINUTE);
		int hday4 = cala.get(Calendar.HOUR_OF_DAY);
		int shr4 = Integer.parseInt(stime4[0]);
		int smin4 = Integer.parseInt(stime4[1]);
		int hhr4 = myCalendar.get(Calendar.HOUR_OF_DAY);
		if (hhr4 >= 0 && hhr4 <= 11) {
			String mor4 = "AM";
			settimes4 = stime4[0] + ":" + stime4[1] + " " + mor4;
		} else {

			String mor4 = "PM";
			settimes4 = stime4[0] + ":" + stime4[1] + " " + mor4;
		}

		if (ppYear < mYear) {
			time4.setText(settimes4);
			creminder4.setEnabled(true);
		} else if (ppYear == mYear) {
			if ((ppMonth + 1) < (mMonth + 1)) {
				time4.setText(settimes4);
				creminder4.setEnabled(true);
			} else if ((ppMonth + 1) == (mMonth + 1)) {
				if (ppDay < mDay) {
					time4.setText(settimes4);
					creminder4.setEnabled(true);
				} else if (ppDay == mDay) {
					if (hday4 < hhr4) {
						time4.setText(settimes4);
						creminder4.setEnabled(true);
					} else if (hday4 == hhr4) {
						if (cmin4 < smin4) {
							time4.setText(settimes4);
							creminder4.setEnabled(true);
						} else {
							time4.setText("Set Time 4");
							creminder4.setEnabled(false);
							creminder4.setChecked(false);
							reminderTime4Off = true;
							crem4 = "No";
							Toast.makeText(
									getBaseContext(),
									"Minutes should not be lesser than or equal to current minute",
									4000).show();
						}

					} else {
						time4.setText("Set Time 4");
						creminder4.setEnabled(false);
						creminder4.setChecked(false);
						reminderTime4Off = true;
						crem4 = "No";
						Toast.makeText(getBaseContext(),
								"Hour should not be lesser than current hour",
								4000).show();
					}

				} else {
					time4.setText("Set Time 4");
					creminder4.setEnabled(false);
					creminder4.setChecked(false);
					reminderTime4Off = true;
					crem4 = "No";
				}

			} else {
				time4.setText("Set Time 4");
				creminder4.setEnabled(false);
				creminder4.setChecked(false);
				reminderTime4Off = true;
				crem4 = "No";
			}
		} else {
			time4.setText("Set Time 4");
			creminder4.setEnabled(false);
			creminder4.setChecked(false);
			reminderTime4Off = true;
			crem4 = "No";
		}

	}

	/**
	 * Yes/No text form of each reminder time checkbox. It is saved in the local row and tells the
	 * save handler whether to use newtimeN or the placeholder. onCreate, reset, updateDisplay and
	 * rejected times all set it back to No.
	 */
	private String crem1;
	private String crem2;
	private String crem3;
	private String crem4;
	/* Users Patient id */
	String patientid;
	/**
	 * Server-side patient id read from the profile row in onCreate. It is sent as patientid in the
	 * JSON and kept in the Medic_ID prefs, and it stays null if no row matched.
	 */
	String webpatid;
	/**
	 * Second to fourth reminder times as saved locally, filled by the save handler.
	 */
	private String rtime2, rtime3, rtime4;

	/**
	 * Binds every widget, sets default labels and mirror values, and installs all listeners. The
	 * meal quantities, the reminder time buttons and their checkboxes start disabled until the
	 * related checkbox, date or time is chosen.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.createmedication);
		// Keeps the soft keyboard hidden when the screen opens.
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
		// Opened here only for the profile lookup below and closed again at the end of onCreate.
		// The save handler and the background task reopen it when they need it.
		dbHelper = new Dbadapter(this);
		dbHelper.open();
		// Fetching patient id from sharedpreferences //
		SharedPreferences pref = this.getSharedPreferences("PATIENT_ID",
				MODE_PRIVATE);
		// A numeric patient id is required here. With the empty default, parseInt throws
		// NumberFormatException and the screen does not open.
		patientid = pref.getString("patient_id", "");
		int id = Integer.parseInt(patientid);
		cursor = dbHelper.fetchAllProfileQuotes();
		if (cursor != null && cursor.getCount() > 0) {
			// The local patient id is used as a 1-based row position in the profile cursor, so id
			// 3 reads the third row. If no row matches, webpatid stays null.
			if (cursor.moveToPosition(id - 1)) {
				webpatid = cursor.getString(cursor
						.getColumnIndex("webpatientid"));
			}
		}
		this.diayes = ((RadioButton) findViewById(R.id.diabetesyesradio));
		this.diano = ((RadioButton) findViewById(R.id.diabetesnoradio));
		// The default matches the yes radio. The radio listeners overwrite it with the button's
		// visible text, so the later equals("Yes") checks depend on that label.
		isDiabetic = "Yes";
		diayes.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				isDiabetic = diayes.getText().toString().trim();
			}
		});
		diano.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				isDiabetic = diano.getText().toString().trim();
			}
		});
		// The four time buttons stay disabled until the reminder date button is clicked.
		time2 = (Button) findViewById(R.id.btnsettime2);
		time2.setEnabled(false);
		time3 = (Button) findViewById(R.id.btnsettime3);
		time3.setEnabled(false);
		time4 = (Button) findViewById(R.id.btnsettime4);
		time4.setEnabled(false);
		this.repeattxt = ((EditText) findViewById(R.id.txtreminderrepet));
		repeattxt.setVisibility(View.GONE);
		repeattxt.setEnabled(false);
		repeathrs = (TextView) findViewById(R.id.txthrs);
		repeathrs.setVisibility(View.GONE);
		creminder1 = ((CheckBox) findViewById(R.id.checkBoxtime1));
		creminder2 = ((CheckBox) findViewById(R.id.checkBoxtime2));
		creminder3 = ((CheckBox) findViewById(R.id.checkBoxtime3));
		creminder4 = ((CheckBox) findViewById(R.id.checkBoxtime4));

		this.meddosagetxt = ((TextView) findViewById(R.id.dosageunittxt));
		// Tablet is the default, so the units start as mg and Pills. The type radios and reset
		// switch all four unit labels together.
		meddosagetxt.setText("mg");
		this.tabradio = ((RadioButton) findViewById(R.id.tabradiobtn));
		this.injectradio = ((RadioButton) findViewById(R.id.injectionradiobtn));
		medtypeselect = "Tablet";
		this.brkchk = ((CheckBox) findViewById(R.id.brkfasttextcheck));
		this.brkedit = ((EditText) findViewById(R.id.breakeditt));
		this.brkunttxt = ((TextView) findViewById(R.id.breaktext));
		brkunttxt.setText("Pills");
		// Each quantity field opens only while its meal checkbox is on.
		brkedit.setEnabled(false);
		this.mname = ((EditText) findViewById(R.id.txtmedicinname));
		this.durationedt = ((EditText) findViewById(R.id.duration_edit));
		this.mdosage = ((EditText) findViewById(R.id.dosageedit));
		mealspinner = ((Spinner) findViewById(R.id.mealspinner));
		ArrayAdapter<CharSequence> adapter = ArrayAdapter
				.createFromResource(getApplicationContext(), R.array.meal,
						R.layout.spinner_item);
		adapter.setDropDownViewResource(R.layout.spinnertextchecklayout);
		mealspinner.setAdapter(adapter);

		this.durationspnr = ((Spinner) findViewById(R.id.durationspinner));
		ArrayAdapter<CharSequence> durationdapter = ArrayAdapter
				.createFromResource(getApplicationContext(), R.array.duration,
						R.layout.spinner_item);
		durationdapter
				.setDropDownViewResource(R.layout.spinnertextchecklayout);
		durationspnr.setAdapter(durationdapter);

		this.lunchchk = ((CheckBox) findViewById(R.id.lunchtextcheck));
		this.lunchedit = ((EditText) findViewById(R.id.luncheditt));
		this.lunchunttxt = ((TextView) findViewById(R.id.luntext));
		lunchunttxt.setText("Pills");
		lunchedit.setEnabled(false);
		this.dinnerchk = ((CheckBox) findViewById(R.id.dinnertextcheck));
		this.dinneredit = ((EditText) findViewById(R.id.dinnereditt));
		this.dinnrunttxt = ((TextView) findViewById(R.id.dinnertext));
		dinnrunttxt.setText("Pills");
		dinneredit.setEnabled(false);
		this.Des = ((EditText) findViewById(R.id.txtnotes));
		this.date = ((EditText) findViewById(R.id.alblname));
		this.seldatetime = ((Button) findViewById(R.id.mpickDate));
		reminderchk = ((CheckBox) findViewById(R.id.checkBox2));
		save = ((Button) findViewById(R.id.btnmsave));
		reset = ((Button) findViewById(R.id.btnmreset));
		settime = ((Button) findViewById(R.id.btnmsettime));
		settime.setEnabled(false);
		mPickDate = ((Button) findViewById(R.id.btnmsetdate));
		reminderlayout = ((LinearLayout) findViewById(R.id.remindermedlayout));
		reminderlayout.setVisibility(View.GONE);
		reminderchk.setChecked(false);
		repeatl = ((LinearLayout) findViewById(R.id.repeatlayout));
		repeatl.setVisibility(View.GONE);
		// No reminder time is active at start, which matches the unchecked boxes and the
		// reminderTimeNOff flags starting true.
		crem1 = "No";
		crem2 = "No";
		crem3 = "No";
		crem4 = "No";

		// The unit labels are read at save time into medbrkspnr and related fields, and
		// meddosagetxt is sent as Measurement_Unit, so switching the type changes what is stored.
		tabradio.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				medtypeselect = "Tablet";
				meddosagetxt.setText("mg");
				brkunttxt.setText("Pills");
				lunchunttxt.setText("Pills");
				dinnrunttxt.setText("Pills");
			}
		});
		injectradio.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				medtypeselect = "Injection";
				meddosagetxt.setText("ml");
				brkunttxt.setText("Shots");
				lunchunttxt.setText("Shots");
				dinnrunttxt.setText("Shots");
			}
		});
		/* Spinner */
		mealspinner
				.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
					@Override
					public void onItemSelected(AdapterView<?> parent,
							View view, int position, long id) {
						// medmealtype is only set here, so it holds whatever the meal spinner last
						// reported. Android reports the initial selection once the spinner is laid
						// out.
						medmealtype = mealspinner.getSelectedItem().toString();
						pos = position;
					}

					@Override
					public void onNothingSelected(AdapterView<?> parent) {
					}
				});
		// Positions 0 to 2 show the number field, and position 3 hides and clears it.
		// durationspnrstr always takes the selected label; the save handler compares it with Life
		// Time to decide whether a number is required.
		durationspnr
				.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
					@Override
					public void onItemSelected(AdapterView<?> parent,
							View view, int position, long id) {
						pos = position;
						if (pos == 0) {
							durationspnrstr = durationspnr.getSelectedItem()
									.toString();
							durationedt.setVisibility(View.VISIBLE);
						} else if (pos == 1) {
							durationspnrstr = durationspnr.getSelectedItem()
									.toString();
							durationedt.setVisibility(View.VISIBLE);
						} else if (pos == 2) {
							durationspnrstr = durationspnr.getSelectedItem()
									.toString();
							durationedt.setVisibility(View.VISIBLE);
						} else if (pos == 3) {
							durationspnrstr = durationspnr.getSelectedItem()
									.toString();
							durationedt.setVisibility(View.GONE);
							durationedt.setText("");
						}

					}

					@Override
					public void onNothingSelected(AdapterView<?> parent) {
					}
				});

		brkchk.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The flag starts true (off) and flips on every click. It mirrors the checkbox
				// only as long as any code that unchecks the box also sets it back to true, as
				// reset does.
				breakfastOff = !breakfastOff;
				if (!breakfastOff) {
					// Stores the checkbox's own label rather than Yes; doInBackground treats any
					// value except No as 1.
					brkchkval = brkchk.getText().toString();
					brkedit.setEnabled(true);
				} else {
					brkchkval = "No";
					brkedit.setEnabled(false);
					// A single space is written here, unlike the empty string used for lunch and
					// dinner. medbrkedit is read untrimmed at save, so this counts as length 1 in
					// the quantity checks.
					brkedit.setText(" ");
				}
			}
		});

		lunchchk.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				lunchOff = !lunchOff;
				if (!lunchOff) {
					lunchchkval = lunchchk.getText().toString();
					lunchedit.setEnabled(true);
				} else {
					lunchchkval = "No";
					lunchedit.setEnabled(false);
					lunchedit.setText("");
				}
			}

		});

		dinnerchk.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dinnerOff = !dinnerOff;
				if (!dinnerOff) {
					dnrchkval = dinnerchk.getText().toString();
					dinneredit.setEnabled(true);
				} else {
					dnrchkval = "No";
					dinneredit.setEnabled(false);
					dinneredit.setText("");
				}
			}
		});

		creminder1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Flip-flop mirror of creminder1: the first click makes it false and crem1 Yes,
				// and the next click sets crem1 back to No. updateLabel1 and updateDisplay reset
				// both when they uncheck the box.
				reminderTime1Off = !reminderTime1Off;
				if (!reminderTime1Off) {

					crem1 = "Yes";
				} else {
					crem1 = "No";
				}

			}
		});

		creminder2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				reminderTime2Off = !reminderTime2Off;
				if (!reminderTime2Off) {
					crem2 = "Yes";
				} else {
					crem2 = "No";
				}
			}
		});

		creminder3.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				reminderTime3Off = !reminderTime3Off;
				if (!reminderTime3Off) {
					crem3 = "Yes";
				} else {
					crem3 = "No";
				}

			}
		});

		creminder4.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				reminderTime4Off = !reminderTime4Off;
				if (!reminderTime4Off) {
					crem4 = "Yes";
				} else {
					crem4 = "No";
				}

			}
		});

		// Each reminder time checkbox opens only after updateLabel1 or one of the updateLabelt
		// methods accepts a time for that slot.
		creminder1.setEnabled(false);
		creminder2.setEnabled(false);
		creminder3.setEnabled(false);
		creminder4.setEnabled(false);
		this.crepet = ((CheckBox) findViewById(R.id.checkBoxrepeat));
		// Stays No until the repeat box is ticked; the save handler re-reads the box anyway.
		repeatcheck = "No";
		crepet.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// repeatclick starts true, so the first click shows the hours field. repeatvalue
				// read here is whatever the field holds at that moment, and the save handler reads
				// it again.
				repeatclick = !repeatclick;
				if (!repeatclick) {
					repeattxt.setVisibility(View.VISIBLE);
					repeathrs.setVisibility(View.VISIBLE);
					repeatcheck = "Yes";
					repeatvalue = repeattxt.getText().toString();
				} else {
					repeattxt.setVisibility(View.GONE);
					repeathrs.setVisibility(View.GONE);
					repeatcheck = "No";
					repeatvalue = "1";
				}

			}
		});

		// Each time slot has its own listener, but all of them write into the shared myCalendar.
		// The next picker therefore opens at the last time chosen in any slot.
		TimePickerDialog.OnTimeSetListener time1Listener = new TimePickerDialog.OnTimeSetListener() {

			@Override
			public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
				myCalendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
				myCalendar.set(Calendar.MINUTE, minute);
				updateLabel1();
			}
		};
		settime.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				new TimePickerDialog(CreateMedication.this, time1Listener,
						myCalendar.get(Calendar.HOUR_OF_DAY), myCalendar
								.get(Calendar.MINUTE), true).show();
			}
		});

		TimePickerDialog.OnTimeSetListener time2Listener = new TimePickerDialog.OnTimeSetListener() {

			@Override
			public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
				myCalendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
				myCalendar.set(Calendar.MINUTE, minute);
				updateLabelt2();
			}
		};
		time2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				new TimePickerDialog(CreateMedication.this, time2Listener,
						myCalendar.get(Calendar.HOUR_OF_DAY), myCalendar
								.get(Calendar.MINUTE), true).show();
			}
		});

		TimePickerDialog.OnTimeSetListener time3Listener = new TimePickerDialog.OnTimeSetListener() {

			@Override
			public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
				myCalendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
				myCalendar.set(Calendar.MINUTE, minute);
				updateLabelt3();
			}
		};
		time3.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				new TimePickerDialog(CreateMedication.this, time3Listener,
						myCalendar.get(Calendar.HOUR_OF_DAY), myCalendar
								.get(Calendar.MINUTE), true).show();
			}
		});
		// Fills the date field with the current date and time at start, from the myCalendar
		// created at construction.
		updateLabel();
		TimePickerDialog.OnTimeSetListener time4Listener = new TimePickerDialog.OnTimeSetListener() {

			@Override
			public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
				myCalendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
				myCalendar.set(Calendar.MINUTE, minute);
				updateLabelt4();
			}
		};
		time4.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				new TimePickerDialog(CreateMedication.this, time4Listener,
						myCalendar.get(Calendar.HOUR_OF_DAY), myCalendar
								.get(Calendar.MINUTE), true).show();
			}
		});

		// Opens the managed date dialog, which Activity creates once through onCreateDialog and
		// reuses on later clicks. The time buttons are enabled on the click itself, not when a
		// date is confirmed.
		mPickDate.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showDialog(DATE_DIALOG_ID);
				settime.setEnabled(true);
				time2.setEnabled(true);
				time3.setEnabled(true);
				time4.setEnabled(true);
			}
		});

		// Seeds the reminder date with today. onCreateDialog uses these values as the dialog's
		// starting date, and the time checks compare against them.
		final Calendar c = Calendar.getInstance();
		mYear = c.get(Calendar.YEAR);
		mMonth = c.get(Calendar.MONTH);
		mDay = c.get(Calendar.DAY_OF_MONTH);

		seldatetime.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Shows a time picker and a date picker together. Each calls updateLabel when
				// confirmed, so confirming either one rewrites the date field from myCalendar.
				new TimePickerDialog(CreateMedication.this, timeListener,
						myCalendar.get(Calendar.HOUR_OF_DAY), myCalendar
								.get(Calendar.MINUTE), true).show();

				new DatePickerDialog(CreateMedication.this, dateListener,
						myCalendar.get(Calendar.YEAR), myCalendar
								.get(Calendar.MONTH), myCalendar
								.get(Calendar.DAY_OF_MONTH)).show();

			}
		});

		// Adding a default value to set reminder when the reminder is not
		// checked
		reminder = "No";

		// Listener to reminder button to show remainder layout when clicked
		reminderchk.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				// reminderHidden starts true and flips on each click. The first click shows the
				// reminder and repeat sections and restores the first time button's label.
				reminderHidden = !reminderHidden;
				if (!reminderHidden) {
					// Make the layout visible if the state of the button is on
					// else hide the layout

					reminderlayout.setVisibility(View.VISIBLE);
					repeatl.setVisibility(View.VISIBLE);
					settime.setText("Set Time 1");

				} else {
					repeatl.setVisibility(View.GONE);
					reminderlayout.setVisibility(View.GONE);
				}
				// Set on every click, whether the section is shown or hidden. The save handler
				// recomputes reminder from reminderchk.isChecked(), so only that result is sent
				// and stored.
				reminder = "yes";
			}
		});

		// When reset button is pressed, clear all the values
		reset.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Restores every field to its onCreate state. The Boolean mirrors are set back to
				// true alongside setChecked(false), because the click listeners toggle them
				// instead of reading the checkbox.
				mname.setText("");
				mdosage.setText("");
				Des.setText("");
				tabradio.setChecked(true);
				injectradio.setChecked(false);
				mealspinner.setSelection(0);

				brkedit.setText("");
				lunchedit.setText("");
				dinneredit.setText("");

				brkedit.setEnabled(false);
				lunchedit.setEnabled(false);
				dinneredit.setEnabled(false);

				brkchk.setChecked(false);
				lunchchk.setChecked(false);
				dinnerchk.setChecked(false);
				brkchkval = "No";
				lunchchkval = "No";
				dnrchkval = "No";

				medtypeselect = "Tablet";
				meddosagetxt.setText("mg");
				brkunttxt.setText("Pills");
				lunchunttxt.setText("Pills");
				dinnrunttxt.setText("Pills");

				// reminder stuff

				reminderlayout.setVisibility(View.GONE);
				repeatl.setVisibility(View.GONE);
				reminderchk.setChecked(false);
				repeatcheck = "No";
				remval = "select";
				settime.setText("Set Time 1");
				settime.setEnabled(false);
				time2.setText("Set Time 2");
				time2.setEnabled(false);
				time3.setText("Set Time 3");
				time3.setEnabled(false);
				time4.setText("Set Time 4");
				time4.setEnabled(false);
				creminder1.setChecked(false);
				creminder1.setEnabled(false);
				creminder2.setChecked(false);
				creminder2.setEnabled(false);
				creminder3.setChecked(false);
				creminder3.setEnabled(false);
				creminder4.setChecked(false);
				creminder4.setEnabled(false);

				// Restoring the Set Date label makes the save handler treat the reminder date as
				// not chosen.
				mPickDate.setText("Set Date");
				crepet.setChecked(false);
				breakfastOff = true;
				lunchOff = true;
				dinnerOff = true;
				reminderHidden = true;
				repeatclick = true;
				reminderTime1Off = true;
				reminderTime2Off = true;
				reminderTime3Off = true;
				reminderTime4Off = true;
				crem1 = "No";
				crem2 = "No";
				crem3 = "No";
				crem4 = "No";
			}
		});

		// When save button is pressed, validate the entered values and send them

		save.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Opened for the length of this click and closed again at the end, right after any
				// task is started. The task therefore reopens the database itself in
				// onPostExecute.
				dbHelper.open();
				rdate = null;
				rtime = null;
				dates = date.getText().toString().trim();
				notes = Des.getText().toString().trim();
				// rdate keeps the button label: either Set Date or the month-day-year text written
				// by updateDisplay.
				rdate = mPickDate.getText().toString().trim();
				medname = mname.getText().toString().trim();
				meddosage = mdosage.getText().toString().trim();

				medlunedit = lunchedit.getText().toString();
				meddnredt = dinneredit.getText().toString();
				// The quantities are read without trim, unlike the name and the dosage.
				medbrkedit = brkedit.getText().toString();

				medbrkspnr = brkunttxt.getText().toString();
				medlunspnr = lunchunttxt.getText().toString();
				meddnrspnr = dinnrunttxt.getText().toString();

				// With a reminder on, each time slot takes its picked time only when its crem
				// value is Yes. The other slots are saved as 00:00:00 AM.
				if (reminderchk.isChecked()) {
					reminder = "Yes";
					if (!(rdate.equals("Set Date"))) {
						// validate runs only once a date has been picked. While the label is still
						// Set Date, check keeps its previous value, which is null on the first
						// save.
						check = validate();
					}
					if (crem1.equals("No")) {
						rtime = "00:00:00 AM";
					} else {
						rtime = newtime1;
					}
					if (crem2.equals("No")) {
						rtime2 = "00:00:00 AM";
					} else {
						rtime2 = newtime2;
					}
					if (crem3.equals("No")) {
						rtime3 = "00:00:00 AM";
					} else {
						rtime3 = newtime3;
					}
					if (crem4.equals("No")) {
						rtime4 = "00:00:00 AM";
					} else {
						rtime4 = newtime4;
					}

				} else {
					// Without a reminder, every reminder field, including the date, gets the same
					// placeholder.
					reminder = "No";
					rdate = "00:00:00 AM";
					rtime = "00:00:00 AM";
					rtime2 = "00:00:00 AM";
					rtime3 = "00:00:00 AM";
					rtime4 = "00:00:00 AM";
				}

				// Reads the repeat checkbox directly rather than repeatclick. An unchecked box
				// saves an interval of 1.
				if (crepet.isChecked()) {
					repeatcheck = "Yes";
					repeatvalue = repeattxt.getText().toString();
				} else {
					repeatcheck = "No";
					repeatvalue = "1";
				}
				// Checks run in a fixed order and stop at the first failure, each with its own
				// toast. The order is name, dosage, a quantity for each ticked meal, at least one
				// quantity, the reminder checks, duration, and then connectivity.
				if (medname.length() > 0) {
					if (meddosage.length() > 0) {

						// Each ticked meal needs a non-empty quantity, and an unticked meal passes
						// regardless. Example: breakfast ticked with 2 and lunch and dinner
						// unticked passes.
						if ((!brkchk.isChecked() || medbrkedit.length() != 0)
								&& (!lunchchk.isChecked() || medlunedit
										.length() != 0)
								&& (!dinnerchk.isChecked() || meddnredt
										.length() != 0)) {
							// At least one quantity field must contain text, whatever the
							// checkboxes say.
							if (medbrkedit.length() > 0
									|| medlunedit.length() > 0
									|| meddnredt.length() > 0) {

								// This is an identity comparison. It holds here because reminder
								// was assigned the literal Yes above, and equal string literals
								// share one instance.
								if (reminder == "Yes") {

									// The label test comes first, so check is only unboxed once a
									// date has been picked and validate has set it.
									if (mPickDate.getText().toString().trim()
											.equals("Set Date") || !check) {
										Toast.makeText(
												getApplicationContext(),
												"Select Date", 2000).show();

									} else {
										// If all four buttons still show their default labels, no
										// time was accepted. A rejected time resets its label, so
										// it also counts as not set.
										if (settime.getText().toString().trim()
												.equals("Set Time 1")
												&& time2.getText().toString()
														.trim()
														.equals("Set Time 2")
												&& time3.getText().toString()
														.trim()
														.equals("Set Time 3")
												&& time4.getText().toString()
														.trim()
														.equals("Set Time 4")) {
											Toast.makeText(
													getApplicationContext(),
													"Select atleast one time",
													2000).show();

										} else {
											// At least one accepted time must also be ticked. The
											// rtime values of unticked slots already hold the
											// placeholder.
											if (creminder1.isChecked()
													|| creminder2.isChecked()
													|| creminder3
															.isChecked()
													|| creminder4.isChecked()) {
												System.out.println("in if");
												System.out.println(rtime);
												System.out.println(rtime2);
												System.out.println(rtime3);
												System.out.println(rtime4);

												// Both diabetic branches apply the same duration and
												// network checks. The non-diabetic branch also shows
												// a From date toast first and still continues.
												if (isDiabetic.equals("Yes")) {

													// Life Time needs no number. Any other duration
													// needs text other than empty or 0; the comparison
													// is on text, so 00 passes.
													if (durationspnrstr
															.equals("Life Time")) {
														// The task starts only when online; otherwise
														// nothing is sent or saved.
														if (Network
																.isOnline(CreateMedication.this)) {
															MedicationBackgroundTask mtask = new MedicationBackgroundTask();
															mtask.execute();
														} else {
															Toast.makeText(
																	getBaseContext(),
																	"Internet connection not available",
																	3000)
																	.show();
														}

													} else {
														if (durationedt
																.getText()
																.toString()
																.trim()
																.equals("")
																|| durationedt
																		.getText()
																		.toString()
																		.trim()
																		.equals(
																				"0")) {
															Toast
																	.makeText(
																			getBaseContext(),
																			"Enter Duration ",
																			2000)
																	.show();
														} else {
															if (Network
																	.isOnline(CreateMedication.this)) {
																MedicationBackgroundTask mtask = new MedicationBackgroundTask();
																mtask
																		.execute();
															} else {
																Toast
																		.makeText(
																				getBaseContext(),
																				"Internet connection not available",
																				3000)
																		.show();
															}
														}
													}
												} else {
													Toast
															.makeText(
																	getBaseContext(),
																	"Please enter From date",
																	6000)
															.show();
													if (durationspnrstr
															.equals("Life Time")) {
														if (Network
																.isOnline(CreateMedication.this)) {
															MedicationBackgroundTask mtask = new MedicationBackgroundTask();
															mtask.execute();
														} else {
															Toast.makeText(
																	getBaseContext(),
																	"Internet connection not available",
																	3000)
																	.show();
														}

													} else {
														if (durationedt
																.getText()
																.toString()
																.trim()
																.equals("")
																|| durationedt
																		.getText()
																		.toString()
																		.trim()
																		.equals(
																				"0")) {
															Toast
																	.makeText(
																			getBaseContext(),
																			"Enter Duration ",
																			2000)
																	.show();
														} else {
															if (Network
																	.isOnline(CreateMedication.this)) {
																MedicationBackgroundTask mtask = new MedicationBackgroundTask();
																mtask
																		.execute();
															} else {
																Toast
																		.makeText(
																				getBaseContext(),
																				"Internet connection not available",
																				3000)
																		.show();
															}
														}
													}

												}
											} else {
												Toast
														.makeText(
																getApplicationContext(),
																"Please select the checkbox",
																2000).show();
											}
										}
									}

								} else {
									// No reminder: the same diabetic, duration and network checks
									// apply, without the date and time checks.
									System.out.println("in else");
									System.out.println(rtime);
									System.out.println(rtime2);
									System.out.println(rtime3);
									System.out.println(rtime4);

									if (isDiabetic.equals("Yes")) {

										if (durationspnrstr.equals("Life Time")) {
											if (Network
													.isOnline(CreateMedication.this)) {
												MedicationBackgroundTask mtask = new MedicationBackgroundTask();
												mtask.execute();
											} else {
												Toast.makeText(getBaseContext(),
														"Internet connection not available",
														3000).show();
											}

										} else {
											if (durationedt.getText()
													.toString().trim().equals("")
													|| durationedt.getText()
															.toString().trim()
															.equals("0")) {
												Toast.makeText(getBaseContext(),
														"Enter Duration ", 2000)
														.show();
											} else {
												if (Network
														.isOnline(CreateMedication.this)) {
													MedicationBackgroundTask mtask = new MedicationBackgroundTask();
													mtask.execute();
												} else {
													Toast
															.makeText(
																	getBaseContext(),
																	"Internet connection not available",
																	3000)
															.show();
												}
											}
										}
									} else {
										if (durationspnrstr.equals("Life Time")) {
											if (Network
													.isOnline(CreateMedication.this)) {
												MedicationBackgroundTask mtask = new MedicationBackgroundTask();
												mtask.execute();
											} else {
												Toast.makeText(getBaseContext(),
														"Internet connection not available",
														3000).show();
											}

										} else {
											if (durationedt.getText()
													.toString().trim().equals("")
													|| durationedt.getText()
															.toString().trim()
															.equals("0")) {
												Toast.makeText(getBaseContext(),
														"Enter Duration ", 2000)
														.show();
											} else {
												if (Network
														.isOnline(CreateMedication.this)) {
													MedicationBackgroundTask mtask = new MedicationBackgroundTask();
													mtask.execute();
												} else {
													Toast
															.makeText(
																	getBaseContext(),
																	"Internet connection not available",
																	3000)
															.show();
												}
											}
										}

									}
								}

							} else {
								Toast.makeText(getApplicationContext(),
										"Select atleast one checkbox", 2000)
										.show();

							}

						} else {

							Toast.makeText(getBaseContext(),
									"Enter Medicine Quantity ", 6000).show();
						}

					} else {
						Toast.makeText(getApplicationContext(),
								"Enter Dosage", 2000).show();

					}

				} else {
					Toast.makeText(getApplicationContext(),
							"Enter medicine name", 2000).show();

				}
				// Runs right after any task has been started, before its result arrives.
				dbHelper.close();

			}

			// Checks that the date on mPickDate is today or later, using its month-day-year text
			// and the device date; otherwise it shows a toast and returns false. Example, with
			// today being day 10 of month 5: 5-10 passes because the day is equal, 6-1 passes
			// because the month is later, and 4-20 fails on the month.
			private Boolean validate() {
				Calendar cal = Calendar.getInstance();
				int cday = cal.get(Calendar.DAY_OF_MONTH);
				int cmonth = cal.get(Calendar.MONTH);
				int cyear = cal.get(Calendar.YEAR);
				// Calendar months are 0-based and the label is 1-based, so 1 is added before
				// comparing.
				int cmnyh = cmonth + 1;
				String currentdate = cday + "-" + cmnyh + "-" + cyear;
				String rrdate = mPickDate.getText().toString().trim();
				Boolean valid = false;
				if (rrdate == "Set Date") {
					
				} else {
					// The picked date is shown as month-day-year
					String[] comp = rrdate.split("-");
					// The label is month-day-year, so index 1 is the day and index 0 the month.
					// The trailing space added by updateDisplay ends up on the year part, which is
					// trimmed before parsing.
					int sbday = Integer.parseInt(comp[1]);
					int sbmnyh = Integer.parseInt(comp[0]);
					String sbyear = comp[2];
					int syear = Integer.parseInt(sbyear.trim());
					if (cyear < syear) {
						valid = true;
					} else if (cyear == syear) {
						if ((cmnyh == sbmnyh) || (cmnyh < sbmnyh)) {
							// A later month accepts any day; the same month needs the day to be
							// today or later.
							if ((cmnyh < sbmnyh) || (cday == sbday) || (cday < sbday)) {
								return true;
							} else {
								Toast.makeText(
										getBaseContext(),
										"Day should be greater than current day",
										6000).show();
								valid = false;
							}
						} else {
							Toast
									.makeText(
											getBaseContext(),
											"Month should be greater than current month",
											6000).show();
							valid = false;
						}
					} else {
						Toast.makeText(getBaseContext(),
								"Year should be greater than current year",
								6000).show();
						valid = false;
					}

				}
				return valid;

			}
		});
		// Closes the connection opened for the profile lookup; the listeners reopen it when they
		// need it.
		dbHelper.close();
	}

	// Getting date from the user

	DateFormat fmtDateAndTime = DateFormat.getDateInstance();
	/**
	 * Default-locale medium time style. The updateLabel methods split its output on colons.
	 */
	DateFormat fmtTime = DateFormat.getTimeInstance();
	/**
	 * Shared calendar for every picker in the screen. As a field initializer, it exists before
	 * onCreate runs.
	 */
	Calendar myCalendar = Calendar.getInstance();

	/**
	 * Date half of the date-and-time field picker: it updates myCalendar's date and rewrites the
	 * field.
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
	 * Time half of the same picker: it updates myCalendar's hour and minute and rewrites the
	 * field.
	 */
	TimePickerDialog.OnTimeSetListener timeListener = new TimePickerDialog.OnTimeSetListener() {
		@Override
		public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
			myCalendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
			myCalendar.set(Calendar.MINUTE, minute);
			updateLabel();
		}
	};

	/**
	 * Today's date as last captured by updateDisplay, updateLabel1 or the from and to listeners,
	 * with a 0-based month.
	 */
	int ppYear;
	int ppMonth;
	int ppDay;

	/**
	 * Called after the reminder date dialog. A date of today or later is shown on mPickDate as
	 * month-day-year with a trailing space; an earlier date shows a toast and restores Set Date.
	 * Every branch except a later day in the current month also clears all four times. Example:
	 * month index 2 and day 9 produce a label starting 3-9-.
	 */
	private void updateDisplay() {
		Calendar cala = Calendar.getInstance();
		ppYear = cala.get(Calendar.YEAR);
		ppMonth = cala.get(Calendar.MONTH);
		ppDay = cala.get(Calendar.DAY_OF_MONTH);
		if (ppYear < mYear) {
			mPickDate.setText(new StringBuilder() // Month is 0 based so add 1
					.append(mMonth + 1).append("-").append(mDay).append("-")
					.append(mYear).append(" "));
			settime.setText("Set Time 1");
			time2.setText("Set Time 2");
			time3.setText("Set Time 3");
			time4.setText("Set Time 4");

			creminder1.setChecked(false);
			creminder2.setChecked(false);
			creminder3.setChecked(false);
			creminder4.setChecked(false);
			reminderTime1Off = true;
			reminderTime2Off = true;
			reminderTime3Off = true;
			reminderTime4Off = true;
			crem1 = "No";
			crem2 = "No";
			crem3 = "No";
			crem4 = "No";
		} else if (ppYear == mYear) {
			if ((ppMonth + 1) < (mMonth + 1)) {
				mPickDate.setText(new StringBuilder() // Month is 0 based so add
														// 1
						.append(mMonth + 1).append("-").append(mDay).append(
								"-").append(mYear).append(" "));
				settime.setText("Set Time 1");
				time2.setText("Set Time 2");
				time3.setText("Set Time 3");
				time4.setText("Set Time 4");

				creminder1.setChecked(false);
				creminder2.setChecked(false);
				creminder3.setChecked(false);
				creminder4.setChecked(false);
				reminderTime1Off = true;
				reminderTime2Off = true;
				reminderTime3Off = true;
				reminderTime4Off = true;
				crem1 = "No";
				crem2 = "No";
				crem3 = "No";
				crem4 = "No";
			} else if ((ppMonth + 1) == (mMonth + 1)) {
				// Later day in the current month: only the label changes, and the times already
				// chosen are kept.
				if (ppDay < mDay) {
					mPickDate.setText(new StringBuilder() // Month is 0 based so
															// add 1
							.append(mMonth + 1).append("-").append(mDay).append(
									"-").append(mYear).append(" "));
				} else if (ppDay == mDay) {
					// Today is accepted, with all four times cleared.
					mPickDate.setText(new StringBuilder() // Month is 0 based so
															// add 1
							.append(mMonth + 1).append("-").append(mDay).append(
									"-").append(mYear).append(" "));
					settime.setText("Set Time 1");
					time2.setText("Set Time 2");
					time3.setText("Set Time 3");
					time4.setText("Set Time 4");
					creminder1.setChecked(false);
					creminder2.setChecked(false);
					creminder3.setChecked(false);
					creminder4.setChecked(false);
					reminderTime1Off = true;
					reminderTime2Off = true;
					reminderTime3Off = true;
					reminderTime4Off = true;
					crem1 = "No";
					crem2 = "No";
					crem3 = "No";
					crem4 = "No";
				} else {
					// Earlier day in the current month: the date is rejected and all times are
					// cleared.
					Toast.makeText(getBaseContext(),
							"Day should not be less than current day", 4000).show();
					mPickDate.setText("Set Date");
					settime.setText("Set Time 1");
					time2.setText("Set Time 2");
					time3.setText("Set Time 3");
					time4.setText("Set Time 4");

					creminder1.setChecked(false);
					creminder2.setChecked(false);
					creminder3.setChecked(false);
					creminder4.setChecked(false);
					reminderTime1Off = true;
					reminderTime2Off = true;
					reminderTime3Off = true;
					reminderTime4Off = true;
					crem1 = "No";
					crem2 = "No";
					crem3 = "No";
					crem4 = "No";
				}

			} else {
				Toast.makeText(getBaseContext(),
						"Month should not be less than current month", 4000)
						.show();
				mPickDate.setText("Set Date");
				settime.setText("Set Time 1");
				time2.setText("Set Time 2");
				time3.setText("Set Time 3");
				time4.setText("Set Time 4");

				creminder1.setChecked(false);
				creminder2.setChecked(false);
				creminder3.setChecked(false);
				creminder4.setChecked(false);
				reminderTime1Off = true;
				reminderTime2Off = true;
				reminderTime3Off = true;
				reminderTime4Off = true;
				crem1 = "No";
				crem2 = "No";
				crem3 = "No";
				crem4 = "No";
			}
		} else {
			Toast.makeText(getBaseContext(),
					"Year should not be less than current year",
					4000).show();
			mPickDate.setText("Set Date");
			settime.setText("Set Time 1");
			time2.setText("Set Time 2");
			time3.setText("Set Time 3");
			time4.setText("Set Time 4");
			creminder1.setChecked(false);
			creminder2.setChecked(false);
			creminder3.setChecked(false);
			creminder4.setChecked(false);
			reminderTime1Off = true;
			reminderTime2Off = true;
			reminderTime3Off = true;
			reminderTime4Off = true;
			crem1 = "No";
			crem2 = "No";
			crem3 = "No";
			crem4 = "No";
		}
	}

	/**
	 * Stores the chosen date in the same mYear, mMonth and mDay used for the reminder date, then
	 * refreshes today's date in the pp fields without changing any label.
	 */
	private DatePickerDialog.OnDateSetListener fromDateSetListener = new DatePickerDialog.OnDateSetListener() {
		@Override
		public void onDateSet(DatePicker view, int year, int monthOfYear,
				int dayOfMonth) {
			mYear = year;
			mMonth = monthOfYear;
			mDay = dayOfMonth;
			displayFromDate();
		}

		private void displayFromDate() {
			Calendar cala = Calendar.getInstance();
			ppYear = cala.get(Calendar.YEAR);
			ppMonth = cala.get(Calendar.MONTH);
			ppDay = cala.get(Calendar.DAY_OF_MONTH);
		}
	};

	/**
	 * Listener for DATE_DIALOG_ID: it stores the date and lets updateDisplay accept or reject it.
	 */
	private DatePickerDialog.OnDateSetListener mDateSetListener = new DatePickerDialog.OnDateSetListener() {
		@Override
		public void onDateSet(DatePicker view, int year, int monthOfYear,
				int dayOfMonth) {
			mYear = year;
			mMonth = monthOfYear;
			mDay = dayOfMonth;
			updateDisplay();
		}
	};

	/**
	 * Same as the from listener, and it also writes the month-day-year text into txttodate.
	 */
	private DatePickerDialog.OnDateSetListener toDateSetListener = new DatePickerDialog.OnDateSetListener() {
		@Override
		public void onDateSet(DatePicker view, int year, int monthOfYear,
				int dayOfMonth) {
			mYear = year;
			mMonth = monthOfYear;
			mDay = dayOfMonth;
			displayToDate();
		}

		private void displayToDate() {
			Calendar cala = Calendar.getInstance();
			ppYear = cala.get(Calendar.YEAR);
			ppMonth = cala.get(Calendar.MONTH);
			ppDay = cala.get(Calendar.DAY_OF_MONTH);
			txttodate.setText(new StringBuilder() // Month is 0 based so add 1
					.append(mMonth + 1).append("-").append(mDay).append("-")
					.append(mYear).append(" "));
		}
	};

	/**
	 * Builds the dialog for an id on its first request, starting at mYear, mMonth and mDay. All
	 * three listeners write those same fields, so a date confirmed in one dialog becomes the start
	 * of the others. Unknown ids return null.
	 */
	@Override
	protected Dialog onCreateDialog(int id) {

		Dialog dialog = null;
		switch (id) {
		case DATE_DIALOG_ID:
			dialog = new DatePickerDialog(this, mDateSetListener, mYear, mMonth, mDay);
			break;
		case DATE_DIALOG_FROM_ID:
			dialog = new DatePickerDialog(this, fromDateSetListener, mYear, mMonth, mDay);
			break;
		case DATE_DIALOG_TO_ID:
			dialog = new DatePickerDialog(this, toDateSetListener, mYear, mMonth, mDay);
			break;
		}
		return dialog;
	}

	/**
	 * Values captured by the save handler or the listeners and read by the background task and the
	 * local insert.
	 */
	private String medname, meddosage, medtypeselect, medmealtype, reminder,
			repeatcheck, medbrkedit, medlunedit, meddnredt, remval, repeatvalue;
	/**
	 * Hold No until the matching meal checkbox is ticked; doInBackground turns No into 0 and any
	 * other value into 1.
	 */
	private String brkchkval = "No", lunchchkval = "No", dnrchkval = "No";
	private String medbrkspnr, medlunspnr, meddnrspnr, durationspnrstr,
			durationedtstr;
	/**
	 * Server reply with double quotes removed, written by doInBackground and read by
	 * onPostExecute. It keeps its earlier value if a request throws.
	 */
	private String responsestr;
	/**
	 * These start true, meaning off, and each click listener flips its own flag. They must be
	 * reset whenever code unchecks the matching checkbox.
	 */
	private Boolean reminderTime1Off = true;
	private Boolean reminderTime2Off = true;
	private Boolean reminderTime3Off = true;
	private Boolean reminderTime4Off = true;
	private Boolean reminderHidden = true;
	private Boolean mbFlag = true;
	private Boolean repeatclick = true;
	private Boolean timeFlag1 = true;
	private Boolean timeFlag2 = true;
	private Boolean timeFlag3 = true;
	private Boolean timeFlag4 = true;
	private Boolean breakfastOff = true;
	private Boolean lunchOff = true;
	private Boolean dinnerOff = true;

	/**
	 * Row id returned by the local insert; a value above 0 counts as saved.
	 */
	long id = 0;
	String[] medicini = null;
	ArrayList<String> al = new ArrayList<String>();

	/**
	 * Background task to send data to the Webservice
	 */
	private class MedicationBackgroundTask extends AsyncTask<String, Void, String> {
		/**
		 * Sends a GET to the given URL and returns the body lines joined with no separator. Any
		 * status other than 200 gives an empty string, which onPostExecute reports as no response.
		 * Connection and read failures propagate as IOException.
		 */
		private String getResponseText(String url) throws IOException {
			StringBuilder response = new StringBuilder();

			// MalformedURLException is an IOException, so a bad URL surfaces through the same
			// throws clause.
			URL urls = new URL(url);

			URLEncoder.encode(url, "UTF-8");

			HttpURLConnection httpconn = (HttpURLConnection) urls.openConnection();
			if (httpconn.getResponseCode() == HttpURLConnection.HTTP_OK) {

				BufferedReader input = new BufferedReader(new InputStreamReader(
						httpconn.getInputStream()), 8192);

				String strLine = null;

				while ((strLine = input.readLine()) != null) {

					response.append(strLine);

				}

				input.close();

			}

			return response.toString();
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// Runs on the UI thread before doInBackground. The dialog is non-cancelable and is
			// dismissed in onPostExecute.
			progressDialog = new ProgressDialog(CreateMedication.this);
			progressDialog.setMessage("Loading  ...");
			progressDialog.setIndeterminate(false);
			progressDialog.setCancelable(false);

		}

		@Override
		protected String doInBackground(String... urls) {
			try {
				// The meal check values become 0 or 1 flags, while the quantities are sent as
				// entered.
				if (brkchkval.equals("No")) {
					brkk = "0";
				} else {
					brkk = "1";
				}
				if (lunchchkval.equals("No")) {
					lunn = "0";
				} else {
					lunn = "1";
				}
				if (dnrchkval.equals("No")) {
					dinn = "0";
				} else {
					dinn = "1";
				}
				// Every field goes into one JSON object, and the whole object then becomes a
				// single URL-encoded name query parameter.
				JSONObject obj = new JSONObject();
				obj.put("patientid", webpatid);
				obj.put("mahalifeapp_id", "1");
				obj.put("IsDiaBetic", isDiabetic);
				obj.put("MedicationDate", dates);
				obj.put("MedicationType", medtypeselect);
				obj.put("MedicationName", medname);
				obj.put("MedicationDoss", meddosage);
				obj.put("MedicationMealType", medmealtype);
				obj.put("IsBreakFast", brkk);
				obj.put("BreakFastQuantity", medbrkedit);
				obj.put("Islunch", lunn);
				obj.put("LunchQuantity", medlunedit);
				obj.put("Isdinner", dinn);
				obj.put("DiinnerQuantity", meddnredt);
				obj.put("Measurement_Unit", meddosagetxt.getText().toString());
				// Duration is sent as the typed number, a space and the spinner label, so a typed
				// 3 gives 3 followed by the label. With the number field cleared, the value starts
				// with a space.
				obj.put("MedicationDuration", (durationedt.getText().toString()
						.trim())
						+ " " + durationspnrstr);
				obj.put("MedicationDesc", Des.getText().toString().trim());

				String jsonstr = obj.toString();
				System.out.println("Values=" + jsonstr);
				// UTF-8 URL encoding turns braces, quotes and spaces into percent or plus forms,
				// so the JSON survives as one query value.
				String values = URLEncoder.encode(obj.toString(), "utf-8");
				String url = getResources().getString(R.string.base_url)
						+ "InsertMedicationDetailsForApp?name=" + values;
				responsestr = getResponseText(url);
				// Double quotes become spaces and the ends are trimmed, so a quoted reply of
				// Success,42 becomes Success,42.
				responsestr = responsestr.replace('"', ' ').trim();
				System.out.println("Response=" + responsestr);

			} catch (JSONException e) {
				// Errors are only printed. responsestr then keeps its previous value, which
				// onPostExecute interprets.
				e.printStackTrace();

			} catch (IOException e) {
				e.printStackTrace();

			}
			// Returns null; the outcome travels through the responsestr field instead.
			return null;
		}

		@Override
		protected void onPostExecute(String result) {
			// Runs on the UI thread after doInBackground.
			progressDialog.dismiss();
			// Null, empty and ERROR-containing replies all end here. ERROR is checked before
			// Success, so a reply containing both counts as an error.
			if (responsestr == null || responsestr.trim().equals("") || responsestr.trim() == null
					|| responsestr.trim().contains("ERROR")) {
				Toast.makeText(getApplicationContext(),
						"No Response from server", 2000).show();
			} else {
				// Success is matched anywhere in the text. The id is the part between the first
				// and any second comma, so Success,42 gives 42; a reply without a comma throws
				// ArrayIndexOutOfBoundsException.
				if (responsestr.contains("Success")) {
					// The response carries the new medication id after the comma
					String[] res = responsestr.split(",");
					medicidstr = res[1];
					// The new medication id and the server patient id go into the Medic_ID prefs.
					// commit writes them synchronously.
					SharedPreferences pref = getSharedPreferences("Medic_ID",
							Context.MODE_PRIVATE);
					SharedPreferences.Editor editor = pref.edit();
					editor.putString("MedicID", medicidstr);
					editor.putString("WEB_PATIENT_ID", webpatid);
					editor.commit();

					dbHelper.open();
					// The local row is written only after the server accepted the entry, with the
					// server's id and the local patient id. reminder is passed in two argument
					// positions.
					id = dbHelper.createMedicationQuote(dates, medtypeselect,
							medname, meddosage, medmealtype, brkchkval,
							lunchchkval, dnrchkval, medbrkedit, medlunedit,
							meddnredt, medbrkspnr, medlunspnr, meddnrspnr,
							notes, reminder, rdate, rtime, rtime2, rtime3, rtime4,
							repeatcheck, repeatvalue, reminder, crem1, crem2,
							crem3, crem4, (durationedt.getText().toString()
									.trim())
									+ " " + durationspnrstr, isDiabetic, medicidstr, patientid);

					// Only a positive row id leads on to the medication list. This activity is
					// finished, so back does not return to the filled form.
					if (id > 0) {
						Toast.makeText(getApplicationContext(),
								"Saved Successfully", 3000).show();
						Intent intent = new Intent(CreateMedication.this,
								MedicationDisplay.class);
						startActivity(intent);
						finish();
					}
					dbHelper.close();

				} else if (responsestr.contains("Failure")) {
					// A Failure reply leaves the form as it is so the user can try again.
					Toast.makeText(getApplicationContext(),
							"Medication Insertion Failure", 2000).show();
				} else {
					Toast.makeText(getApplicationContext(),
							"No Response from web", 2000).show();
				}
			}
		}


	}

	@Override
	public void onBackPressed() {
		// super finishes this activity, and the medication home screen is then started explicitly.
		super.onBackPressed();
		startActivity(new Intent(getApplicationContext(), MedicationHome.class));
		finish();
	}

}
