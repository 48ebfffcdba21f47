/*
 * Lists the current patient's saved medications and passes a tapped one to UpdateMedication for
 * editing. onCreate reads the patient id from shared preferences, opens the database and calls
 * fillData. fillData queries that patient's rows, copies them into parallel string lists and
 * installs ImageAdapter to draw them, or shows the empty-state layout when there are none. The
 * query's cursor is kept in a field, so the item click listener can move it to the tapped row and
 * forward every column as intent extras. Each way out finishes this activity.
 */
package com.calbedor.diatracker.medication;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.calbedor.diatracker.R;
import com.calbedor.diatracker.db.Dbadapter;

import java.util.ArrayList;

public class MedicationDisplay extends Activity {
	Button medicreate;
	private Dbadapter dbHelper;
	/**
	 * Result of fillData's query, kept after fillData returns so the click listener can read the
	 * tapped row again from it.
	 */
	private Cursor cursor;
	ListView lv;
	String patientid;
	/**
	 * Scratch values that are overwritten on each pass of the fillData loop and again on each
	 * click, so they hold only the last row read.
	 */
	String mmeal, Date, Mtype, Dossage, breakfast, lunch, dinner, breakquan,
			lunchquan, dinnerquan, Dis, Name, mname, mdoss, breakmesr,lunchmesr,dinnermesr;
	String notes, reminder, mrdate, mrtim1, mrtim2, mrtim3, mrtim4, mrepet,
			mrepethrs, mduration, isdiabetic, medicationid;
	/**
	 * Parallel lists, one entry per row, filled in cursor order: index i in each list and cursor
	 * position i describe the same medication, and ImageAdapter and the click listener both depend
	 * on that match.
	 */
	ArrayList<String> mmedicinename = new ArrayList<String>();
	ArrayList<String> munits = new ArrayList<String>();
	ArrayList<String> mdate = new ArrayList<String>();
	ArrayList<String> mnotes = new ArrayList<String>();
	ArrayList<String> mreminder = new ArrayList<String>();
	ArrayList<String> results = new ArrayList<String>();
	LinearLayout medtextlayout, medlistlayoout;
	int item;
	private static final int DIALOG_SINGLE = 1;
	String meddosageunit;

	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.medicationdislist);
		SharedPreferences pref_patientid = getSharedPreferences("PATIENT_ID",
				MODE_PRIVATE);
		// When no patient id has been stored this is an empty string, and that value is still
		// passed to the query.
		patientid = pref_patientid.getString("patient_id", "");
		medicreate = (Button) findViewById(R.id.btnmcreate);

		// Both layouts start hidden, and fillData makes exactly one of them visible depending on
		// whether any rows came back.
		medtextlayout = (LinearLayout) findViewById(R.id.medtextlayout);
		medtextlayout.setVisibility(View.GONE);

		medlistlayoout = (LinearLayout) findViewById(R.id.medlistviewlayout);
		medlistlayoout.setVisibility(View.GONE);

		lv = (ListView) findViewById(android.R.id.list);
		dbHelper = new Dbadapter(this);
		dbHelper.open();
		// This must run after lv and the two layouts are looked up, because fillData sets the
		// adapter and switches their visibility.
		fillData();

		lv.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				// fillData has already closed the database, so it is opened again before the
				// cursor is read and closed at the end of the handler.
				dbHelper.open();
				// The rows were added in cursor order, so the adapter position is also the cursor
				// row; tapping the third row moves the cursor to position 2.
				int item = lv.getPositionForView(view);
				cursor.moveToPosition(item);
				 // Ties the cursor's lifecycle to the activity, which deactivates and requeries it
				 // as the activity stops and restarts.
				 startManagingCursor(cursor);
				if (cursor != null) {
					if(cursor.getCount() > 0){
					String rowid = cursor.getString(cursor.getColumnIndex("_mid"));
					Date = cursor.getString(cursor.getColumnIndex("Date"));
					Mtype = cursor.getString(cursor.getColumnIndex("medtype"));
					mname = cursor.getString(cursor.getColumnIndex("mname"));
					mdoss = cursor.getString(cursor.getColumnIndex("mdoss"));
					mmeal = cursor.getString(cursor.getColumnIndex("mmeal"));
					breakfast = cursor.getString(cursor
							.getColumnIndex("mbreatfast"));
					lunch = cursor.getString(cursor.getColumnIndex("mlunch"));
					dinner = cursor.getString(cursor.getColumnIndex("mdinner"));
					breakquan = cursor.getString(cursor
							.getColumnIndex("mbreatquan"));
					lunchquan = cursor.getString(cursor
							.getColumnIndex("mlunchquan"));
					dinnerquan = cursor.getString(cursor
							.getColumnIndex("mdinnerquan"));
					breakmesr = cursor.getString(cursor.getColumnIndex("mbreakmeasr"));
		            lunchmesr = cursor.getString(cursor.getColumnIndex("mlunchmesr"));
		            dinnermesr = cursor.getString(cursor.getColumnIndex("mdinnermesr"));
					notes = cursor.getString(cursor.getColumnIndex("mnotes"));
					reminder = cursor.getString(cursor
							.getColumnIndex("Mreminder"));
					mrdate = cursor.getString(cursor.getColumnIndex("MRdate"));
					mrtim1 = cursor.getString(cursor.getColumnIndex("MRtime"));
					mrtim2 = cursor.getString(cursor.getColumnIndex("rtime2"));
					mrtim3 = cursor.getString(cursor.getColumnIndex("rtime3"));
					mrtim4 = cursor.getString(cursor.getColumnIndex("rtime4"));
					mrepet = cursor
							.getString(cursor.getColumnIndex("repeatOpt"));
					mrepethrs = cursor.getString(cursor.getColumnIndex("rhrs"));
					mduration = cursor.getString(cursor
							.getColumnIndex("duration"));
					isdiabetic = cursor.getString(cursor
							.getColumnIndex("isDiabetic"));
					// The "rhrs" value read above goes with the repeat option, so UpdateMedication
					// shows the stored hours.
					medicationid = cursor.getString(cursor
							.getColumnIndex("medicationid"));
					
					// Each column goes under its own short extra key, for example mbreatquan
					// travels as mbqun and the row id as did, so renaming a key here means
					// changing the screen that reads it too.
					Intent i = new Intent(MedicationDisplay.this,
							UpdateMedication.class);
					i.putExtra("date", Date);
					i.putExtra("mtype", Mtype);
					i.putExtra("mname", mname);
					i.putExtra("did", rowid);
					i.putExtra("doss", mdoss);
					i.putExtra("meal", mmeal);
					i.putExtra("mbreak", breakfast);
					i.putExtra("mlunch", lunch);
					i.putExtra("mdinner", dinner);
					i.putExtra("mbqun", breakquan);
					i.putExtra("mlqun", lunchquan);
					i.putExtra("mdqun", dinnerquan);
					i.putExtra("mbmes", breakmesr);
					i.putExtra("mlmes", lunchmesr);
					i.putExtra("mdmes", dinnermesr);
					i.putExtra("notes", notes);
					i.putExtra("rem", reminder);
					i.putExtra("mrdate", mrdate);
					i.putExtra("mrtime1", mrtim1);
					i.putExtra("mrtime2", mrtim2);
					i.putExtra("mrtime3", mrtim3);
					i.putExtra("mrtime4", mrtim4);
					i.putExtra("mrepeatopt", mrepet);
					i.putExtra("mrepeathrs", mrepethrs);
					i.putExtra("mduration", mduration);
					i.putExtra("isdia", isdiabetic);
					i.putExtra("medicationid", medicationid);
					startActivity(i);
					// Finishing drops this list from the back stack, so it is rebuilt from the
					// database the next time it is opened.
					finish();
					}
				}
				dbHelper.close();
			}
		});

		medicreate.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent i = new Intent(MedicationDisplay.this,
						CreateMedication.class);
				startActivity(i);
				// As with editing, the list is finished rather than left underneath
				// CreateMedication.
				finish();
			}
		});
	}

	/**
	 * The lists are only ever appended to, so this runs once per onCreate; a second call would
	 * show every row twice.
	 */
	private void fillData() {
		cursor = dbHelper.fetchAllMedicationQuotesbyId(patientid);
		if (cursor != null && cursor.getCount() > 0) {
				medtextlayout.setVisibility(View.GONE);
				medlistlayoout.setVisibility(View.VISIBLE);
				if (cursor.moveToFirst()) {
					do {
						// The row id is read here but not kept; the click listener reads it again
						// from the cursor.
						cursor.getString(cursor.getColumnIndex("_mid"));
						Date = cursor.getString(cursor.getColumnIndex("Date"));
						Mtype = cursor.getString(cursor.getColumnIndex("medtype"));
						mname = cursor.getString(cursor.getColumnIndex("mname"));
						mdoss = cursor.getString(cursor.getColumnIndex("mdoss"));
						mmeal = cursor.getString(cursor.getColumnIndex("mmeal"));
						breakfast = cursor.getString(cursor.getColumnIndex("mbreatfast"));
						lunch = cursor.getString(cursor.getColumnIndex("mlunch"));
						dinner = cursor.getString(cursor.getColumnIndex("mdinner"));
						breakquan = cursor.getString(cursor.getColumnIndex("mbreatquan"));
						lunchquan = cursor.getString(cursor.getColumnIndex("mlunchquan"));
						dinnerquan = cursor.getString(cursor.getColumnIndex("mdinnerquan"));
						breakmesr = cursor.getString(cursor.getColumnIndex("mbreakmeasr"));
						lunchmesr = cursor.getString(cursor.getColumnIndex("mlunchmesr"));
						dinnermesr = cursor.getString(cursor.getColumnIndex("mdinnermesr"));
						notes = cursor.getString(cursor.getColumnIndex("mnotes"));
						reminder = cursor.getString(cursor.getColumnIndex("Mreminder"));
						mrdate = cursor.getString(cursor.getColumnIndex("MRdate"));
						mrtim1 = cursor.getString(cursor.getColumnIndex("MRtime"));
						mrtim2 = cursor.getString(cursor.getColumnIndex("rtime2"));
						mrtim3 = cursor.getString(cursor.getColumnIndex("rtime3"));
						mrtim4 = cursor.getString(cursor.getColumnIndex("rtime4"));
						mrepet = cursor.getString(cursor.getColumnIndex("repeatOpt"));
						mrepethrs = cursor.getString(cursor.getColumnIndex("rhrs"));
						// Only the type "Tablet" maps to mg and every other type maps to ml. So a
						// Tablet with mdoss 500 is listed as "500 mg", and a Syrup with 10 as "10
						// ml".
						if (Mtype.equals("Tablet"))
							meddosageunit = "mg";
						else
							meddosageunit = "ml";
						
						// Prefixing an empty string makes each entry a String even when the column
						// is null; a null column then appears as the text null.
						mmedicinename.add("" + mname);
						munits.add(mdoss + " " + meddosageunit);
						mdate.add("" + Date);
						mreminder.add("" + reminder);
						mnotes.add("" + notes);

						results.add("Notes: " + Dis + "\nMedicine: " + Dossage
								+ "\nReaminder: " + reminder + "\n" + Name
								+ "\n" + mrtim1 + mrtim2 + mrtim3 + mrtim4);
					} while (cursor.moveToNext());

					// The adapter is set only after the loop, once all the lists have their final
					// size.
					lv.setAdapter(new ImageAdapter(this));

					lv.refreshDrawableState();
				}
				// On this path the database is closed after the rows have been copied into the
				// lists; the empty path below closes it and its cursor at once.
				dbHelper.close();
		} else {
				// Empty-state path: the text layout replaces the list.
				medtextlayout.setVisibility(View.VISIBLE);
				medlistlayoout.setVisibility(View.GONE);
				if (cursor != null) {
					cursor.close();
				}
				dbHelper.close();
		}
	}

	/**
	 * Draws rows from the parallel lists rather than the cursor, so it keeps working after the
	 * database is closed.
	 */
	public class ImageAdapter extends BaseAdapter {

		private Context mContext;

		public ImageAdapter(Context c) {
			mContext = c;
		}

		public int getCount() {
			// The row count follows mdate; the other display lists have the same length because
			// the loop appends to all of them together.
			return mdate.size();
		}

		public Object getItem(int position) {
			// The position serves as both item and id; the click listener works from view
			// positions, not from these values.
			return position;
		}

		public long getItemId(int rowposition) {
			return rowposition;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			LayoutInflater inflater = (LayoutInflater) mContext
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			// A new row is inflated on every call and convertView is not reused, so each row is
			// built from scratch.
			View rowView = inflater.inflate(
					R.layout.listwithmultipletextlayout2, parent, false);
			TextView mediname = (TextView) rowView.findViewById(R.id.ltestname);
			mediname.setText("" + mmedicinename.get(position));

			TextView medunits = (TextView) rowView.findViewById(R.id.lresult);
			medunits.setText("" + munits.get(position));

			TextView mednotes = (TextView) rowView.findViewById(R.id.lnotes);
			// The notes line is removed from the row when the stored notes are empty; otherwise it
			// shows them.
			if (mnotes.get(position).length() == 0
					&& mnotes.get(position).equals(""))
				mednotes.setVisibility(View.GONE);
			else
				mednotes.setText("" + mnotes.get(position));

			TextView meddate = (TextView) rowView.findViewById(R.id.ldate);
			meddate.setText("" + mdate.get(position));
			return rowView;
		}
	}

	@Override
	public void onBackPressed() {
		// MedicationHome finished itself before opening this screen, so it is started again here
		// rather than resumed.
		super.onBackPressed();
		startActivity(new Intent(getApplicationContext(), MedicationHome.class));
		finish();
	}

}
