/*
 * Lists a patient's medication reminders with name, dose, notes, date and up to four times, and
 * lets each one be switched on or off. onCreate reads the patient id from preferences, queries
 * reminder rows through Dbadapter and copies each row into parallel lists, deriving a unit from
 * the medicine type. MedAdapter reads those lists by position to build rows, hiding empty notes
 * and unused time slots. Its button handler updates both the list entry and the database row.
 * RemTabs hosts this activity as its second tab.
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

public class RemMed extends Activity{
	/**
	 * Passed to selectMedReminderOpt as the option to query by; nothing reassigns it.
	 */
	String remin = "Yes";
	String patientid;
	    ArrayList<String> dresults = new ArrayList<String>();
	    ArrayList<String> mresults = new ArrayList<String>();
	    ListView mlist;
	    Button med,dia;
	    LinearLayout listlay,textlay;
	    Dbadapter dbHelper;
	    boolean medFlagA = true,medFlagB = true,medFlagC = true;
		/**
		 * Holds each row's parsed _mid, the key that the on/off updates send to the database.
		 */
		ArrayList<Integer> medid = new ArrayList<Integer>();
		/**
		 * Scratch fields overwritten for every cursor row in onCreate.
		 */
		String mid, Mtype, mdate, mtime1,mtime2,mtime3,mtime4,mdossage, mnotes,mmedicin,crem1,crem2,crem3,crem4;
		String did, Date, test, result, time, dreminder,resultmes,dttype;
		private Cursor cursor1;
		String repeatopt,unitmeasur;
		TextView noremtext;
		/**
		 * Appended together in onCreate, so index i in each list describes the same reminder;
		 * MedAdapter depends on that alignment.
		 */
		ArrayList<String> medname = new ArrayList<String>();
		ArrayList<String> medunit = new ArrayList<String>();
		ArrayList<String> meddates = new ArrayList<String>();
		ArrayList<String> mednotes = new ArrayList<String>();
		ArrayList<String> medtimes1 = new ArrayList<String>();
		ArrayList<String> medtimes2 = new ArrayList<String>();
		ArrayList<String> medtimes3 = new ArrayList<String>();
		ArrayList<String> medtimes4 = new ArrayList<String>();
		ArrayList<String> meddoss = new ArrayList<String>();
		ArrayList<String> medreminders = new ArrayList<String>();
	
	 @Override
	    protected void onCreate(Bundle savedInstanceState) {
	        super.onCreate(savedInstanceState);
	        // Opened here and left open, because MedAdapter's click handlers use it after onCreate
	        // returns.
	        dbHelper = new Dbadapter(RemMed.this);
			dbHelper.open();
	        setContentView(R.layout.remmed);
	        textlay = (LinearLayout)findViewById(R.id.remtextlayoutmed);
	        textlay.setVisibility(View.GONE);
	        listlay= (LinearLayout)findViewById(R.id.remlistslayoutmed);
	        listlay.setVisibility(View.GONE);
	    	mlist = (ListView) findViewById(R.id.rlistmed);

    		SharedPreferences prefs0 = getSharedPreferences("PATIENT_ID",MODE_PRIVATE);
	        patientid = prefs0.getString("patient_id", "");
	        // Precondition: the stored id must be a decimal integer string, otherwise
	        // Integer.parseInt throws NumberFormatException and onCreate fails.
	        int patientidint = Integer.parseInt(patientid);
    		// The query gets remin and the patient id as the string read above.
    		cursor1 = dbHelper.selectMedReminderOpt(remin,patientid);	
    		System.out.println(cursor1);
    		// A null or empty cursor shows the text panel; one or more rows show the list panel.
    		if (cursor1 != null && cursor1.getCount()>0) {
				listlay.setVisibility(View.VISIBLE);
				textlay.setVisibility(View.GONE);
				if (cursor1.moveToFirst()) {
					do {
						// Columns are read by name each row; _mid must hold an integer string for
						// the parse further down.
						mid = cursor1.getString(cursor1.getColumnIndex("_mid"));						
						Mtype = cursor1.getString(cursor1.getColumnIndex("medtype"));
						mdate = cursor1.getString(cursor1.getColumnIndex("MRdate"));
						mtime1 = cursor1.getString(cursor1.getColumnIndex("MRtime"));
						mtime2= cursor1.getString(cursor1.getColumnIndex("rtime2"));
						mtime3= cursor1.getString(cursor1.getColumnIndex("rtime3"));
						mtime4= cursor1.getString(cursor1.getColumnIndex("rtime4"));
						mdossage = cursor1.getString(cursor1.getColumnIndex("mdoss"));
						mnotes = cursor1.getString(cursor1.getColumnIndex("mnotes"));
						mmedicin = cursor1.getString(cursor1.getColumnIndex("mname"));
						crem1 = cursor1.getString(cursor1.getColumnIndex("MRfstcheck"));
						crem2 = cursor1.getString(cursor1.getColumnIndex("MRseccheck"));
						crem3 = cursor1.getString(cursor1.getColumnIndex("MRthirdcheck"));
						crem4 = cursor1.getString(cursor1.getColumnIndex("MRfourthcheck"));
						// Mreminder holds the Yes/No flag that sets each row's on/off button.
						repeatopt = cursor1.getString(cursor1.getColumnIndex("Mreminder"));						
						
						mresults.add(mdate+ "\n" + mnotes + "\n" + mmedicin);
						// Only an exact "Tablet" gives mg; any other type, including "tablet" in
						// lower case, gives ml. For example, type "Tablet" with dose "500" later
						// shows "500 mg", and type "Syrup" with dose "5" shows "5 ml".
						if(Mtype.equals("Tablet")){
							unitmeasur="mg";
						}
						else{
							unitmeasur="ml";
						}
						medname.add(mmedicin);
						medunit.add(unitmeasur);
						meddates.add(mdate);
						meddoss.add(mdossage);
						medtimes1.add(mtime1);
						medtimes2.add(mtime2);
						medtimes3.add(mtime3);
						medtimes4.add(mtime4);
						mednotes.add(mnotes);
						medreminders.add(repeatopt);
						int midid = Integer.parseInt(mid);							
						medid.add(midid);
					} while (cursor1.moveToNext());
					
					// Set after the loop so the adapter's count covers every copied row.
					mlist.setAdapter(new MedAdapter(this));  // setting the adapter
					mlist.refreshDrawableState();
				} else {
					System.out.println("cursor empty");
				}
			} else {
				textlay.setVisibility(View.VISIBLE);
				listlay.setVisibility(View.GONE);
			}
    		// Closed once every value is copied; the adapter works only from the lists.
    		cursor1.close();
	        
	    }


	 @Override
	    public void onBackPressed() {	        
	            super.onBackPressed();
	            // After the default back handling, HomeScreen is started and this activity
	            // finished, so back leads to HomeScreen.
	            startActivity(new Intent(getApplicationContext(), HomeScreen.class));
	            finish();
	    }
	 
	 /**
	  * Inner class reading the activity's lists and dbHelper directly; it must be built after
	  * onCreate fills them.
	  */
	 public class MedAdapter extends BaseAdapter {
			private Context mContext;
			// Gets the context so it can be used later

			public MedAdapter(Context c) {
				mContext = c;
			}

			// Total number of things contained within the adapter
			public int getCount() {
				// meddates sets the row count; all the parallel lists share this length.
				return meddates.size();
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
				View rv = inflater.inflate(R.layout.remlistlayoutformed, parent,
						false);
				TextView medinamee = (TextView) rv.findViewById(R.id.ltestnamemed);
				medinamee.setText(""+ medname.get(position));
				TextView munitss = (TextView) rv.findViewById(R.id.lresultmed);
				// Dose and derived unit are joined with one space, e.g. "500" and "mg" give "500
				// mg".
				munitss.setText(meddoss.get(position)+" "+medunit.get(position));
				TextView mnotess = (TextView) rv.findViewById(R.id.lnotesmed);
				// A note with no characters hides the notes view so the row shows no blank line;
				// any other note is shown as stored.
				if(mednotes.get(position).length()==0&&mednotes.get(position).equals("")){
					mnotess.setVisibility(View.GONE);
				}else{
					mnotess.setText(""+ mednotes.get(position));
				}
				TextView meddatee = (TextView) rv.findViewById(R.id.ldatemed);
				meddatee.setText(""+ meddates.get(position));
				TextView medtimee = (TextView) rv.findViewById(R.id.ltimemed);
				// A slot holding exactly "00:00:00 AM" is hidden. The same test repeats for slots
				// two to four, so a reminder with one set time shows a single time line.
				if(medtimes1.get(position).equals("00:00:00 AM")){
					medtimee.setVisibility(View.GONE);
				}else{
					medtimee.setText(""+ medtimes1.get(position));
				}
				TextView medtimee2 = (TextView) rv.findViewById(R.id.ltimemed2);
				if(medtimes2.get(position).equals("00:00:00 AM")){
					medtimee2.setVisibility(View.GONE);
				}else{
					medtimee2.setText(""+ medtimes2.get(position));
				}
				TextView medtimee3 = (TextView) rv.findViewById(R.id.ltimemed3);
				if(medtimes3.get(position).equals("00:00:00 AM")){
					medtimee3.setVisibility(View.GONE);
				}else{
					medtimee3.setText(""+ medtimes3.get(position));
				}
				TextView medtimee4 = (TextView) rv.findViewById(R.id.ltimemed4);
				if(medtimes4.get(position).equals("00:00:00 AM")){
					medtimee4.setVisibility(View.GONE);
				}else{
					medtimee4.setText(""+ medtimes4.get(position));
				}
				// Declared final so the click listener can restyle this row's button.
				final Button medonoff = (Button) rv.findViewById(R.id.onoffbtnmed);
				// Each row shows its own stored value. Values other than "Yes" or "No" keep the
				// layout's default button look.
				if(medreminders.get(position).equals("Yes")){
					medonoff.setBackgroundResource(R.drawable.btn_normal);
					medonoff.setText("ON");
				}else if(medreminders.get(position).equals("No")){
					medonoff.setBackgroundResource(R.drawable.btn_selected);
					medonoff.setText("OFF");
				}
				
				medonoff.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
					
							// A press flips this row from the state it shows: ON goes OFF, else ON.
							if(medreminders.get(position).equals("Yes")){
								medreminders.set(position, "No");
								medonoff.setBackgroundResource(R.drawable.btn_selected);
								medonoff.setText("OFF");
								// The off path writes "No" for this row's _mid and ignores the
								// update's return value.
								dbHelper.updateMedreminderrepeatOff(medid.get(position), "No");
							}
							else{		
								medreminders.set(position, "Yes");
								medonoff.setBackgroundResource(R.drawable.btn_normal);
								medonoff.setText("ON");
								// Turning a reminder on stores "Yes"; Dianote opens only when the
								// update returns a value greater than 1.
								long insertSuccess =  dbHelper.updateMedreminderrepeatOn(medid.get(position), "Yes");	
							    if (insertSuccess>1) {
							    
							    Intent i = new Intent(RemMed.this,Dianote.class); 			        	
			                	startActivity(i);
							    }						
							}
						
					}
				});
				
				return rv;
			}

		}
	
}
