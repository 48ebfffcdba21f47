/*
 * Edits one saved medication entry. onCreate fills the form from the launching Intent's extras and
 * wires listeners that keep string fields such as brkchkval, medtypeselect and mrepeatoptn in step
 * with the widgets. The reminder date goes through a date picker that feeds updateDisplay, and
 * four time pickers feed updateLabel1 to updateLabelt4. All of these share myCalendar and mYear,
 * mMonth and mDay, and each time check compares the choice with the current moment before it
 * enables that slot's checkbox. The Update button copies the form into fields, validates them in a
 * fixed order and then starts UpdateBackGroundTask, which reads those same fields, so they must be
 * set before execute. The task sends the values as URL-encoded JSON and, only on a reply
 * containing "Success", writes them locally through dbHelper and returns to MedicationDisplay.
 */
package com.calbedor.diatracker.medication;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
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
 * Many fields hold one form value twice, as a widget and as a String copy, such as mname and
 * medname. The Update click handler refreshes most copies. brkchkval, lunchchkval, dnrchkval,
 * medtypeselect, medmealtype and mrepeatoptn change only through listeners.
 */
public class UpdateMedication extends Activity {
	private TextView repeathrs;
	private EditText date;
	/**
	 * Default-locale time format. updateLabel1 to updateLabelt4 split its output on ":" and parse
	 * the leading pieces as integers, so the format has to begin with hour and minute separated by
	 * colons, or Integer.parseInt throws.
	 */
	DateFormat fmtTime = DateFormat.getTimeInstance();
	String webpatid;
	private String urepeatvalue;
	private String mrepeatoptn;
	private String reminder;
	private Button mPickDate;
	private Spinner mealspinner;
	private RadioButton tabradio;
	private RadioButton injectradio;
	private CheckBox brkchk;
	private CheckBox lunchchk;
	private CheckBox dinnerchk;
	private CheckBox creminder;
	private CheckBox creminder1;
	private CheckBox creminder2;
	private CheckBox creminder3;
	private CheckBox creminder4;
	private EditText urepeattxt;
	/**
	 * Date-only instance. updateLabel appends its own hour, minute and AM or PM after this text.
	 */
	DateFormat fmtDateAndTime = DateFormat.getDateInstance();
	/**
	 * Full formatted times for reminder slots 1 to 4. onCreate seeds them with the saved times
	 * from the Intent, and updateLabel1 to updateLabelt4 replace them with fmtTime output after a
	 * pick. The Update handler stores one as rtime1 to rtime4 only when that slot's checkbox is
	 * checked.
	 */
	String newtime = "00:00:00";
	String newtime2 = "00:00:00";
	String newtime3 = "00:00:00";
	String newtime4 = "00:00:00";
	/**
	 * Single calendar shared by every time and date listener. Each listener writes its hour and
	 * minute here, so any time picker opens preset to whatever was picked last in any slot.
	 * updateLabel1 to updateLabelt4 format from it.
	 */
	Calendar myCalendar = Calendar.getInstance();
	private Button setdatetime;
	private TextView meddosagetxt;
	private EditText mname;
	private EditText mdosage;
	private EditText notes;
	private CheckBox ucrepet;
	private Button settime;
	private Button time2;
	private Button time3;
	private Button time4;
	private Button update;
	private LinearLayout reminderlayout;
	private LinearLayout buttonlayout;
	private EditText brkedit;
	private EditText lunchedit;
	private EditText dinneredit;
	private EditText durationedt;
	private TextView brkunttxt;
	private TextView lunchunttxt;
	private TextView dinnrunttxt; 
	private Button delete;
	RadioButton diayes;
	RadioButton diano;
	/**
	 * Value of the "did" extra. It is passed as the last argument to UpdateMedicationQuote when
	 * the server confirms an update.
	 */
	private String Rowid;
	ProgressDialog progressDialog;
	/**
	 * Reply text set by doInBackground of either task and read by its onPostExecute. It stays null
	 * until a request completes, and if a request throws it keeps whatever the previous request
	 * left.
	 */
	String responsestr;
	/**
	 * Date chosen in the reminder picker, with mMonth zero-based as in Calendar. onCreate sets
	 * them to today and the date listeners overwrite them. updateLabel1 to updateLabelt4 fall back
	 * to them, adding 1 to the month, while mPickDate still reads "Set Date".
	 */
	private int mYear;
	private int mMonth;
	private int mDay;
	private String urepeatcheck;
	private String medname;
	private String medtypeselect ;
	private String meddosage;
    private String meddosageunit="";
	private String medmealtype;
	private String brkchkval;
	private String lunchchkval;
	private String dnrchkval;
	private String medbrkedit;
	private String medlunedit;
	private String meddnredt;
	private String medlunspnr;
	private String medbrkspnr;
	private String meddnrspnr;
	private String unotes;
	private String rdate;
	private String udate;
	private String rtime1;
	private String rtime2;
	private String rtime3;
	private String rtime4;
	private int pos;
	private String mduration;
	String durationstr;
	private Spinner durationspnr;
	private String mrtim1;
	private String mrtim2;
	private String mrtim3;
	private String mrtim4;
	private String mrdate;
	/**
	 * Toggles for the reminder checkbox. Listeners flip them on each click instead of reading the
	 * checkbox state, so they count clicks starting from true.
	 */
	private Boolean reminderToggle = true;
	private Boolean repchecktrue = true;
	private Boolean repcheckfalse =false;
	/**
	 * Click toggles for the meal checkboxes, all starting true. Both listener variants in onCreate
	 * flip first and then branch, so the first click always moves away from the loaded state. For
	 * a loaded "Breakfast", brk becomes false and brkchkval becomes "No". For any other loaded
	 * value, brk also becomes false but brkchkval takes the checkbox text.
	 */
	private Boolean brk = true;
	private Boolean lun = true;
	private Boolean dnr = true;
	private Dbadapter dbHelper;
	/**
	 * Per-slot reminder flags. updateLabel1 to updateLabelt4 set theirs false when mPickDate shows
	 * a date and true when a pick is rejected, and updateDisplay sets all four true. The slot
	 * checkbox listeners in onCreate flip them and set crem1 to crem4 to match.
	 */
	Boolean cr1 = true;
	Boolean cr2 = true;
	Boolean cr3 = true;
	Boolean cr4 = true;
	/**
	 * Result of validate(). It is set only when the Update handler sees a real date in mPickDate.
	 */
	Boolean check;
	/**
	 * mmYear, mmMonth and mmDay hold the reminder date parsed from mPickDate, with a 1-based
	 * month. ppYear, ppMonth and ppDay hold today's date with a zero-based month, so the
	 * comparisons add 1 to ppMonth.
	 */
	int mmDay;
	int mmYear;
	int shr1;
	int shr2;
	int shr3;
	int shr4;
	int mmMonth;
	int ppDay;
	int ppYear;
	int ppMonth;
	/**
	 * "Yes" or "No" for each reminder slot, set in onCreate and by the slot checkbox listeners as
	 * the cr flags flip.
	 */
	private String crem1;
	private String crem2;
	private String crem3;
	private String crem4;
	private Boolean repeatclick;
	private Button fromdate;
	private EditText txtfromdate;
	private Button todate;
	private EditText txttodate;
	/**
	 * Pieces of the mduration extra split on spaces. The duration parsing in onCreate traces
	 * example values.
	 */
	String[] dur;
	String durationspnrstr;
	String durationedtstr;
	String  isdiabetic;
	private String Medicationid;
	String durtype;
	String durationval;
	
	/**
	 * Used by the setdatetime button. It writes the picked hour and minute into myCalendar and
	 * rewrites the date field through updateLabel.
	 */
	TimePickerDialog.OnTimeSetListener calendarTimeListener = new TimePickerDialog.OnTimeSetListener() {

		@Override
		public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
			myCalendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
			myCalendar.set(Calendar.MINUTE, minute);
			updateLabel();

		}

	};
	/**
	 * Pairs with calendarTimeListener. The date part goes into the same myCalendar, so the date
	 * field shows the latest date and time from either dialog.
	 */
	DatePickerDialog.OnDateSetListener calendarDateListener = new DatePickerDialog.OnDateSetListener() {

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
	 * Rebuilds the date field from myCalendar: the locale date, a space, then a 12-hour time.
	 * Minutes are not zero-padded and Calendar.HOUR runs 0 to 11. So HOUR_OF_DAY 14 with MINUTE 5
	 * gives "2:5 PM", and 12:30 gives "0:30 PM".
	 */
	private void updateLabel() {
	      String settimes;
		int hr = myCalendar.get(Calendar.HOUR);
		int min=myCalendar.get(Calendar.MINUTE);
		int hhr=myCalendar.get(Calendar.HOUR_OF_DAY);
		if(hhr >= 0 && hhr <= 11)
		{
			String morning="AM";

			  settimes = hr+":"+min+" "+morning;
			 
		}
		else
		{
			String morning="PM";

			  settimes = hr+":"+min+" "+morning;
		}
		date.setText(fmtDateAndTime.format(myCalendar.getTime()));
		date.append(" "+settimes);
		
	}
	/**
	 * Checks the time just picked for slot 1 against the current moment. The reminder date comes
	 * from mPickDate, parsed as month-day-year, or from mYear, mMonth and mDay while it still
	 * reads "Set Date". Only a strictly later moment keeps the new label and enables creminder1.
	 * Anything else restores "Set Time 1", unchecks and disables the box and sets cr1 true. For
	 * example, on the same date with the clock at 10:15, a pick of 10:15 fails the minute test and
	 * shows the minutes toast.
	 */
	private void updateLabel1() {
		 String[] dateparts ;
		 
		  // newtime is overwritten before any check, so even a rejected pick replaces the slot's
		  // stored time. If the format gives "2:05:00 PM", stime is ["2", "05", "00 PM"], and the
		  // label uses only the first two pieces.
		  newtime=fmtTime.format(myCalendar.getTime());
		   String[] newtimes=newtime.split(" ");
		   
		     String[] stime=newtime.split(":");
		     
		     String datestr=mPickDate.getText().toString();
		     // "Set Date" is the placeholder that onCreate and updateDisplay write when no date is
		     // held. Other text is split on "-" in the month-day-year order that updateDisplay
		     // writes, and trim removes the space it appends after the year. The saved mrdate text
		     // that onCreate shows must follow the same order, or parseInt throws.
		     if(!mPickDate.getText().toString().equals("Set Date")){
				   dateparts=datestr.split("-");
				   mmYear=Integer.parseInt(dateparts[2].trim());
				   mmMonth=Integer.parseInt(dateparts[0].trim());
				   mmDay=Integer.parseInt(dateparts[1].trim());
				   cr1 = false;
			   }
			   else
			   {
				  // mMonth is zero-based, so adding 1 keeps mmMonth on the same 1-based scale as a
				  // parsed date.
				  mmYear=mYear;
				  mmMonth=(mMonth+1);
				  mmDay=mDay;
				  
			   }
		      // Snapshot of the current moment. ppMonth is zero-based, so each month comparison
		      // uses ppMonth+1 against the 1-based mmMonth.
		      Calendar cala = Calendar.getInstance();
		       int curhour = cala.get(Calendar.HOUR); 
		       int cmin1;
		       
		    		    	    cmin1=  cala.get(Calendar.MINUTE);
		    		    	      int hday1=  cala.get(Calendar.HOUR_OF_DAY);
		    	ppYear = cala.get(Calendar.YEAR);
		    	ppMonth =  cala.get(Calendar.MONTH);
		    	ppDay= cala.get(Calendar.DAY_OF_MONTH);
		       int shr1=Integer.parseInt(stime[0]);
		      int smin1=Integer.parseInt(stime[1]);
			       int hhr=myCalendar.get(Calendar.HOUR_OF_DAY);
			       String settimes;
			       // AM or PM is chosen from myCalendar's 24-hour value, while the digits come
			       // from the formatted pieces.
			       if(hhr >= 0 && hhr <= 11){
				            String morning="AM";
						     settimes= stime[0]+":"+stime[1]+" "+morning;
						   }
				  else    {
					     String morning="PM";
						  settimes= stime[0]+":"+stime[1]+" "+morning;
					     }
			       // The checks run year, then month, then day, then hour of day, then minute.
			       // Each comparison is reached only when every earlier part is equal.
			       if(ppYear<mmYear){
			    	   // For a later year the label is updated and the checkbox enabled, as in
			    	   // every other later-date branch. Slots 2 to 4 do the same.
			    	   settime.setText(settimes);
			    	   creminder1.setEnabled(true);
			       }
			       else if(ppYear== mmYear){
			    	  if((ppMonth+1)<mmMonth){
			    	 settime.setText(settimes);
			    	 creminder1.setEnabled(true);
			    	  }
			    	  else if((ppMonth+1)==mmMonth){
			    		  if(ppDay<mmDay){
				    		   settime.setText(settimes);
				    		   creminder1.setEnabled(true);
				    	   }
			    		  else if(ppDay == mmDay){
			    			 // On the same day, the current 24-hour hour hday1 is compared with
			    			 // the picked hhr. Minutes matter only when the hours are equal.
			    			 if(hday1<hhr){
			    				 settime.setText(settimes);
			    				 creminder1.setEnabled(true);
			    			 }
			    			 else if(hday1 == hhr){
			    			   // A pick equal to the current minute is rejected, so an accepted
			    			   // same-day time is at least one minute ahead. Example: at 09:40, a
			    			   // pick of 09:41 passes and a pick of 09:40 fails.
			    			   if(cmin1<smin1){
								    settime.setText(settimes);
								    creminder1.setEnabled(true);
							    }
			    				  else{
			    					  settime.setText("Set Time 1");
								      creminder1.setEnabled(false);
								      creminder1.setChecked(false);
								      cr1 = true;
									Toast.makeText(getBaseContext(),"Minutes should not be lesser than or equal to current minute", 4000).show();
								 }
			    			 }
			    			 else{
			    				 settime.setText("Set Time 1");
							      creminder1.setEnabled(false);
							      creminder1.setChecked(false);
							      cr1 = true;
								Toast.makeText(getBaseContext(),"Hours should not be lesser than current hour", 4000).show();
							 }
			    		  }
				    	   else{
				    		   // Same month but an earlier day, so the slot is reset without a
				    		   // toast. The two branches below do the same for an earlier month or
				    		   // an earlier year.
				    		   settime.setText("Set Time 1");
							      creminder1.setEnabled(false);
							      creminder1.setChecked(false);
							      cr1 = true;
				    	   }
			    	  }
				       else{
				    	   settime.setText("Set Time 1");
					      creminder1.setEnabled(false);
					      creminder1.setChecked(false);
					      cr1 = true;
				       }
			       }
			       else{
			    	   settime.setText("Set Time 1");
				      creminder1.setEnabled(false);
				      creminder1.setChecked(false);
				      cr1 = true;
			    	     }
	     }
	/**
	 * Slot 2 version of updateLabel1. It writes newtime2, time2, creminder2 and cr2, with the same
	 * order of checks and the same reset on a rejected pick.
	 */
	private void updateLabelt2() {
		 String[] dateparts ;
		   newtime2=fmtTime.format(myCalendar.getTime());
		   String[] newtimes2=newtime2.split(" ");
		   
		    String[] stime2=newtime2.split(":");
		     String datestr=mPickDate.getText().toString();
		     if(!mPickDate.getText().toString().equals("Set Date")){
				   dateparts=datestr.split("-");
				   mmYear=Integer.parseInt(dateparts[2].trim());
				   mmMonth=Integer.parseInt(dateparts[0].trim());
				   mmDay=Integer.parseInt(dateparts[1].trim());
				   cr2 = false;
			   }
			   else
			   {
				  mmYear=mYear;
				  mmMonth=(mMonth+1);
				  mmDay=mDay;
				  
			   }
		      Calendar cala = Calendar.getInstance();
                int cmin2;
		       
		    	   cmin2=  cala.get(Calendar.MINUTE);
		    		    	      int hday2=  cala.get(Calendar.HOUR_OF_DAY);
		    		    	   ppYear = cala.get(Calendar.YEAR);
		    				    ppMonth =  cala.get(Calendar.MONTH);
		    				    ppDay= cala.get(Calendar.DAY_OF_MONTH);
		    		    	
		    		    	   int smin2=Integer.parseInt(stime2[1]);
		   		       // hhr2 is the picked hour in 24-hour form, read from myCalendar rather than
		   		       // from the formatted text, so the hour test does not depend on the locale's
		   		       // hour style.
		   		       int hhr2=myCalendar.get(Calendar.HOUR_OF_DAY);
		   		    String settimes2;
		   		    if(hhr2 >= 0 && hhr2 <= 11){
				            String morning2="AM";
				             settimes2= stime2[0]+":"+stime2[1]+" "+morning2;
				           }
		   		    else    {
				     String morning2="PM";
				     settimes2= stime2[0]+":"+stime2[1]+" "+morning2;
			          }
		   		 if(ppYear<mmYear){
		   			 time2.setText(settimes2);
		   			 creminder2.setEnabled(true);
		   		 }
		   	else if(ppYear== mmYear){
 	    	  if((ppMonth+1)<mmMonth){
 	    		 time2.setText(settimes2);
 	    	 creminder2.setEnabled(true);
 	    	  }
 	    	  else if((ppMonth+1)==mmMonth){
 	    		  if(ppDay<mmDay){
	    		   time2.setText(settimes2);
	    		   creminder2.setEnabled(true);
	    	   }
 	    		  else if(ppDay == mmDay){
				    		 if(hday2<hhr2){
				    			 time2.setText(settimes2);
				    				 creminder2.setEnabled(true);
				    		 }
				    		 else if(hday2 == hhr2){
				    		   if(cmin2<smin2){
							    	time2.setText(settimes2);
							    	creminder2.setEnabled(true);
						    }
				    			  else{
				    				  time2.setText("Set Time 2");
					    				  creminder2.setEnabled(false);
					    				  creminder2.setChecked(false);
					    				  cr2=true;
					    				  // The Toast duration here is LENGTH_LONG. Toast
					    				  // treats values other than LENGTH_SHORT (0) as long.
					    				  Toast.makeText(getBaseContext(),"Minutes should not be lesser than or equal to current minute", Toast.LENGTH_LONG).show();
				    			  }
				    		 }
				    		 else{
				    			 time2.setText("Set Time 2");
			    				  creminder2.setEnabled(false);
			    				  creminder2.setChecked(false);
			    				  cr2=true;
			    				  Toast.makeText(getBaseContext(),"Hours should not be lesser than current hour", Toast.LENGTH_LONG).show();
				    		 }
			    		  }
				    	   else{
				    		   time2.setText("Set Time 2"); 
				    		   creminder2.setEnabled(false);
				    		   creminder2.setChecked(false);
				    		   cr2=true;
				    	   }
			    	  }
				       else{
				    	   time2.setText("Set Time 2"); 
				    	   creminder2.setEnabled(false);
				    	   creminder2.setChecked(false);
				    	   cr2=true;
				       }
		  }
		   	else{
	    	   time2.setText("Set Time 2"); 
	    	   creminder2.setEnabled(false);
	    	   creminder2.setChecked(false);
	    	   cr2=true;
	       }
	}
	/**
	 * Slot 3 version of updateLabel1. It writes newtime3, time3, creminder3 and cr3 with the same
	 * checks and resets.
	 */
	private void updateLabelt3() {
		 String[] dateparts ;
		   newtime3=fmtTime.format(myCalendar.getTime());
		   String[] newtimes3=newtime3.split(" ");
		   
		    String[] stime3=newtime3.split(":");
		     String datestr=mPickDate.getText().toString();
		     if(!mPickDate.getText().toString().equals("Set Date")){
				   dateparts=datestr.split("-");
				   mmYear=Integer.parseInt(dateparts[2].trim());
				   mmMonth=Integer.parseInt(dateparts[0].trim());
				   mmDay=Integer.parseInt(dateparts[1].trim());
				   cr3 = false;
			   }
			   else
			   {
				  mmYear=mYear;
				  mmMonth=(mMonth+1);
				  mmDay=mDay;
				  
			   }
		      Calendar cala = Calendar.getInstance();
		       int cmin3;
		       
		    	   cala.get(Calendar.HOUR); 
		    	   cmin3=  cala.get(Calendar.MINUTE);
		    	   int hday3=  cala.get(Calendar.HOUR_OF_DAY);
		    		    	    
		    		    	   ppYear = cala.get(Calendar.YEAR);
		    				    ppMonth =  cala.get(Calendar.MONTH);
		    				    ppDay= cala.get(Calendar.DAY_OF_MONTH);
		    		    	
		    		    	    int shr3=Integer.parseInt(stime3[0]);
		    		      int smin3=Integer.parseInt(stime3[1]);
		   		       int hhr3=myCalendar.get(Calendar.HOUR_OF_DAY);
		   		    String settimes3;
		   		    if(hhr3 >= 0 && hhr3 <= 11){
				            String morning3="AM";
						     settimes3= stime3[0]+":"+stime3[1]+" "+morning3;
						   }
				  else     {
					         String morning3="PM";
						     settimes3= stime3[0]+":"+stime3[1]+" "+morning3;
					     }
				   if(ppYear<mmYear){
			    		 time3.setText(settimes3);
			    		 creminder3.setEnabled(true);
			    	 }
			       else if(ppYear== mmYear){
			    	  if((ppMonth+1)<mmMonth){
			    		 time3.setText(settimes3);
			    	 creminder3.setEnabled(true);
			    	  }
			    	  else if((ppMonth+1)==mmMonth){
			    		  if(ppDay<mmDay){
				    		   time3.setText(settimes3);
				    		   creminder3.setEnabled(true);
					    	   }
			    		  else if(ppDay == mmDay){
					    		 if(hday3<hhr3){
					    			 time3.setText(settimes3);
					    				 creminder3.setEnabled(true);
					    		 }
					    		 else if(hday3 == hhr3){
					    		   if(cmin3<smin3){
									    	time3.setText(settimes3);
									    	creminder3.setEnabled(true);
								    }
					    			  else{
					    				  time3.setText("Set Time 3");
					    				  creminder3.setEnabled(false);
					    				  creminder3.setChecked(false);
					    				  cr3=true;
						    				  Toast.makeText(getBaseContext(),"Minutes should not be lesser than or equal to current minute", 4000).show();
					    			  }
					    		 }
					    		 else{
					    			 time3.setText("Set Time 3");
				    				  creminder3.setEnabled(false);
				    				  creminder3.setChecked(false);
				    				  cr3=true;
					    				  Toast.makeText(getBaseContext(),"Hour should not be lesser than current hour", 4000).show();
					    		 }
				    		  }
					    	   else{
					    		   time3.setText("Set Time 3");
				    				  creminder3.setEnabled(false);
				    				  creminder3.setChecked(false);
				    				  cr3=true;
						    	   }
			    	  }
				       else{
				    	   time3.setText("Set Time 3");
				    	   
			    				  creminder3.setEnabled(false);
			    				  creminder3.setChecked(false);
			    				  cr3=true;
					       }
		       }
		   	else{
		    	   time3.setText("Set Time 3");
		    	   creminder3.setEnabled(false);
		    	   creminder3.setChecked(false);
  				  cr3=true;
		       }
            }
	/**
	 * This is the same check as updateLabel1, applied to slot 4, newtime4, creminder4 and cr4.
	 */
	private void updateLabelt4() {
		 String[] dateparts ;
		   newtime4=fmtTime.format(myCalendar.getTime());
		   String[] newtimes4=newtime4.split(" ");
		   
		    String[] stime4=newtime4.split(":");
		     String datestr=mPickDate.getText().toString();
		     if(!mPickDate.getText().toString().equals("Set Date")){
				   dateparts=datestr.split("-");
				   mmYear=Integer.parseInt(dateparts[2].trim());
				   mmMonth=Integer.parseInt(dateparts[0].trim());
				   mmDay=Integer.parseInt(dateparts[1].trim());
				   cr4 = false;
			   }
			   else
			   {
				  mmYear=mYear;
				  mmMonth=(mMonth+1);
				  mmDay=mDay;
				  
			   }
		      Calendar cala = Calendar.getInstance();
		       int cmin4;
		    	   cala.get(Calendar.HOUR); 
		    	   cmin4=  cala.get(Calendar.MINUTE);
		    	   int hday4=  cala.get(Calendar.HOUR_OF_DAY);
		    		    	   
		    		    	    ppYear = cala.get(Calendar.YEAR);
		    				    ppMonth =  cala.get(Calendar.MONTH);
		    				    ppDay= cala.get(Calendar.DAY_OF_MONTH);
		    		    	
		    		    	    int shr4=Integer.parseInt(stime4[0]);
		    		      int smin4=Integer.parseInt(stime4[1]);
		   		       int hhr4=myCalendar.get(Calendar.HOUR_OF_DAY);
		   		    String settimes4;
		   		    if(hhr4 >= 0 && hhr4 <= 11){
				            String morning4="AM";
						     settimes4= stime4[0]+":"+stime4[1]+" "+morning4;
						   }
				  else    {
					        String morning4="PM";
						     settimes4= stime4[0]+":"+stime4[1]+" "+morning4;
					     }
				   if(ppYear<mmYear){
			    		 time4.setText(settimes4);
			    		 creminder4.setEnabled(true);
			    	 }
			       else if(ppYear== mmYear){
			    	  if((ppMonth+1)<mmMonth){
			    		 time4.setText(settimes4);
			    	 creminder4.setEnabled(true);
			    	  }
			    	  else if((ppMonth+1)==mmMonth){
			    		  if(ppDay<mmDay){
				    		   time4.setText(settimes4);
				    		   creminder4.setEnabled(true);
					    	   }
			    		  else if(ppDay == mmDay){
					    		 if(hday4<hhr4){
					    			 time4.setText(settimes4);
					    				 creminder4.setEnabled(true);
					    		 }
					    		 else if(hday4 == hhr4){
					    		   if(cmin4<smin4){
									    	time4.setText(settimes4);
									    	creminder4.setEnabled(true);
								    }
					    			  else{
					    				  time4.setText("Set Time 4");
						    				  creminder4.setEnabled(false);
						    				  creminder4.setChecked(false);
						    				  cr4 = true;
						    				  Toast.makeText(getBaseContext(),"Minutes should not be lesser than or equal to current minute", 4000).show();
					    			  }
					    		 }
					    		 else{
					    			 time4.setText("Set Time 4");
				    				  creminder4.setEnabled(false);
				    				  creminder4.setChecked(false);
				    				  cr4 = true;
					    				  Toast.makeText(getBaseContext(),"Hour should not be lesser than current hour", 4000).show();
					    		 }
				    		  }
					    	   else{
					    		   time4.setText("Set Time 4");
				    				  creminder4.setEnabled(false);
				    				  creminder4.setChecked(false);
				    				  cr4 = true;
						    	   }
			    	  }
				       else{
				    	   time4.setText("Set Time 4");
				    	   
			    				  creminder4.setEnabled(false);
			    				  creminder4.setChecked(false);
			    				  cr4 = true;
					       }
		       }
		   	else{
		    	   time4.setText("Set Time 4");
		    	   
  				  creminder4.setEnabled(false);
  				  creminder4.setChecked(false);
  				  cr4 = true;
		       }
            }
	/**
	 * Builds the form from the Intent extras and wires every listener. The database is opened
	 * first and closed at the end of this method. setContentView must run before any findViewById
	 * below, since the views come from that layout.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		dbHelper = new Dbadapter(this);
		dbHelper.open();
		setContentView(R.layout.medupdate);
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
		// Patient id that UpdateBackGroundTask sends as "patientid". It is an empty string when
		// the preference is missing.
		SharedPreferences prfs = getSharedPreferences("PATIENT_ID",MODE_PRIVATE);
		webpatid=prfs.getString("webpatientids", "");
		getSharedPreferences(
				"Medic_ID", MODE_PRIVATE); 
		diayes = (RadioButton)findViewById(R.id.udiabetesyesradio);
		diano = (RadioButton)findViewById(R.id.udiabetesnoradio);
		setdatetime = (Button) findViewById(R.id.umpickDate);
		// Shows a time dialog and a date dialog together, both preset from myCalendar. Each
		// confirmation writes into myCalendar and refreshes the date field through updateLabel.
		setdatetime.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				new TimePickerDialog(UpdateMedication.this, calendarTimeListener,
						myCalendar.get(Calendar.HOUR_OF_DAY), myCalendar
								.get(Calendar.MINUTE), true).show();
				new DatePickerDialog(UpdateMedication.this, calendarDateListener,
						myCalendar.get(Calendar.YEAR), myCalendar
								.get(Calendar.MONTH), myCalendar
								.get(Calendar.DAY_OF_MONTH)).show();

			}
		});
        // mduration, isdia, mtype, meal, mbreak, mlunch, mdinner, rem and mrepeatopt are used
        // below with split, equals or contains without a null check. mrtime1 to mrtime4 are used
        // the same way whenever rem contains "Yes". The caller must therefore supply them.
        Intent i=getIntent();
		Rowid=i.getStringExtra("did");
		date=(EditText)findViewById(R.id.ualblname);
		mname=(EditText)findViewById(R.id.utxtmedicinname);
		mdosage=(EditText)findViewById(R.id.udosageedit);
		durationedt=(EditText)findViewById(R.id.uduration_edit);
		tabradio=(RadioButton)findViewById(R.id.utabradiobtn);
		injectradio=(RadioButton)findViewById(R.id.uinjectionradiobtn);
		mealspinner=(Spinner)findViewById(R.id.umealspinner);

		// The meal and duration spinners are filled from resource arrays and later selected by
		// position: 0 to 2 for meal type and 0 to 3 for duration.
		ArrayAdapter<CharSequence> mealadapter = ArrayAdapter.createFromResource(getApplicationContext(),R.array.meal, R.layout.spinner_item);
		mealadapter.setDropDownViewResource(R.layout.spinnertextchecklayout);
		mealspinner.setAdapter(mealadapter); 
		durationspnr=(Spinner)findViewById(R.id.udurationspinner);
		 
		ArrayAdapter<CharSequence> durationdapter = ArrayAdapter.createFromResource(getApplicationContext(),R.array.duration, R.layout.spinner_item);
	      durationdapter.setDropDownViewResource(R.layout.spinnertextchecklayout);
		durationspnr.setAdapter(durationdapter);
 		brkchk=(CheckBox)findViewById(R.id.ubrkfasttextcheck);
		brkedit=(EditText)findViewById(R.id.ubreakeditt);
		brkunttxt=(TextView)findViewById(R.id.ubreaktext); 
		lunchchk=(CheckBox)findViewById(R.id.ulunchtextcheck);
		lunchedit=(EditText)findViewById(R.id.uluncheditt);
		lunchunttxt=(TextView)findViewById(R.id.uluntext); 
		dinnerchk=(CheckBox)findViewById(R.id.udinnertextcheck);
		dinneredit=(EditText)findViewById(R.id.udinnereditt);
		dinnrunttxt=(TextView)findViewById(R.id.udinnertext); 
		notes=(EditText)findViewById(R.id.utxtnotes);
		creminder=(CheckBox)findViewById(R.id.ucheckBox2);
		creminder1=(CheckBox)findViewById(R.id.ucheckBoxtime1);
		creminder2=(CheckBox)findViewById(R.id.ucheckBoxtime2);
		creminder3=(CheckBox)findViewById(R.id.ucheckBoxtime3); 
		creminder4=(CheckBox)findViewById(R.id.ucheckBoxtime4); 
		settime=(Button)findViewById(R.id.ubtnmsettime);
		time2=(Button)findViewById(R.id.ubtnsettime2); 
		time3=(Button)findViewById(R.id.ubtnsettime3);
		time4=(Button)findViewById(R.id.ubtnsettime4); 
		mPickDate = (Button) findViewById(R.id.ubtnmsetdate);
		buttonlayout=(LinearLayout)findViewById(R.id.urepeatlayout);
		reminderlayout=(LinearLayout)findViewById(R.id.uremindermedlayout);
		reminderlayout.setVisibility(LinearLayout.GONE);
		update=(Button)findViewById(R.id.ubtnmupdate);
		urepeattxt=(EditText)findViewById(R.id.ureminderhrs);
		urepeattxt.setVisibility(LinearLayout.GONE);
		repeathrs=(TextView)findViewById(R.id.txthrs);
		repeathrs.setVisibility(LinearLayout.GONE);
		delete=(Button)findViewById(R.id.ubtndelet);
		ucrepet=(CheckBox)findViewById(R.id.ucheckBoxrepeat);
		meddosagetxt=(TextView) findViewById(R.id.udosageunittxt);
		  String mdate=i.getStringExtra("date");
		  medtypeselect=i.getStringExtra("mtype");
		  medname=i.getStringExtra("mname");
		  meddosage=i.getStringExtra("doss");
		  medmealtype=i.getStringExtra("meal");
		  brkchkval=i.getStringExtra("mbreak");
		  lunchchkval=i.getStringExtra("mlunch");
		  dnrchkval=i.getStringExtra("mdinner");
		  medbrkedit=i.getStringExtra("mbqun");
		  medlunedit=i.getStringExtra("mlqun");
		  meddnredt=i.getStringExtra("mdqun");
		  medbrkspnr=i.getStringExtra("mbmes");
		  medlunspnr=i.getStringExtra("mlmes");
		  meddnrspnr=i.getStringExtra("mdmes");
		  // Concatenating with "" shows a missing extra as the text "null" instead of throwing.
		  brkunttxt.setText(""+medbrkspnr);
		  lunchunttxt.setText(""+medlunspnr);
		  dinnrunttxt.setText(""+meddnrspnr);
		  unotes=i.getStringExtra("notes");
		  String mrem=i.getStringExtra("rem");
		  mrdate=i.getStringExtra("mrdate");
		  mrtim1=i.getStringExtra("mrtime1");
		  mrtim2=i.getStringExtra("mrtime2");
		  mrtim3=i.getStringExtra("mrtime3");
		  mrtim4=i.getStringExtra("mrtime4");
		  mrepeatoptn=i.getStringExtra("mrepeatopt");
		  mduration=i.getStringExtra("mduration");
		  Medicationid=i.getStringExtra("medicationid");
		   // The saved duration is "<value> <unit>". "3 Months" gives durtype "Months" and
		   // durationval "3". A value saved with an empty number, " Life Time", splits into ["",
		   // "Life", "Time"], so durtype is "Life", position 3 is chosen and the field stays
		   // empty. A value without a space throws at dur[1]. An unknown word keeps the spinner's
		   // current selection.
		   dur=mduration.split(" ");
		   durtype=dur[1];
		   if(durtype.equals("Days")){
			   durationspnr.setSelection(0);
		   }
		   else if(durtype.equals("Months")){
			   durationspnr.setSelection(1);
		   }
		   else if(durtype.equals("Years")){
			   durationspnr.setSelection(2);
		   }
		   else if(durtype.equals("Life")){
			   durationspnr.setSelection(3);
		   }
		   durationval=dur[0];
		   if(!durationval.equals("")){
			   durationedt.setText("" +durationval);
		    }
		   else{
			   durationedt.setText("");
		    }
		    isdiabetic=i.getStringExtra("isdia");
		    // Each radio click copies its trimmed label into isdiabetic. The save path then
		    // compares isdiabetic with "Yes", and UpdateBackGroundTask sends it as IsDiaBetic.
		    diayes.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					isdiabetic=diayes.getText().toString().trim();
				}
			});
		    diano.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					isdiabetic=diano.getText().toString().trim();
					
				}
			});
		    date.setEnabled(false);
		  mname.setText(medname);
		  mdosage.setText(meddosage);
		  
			// A value other than "Yes" or "No" leaves both radios as the layout set them.
			if(isdiabetic.equals("Yes")){
				diayes.setChecked(true);
				diano.setChecked(false);
			}
			if(isdiabetic.equals("No")){
				diano.setChecked(true);
				diayes.setChecked(false);	
			}

		  // Any type other than "Tablet" is shown as an injection with the "ml" unit.
		  if(medtypeselect.equals("Tablet")){
			  meddosagetxt.setText("mg");
			  tabradio.setChecked(true);
		  }
		  else{
			  meddosagetxt.setText("ml");
			  injectradio.setChecked(true);
		  }
		  // The type radios also rename the three per-meal unit labels. The Update handler reads
		  // those labels back into medbrkspnr, medlunspnr and meddnrspnr, so switching the type
		  // changes what is stored.
		  tabradio.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				medtypeselect = "Tablet";
				meddosagetxt.setText("mg");
				brkunttxt.setText("Pills");
				lunchunttxt.setText("Pills");
				dinnrunttxt.setText("Pills");
			}
		});
		  injectradio.setOnClickListener(new OnClickListener() {	
			@Override
			public void onClick(View v) {
				medtypeselect = "Injection";
				meddosagetxt.setText("ml");
				brkunttxt.setText("Shots");
				lunchunttxt.setText("Shots");
				dinnrunttxt.setText("Shots");
			}
		});  
		 
		 // Restores the saved meal type by position, and a value matching none of the three leaves
		 // the default. The listener below then takes medmealtype from the spinner text on each
		 // reported selection.
		 if(medmealtype.equals("Pre-meal")){
			   mealspinner.setSelection(0);
		  }
		  else if(medmealtype.equals("Post-meal")){
			  mealspinner.setSelection(1);
		}
		  else if(medmealtype.equals("With the meal")){
			  mealspinner.setSelection(2);
		}
	
		  mealspinner.setOnItemSelectedListener(new OnItemSelectedListener() {
				@Override
				public void onItemSelected(AdapterView<?> parent, View view, int position,long id) {	
					medmealtype = mealspinner.getSelectedItem().toString();
					pos = position;							
				}

				@Override
				public void onNothingSelected(AdapterView<?> parent) {

				}
			});
		  // durationspnrstr is assigned only here. The Update handler compares it with "Life
		  // Time", and both the request and the local write append it after the duration number,
		  // so a selection must have been reported before Update is pressed. Choosing position 3
		  // hides and clears the number field.
		  durationspnr.setOnItemSelectedListener(new OnItemSelectedListener() {
				@Override
				public void onItemSelected(AdapterView<?> parent, View view, int position,long id) {	
					pos=position;
					if(pos == 0)
					{ durationspnrstr=durationspnr.getSelectedItem().toString();
					durationedt.setVisibility(LinearLayout.VISIBLE);
					}
					else if(pos == 1 )
					{ 		durationspnrstr=durationspnr.getSelectedItem().toString();
					durationedt.setVisibility(LinearLayout.VISIBLE);
					}
					else if(pos == 2 )
					{ 		durationspnrstr=durationspnr.getSelectedItem().toString();
					durationedt.setVisibility(LinearLayout.VISIBLE);
					}
					else if(pos == 3 )
					{ 	durationspnrstr=durationspnr.getSelectedItem().toString();
					durationedt.setVisibility(LinearLayout.GONE);
					durationedt.setText("");	
					}
				}
				@Override
				public void onNothingSelected(AdapterView<?> parent) {
				}
			});
		    
		// Two listener variants depend on the loaded state, and both are driven by brk. Loaded as
		// "Breakfast", the box is checked and a click sets brkchkval to "No" and disables and
		// clears the quantity. Loaded as anything else, the box starts unchecked with the quantity
		// disabled, and a click sets brkchkval to the checkbox text and enables the quantity.
		// Later clicks alternate.
		if(brkchkval.equals("Breakfast")){
			brkchk.setChecked(true);
			brkchk.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					brk = !brk;
					if(!brk )
					{ 	brkchkval="No";
					    brkedit.setEnabled(false);
					    brkedit.setText("");
					}
					else
					 { brkchkval=brkchk.getText().toString();
					    brkedit.setEnabled(true);
					 }
				}
			});
		}
		 
		else{
			brkchk.setChecked(false);
			brkedit.setEnabled(false);
        	brkedit.setText("");
			brkchk.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					brk = !brk;
					if(!brk )
					{ brkchkval=brkchk.getText().toString();
					brkedit.setEnabled(true);
				  }
					else
						{
						brkchkval="No";
					    brkedit.setEnabled(false);
					    brkedit.setText("");
						}
				}
			});
		}
	
		// Lunch follows the same pattern as breakfast, driven by lun and lunchchkval.
		if(lunchchkval.equals("Lunch")){
			lunchchk.setChecked(true);
			lunchchk.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					lun = !lun;
					if(!lun)
					{ lunchchkval="No";
					   lunchedit.setEnabled(false); 
					   lunchedit.setText("");
					}
					else
						{lunchchkval=lunchchk.getText().toString();
						   lunchedit.setEnabled(true);
						}
				}
			});
		}
		else{
			lunchchk.setChecked(false);
			lunchedit.setEnabled(false);
        	lunchedit.setText("");
			lunchchk.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					lun = !lun;
					if(!lun)
					{ lunchchkval=lunchchk.getText().toString();
					    lunchedit.setEnabled(true);
					}
					else{
						
						lunchchkval="No";
					    lunchedit.setEnabled(false);
					    lunchedit.setText("");
					}
				}
			});
		}
		// Dinner follows the same pattern, driven by dnr and dnrchkval.
		if(dnrchkval.equals("Dinner")){
			dinnerchk.setChecked(true);
			dinnerchk.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					dnr = !dnr;
					if(!dnr)
					{ dnrchkval="No";
					    dinneredit.setEnabled(false);
					    dinneredit.setText("");
					}
					else
						{ dnrchkval=dinnerchk.getText().toString();
						   dinneredit.setEnabled(true);
						}
				}
			});
		}
		else{
			dinnerchk.setChecked(false);
			dinneredit.setEnabled(false);
        	dinneredit.setText(""); 
			dinnerchk.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					dnr = !dnr;
					if(!dnr)
					{ dnrchkval=dinnerchk.getText().toString();
					   dinneredit.setEnabled(true);
					}
					else
						{dnrchkval="No";
						dinneredit.setEnabled(false);
	                    dinneredit.setText("");
						}
				}
			});
		}
		// Read once, after the type has set the unit label. UpdateBackGroundTask reads the label
		// again itself when it builds the request.
		meddosageunit= meddosagetxt.getText().toString();
		ucrepet.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// The flag is rebuilt from mrepeatoptn on every click and then inverted, so each
				// click simply switches mrepeatoptn. "Yes" gives repeatclick false, which is
				// inverted to true and takes the "No" branch. Anything else ends in "Yes" and
				// shows the hours field.
				if(mrepeatoptn.trim().equals("Yes")){  
					repeatclick=false;
				}
				else{
					repeatclick=true;
				}
				repeatclick = !repeatclick; 
				if(!repeatclick){
					mrepeatoptn="Yes";
					urepeatvalue = urepeattxt.getText().toString();
					urepeattxt.setVisibility(LinearLayout.VISIBLE);
					repeathrs.setVisibility(LinearLayout.VISIBLE);
				}
				else{
					mrepeatoptn="No";
					// Turning repeat off stores a repeat value of "1". The update handler reads
					// the hours field again at save time.
					urepeatvalue="1";
					urepeattxt.setVisibility(LinearLayout.GONE);
					repeathrs.setVisibility(LinearLayout.GONE);
				}		
			}
		});
		// All four slot checkboxes start disabled. updateLabel1 to updateLabelt4 enable a slot's
		// box when its picked time lies in the future.
		creminder1.setEnabled(false);
		creminder2.setEnabled(false);
		creminder3.setEnabled(false);
		creminder4.setEnabled(false);
		// Reminder widgets start hidden with placeholder labels. The branch below shows them and
		// fills in the saved values when reminders were on.
		buttonlayout.setVisibility(LinearLayout.GONE);
		settime.setText("Set Time1");
		mPickDate.setText("Set Date");
		creminder.setChecked(false);
	
		// The date field was disabled above, so only the setdatetime dialogs change it after this.
		date.setText(mdate);
		brkedit.setText(medbrkedit);
		lunchedit.setText(medlunedit);
		dinneredit.setText(meddnredt);
		notes.setText(unotes);
	
		// mrem is tested with contains, so any text holding "Yes" counts as reminders on. The
		// "No" check further down is separate: text holding both words would take both branches.
		if(mrem.contains("Yes"))
		{
			buttonlayout.setVisibility(LinearLayout.VISIBLE);
			reminderlayout.setVisibility(LinearLayout.VISIBLE);
			  creminder.setChecked(true);
		  // Repeat state is restored only when reminders are on, and the hours come from the
		  // "mrepeathrs" extra.
		  if(mrepeatoptn.equals("Yes")){
			  ucrepet.setChecked(repchecktrue);
			  urepeattxt.setText(i.getStringExtra("mrepeathrs"));
			  urepeattxt.setVisibility(LinearLayout.VISIBLE);
			  repeathrs.setVisibility(LinearLayout.VISIBLE); 
		  }
		  else{
			  ucrepet.setChecked(repcheckfalse);
			  urepeattxt.setVisibility(LinearLayout.GONE);
			  repeathrs.setVisibility(LinearLayout.GONE);
		  }
		 // In this branch the reminder sections start visible and reminderToggle starts true, so
		 // the first click hides them and the next shows them. reminder is set to "Yes" on every
		 // click, but the Update handler recomputes it from creminder.isChecked() before saving.
		 creminder.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					reminderToggle=!reminderToggle;  
					if(!reminderToggle)
					{
						buttonlayout.setVisibility(LinearLayout.GONE);
						reminderlayout.setVisibility(LinearLayout.GONE);
					}
					else
					{
						buttonlayout.setVisibility(LinearLayout.VISIBLE);
						reminderlayout.setVisibility(LinearLayout.VISIBLE);
					}	
					reminder="Yes";
				}
			}); 
		 // Shows the saved reminder date. updateLabel1 to updateLabelt4 and validate later parse
		 // this text as month-day-year.
		 mPickDate.setText(mrdate);
		  // Saved times come in two forms. With an AM or PM suffix, the label is the first two
		  // colon pieces plus the word after the first space, so "08:30:00 PM" gives "08:30 PM".
		  // Without a suffix, the hour is read as 24-hour: "20:30:00" gives "20:30 PM" and
		  // "07:05:00" gives "07:05 AM". newtime keeps the raw saved text, so an untouched checked
		  // slot saves its old value again.
		  if(mrtim1.endsWith("PM") || mrtim1.endsWith("AM")){
			  newtime=mrtim1;
			   String mng1=mrtim1.split(" ")[1];
			    String[] stime1=mrtim1.split(":");
			     String time1=stime1[0]+":"+stime1[1]+" "+mng1;
			     settime.setText(time1);
		  }
		  
		  else{
			  newtime=mrtim1;
			  String[] stime=mrtim1.split(":");
			     String time=stime[0]+":"+stime[1];
			     int hr=Integer.parseInt(stime[0]);
			     String settimes;
			     if(hr >= 0 && hr <= 11){
				         String morning="AM";
					     settimes= stime[0]+":"+stime[1]+" "+morning;
					}
				
			          else {
				      String morning="PM";
					     settimes= stime[0]+":"+stime[1]+" "+morning;
				         }
			     settime.setText(settimes);
		         }
		  
		  // Slots 2, 3 and 4 below restore their labels and newtime2 to newtime4 in the same way.
		  if(mrtim2.endsWith("PM") || mrtim2.endsWith("AM")){
			  newtime2=mrtim2;
			   String mng2=mrtim2.split(" ")[1];
			    String[] stime2=mrtim2.split(":");
			     String settimes2=stime2[0]+":"+stime2[1]+" "+mng2;
			     
			     time2.setText(settimes2);
		  }
		 
		  else
		  {
			  newtime2=mrtim2;
			  String[] stime=mrtim2.split(":");
			     String time=stime[0]+":"+stime[1];
			     int hr=Integer.parseInt(stime[0]);
			     String settimes2;
			  if(hr >= 0 && hr <= 11){
				         String morning="AM";
					     settimes2= stime[0]+":"+stime[1]+" "+morning;
					}
				
			          else {
				     String morning="PM";
					     settimes2= stime[0]+":"+stime[1]+" "+morning;
				         }
			    time2.setText(settimes2);
		  }
		  if(mrtim3.endsWith("PM") || mrtim3.endsWith("AM")){
	    	   newtime3=mrtim3;
	    	   String mng3=mrtim3.split(" ")[1];
	    	   String[] stime3=mrtim3.split(":");
			   String settimes3=stime3[0]+":"+stime3[1]+" "+mng3;
			   time3.setText(settimes3);
		     }
		
		  
		  else{
			  newtime3=mrtim3;
			  String[] stime=mrtim3.split(":");
			     String time=stime[0]+":"+stime[1];
			     int hr=Integer.parseInt(stime[0]);
			     String settimes3;
			  if(hr >= 0 && hr <= 11){
				         String morning="AM";
					     settimes3= stime[0]+":"+stime[1]+" "+morning;
					}
				
			          else {
				     String morning="PM";
					     settimes3= stime[0]+":"+stime[1]+" "+morning;
				         }
			     time3.setText(settimes3);
		  }
		  
		  if(mrtim4.endsWith("PM") || mrtim4.endsWith("AM")){
	    	   newtime4=mrtim4;
	    	   String mng4=mrtim4.split(" ")[1];
	    	   String[] stime4=mrtim4.split(":");
			   String settimes4=stime4[0]+":"+stime4[1]+" "+mng4;
			   time4.setText(settimes4);
		     }
		  
		  else{
			  newtime4=mrtim4;
			  String[] stime=mrtim4.split(":");
			     String time=stime[0]+":"+stime[1];
			     int hr=Integer.parseInt(stime[0]);
			     String settimes4;
			  if(hr >= 0 && hr <= 11){
				         String morning="AM";
					     settimes4= stime[0]+":"+stime[1]+" "+morning;
					}
				
			          else {
				     String morning="PM";
					     settimes4= stime[0]+":"+stime[1]+" "+morning;
				         }
			     time4.setText(settimes4);
		  }

		  
		  // "00:00:00 AM" is the value the Update handler writes for an unused slot, so such a
		  // slot starts unchecked and gets no click listener here.
		  if(mrtim1.equals("00:00:00 AM")){
			  creminder1.setChecked(false);
			  cr1 = !cr1;
       if(!cr1)
       {
   	    crem1="Yes";	
			}
			else
				{
				crem1="No";
			     settime.setText("Set Time 1");
			   }
		  }
		  else
		   {
			  // A saved time leaves the box checked. cr1 starts true, so the first click makes it
			  // false, sets crem1 to "No" and restores the "Set Time 1" label. A second click sets
			  // crem1 back to "Yes".
			  creminder1.setChecked(true);
			  creminder1.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					cr1 = !cr1;
                    if(!cr1)
                    {
                	    crem1="No";
                    	settime.setText("Set Time 1");
                		}
               			else
               				{
               				crem1="Yes";
               			}
				}
			});
		  }
		 
		// Slots 2 to 4 repeat the slot 1 handling, each with its own cr flag, crem value, label
		// and checkbox.
		if(mrtim2.equals("00:00:00 AM")){
			 creminder2.setChecked(false);
			 cr2 = !cr2;
          if(!cr2)
          {
          	    crem2 ="Yes";	
				}
				else
					{
					crem2="No";	
     	        	time2.setText("Set Time 2");
				   }
			  }
			  else{
			  creminder2.setChecked(true);
			  creminder2.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					cr2 = !cr2;
					if(!cr2)
					{
					  crem2 ="No";	
	     	        	time2.setText("Set Time 2");
					}
					else{
						crem2 ="Yes";
					}
				}
			});
		   }
		
		if(mrtim3.equals("00:00:00 AM")){
			 creminder3.setChecked(false);
			 cr3 = !cr3;
			
           if(!cr3) 
           {
           	crem3 ="Yes";
			}
			else 
			{
				crem3="No";
	        	time3.setText("Set Time 3");
			   }				   
			  }
			  else{
			  creminder3.setChecked(true);
			  creminder3.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					cr3 = !cr3;
					if(!cr3)
					{ crem3 = "No";
	  	        	time3.setText("Set Time 3");
					}
					else {
					      crem3 = "Yes";
     				   }				   
				}
			});
		  }
		
		
		if(mrtim4.equals("00:00:00 AM")){
			 creminder4.setChecked(false);
			 cr4 = !cr4;
			
         if(!cr4) 
         {
         	crem4 ="Yes";
			}
			else 
			{
				crem4="No";
	        	time4.setText("Set Time 4");
			   }				   
			  }
			  else{
			  creminder4.setChecked(true);
			  creminder4.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					cr4 = !cr4;
					if(!cr4)
					{ crem4 = "No";
	  	        	time4.setText("Set Time 4");
					}
					else {
					      crem4= "Yes";
     				   }				   
				}
			});
		  }
		 
		}
	
		// Here the sections start hidden, so the listener is the reverse of the "Yes" case.
		// reminderToggle starts true, so the first click makes it false and shows the sections
		// with a fresh "Set Time 1" label.
		if(mrem.contains("No"))
		{ 
			buttonlayout.setVisibility(LinearLayout.GONE);
			reminderlayout.setVisibility(LinearLayout.GONE);
			creminder.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					reminderToggle=!reminderToggle;  
					if(!reminderToggle)
					{
						buttonlayout.setVisibility(LinearLayout.VISIBLE);
						reminderlayout.setVisibility(LinearLayout.VISIBLE);
						settime.setText("Set Time 1");
					}
					else
					{
						buttonlayout.setVisibility(LinearLayout.GONE);
						reminderlayout.setVisibility(LinearLayout.GONE);
					}
				    reminder="Yes";
				}
			});
			
		}
		// Each slot has its own listener, which writes into the shared myCalendar and runs that
		// slot's check. The dialogs open in 24-hour mode, preset from myCalendar.
		TimePickerDialog.OnTimeSetListener time1Listener = new TimePickerDialog.OnTimeSetListener() {

			@Override
			public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
				myCalendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
				myCalendar.set(Calendar.MINUTE, minute);
				updateLabel1();
			}

		}; 
		settime.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				new TimePickerDialog(UpdateMedication.this, time1Listener,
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
		time2.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				new TimePickerDialog(UpdateMedication.this, time2Listener,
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
		time3.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				new TimePickerDialog(UpdateMedication.this, time3Listener,
						myCalendar.get(Calendar.HOUR_OF_DAY), myCalendar
								.get(Calendar.MINUTE), true).show();

			}
		});
		TimePickerDialog.OnTimeSetListener time4Listener = new TimePickerDialog.OnTimeSetListener() {

			@Override
			public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
				myCalendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
				myCalendar.set(Calendar.MINUTE, minute);
				updateLabelt4();
				creminder4.setEnabled(true);
			}

		};
		time4.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				new TimePickerDialog(UpdateMedication.this, time4Listener,
						myCalendar.get(Calendar.HOUR_OF_DAY), myCalendar
								.get(Calendar.MINUTE), true).show();

			}
		});
		
		// Opens the managed dialog for DATE_DIALOG_ID. Activity creates it once through
		// onCreateDialog and reuses it on later calls, so its starting date is whatever mYear,
		// mMonth and mDay held the first time.
		mPickDate.setOnClickListener( new OnClickListener() {
						@Override
						public void onClick( final View v ){
							showDialog( DATE_DIALOG_ID );
				
						}
					});
		
		// Today's date seeds mYear, mMonth and mDay, which the "Set Date" fallback in updateLabel1
		// to updateLabelt4 reads.
		Calendar c = Calendar.getInstance();
		mYear = c.get( Calendar.YEAR );
		mMonth = c.get( Calendar.MONTH );
		mDay = c.get( Calendar.DAY_OF_MONTH );
		
		// Delete only opens the confirmation that onCreateDialog builds under DIALOG_SINGLE.
		delete.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				showDialog(DIALOG_SINGLE);
			}
		});
		// Collects the form into fields and validates it. The order matters: the reminder fields,
		// the repeat value and the text fields are all assigned before the checks, because
		// UpdateBackGroundTask and its onPostExecute read these same fields after execute. Every
		// rejection shows a toast and starts no task.
		update.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				dbHelper.open();
				// The reminder fields start as a single space, and both branches below replace
				// them.
				rdate =" ";
				rtime1 =" ";
				rtime2=" ";
				rtime3=" ";
				rtime4=" "; 
				         	// The unit labels are read back here, so the "Pills" or "Shots" text
				         	// set by the type radios is what gets stored.
				         	medbrkspnr= brkunttxt.getText().toString();
                    	medlunspnr= lunchunttxt.getText().toString();
                    	meddnrspnr= dinnrunttxt.getText().toString();
                    	
                    if(creminder.isChecked()== true){
                    	reminder="Yes";
                	    rdate=mPickDate.getText().toString().trim();
                	    // validate() parses mPickDate as month-day-year, so it runs only when a
                	    // real date is shown. check keeps its old value (possibly null) otherwise.
                	    // The later "Set Date" test runs before check is read, so check is not
                	    // read in that case.
                	    if(!rdate.equals("Set Date")){
                		check = validate();
           		}
           		rtime1=settime.getText().toString().trim();
           	    rtime2=time2.getText().toString().trim(); 
           	    rtime3=time3.getText().toString().trim();
           	    rtime4=time4.getText().toString().trim(); 
           		// Each slot stores "00:00:00 AM" when its label is a placeholder or its box is
           		// unchecked. Otherwise it stores the full newtime string rather than the shorter
           		// label, so a checked slot labelled "2:05 PM" saves a newtime such as "2:05:00
           		// PM".
           		if(rtime1.equals("00:00 AM") || rtime1.equals("Set Time 1")){
           			rtime1="00:00:00 AM";
           			creminder1.setChecked(false);
           		} 
           		else{
           			if(creminder1.isChecked()== true){
           				rtime1=newtime;
           				}
           			else{
           				rtime1="00:00:00 AM";
           				creminder1.setChecked(false);
           			}
           			
           		}
           		if(rtime2.equals("00:00 AM") || rtime2.equals("Set Time 2")){
           			rtime2="00:00:00 AM";
           			creminder2.setChecked(false);
           		}
           		else{
           			if(creminder2.isChecked()== true){
           				rtime2=newtime2;
           				}
           			else{
           				rtime2="00:00:00 AM";
           				creminder2.setChecked(false);
           				}
           		}
           		if(rtime3.equals("00:00 AM") || rtime3.equals("Set Time 3")){
           			rtime3="00:00:00 AM";
           			creminder3.setChecked(false);
           		} 
           		else{
           			if(creminder3.isChecked()== true){
           				rtime3=newtime3;
           				}
           			else{
           				rtime3="00:00:00 AM";
           				creminder3.setChecked(false);
           				}
           		}
           		if(rtime4.equals("00:00 AM") || rtime4.equals("Set Time 4")){
           			rtime4="00:00:00 AM";
           			creminder4.setChecked(false);
           		} 
           		else{
           			if(creminder4.isChecked()== true){
           				rtime4=newtime4;
           				}
           			else{
           				rtime4="00:00:00 AM";
           				creminder4.setChecked(false);
           				}
           		}
                  	}
                    else{
                    	// With reminders off, the date and all four times take "00:00:00 AM", the
                    	// same value onCreate treats as an empty slot.
                    	reminder="No";
                    	 rdate="00:00:00 AM";
                   		 rtime1="00:00:00 AM";
                   		 rtime2="00:00:00 AM";
                   		 rtime3="00:00:00 AM";
                    	 rtime4="00:00:00 AM";
                    }
                    if(mrepeatoptn.equals("Yes")){
                    	urepeatvalue=urepeattxt.getText().toString();
                    }
                    else{
                    	urepeatvalue="1";
                    }
				    udate=date.getText().toString().trim();
				    medname=mname.getText().toString().trim();
					meddosage=mdosage.getText().toString().trim();
					medlunedit =lunchedit.getText().toString();
					meddnredt= dinneredit.getText().toString();
					medbrkedit= brkedit.getText().toString();
				    unotes =notes.getText().toString().trim();
				    
				    // The checks run in order and stop at the first failure: name, dosage, a
				    // quantity for each checked meal, at least one quantity for any meal, then the
				    // reminder checks, then the duration. For example, breakfast checked with an
				    // empty quantity shows "Enter Medicine quantity" even if lunch has a quantity.
				    if(!(medname.length()>0)){
						Toast.makeText(getApplicationContext(), "Enter medicine name",2000).show();
				      }
					else if(!(meddosage.length()>0)){
					    Toast.makeText(getApplicationContext(), "Enter medicine dosage",2000).show();
					    
				   }
				    else if((brkchk.isChecked()&&(medbrkedit.length())==0)||(lunchchk.isChecked()&&(medlunedit.length())==0)||(dinnerchk.isChecked()&&(meddnredt.length())==0)){
				    	 Toast.makeText(getBaseContext(),"Enter Medicine quantity ",6000).show(); 
				     }
				     	else if((medbrkedit.length()>0)||(medlunedit.length()>0)||(meddnredt.length()>0)){
				          
				     		// With reminders on, a real date is required first. check then comes
				     		// from validate(), and at least one slot checkbox must be checked
				     		// before the duration checks run.
				     		if(reminder.equals("Yes")){
				     			if(rdate.equals("Set Date") ){
					    			 Toast.makeText(getApplicationContext(), "Set Date",2000).show();
					 	    		 }
					    		 else if(check==true){
					    			  if(rtime1.equals("00:00") && rtime2.equals("00:00") && rtime3.equals("00:00") && rtime4.equals("00:00") ){
					    				  Toast.makeText(getApplicationContext(), "Select atleast one time",2000).show();
					    			  }
					    			 else if(creminder1.isChecked()!= true && creminder2.isChecked()!= true && creminder3.isChecked()!= true  && creminder4.isChecked()!= true ){
									
										   Toast.makeText(getApplicationContext(),"Please select the checkbox", 2000).show();	
						     			 }
					    			 else{
					    				 System.out.println("newtimes&&&&&&&&&&&&&");
					    				 System.out.println("******************************");
					    				 System.out.println( rtime1);
					    				 System.out.println( rtime2);
					    				 System.out.println( rtime3);
					    				 System.out.println( rtime4);
					    				 System.out.println( "******************************");
							    			 
							    			 // The "Yes" branch and the other branch of isdiabetic
							    			 // run the same steps. "Life Time" skips the number
							    			 // check; otherwise an empty field or the text "0" is
							    			 // refused. A network test then decides whether the
							    			 // task starts.
							    			 if(isdiabetic.equals("Yes")){
							    			 	if(durationspnrstr.equals("Life Time")){
													if(Network.isOnline(UpdateMedication.this)){
											        UpdateBackGroundTask task = new UpdateBackGroundTask(); 
											        task.execute();
						      			 	    }else{
						      			 	    	Toast.makeText(getBaseContext(),"Internet connection not available", 3000).show();	 
						      			 	    }
							    			 	}
							    			 	 else if((durationedt.getText().toString().trim()).equals("")||(durationedt.getText().toString().trim()).equals("0")){
									    				 Toast.makeText(getBaseContext(),"Enter Duration ",2000).show();
						      			 	    }
							    			 	else{
							    			 		if(Network.isOnline(UpdateMedication.this)){
											        UpdateBackGroundTask task = new UpdateBackGroundTask(); 
											        task.execute();
						      			 	    }else{
						      			 	    	Toast.makeText(getBaseContext(),"Internet connection not available", 3000).show();	 
						      			 	    }
							    			 	
							    			 }
					    			 
					    			 }
							    			 else{
							    		if(durationspnrstr.equals("Life Time")){
												if(Network.isOnline(UpdateMedication.this)){
										        UpdateBackGroundTask task = new UpdateBackGroundTask(); 
										        task.execute();
					      			 	    }else{
					      			 	    	Toast.makeText(getBaseContext(),"Internet connection not available", 3000).show();	 
					      			 	    }
						    			 	}
						    			 	 else if((durationedt.getText().toString().trim()).equals("0")||(durationedt.getText().toString().trim()).equals("")){
								    				 Toast.makeText(getBaseContext(),"Enter Duration ", 2000).show();
					      			 	    }
						    			 	else{
						    			 		if(Network.isOnline(UpdateMedication.this)){
										        UpdateBackGroundTask task = new UpdateBackGroundTask(); 
										        task.execute();
					      			 	    }else{
					      			 	    	Toast.makeText(getBaseContext(),"Internet connection not available", 3000).show();	 
					      			 	    }
						    			 	
						    			 }
					    			 }
					    			 
					    			
					    		 }
					    		 }
					    		 else{
									 Toast.makeText(getApplicationContext(), "Set Date",2000).show();
					    		 }
				     		}
				     	else{
							 // Without reminders, the same duration and network steps run, and the
							 // date and slot checks are skipped.
							 System.out.println("******************************");
		    				 System.out.println( rtime1);
		    				 System.out.println( rtime2);
		    				 System.out.println( rtime3);
		    				 System.out.println( rtime4);
		    				 System.out.println( "******************************");
		    				 if(isdiabetic.equals("Yes")){
				    			 	if(durationspnrstr.equals("Life Time")){
											if(Network.isOnline(UpdateMedication.this)){
									        UpdateBackGroundTask task = new UpdateBackGroundTask(); 
									        task.execute();
				      			 	    }else{
				      			 	    	Toast.makeText(getBaseContext(),"Internet connection not available", 3000).show();	 
				      			 	    }
					    			 	}
					    			 	 else if((durationedt.getText().toString().trim()).equals("")||(durationedt.getText().toString().trim()).equals("0")){
							    				 Toast.makeText(getBaseContext(),"Enter Duration ", 2000).show();
				      			 	    }
					    			 	else{
					    			 		if(Network.isOnline(UpdateMedication.this)){
									        UpdateBackGroundTask task = new UpdateBackGroundTask(); 
									        task.execute();
				      			 	    }else{
				      			 	    	Toast.makeText(getBaseContext(),"Internet connection not available", 3000).show();	 
				      			 	    }
					    			 	
					    			 }
					    			 
					    			
		    				 }
		    			 	else{
		    			 		if(durationspnrstr.equals("Life Time")){
										if(Network.isOnline(UpdateMedication.this)){
								        UpdateBackGroundTask task = new UpdateBackGroundTask(); 
								        task.execute();
			      			 	    }else{
			      			 	    	Toast.makeText(getBaseContext(),"Internet connection not available", 3000).show();	 
			      			 	    }
				    			 	}
				    			 	 else if((durationedt.getText().toString().trim()).equals("")||(durationedt.getText().toString().trim()).equals("0")){
						    			 Toast.makeText(getBaseContext(),"Enter Duration ",2000).show();
			      			 	    }
				    			 	else{
				    			 		if(Network.isOnline(UpdateMedication.this)){
								        UpdateBackGroundTask task = new UpdateBackGroundTask(); 
								        task.execute();
			      			 	    }else{
			      			 	    	Toast.makeText(getBaseContext(),"Internet connection not available", 3000).show();	 
			      			 	    }
				    			 	
				    			 }
		    			 	}
						 }
					 }
					 else{
						    Toast.makeText(getApplicationContext(), "Select atleast one check box",2000).show();
					    } 
					 // The database closes as the click ends, and UpdateBackGroundTask reopens it
					 // in onPostExecute before writing.
					 dbHelper.close();
			        }   
					// Compares today with mPickDate read as month-day-year. A later year passes.
					// In the same year the month must not be earlier; a later month then passes
					// whatever the day, while the same month needs a day not before today. With
					// today as day 15 of month 6, "6-15" and "7-01" pass, "6-14" fails with the
					// day toast and "5-20" fails with the month toast. The single | operators join
					// plain int comparisons, so they give the same result as ||.
					private Boolean validate() {
		                Calendar cal = Calendar.getInstance();
		                int cday = cal.get(Calendar.DAY_OF_MONTH);
		                int cmonth = cal.get(Calendar.MONTH)+1;
		                int cyear = cal.get(Calendar.YEAR);
		                String currms =cday+"-"+cmonth+"-"+cyear;
		                 String[] comp = mPickDate.getText().toString().trim().split("-");
		                 int sbday = Integer.parseInt(comp[1]);
		                 int sbmnyh = Integer.parseInt( comp[0]);
		                 String sbyear = comp[2];
		                 int syear = Integer.parseInt(sbyear.trim());
		                 if(cyear<syear)
		                	 return true;
		                else if(cyear == syear)
		                 {
		                
		                 if(cmonth == sbmnyh | cmonth < sbmnyh)
		                 {
		                     if(cmonth < sbmnyh | cday == sbday | cday < sbday)
		                     {
		                     return true;
		                    }
		                     else{
		                    	 Toast.makeText(getBaseContext(),"Day should be greater than current day", 6000).show();
		                    	 return false;
		                     }
		                }
		                 else{
		                	 Toast.makeText(getBaseContext(),"Month should be greater than current month", 6000).show();
		                     return false;
		                 }
		                }
		                else{
		                	Toast.makeText(getBaseContext(),"Year should be greater than current year", 6000).show(); 
		                     return false;
		                }
					
		                
					}
		}); 
		// The open in onCreate only covers setup. The handlers for update, delete and the server reply
		// each open and close the database themselves.
		dbHelper.close();
	}
	
	 		
	          /**
	           * Keys passed to showDialog and matched in onCreateDialog.
	           */
	          static final int DATE_DIALOG_ID = 0;
	          static final int DIALOG_SINGLE = 1;
	          static final int DATE_DIALOG_FROM_ID = 2;
	          static final int DATE_DIALOG_TO_ID = 3;
	          
	          /**
	           * Applies a date from the reminder picker. An accepted date is written as
	           * "month-day-year " with a 1-based month and a trailing space, so mMonth 5 and mDay
	           * 9 give "6-9-" followed by the year and a space. A later date keeps the slot times.
	           * Today's date is kept, but all four slots are reset so their times are checked
	           * against the clock again. An earlier date restores "Set Date" and resets the slots
	           * with a toast.
	           */
	          private void updateDisplay()
	          {
	        	  Calendar cala = Calendar.getInstance();
	        	
	        	    ppYear = cala.get(Calendar.YEAR);
	        	    ppMonth =  cala.get(Calendar.MONTH);
	        	    ppDay= cala.get(Calendar.DAY_OF_MONTH);
	        	    if(ppYear<mYear){
	        	    	mPickDate.setText(
	        	                              new StringBuilder()
	        	                              .append(mMonth + 1)
	        	                             .append("-")
	        	                             .append(mDay)
	        	                             .append("-")
	        	                              .append(mYear).append(" "));
	           }
	          else if(ppYear== mYear){
	        	  // Adding 1 to both sides leaves the comparison the same as ppMonth < mMonth.
	        	  if((ppMonth+1)<(mMonth+1)){
	        	 mPickDate.setText(
		                              new StringBuilder()
		                              .append(mMonth + 1)
		                             .append("-")
		                             .append(mDay)
		                             .append("-")
		                              .append(mYear).append(" "));
	        	  }
	        	  else if((ppMonth+1)==(mMonth+1)){
	        		  if(ppDay<mDay){
		        	 mPickDate.setText(
			                              new StringBuilder()
			                              .append(mMonth + 1)
			                             .append("-")
			                             .append(mDay)
			                             .append("-")
			                              .append(mYear).append(" "));
		        			  
		        		  }
	        		  else if(ppDay==mDay){
	        			  mPickDate.setText(
		                              new StringBuilder()
		                              .append(mMonth + 1)
		                             .append("-")
		                             .append(mDay)
		                             .append("-")
		                              .append(mYear).append(" "));
	        			  // Choosing today keeps the date but clears every slot, because a time
	        			  // picked for another date may already be past today.
	        			  settime.setText("Set Time 1");
	        			  time2.setText("Set Time 2");
	        			  time3.setText("Set Time 3");
	        			  time4.setText("Set Time 4");
	        			  
	        			  creminder1.setChecked(false);       
	        			  creminder2.setChecked(false);    
	        			  creminder3.setChecked(false);
	        			  creminder4.setChecked(false);
	        			  cr1 = true;
	        			  cr2 = true;
	        			  cr3 = true;
	        			  cr4 = true;
	        		  }
	        		  else
	        		  {
	        			  Toast.makeText(getBaseContext(), "Day should not be less than current day", 4000).show(); 
	        			  mPickDate.setText("Set Date"); 
	        			  settime.setText("Set Time 1");
	        			  time2.setText("Set Time 2");
	        			  time3.setText("Set Time 3");
	        			  time4.setText("Set Time 4");
	        			  
	        			  creminder1.setChecked(false);       
	        			  creminder2.setChecked(false);    
	        			  creminder3.setChecked(false);
	        			  creminder4.setChecked(false);
	        			  cr1 = true;
	        			  cr2 = true;
	        			  cr3 = true;
	        			  cr4 = true;
	        		  }
	        	  }
	        	  else{
	        		  Toast.makeText(getBaseContext(), "Month should not be less than current month", 4000).show(); 
	    			  mPickDate.setText("Set Date"); 
	    			  settime.setText("Set Time 1");
	    			  time2.setText("Set Time 2");
	    			  time3.setText("Set Time 3");
	    			  time4.setText("Set Time 4");
	    			  
	    			  creminder1.setChecked(false);       
	    			  creminder2.setChecked(false);    
	    			  creminder3.setChecked(false);
	    			  creminder4.setChecked(false);
	    			  cr1 = true;
	    			  cr2 = true;
	    			  cr3 = true;
	    			  cr4 = true;
	        	  }
	            }
	          else{
	        	  Toast.makeText(getBaseContext(), "Year should not be less than current year", 4000).show(); 
	        	   mPickDate.setText("Set Date"); 

	        	   settime.setText("Set Time 1");
	        	   time2.setText("Set Time 2");
	        	   time3.setText("Set Time 3");
	     			  time4.setText("Set Time 4");
	        	   creminder1.setChecked(false);       
	        	   creminder2.setChecked(false);    
	        	   creminder3.setChecked(false);
	     			  creminder4.setChecked(false);
       			  cr1 = true;
        			  cr2 = true;
        			  cr3 = true;
        			  cr4 = true;
	          }
	           }
	    /////////////////////Datepicker///////////////////////////////     
	    private DatePickerDialog.OnDateSetListener mDateSetListener = new DatePickerDialog.OnDateSetListener()
		{
		    @Override
			public void onDateSet(DatePicker view, 
		                          int year, int monthOfYear,
			                      int dayOfMonth) {

	        mYear = year;
	        mMonth = monthOfYear;
	        mDay = dayOfMonth;
	        updateDisplay();
	        
		}
   };
   	 
   

   /**
    * Builds the dialog for each id once, and Activity keeps and reuses it for later showDialog
    * calls. An unknown id returns null.
    */
   @Override
   protected Dialog onCreateDialog( int id ){
   	switch ( id ){      
    
   	case DATE_DIALOG_ID:
		return new DatePickerDialog( this, mDateSetListener, mYear, mMonth, mDay );
  	 case DIALOG_SINGLE:
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage("Are you sure you want to delete?");
		// Deletes only the local row, using Medicationid parsed as an int, which throws if the
		// extra is not numeric. On a true result it opens MedicationDisplay and finishes. On false
		// the dialog just closes with no message.
		builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
		 @Override
		 public void onClick(DialogInterface dialog, int which) {
			    dbHelper.open();
			    int medicid = Integer.parseInt(Medicationid);
                boolean deleted= dbHelper.deleteMedicheckQuote(medicid);
                     if(deleted==true){
                     Toast.makeText(UpdateMedication.this,"Deleted Successfully", 2000).show();
                      Intent intent = new Intent(UpdateMedication.this , MedicationDisplay.class);
                       startActivity(intent);
                       finish(); 
                  }
                  dbHelper.close();
		}
		});
		builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
		@Override
		public void onClick(DialogInterface dialog, int which) {
		}
		});
	    AlertDialog alert = builder.create();
	    alert.requestWindowFeature(Window.FEATURE_NO_TITLE);
		return alert;
	case DATE_DIALOG_FROM_ID:
		return  new DatePickerDialog(this, fromDateSetListener,
				mYear, mMonth, mDay);
	case DATE_DIALOG_TO_ID:
		return  new DatePickerDialog(this, toDateSetListener,
				mYear, mMonth, mDay);
	  
	       }
	       return null;
   }
  
   
   private DatePickerDialog.OnDateSetListener fromDateSetListener = new DatePickerDialog.OnDateSetListener()
	{
	    @Override
		public void onDateSet(DatePicker view, 
                              int year, int monthOfYear,
	                      int dayOfMonth) {
    	// These write the same mYear, mMonth and mDay fields that the reminder date picker and the
    	// "Set Date" fallback use.
    	mYear = year;
        mMonth = monthOfYear;
        mDay = dayOfMonth;
        displayFromDate();
	}
	private void displayFromDate() {
		  Calendar cala = Calendar.getInstance();
		   ppYear = cala.get(Calendar.YEAR);
		   ppMonth =  cala.get(Calendar.MONTH);
		   ppDay= cala.get(Calendar.DAY_OF_MONTH);
		   txtfromdate.setText(
	              new StringBuilder()
	              .append(mMonth + 1)
	             .append("-")
	             .append(mDay)
	             .append("-")
	              .append(mYear).append(" "));
	}
};
          
 private DatePickerDialog.OnDateSetListener toDateSetListener = new DatePickerDialog.OnDateSetListener()
	{
	    @Override
		public void onDateSet(DatePicker view, 
	                          int year, int monthOfYear,
		                      int dayOfMonth) {
    	mYear = year;
        mMonth = monthOfYear;
        mDay = dayOfMonth;
        	displayToDate();
	}
	private void displayToDate() {
		  Calendar cala = Calendar.getInstance();
		   ppYear = cala.get(Calendar.YEAR);
		   ppMonth =  cala.get(Calendar.MONTH);
		   ppDay= cala.get(Calendar.DAY_OF_MONTH);
		   txttodate.setText(
	              new StringBuilder()
	              .append(mMonth + 1)
	             .append("-")
	             .append(mDay)
	             .append("-")
	              .append(mYear).append(" "));
	}
};  

	/**
	 * Asks the server to delete the medication. On a reply containing "Success" it also deletes
	 * the local row and returns to MedicationDisplay. It follows the same flow as
	 * UpdateBackGroundTask: a progress dialog, a GET request in the background, then reply
	 * handling on the UI thread.
	 */
	private class MedicDeleteTask extends AsyncTask<String, Void, String> {

		/**
		 * Returns the body only for HTTP 200, with lines joined without separators because
		 * readLine drops them. Any other status gives an empty string, which onPostExecute reports
		 * as no response.
		 */
		private String getResponseText(String url) throws IOException{
			StringBuilder response  = new StringBuilder();
			URL urls = new URL(url);
			url = URLEncoder.encode(url,"UTF-8");
			HttpURLConnection httpconn = (HttpURLConnection)urls.openConnection();
			if(httpconn.getResponseCode()== HttpURLConnection.HTTP_OK){

				BufferedReader input = new BufferedReader(new InputStreamReader(httpconn.getInputStream()),8192); //8k buffer size
				String strLine = null;
				while((strLine = input.readLine()) != null)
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
			// The progress dialog is a shared, non-cancelable field, and onPostExecute dismisses
			// it first.
			progressDialog = new ProgressDialog(UpdateMedication.this);
			progressDialog.setMessage("Loading  ...");
			progressDialog.setIndeterminate(false);
			progressDialog.setCancelable(false);
			progressDialog.show();
		}

		@Override
		protected String doInBackground(String... urls) {
			String url;
			try {
				JSONObject obj = new JSONObject();
			    // The request carries only the MedicationID.
			    obj.put("MedicationID", Medicationid);
			    	
				String jsonstr = obj.toString();
				System.out.println("Values="+jsonstr);
				 
		
				// The JSON text is URL-encoded and sent as the name query parameter of a plain
				// GET, after the base_url string resource.
				String values = URLEncoder.encode(obj.toString(), "utf-8");
				 url = getResources().getString(R.string.base_url)+ "DeleteMedicationDetails?name="
						 + values;
			responsestr = getResponseText(url);
			// Double quotes become spaces before trimming, so a reply of Success wrapped in double
			// quotes ends as plain Success and the contains tests in onPostExecute match it.
			responsestr=responsestr.replace('"', ' ').trim();
			System.out.println("Response="+responsestr);
	} catch (JSONException e) {
		e.printStackTrace();
	} catch (IOException e) {
		e.printStackTrace();
	}
	// The result is always null, and onPostExecute reads responsestr instead.
	return null;
	}

		@Override
		protected void onPostExecute(String result) {

			progressDialog.dismiss();

			// The tests run in order, so a reply containing both ERROR and Success is treated as
			// no response. An empty or null reply falls in the same branch.
			if (responsestr == null || responsestr.trim().equals("") || responsestr.trim() == null || responsestr.trim().contains(
					"ERROR")) {

				Toast.makeText(getApplicationContext(), "No Response from server",2000).show();

			} else if (responsestr.contains("Success")) {
				dbHelper.open();  
			    int medicid = Integer.parseInt(Medicationid);
	            boolean deleted= dbHelper.deleteMedicheckQuote(medicid);
                	 if(deleted==true){
                	 Toast.makeText(UpdateMedication.this,"Deleted Successfully", 2000).show();
                  	 Intent intent = new Intent(UpdateMedication.this , MedicationDisplay.class);
                  	 startActivity(intent);
                  	 finish(); 
				}
				  dbHelper.close();
		      	   		
			}else if (responsestr.contains("Failure")) {
				Toast.makeText(getApplicationContext(), "Deletion Failure",2000).show();

			} else {
				Toast.makeText(getApplicationContext(),
						"No Response from web",2000).show();

			}
		}  
    	}

	/**
	 * Sends the edited medication to the server from the fields the Update handler filled. On a
	 * reply containing "Success" it writes the same values locally with UpdateMedicationQuote and
	 * returns to MedicationDisplay.
	 */
	private class UpdateBackGroundTask extends AsyncTask<String, Void, String> {

		/**
		 * Same reader as in MedicDeleteTask: the body only for HTTP 200, with lines joined without
		 * separators, and an empty string otherwise.
		 */
		private String getResponseText(String url) throws IOException{
			StringBuilder response  = new StringBuilder();
				URL urls = new URL(url);
				url = URLEncoder.encode(url,"UTF-8");
				HttpURLConnection httpconn = (HttpURLConnection)urls.openConnection();
				if(httpconn.getResponseCode()== HttpURLConnection.HTTP_OK){

					BufferedReader input = new BufferedReader(new InputStreamReader(httpconn.getInputStream()),8192); //8k buffer size
					String strLine = null;
					while((strLine = input.readLine()) != null)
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
			progressDialog = new ProgressDialog(UpdateMedication.this);
			progressDialog.setMessage("Loading  ...");
			progressDialog.setIndeterminate(false);
			progressDialog.setCancelable(false);
			progressDialog.show();
		
		}

		@Override
		protected String doInBackground(String... urls) {
			String url;
			try {
				   // A meal flag is "0" when the meal text is "No" and "1" for anything else, such
				   // as the checkbox label.
				   String brkk;
				  if(brkchkval.equals("No")){
				   brkk="0";
				  }
				  else
					  brkk="1";
	              String lunn;
				  if(lunchchkval.equals("No")){
					   lunn="0";
					  }
					  else
					     lunn="1";
			      String dinn;
				  if(dnrchkval.equals("No")){
					   dinn="0";
					  }
					  else
					     dinn="1";

				JSONObject obj = new JSONObject();
				obj.put("patientid",webpatid);
				obj.put("MedicationID", Medicationid); 
				obj.put("MedicationType", medtypeselect);
				obj.put("MedicationDate", udate);
				obj.put("MedicationName", medname);
				obj.put("MedicationDoss", meddosage);
				obj.put("MedicationMealType", medmealtype);
				obj.put("IsBreakFast", brkk);
				obj.put("BreakFastQuantity", medbrkedit);
				obj.put("Islunch", lunn);
				obj.put("LunchQuantity", medlunedit);
				obj.put("Isdinner", dinn);
				obj.put("DiinnerQuantity", meddnredt);
				// The unit and the notes are read straight from the widgets rather than from the
				// copies the Update handler stored.
				obj.put("Measurement_Unit", meddosagetxt.getText().toString());
				// The duration is sent as "<value> <spinner text>". For example, "3 Months", or "
				// Life Time" when the value is cleared, matching the split in onCreate.
				obj.put("MedicationDuration", durationedt.getText().toString().trim()+" "+durationspnrstr );
				obj.put("IsDiaBetic", isdiabetic );
				obj.put("MedicationDesc", notes.getText().toString().trim());
				  
		String values = obj.toString();
		System.out.println("Values="+values);
				values = URLEncoder.encode(obj.toString(), "utf-8");
			  url = getResources().getString(R.string.base_url)+ "UpdateMedicationDetailsForApp?name="
						+ values;
				responsestr = getResponseText(url);
				responsestr=responsestr.replace('"', ' ').trim();
				System.out.println("Response="+responsestr);
			} catch (JSONException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
			return null;
		}

		@Override
		protected void onPostExecute(String result) {

			progressDialog.dismiss();

			if (responsestr == null || responsestr.trim().equals("") || responsestr.trim() == null || responsestr.trim().contains(
					"ERROR")) {

				Toast.makeText(getApplicationContext(), "No Response from server",2000).show();

			} else if (responsestr.contains("Success")) {
	
				// The local write runs only after the server accepts. reminder is passed twice,
				// the duration is rebuilt exactly as it was sent, and Medicationid and Rowid end
				// the argument list. Only a result above 0 leads back to MedicationDisplay;
				// otherwise the screen stays open.
				dbHelper.open();
				Toast.makeText(getApplicationContext(), "Updated Successfully",2000).show();

				 if(dbHelper.UpdateMedicationQuote(udate,medtypeselect,medname,meddosage,medmealtype,brkchkval,lunchchkval,dnrchkval,medbrkedit,medlunedit,meddnredt,medbrkspnr,medlunspnr,meddnrspnr,unotes,reminder,rdate,rtime1,rtime2,rtime3,rtime4,reminder,mrepeatoptn,urepeatvalue,(durationedt.getText().toString()).trim()+" "+durationspnrstr,isdiabetic,Medicationid,Rowid) > 0){
						
					 Toast.makeText(getApplicationContext(), "Updated Successfully",2000).show();
      				 Intent intent = new Intent(UpdateMedication.this , MedicationDisplay.class);
      				 startActivity(intent);
      				 finish();
	
				 }
				 dbHelper.close();
      			 
			
			}else if (responsestr.contains("Failure")) {
				Toast.makeText(getApplicationContext(), "Medication Updation Failure",2000).show();

			} else {
				Toast.makeText(getApplicationContext(),
						"No Response from web",2000).show();

			}

		}

	}
	   
	/**
	 * Back opens a fresh MedicationDisplay and finishes this screen, so unsaved edits are dropped.
	 */
	@Override
    public void onBackPressed() {
		super.onBackPressed();
		Intent i=new Intent(getApplicationContext(),MedicationDisplay.class);
  		startActivity(i);
  		finish();
    
   }
	
}
