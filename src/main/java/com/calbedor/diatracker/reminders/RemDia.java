/*
 * Lists a patient's diabetes-check reminders and lets each one be switched on or off. onCreate
 * reads the patient id from the PATIENT_ID preferences and queries reminder rows through Dbadapter
 * with the "Yes" option. It copies each row's columns into parallel lists, then shows either the
 * list panel or the no-reminders text panel. DiaAdapter, an inner class, builds one row per list
 * entry, and its button handler changes both the in-memory list and the database row. RemTabs
 * hosts this activity as its first tab.
 */
package com.calbedor.diatracker.reminders;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.calbedor.diatracker.Dianote;
import com.calbedor.diatracker.HomeScreen;
import com.calbedor.diatracker.R;
import com.calbedor.diatracker.db.Dbadapter;

import java.util.ArrayList;

public class RemDia extends Activity{
	/**
	 * Passed to selectDiaReminderOpt as the option to query by; nothing reassigns it.
	 */
	String remin = "Yes";
	    LinearLayout listlay,textlay;
		String patientid;
	    ArrayList<String> dresults = new ArrayList<String>();
	    ArrayList<String> mresults = new ArrayList<String>();
	    ListView rlist;
	    ListView mliststime1,mliststime2,mliststime3,mliststime4;
	    Button med,dia;
	    Dbadapter dbHelper;
	    boolean diaFlagA = true,diaFlagB = true;
		boolean diaFlagD = true;
		/**
		 * Per-row lists filled in onCreate and read by DiaAdapter by position; diaid below holds
		 * each row's numeric _id for the on/off updates.
		 */
		ArrayList<String> diatestname = new ArrayList<String>();
		ArrayList<String> diatime = new ArrayList<String>();
		ArrayList<String> diadate = new ArrayList<String>();
		ArrayList<String> diareminders = new ArrayList<String>();
		/**
		 * Scratch fields overwritten for every cursor row in onCreate; only their copies in the
		 * lists outlive the loop.
		 */
		String did, Date, test, result, time, dreminder,resultmes;
		private Cursor cursor,cursor1;
		ArrayList<Integer> diaid = new ArrayList<Integer>();
		String webpatid;
		TextView noremtext;
	 @Override
	    protected void onCreate(Bundle savedInstanceState) {
	        super.onCreate(savedInstanceState);
	        // The helper is opened here and kept for the activity's lifetime, because DiaAdapter's
	        // click handlers call it long after onCreate returns.
	        dbHelper = new Dbadapter(RemDia.this);
			dbHelper.open();
	        setContentView(R.layout.remdia);
	        // Both panels start hidden; one of them is made visible once the query result is
	        // known.
	        textlay = (LinearLayout)findViewById(R.id.remtextlayout);
	        textlay.setVisibility(View.GONE);
	        listlay= (LinearLayout)findViewById(R.id.remlistslayout);
	        listlay.setVisibility(View.GONE);

	    	rlist = (ListView) findViewById(R.id.rlistdia);

    		SharedPreferences prefs0 = getSharedPreferences("PATIENT_ID",MODE_PRIVATE);
	        patientid = prefs0.getString("patient_id", "");
	        // Precondition: the stored id must be a decimal integer string, otherwise
	        // Integer.parseInt throws NumberFormatException and onCreate fails.
	        int patientidint = Integer.parseInt(patientid);
    		// The query gets remin and the patient id as the string read above, not the parsed
    		// int.
    		cursor = dbHelper.selectDiaReminderOpt(remin,patientid);	
    		System.out.println(cursor);
    		// A null or empty cursor shows the text panel; one or more rows show the list panel.
    		if (cursor != null && cursor.getCount()>0) {
				listlay.setVisibility(View.VISIBLE);
				textlay.setVisibility(View.GONE);
				if (cursor.moveToFirst()) {
					do {
						// Columns are looked up by name on every row; _id must hold an integer
						// string for the parse below.
						did = cursor.getString(cursor.getColumnIndex("_id"));
						Date = cursor.getString(cursor.getColumnIndex("drdate"));
						test = cursor.getString(cursor.getColumnIndex("test"));
						time = cursor.getString(cursor.getColumnIndex("drtime"));
						dreminder = cursor.getString(cursor.getColumnIndex("remainder"));
						resultmes = cursor.getString(cursor.getColumnIndex("testtype"));				
						dresults.add(Date+ "\n" + test  + "\n" + result);
						// diatestname, diatime, diadate, diareminders and diaid are appended in the
						// same step, so index i in each refers to the same row. The adapter reads
						// them by position and depends on that alignment.
						diatestname.add(test);
						diatime.add(time);
						diadate.add(Date);
						diareminders.add(dreminder);
						int didids = Integer.parseInt(did);							
						diaid.add(didids);
					} while (cursor.moveToNext());
					
					// The adapter is set only after the loop, so its count covers every copied
					// row.
					rlist.setAdapter(new DiaAdapter(this));  // setting the adapter
					rlist.refreshDrawableState();
				} else {
					System.out.println("cursor empty");
				}
			} else {
				textlay.setVisibility(View.VISIBLE);
				listlay.setVisibility(View.GONE);
			}
			// Closed once all values are copied; the adapter never reads the cursor.
			cursor.close();
	        
	       
	    }
	

	 @Override
	    public void onBackPressed() {	        
	            super.onBackPressed();
	            // After the default back handling, HomeScreen is started explicitly and this
	            // activity finished, so back leads to HomeScreen.
	            startActivity(new Intent(getApplicationContext(), HomeScreen.class));
	            finish();	      
	    }
	 
	 /**
	  * Inner class, so it reads the activity's lists and dbHelper directly; it must be created
	  * after the lists are filled.
	  */
	 public class DiaAdapter extends BaseAdapter {
			private Context mContext;
			// Gets the context so it can be used later

			public DiaAdapter(Context c) {
				mContext = c;
			}

			// Total number of things contained within the adapter
			public int getCount() {
				// diadate sets the row count; the five parallel lists have equal length because
				// onCreate appends to them together.
				return diadate.size();
			}

			// Required by the adapter; returns the position itself.
			public Object getItem(int position) {
				return position;
			}

			// Required by the adapter; the row position serves as the id.
			public long getItemId(int rowposition) {
				return rowposition;
			}

			public View getView(final int position, View convertView, ViewGroup parent) {
				LayoutInflater inflater = (LayoutInflater) mContext
						.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				// Every call inflates a fresh row view, fills it from the lists at this position
				// and wires its own button.
				View rowView = inflater.inflate(R.layout.remlistlayoutfordia, parent,
						false);
				TextView tname = (TextView) rowView.findViewById(R.id.ltestnamedia);
				tname.setText(""+ diatestname.get(position));
				TextView ttime = (TextView) rowView.findViewById(R.id.ltimedia);
				ttime.setText(""+ diatime.get(position));
				TextView ttakendate = (TextView) rowView.findViewById(R.id.ldatedia);
				ttakendate.setText(""+ diadate.get(position));
				// Declared final so the click listener can change this row's look.
				final Button diaonoff = (Button) rowView.findViewById(R.id.onoffbtndia);
				// Each row shows its own stored value. A value other than "Yes" or "No" leaves the
				// button with its layout default.
				if(diareminders.get(position).equals("Yes")){
					diaonoff.setBackgroundResource(R.drawable.btn_normal);
					diaonoff.setText("ON");
				}else if(diareminders.get(position).equals("No")){
					diaonoff.setBackgroundResource(R.drawable.btn_selected);
					diaonoff.setText("OFF");
				}
				diaonoff.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
					
							// A press flips this row from the state it shows: ON goes OFF, else ON.
							if(diareminders.get(position).equals("Yes")){
								diareminders.set(position, "No");
								diaonoff.setBackgroundResource(R.drawable.btn_selected);
								diaonoff.setText("OFF");
								// The off path writes "No" for this row's _id and ignores the
								// update's return value.
								dbHelper.updateDiareminderrepeatOff(diaid.get(position), "No");
							}
							else{		
								diareminders.set(position, "Yes");
								diaonoff.setBackgroundResource(R.drawable.btn_normal);
								diaonoff.setText("ON");
								// Turning a reminder on stores "Yes"; Dianote is opened only when
								// the update returns a value greater than 1.
								long insertSuccess =  dbHelper.updateDiareminderrepeatOn(diaid.get(position), "Yes");	
							    if (insertSuccess>1) {
							    
							    Intent i = new Intent(RemDia.this,Dianote.class); 			        	
			                	startActivity(i);
							    }						
							}			
						
					}
				});
				return rowView;
			}

		}

}
