/*
 * Shows a patient's diabetes-test and medicine reminders and lets each one be switched on or off.
 * onCreate reads the patient id from preferences and runs two Dbadapter queries. It copies each
 * cursor row into parallel lists of fields, then hands those lists to five list adapters: one for
 * diabetes reminders and one for each of four medicine time slots. The activity and the adapters
 * share those lists by row position, so an index must point to the same record in every list of
 * its group. Toggling a switch writes "Yes" or "No" through Dbadapter and into the shared reminder
 * list, and turning one on may open Dianote.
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
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.calbedor.diatracker.Dianote;
import com.calbedor.diatracker.HomeScreen;
import com.calbedor.diatracker.R;
import com.calbedor.diatracker.db.Dbadapter;
import com.calbedor.diatracker.util.CustomSwitchBtn;

import java.util.ArrayList;

/**
 * Rows are read once, in onCreate. Nothing here reloads them, so the lists hold the database state
 * as of that call plus any toggles made on this screen.
 */
public class ReminderDisplay extends Activity {
	/**
	 * Scratch values overwritten for each cursor row in onCreate. After the loops they hold the
	 * last row read, except crem1 to crem4, which latch to "Yes".
	 */
	String patientid,did,Date,time,test,crem1,crem2,crem3,crem4,
	resultmes,result,mid,mdate,mtime1,mtime2,mtime3,mtime4,
	mnotes,mmedicin,dreminder,repeatopt;
	/**
	 * remin is passed as the first argument to both reminder queries.
	 */
	String remin = "Yes",dttype;
	ArrayList<String> dresults = new ArrayList<String>();
	ArrayList<String> mresults = new ArrayList<String>();
	Dbadapter dbHelper;
	private Cursor cursor,cursor1;
	TextView noremtext;
	LinearLayout textlay,listlay;
	Button dia,med;
	ListView rlist,mliststime1,mliststime2,mliststime3,mliststime4;
	boolean  diaRemindersEnabled = true, medRemindersEnabled = true, 
    		 diaAlertsEnabled = true, medAlertsEnabled = true;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		SharedPreferences preferences = getSharedPreferences("PATIENT_ID", MODE_PRIVATE);
        // With no patient id stored the fallback "0" parses, matches no patient and shows the
        // no-reminder text; the parsed value is never used after this.
        String patIdStr = preferences.getString("patient_id", "0");
        // A stored id that isn't a decimal integer throws NumberFormatException here, before the
        // database is opened.
        int patid = Integer.parseInt(patIdStr);
        patientid = patIdStr;
		// The connection stays open after onCreate because the adapters' switch listeners write
		// through dbHelper later.
		dbHelper = new Dbadapter(this);
		dbHelper.open();
		setContentView(R.layout.remainderlist);
		
		// Both layouts and all four medicine lists start hidden, and the query results below
		// decide which of them become visible.
		textlay = (LinearLayout) findViewById(R.id.remtextlayout);
		textlay.setVisibility(View.GONE);
		listlay = (LinearLayout) findViewById(R.id.remlistslayout);
		listlay.setVisibility(View.GONE);
		
		rlist = (ListView) findViewById(R.id.rlistdis);
		mliststime1 = (ListView) findViewById(R.id.mlistdistime1);
		mliststime2 = (ListView) findViewById(R.id.mlistdistime2);
		mliststime3 = (ListView) findViewById(R.id.mlistdistime3);
		mliststime4 = (ListView) findViewById(R.id.mlistdistime4);
		
		mliststime1.setVisibility(View.GONE);
		mliststime2.setVisibility(View.GONE);
		mliststime3.setVisibility(View.GONE);
		mliststime4.setVisibility(View.GONE);
		
		// The two queries take the same arguments, and which layout shows depends only on their
		// row counts.
		cursor = dbHelper.selectDiaReminderOpt(remin,patientid);
		System.out.println(cursor);
		cursor1 = dbHelper.selectMedReminderOpt(remin,patientid);
System.out.println(cursor1);
        // If either cursor has a row, the list layout is shown. If both are empty or null, the
        // no-reminder text is shown instead.
        if ((cursor != null && cursor.getCount() > 0) || (cursor1!=null && cursor1.getCount()>0)) {
			listlay.setVisibility(View.VISIBLE);
			textlay.setVisibility(View.GONE);
			// Each diabetes row appends one entry to diatestname, diatime, diadate, diareminders
			// and diaid, which keeps the five lists the same length and in cursor order.
			if (cursor.moveToFirst()) {
				do {
					did = cursor.getString(cursor.getColumnIndex("_id"));
					Date = cursor.getString(cursor.getColumnIndex("drdate"));
					test = cursor.getString(cursor.getColumnIndex("test"));
					time = cursor.getString(cursor
							.getColumnIndex("drtime"));
					// Each row's value is kept in diareminders, and DiaAdapter sets each row's
					// switch from its own value.
					dreminder = 
							   cursor.getString(cursor.getColumnIndex("remainder"));
					 resultmes=cursor.getString(cursor.getColumnIndex("testtype"));
					dresults.add(Date + "\n"+ test + "\n" + result);
		        	diatestname.add(test);
					diatime.add(time);
					diadate.add(Date);
					diareminders.add(dreminder);
					// _id must be numeric text, or NumberFormatException stops onCreate.
					int didids = Integer.parseInt(did);
					diaid.add(didids);
				} while (cursor.moveToNext());
				// The adapter is attached only after every row is read, so its getCount sees the
				// full list.
				rlist.setAdapter(new DiaAdapter(this));
				rlist.refreshDrawableState();
				
			} else {
				System.out.println("cursor empty");
			}
			// Each medicine row appends one entry to medname, medunit, meddates, medtimes1 to
			// medtimes4, mednotes, medreminders and medid, so every medicine list shares the row
			// index the four adapters use.
			if (cursor1.moveToFirst()) {
				do {
					mid = cursor1.getString(cursor1.getColumnIndex("_mid"));
					mdate = 
							   cursor1.getString(cursor1.getColumnIndex("MRdate"));
					mtime1 = cursor1.getString(cursor1.getColumnIndex("MRtime"));
					mtime2 = cursor1.getString(cursor1.getColumnIndex("rtime2"));
					mtime3 = cursor1.getString(cursor1.getColumnIndex("rtime3"));
					mtime4 = cursor1.getString(cursor1.getColumnIndex("rtime4"));
					mnotes = cursor1.getString(cursor1.getColumnIndex("Notes"));
					mmedicin = cursor1.getString(cursor1.getColumnIndex("Mmedicin"));
					// Example: if three rows have MRfstcheck "No", "Yes", "No", then crem1 is "No"
					// after the first row and "Yes" after the second, and it stays "Yes" through
					// the third.
					crem1 = "Yes".equals(crem1) ? crem1 : cursor1.getString(cursor1.getColumnIndex("MRfstcheck"));
					 crem2 = "Yes".equals(crem2) ? crem2 : cursor1.getString(cursor1.getColumnIndex("MRseccheck"));
					 crem3 = "Yes".equals(crem3) ? crem3 : cursor1.getString(cursor1.getColumnIndex("MRthirdcheck"));
					 crem4 = "Yes".equals(crem4) ? crem4 : cursor1.getString(cursor1.getColumnIndex("MRfourthcheck"));
					 // As with dreminder, each medicine row's value is kept in medreminders, and all
					 // four medicine adapters set each row's switch from its own value.
					 repeatopt=cursor1.getString(cursor1.getColumnIndex("Mreminder"));
					 mresults.add(mdate + "\n"+ mnotes + "\n" + mmedicin);
					 // medicine text is "<name> <amount> <unit>"
					 String mmed[] = mmedicin.split(" ");
					 String mednamee = mmed[0];
					 // The amount and unit are joined with no space, so "Insulin 10 units" gives
					 // the name "Insulin" and the unit "10units". Words after the third are
					 // dropped, and text with fewer than three words throws
					 // ArrayIndexOutOfBoundsException.
					 String unitmeasur = mmed[1]+mmed[2];
					 medname.add(mednamee);
					 medunit.add(unitmeasur);
					 meddates.add(mdate);
					 medtimes1.add(mtime1);
					 medtimes2.add(mtime2);
					 medtimes3.add(mtime3);
					 medtimes4.add(mtime4);
					 mednotes.add(mnotes);
					 medreminders.add(repeatopt);
					 int midid = Integer.parseInt(mid);
					 medid.add(midid);
					} while (cursor1.moveToNext());
					// All four time lists get an adapter over the same rows and differ only in
					// which time column they show. Their visibility is set afterwards from crem1
					// to crem4.
					mliststime1.setAdapter(new MedAdapter(this));
					mliststime1.refreshDrawableState();
					mliststime2.setAdapter(new MedAdaptertime2(this));
					mliststime2.refreshDrawableState();
					mliststime3.setAdapter(new MedAdaptertime3(this));
					mliststime3.refreshDrawableState();
					mliststime4.setAdapter(new MedAdaptertime4(this));						
					mliststime4.refreshDrawableState();
			}
			// crem1 to crem4 stay "Yes" once any medicine row has that time slot on, so a time
			// list is visible when some row uses its slot. When no medicine row was read, the
			// flags are null and every time list stays hidden.
			if ("Yes".equals(crem1)) {
				mliststime1.setVisibility(View.VISIBLE);
			}
			if ("Yes".equals(crem2)) {
				mliststime2.setVisibility(View.VISIBLE);
			}
			if ("Yes".equals(crem3)) {
				mliststime3.setVisibility(View.VISIBLE);
			}
			if ("Yes".equals(crem4)) {
				mliststime4.setVisibility(View.VISIBLE);
			} else {
				System.out.println("cursor empty");
			}
		} else {
			// Reached when neither cursor has a row, including when both are null.
			textlay.setVisibility(View.VISIBLE);
			listlay.setVisibility(View.GONE);
			}
		// The adapters read only the copied lists, never the cursors, so both cursors can be
		// closed once the lists are filled.
		cursor1.close();
		cursor.close();
	}
	
	@Override
	public void onBackPressed() {
		// super.onBackPressed finishes this activity, and HomeScreen is then started explicitly,
		// so Back opens HomeScreen.
		super.onBackPressed();
		Intent intent = new Intent(getApplicationContext(), HomeScreen.class);
		startActivity(intent);
		finish();
	}
	/**
	 * Parallel medicine lists, filled in onCreate and read by position in all four medicine
	 * adapters. medreminders is also written by their switch listeners.
	 */
	ArrayList<Integer> medid = new ArrayList<Integer>();
	ArrayList<String> medname = new ArrayList<String>();
	ArrayList<String> medunit = new ArrayList<String>();
	ArrayList<String> meddates = new ArrayList<String>();
	ArrayList<String> mednotes = new ArrayList<String>();
	ArrayList<String> medtimes1 = new ArrayList<String>();
	ArrayList<String> medtimes2 = new ArrayList<String>();
	ArrayList<String> medtimes3 = new ArrayList<String>();
	ArrayList<String> medtimes4 = new ArrayList<String>();
	/**
	 * Parallel diabetes lists read by DiaAdapter, and diareminders is also written by its switch
	 * listener.
	 */
	ArrayList<String> diatestname = new ArrayList<String>();
	ArrayList<String> diatime = new ArrayList<String>();
	ArrayList<String> diadate = new ArrayList<String>();
	ArrayList<Integer> diaid = new ArrayList<Integer>();
	ArrayList<String> diareminders = new ArrayList<String>();
	ArrayList<String> medreminders = new ArrayList<String>();
	/**
	 * One row per diabetes reminder, taken from diadate, diatestname, diatime, diareminders and
	 * diaid, all indexed by position. Rows are inflated fresh and convertView is ignored.
	 */
	public class DiaAdapter extends BaseAdapter {
	    private Context mContext;
	    /**
	     * The context is used only to obtain the layout inflater in getView.
	     */
	    public DiaAdapter(Context c) {
	        mContext = c;
	    }
	    public int getCount() {
	        return diadate.size();
	    }
	    /**
	     * Returns the position itself, boxed, rather than a record, so a caller that needs row
	     * data must index the shared lists.
	     */
	    public Object getItem(int position) {
	        return position;
	    }
	    public long getItemId(int rowposition) {
	        return rowposition;
	    }

	    /**
	     * position is final because the switch listener captures it, which lets a later toggle
	     * update that row's own entries and database record.
	     */
	    public View getView(final int position, View convertView, ViewGroup parent) {
	        LayoutInflater inflater = (LayoutInflater) mContext
	                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

	        // A new row view is inflated on every call, so no checked state or listener from
	        // another row can carry over.
	        View rowView = inflater.inflate(R.layout.remlistlayoutfordia, parent, false);
	        
	        TextView tname = (TextView) rowView.findViewById(R.id.ltestnamedia);
	        tname.setText("" + diatestname.get(position));
	        TextView ttime = (TextView) rowView.findViewById(R.id.ltimedia);
	        ttime.setText("" +diatime.get(position));
	      TextView ttakendate = (TextView) rowView.findViewById(R.id.ldatedia);
	      ttakendate.setText("" +diadate.get(position));
	      
	      // The checked state is set before the listener is attached, so restoring the stored
	      // state does not trigger a database write.
	      CustomSwitchBtn onOFFBtn = (CustomSwitchBtn) rowView.findViewById(R.id.onoffbtndia);
	      onOFFBtn.setVisibility(View.VISIBLE);
	      // Throws NullPointerException when the row had a null reminder column. A
	      // value other than "Yes" or "No" leaves the switch at its layout default.
	      if(diareminders.get(position).equals("Yes")){
	    	  onOFFBtn.setChecked(true);
	      }else if(diareminders.get(position).equals("No")){
	    	  onOFFBtn.setChecked(false);
	      }
	      onOFFBtn.setOnCheckedChangeListener(new OnCheckedChangeListener() {
		        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		        	
		            // Checking the switch stores "Yes" and unchecking stores "No"; the row's value
		            // follows, so a redrawn row shows the stored state.
		            diareminders.set(position, isChecked ? "Yes" : "No");
		            // Turning the switch off calls the Off update and ignores its return value.
		            if(!isChecked)
		            {
		            	dbHelper.updateDiareminderrepeatOff( diaid.get(position).intValue(),"No");
		            }
		            else
		            { 
		            	// Dianote opens only when this update returns more than 1. A result of 0
		            	// or 1 leaves this screen as it is.
		            	long insertSuccess = dbHelper.updateDiareminderrepeatOn(diaid.get(position).intValue(), "Yes");
			      		    if (insertSuccess>1) {
			      			    Intent i = new Intent(ReminderDisplay.this, Dianote.class);
			      			    startActivity(i);
			      		    }
			          }
		        }
		    });
	        return rowView;
	    }
	}
	
	/**
	 * Medicine rows for the first time slot, showing medtimes1. Rows come from the shared medicine
	 * lists by position and, as in DiaAdapter, are inflated fresh on each getView call.
	 */
	public class MedAdapter extends BaseAdapter {
	    private Context mContext;
	    public MedAdapter(Context c) {
	        mContext = c;
	    }
	    public int getCount() {
	        return meddates.size();
	    }
	    public Object getItem(int position) {
	        return position;
	    }
	    public long getItemId(int rowposition) {
	        return rowposition;
	    }

	    public View getView(final int position, View convertView, ViewGroup parent) {
	        LayoutInflater inflater = (LayoutInflater) mContext
	                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

	        View rv = inflater.inflate(R.layout.remlistlayoutformed, parent, false);
	        
	        TextView medinamee = (TextView) rv.findViewById(R.id.ltestnamemed);
	        medinamee.setText("" + medname.get(position));
	        TextView munitss = (TextView) rv.findViewById(R.id.lresultmed);
	        munitss.setText("" + medunit.get(position));
	        TextView mnotess = (TextView) rv.findViewById(R.id.lnotesmed);
	        // Empty notes hide the notes view. A null notes value is not equal to "", so it is
	        // shown as the text "null".
	        if (!"".equals(mednotes.get(position))) {
		        mnotess.setText("" + mednotes.get(position));
			}else{
				mnotess.setVisibility(View.GONE);
			}
	        
	      TextView meddatee = (TextView) rv.findViewById(R.id.ldatemed);
	      meddatee.setText("" +meddates.get(position));
	      TextView medtimee = (TextView) rv.findViewById(R.id.ltimemed);
	      medtimee.setText("" +medtimes1.get(position));
	     
	      // As in DiaAdapter, the stored state is applied before the listener exists, which avoids
	      // a write when the row is drawn.
	      CustomSwitchBtn onOFFBtn = (CustomSwitchBtn) rv.findViewById(R.id.onoffbtnmed);
	      onOFFBtn.setVisibility(View.VISIBLE);
	      // Throws NullPointerException when the row had a null Mreminder value.
	      if(medreminders.get(position).equals("Yes")){
	    	  onOFFBtn.setChecked(true);
	      }else if(medreminders.get(position).equals("No")){
	    	  onOFFBtn.setChecked(false);
	      }
	      onOFFBtn.setOnCheckedChangeListener(new OnCheckedChangeListener() {
		        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		        	
		            // As with the diabetes switch, checked writes "Yes" and unchecked writes "No".
		            // The update is keyed by medid, so the same medicine record changes from
		            // whichever of the four time lists it is toggled in.
		            medreminders.set(position, isChecked ? "Yes" : "No");
		            if(!isChecked)
		            {
		            	dbHelper.updateMedreminderrepeatOff(medid.get(position).intValue(),"No");
		            }
		            else
		            {
		            	// As in DiaAdapter, Dianote opens only for a return value above 1.
		            	long insertSuccess = dbHelper.updateMedreminderrepeatOn(medid.get(position).intValue(), "Yes");
			      		    if (insertSuccess>1) {
			      			    Intent i = new Intent(ReminderDisplay.this, Dianote.class);
			      			    startActivity(i);
			      		    }
			          }
		        }
		    });
	        return rv;
	    }
	}
	/**
	 * Same rows, notes handling and switch behaviour as MedAdapter, but the time shown comes from
	 * medtimes2.
	 */
	public class MedAdaptertime2 extends BaseAdapter {
	    private Context mContext;
	    public MedAdaptertime2(Context c) {
	        mContext = c;
	    }
	    public int getCount() {
	        return meddates.size();
	    }
	    public Object getItem(int position) {
	        return position;
	    }
	    public long getItemId(int rowposition) {
	        return rowposition;
	    }
	    public View getView(final int position, View convertView, ViewGroup parent) {
	        LayoutInflater inflater = (LayoutInflater) mContext
	                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

	        View rv = inflater.inflate(R.layout.remlistlayoutformed, parent, false);
	        
	        TextView medinamee = (TextView) rv.findViewById(R.id.ltestnamemed);
	        medinamee.setText("" + medname.get(position));
	        TextView munitss = (TextView) rv.findViewById(R.id.lresultmed);
	        munitss.setText("" + medunit.get(position));
	        TextView mnotess = (TextView) rv.findViewById(R.id.lnotesmed);
	        if (!"".equals(mednotes.get(position))) {
		        mnotess.setText("" + mednotes.get(position));
			}else{
				mnotess.setVisibility(View.GONE);
			}
	      TextView meddatee = (TextView) rv.findViewById(R.id.ldatemed);
	      meddatee.setText("" +meddates.get(position));
	      TextView medtimee = (TextView) rv.findViewById(R.id.ltimemed);
	      medtimee.setText(""+medtimes2.get(position));
	     
	      CustomSwitchBtn onOFFBtn = (CustomSwitchBtn) rv.findViewById(R.id.onoffbtnmed);
	      onOFFBtn.setVisibility(View.VISIBLE);
	      // medreminders is shared with the other three medicine lists, so a toggle here changes
	      // the value they read the next time they build that row. Nothing here asks them to
	      // rebuild.
	      if(medreminders.get(position).equals("Yes")){
	    	  onOFFBtn.setChecked(true);
	      }else if(medreminders.get(position).equals("No")){
	    	  onOFFBtn.setChecked(false);
	      }
	      onOFFBtn.setOnCheckedChangeListener(new OnCheckedChangeListener() {
		        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		        	
		            medreminders.set(position, isChecked ? "Yes" : "No");
		            if(!isChecked)
		            {
		            	dbHelper.updateMedreminderrepeatOff(medid.get(position).intValue(),"No");
		            }
		            else
		            {
		            	long insertSuccess = dbHelper.updateMedreminderrepeatOn(medid.get(position).intValue(), "Yes");
			      		    if (insertSuccess>1) {
			      			    Intent i = new Intent(ReminderDisplay.this, Dianote.class);
			      			    startActivity(i);
			      		    }
			          }
		        }
		    });
	        return rv;
	    }
	}
	/**
	 * Same rows, notes handling and switch behaviour as MedAdapter, but the time shown comes from
	 * medtimes3.
	 */
	public class MedAdaptertime3 extends BaseAdapter {
	    private Context mContext;
	    public MedAdaptertime3(Context c) {
	        mContext = c;
	    }
	    public int getCount() {
	        return meddates.size();
	    }
	    public Object getItem(int position) {
	        return position;
	    }
	    public long getItemId(int rowposition) {
	        return rowposition;
	    }

	    public View getView(final int position, View convertView, ViewGroup parent) {
	        LayoutInflater inflater = (LayoutInflater) mContext
	                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

	        View rv = inflater.inflate(R.layout.remlistlayoutformed, parent, false);
	        
	        TextView medinamee = (TextView) rv.findViewById(R.id.ltestnamemed);
	        medinamee.setText("" + medname.get(position));
	        TextView munitss = (TextView) rv.findViewById(R.id.lresultmed);
	        munitss.setText("" + medunit.get(position));
	        TextView mnotess = (TextView) rv.findViewById(R.id.lnotesmed);
	        if (!"".equals(mednotes.get(position))) {
		        mnotess.setText("" + mednotes.get(position));
			}else{
				mnotess.setVisibility(View.GONE);
			}
	      TextView meddatee = (TextView) rv.findViewById(R.id.ldatemed);
	      meddatee.setText("" +meddates.get(position));
	      TextView medtimee = (TextView) rv.findViewById(R.id.ltimemed);
	      medtimee.setText(""+medtimes3.get(position));
	     
	      CustomSwitchBtn onOFFBtn = (CustomSwitchBtn) rv.findViewById(R.id.onoffbtnmed);
	      onOFFBtn.setVisibility(View.VISIBLE);
	      // Throws NullPointerException when the row had a null Mreminder value, and any value
	      // other than "Yes" or "No" leaves the switch at its layout default.
	      if(medreminders.get(position).equals("Yes")){
	    	  onOFFBtn.setChecked(true);
	      }else if(medreminders.get(position).equals("No")){
	    	  onOFFBtn.setChecked(false);
	      }
	      onOFFBtn.setOnCheckedChangeListener(new OnCheckedChangeListener() {
		        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		        	
		            medreminders.set(position, isChecked ? "Yes" : "No");
		            if(!isChecked)
		            {
		            	dbHelper.updateMedreminderrepeatOff(medid.get(position).intValue(),"No");
		            }
		            else
		            {
		            	long insertSuccess = dbHelper.updateMedreminderrepeatOn(medid.get(position).intValue(), "Yes");
			      		    if (insertSuccess>1) {
			      			    Intent i = new Intent(ReminderDisplay.this, Dianote.class);
			      			    startActivity(i);
			      		    }
			          }
		        }
		    });
	        return rv;
	    }
	}
	/**
	 * Same rows, notes handling and switch behaviour as MedAdapter, but the time shown comes from
	 * medtimes4.
	 */
	public class MedAdaptertime4 extends BaseAdapter {
	    private Context mContext;
	    public MedAdaptertime4(Context c) {
	        mContext = c;
	    }
	    public int getCount() {
	        return meddates.size();
	    }
	    public Object getItem(int position) {
	        return position;
	    }
	    public long getItemId(int rowposition) {
	        return rowposition;
	    }

	    public View getView(final int position, View convertView, ViewGroup parent) {
	        LayoutInflater inflater = (LayoutInflater) mContext
	                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

	        View rv = inflater.inflate(R.layout.remlistlayoutformed, parent, false);
	        
	        TextView medinamee = (TextView) rv.findViewById(R.id.ltestnamemed);
	        medinamee.setText("" + medname.get(position));
	        TextView munitss = (TextView) rv.findViewById(R.id.lresultmed);
	        munitss.setText("" + medunit.get(position));
	        TextView mnotess = (TextView) rv.findViewById(R.id.lnotesmed);
	        if (!"".equals(mednotes.get(position))) {
		        mnotess.setText("" + mednotes.get(position));
			}else{
				mnotess.setVisibility(View.GONE);
			}
	        
	      TextView meddatee = (TextView) rv.findViewById(R.id.ldatemed);
	      meddatee.setText("" +meddates.get(position));
	      TextView medtimee = (TextView) rv.findViewById(R.id.ltimemed);
	      medtimee.setText(""+medtimes4.get(position));
	     
	      CustomSwitchBtn onOFFBtn = (CustomSwitchBtn) rv.findViewById(R.id.onoffbtnmed);
	      onOFFBtn.setVisibility(View.VISIBLE);
	      // The same shared medreminders entry decides this switch in all four time lists, so one
	      // medicine shows one state in each list where it appears.
	      if(medreminders.get(position).equals("Yes")){
	    	  onOFFBtn.setChecked(true);
	      }else if(medreminders.get(position).equals("No")){
	    	  onOFFBtn.setChecked(false);
	      }
	      onOFFBtn.setOnCheckedChangeListener(new OnCheckedChangeListener() {
		        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		        	
		            medreminders.set(position, isChecked ? "Yes" : "No");
		            if(!isChecked)
		            {
		            	dbHelper.updateMedreminderrepeatOff(medid.get(position).intValue(),"No");
		            }
		            else
		            {
		            	// The update is keyed by medid, so toggling here changes the same medicine
		            	// record as a toggle in any of the other three time lists.
		            	long insertSuccess = dbHelper.updateMedreminderrepeatOn(medid.get(position).intValue(), "Yes");
			      		    if (insertSuccess>1) {
			      			    Intent i = new Intent(ReminderDisplay.this, Dianote.class);
			      			    startActivity(i);
			      		    }
			          }
		        }
		    });
	        return rv;
	    }
	}
}
