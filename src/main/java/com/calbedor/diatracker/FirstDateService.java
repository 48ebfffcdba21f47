/*
 * A started-only background service that polls reminder rows once a second and fires notification
 * intents when a stored time matches the clock. The first onStartCommand schedules one Timer task,
 * and onDestroy cancels it. Each tick opens a new Dbadapter and walks the rows
 * selectMedicationReminder("Yes") returns, copying each row into fields. Four checks then compare
 * the row's date and its MRtime, rtime2, rtime3 and rtime4 with now, to the second. On a match, a
 * setAlarm method reads those same fields and cursor1's current row. It broadcasts to its own
 * receiver and, if the row repeats, registers a daily alarm.
 */
package com.calbedor.diatracker;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.media.MediaPlayer;
import android.os.IBinder;
import android.os.PowerManager;
import android.util.Log;
import android.widget.Button;

import com.calbedor.diatracker.db.Dbadapter;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Timer;
import java.util.TimerTask;

public class FirstDateService extends Service {
	public static final int NOTIFICATION_ID_RECEIVED = 657;

	private static final String TAG = "MyService";
	/**
	 * These fields hold the current reminder row, copied in by the tick loop and read by the
	 * checks and setAlarm methods: Date is MRdate, Time is MRtime and Test is mname, which is sent
	 * as the "extra" extra.
	 */
	String Date, Time, Test;
	/**
	 * time1 holds rtime2, and time3 and time4 hold rtime3 and rtime4; repeatopt holds repeatOpt
	 * and decides in every setAlarm method whether a daily alarm is registered.
	 */
	String time1, repeatopt, repeathrs, time2, time3, time4;
	/**
	 * This is the text of mpatientid; each setAlarm method parses it with Integer.parseInt, so a
	 * non-numeric value throws and ends the current tick through the catch in run.
	 */
	String patient_Id;
	NotificationManager nman;
	Notification n;
	/**
	 * These are the parsed parts of the current row: dyear, dmnth and ddate from MRdate,
	 * dhour/min/sec from rtime2, dhour1/min1/sec1 from MRtime, and the 3 and 4 sets from rtime3
	 * and rtime4. A part whose text has an unexpected hour or month width keeps the previous row's
	 * value.
	 */
	int dyear, dmnth, ddate, dhour, min, sec, dhour1, min1, sec1, dhour3,
			min3, sec3, dhour4, min4, sec4;
	private PowerManager.WakeLock wl;
	private Dbadapter dbHelper;
	private Cursor cursor, cursor1;
	Button start, stop;

	MediaPlayer player;

	/**
	 * results only ever holds the last check's return value, which is the current year, not
	 * whether anything matched.
	 */
	int results, hrs;
	Long when = System.currentTimeMillis();
	/**
	 * This counter grows by one on each tick and on each match in setAlarmIfDue and the other
	 * checks; it only appears in log lines.
	 */
	int i=0;
	ArrayList al = new ArrayList();
	/**
	 * The timer is created with the service instance, and after onDestroy cancels it, it accepts
	 * no new tasks.
	 */
	private Timer timer2 = new Timer();
	String result = "hiiiiiiiiii";
	/**
	 * This stays true until the first onStartCommand sets it false.
	 */
	boolean flag= true;
	/**
	 * The patient name survives between calls, so when fetchProfile finds no row, the previous
	 * name is sent again.
	 */
	String name;

	/**
	 * Returning null means the service can only be started, not bound.
	 */
	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onCreate() {
		try {
			dbHelper = new Dbadapter(this);
		} catch (Exception e) {
			System.out.println(e.getMessage());
		}
	}

	@Override
	public void onDestroy() {
		Log.d(TAG, "onDestroy");
		timer2.cancel();
	}
	
	private long delay = 1000; // one second.
	
	@Override
	public int onStartCommand(Intent intent, int flags, int startid) {
		// A later start (at boot and from the app) adds no second polling task.
		if (!flag) {
			return START_STICKY;
		}
		flag = false;
		PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
		wl = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK
				| PowerManager.ACQUIRE_CAUSES_WAKEUP, "whatever");

		// Runs once a second, starting one second after this call, until onDestroy cancels the
		// timer.
		timer2.scheduleAtFixedRate(new TimerTask() {
			@Override
			public void run() {
				try {
					// The adapter is built and opened fresh each tick and closed at its end, so no
					// database handle stays open between ticks.
					dbHelper = new Dbadapter(FirstDateService.this);
					dbHelper.open();
                	cursor1 = dbHelper.selectMedicationReminder("Yes");
            			
            				// A null or empty result skips the row loop; the else below only runs
            				// when the cursor reports rows but cannot move to the first.
            				if (cursor1 != null && cursor1.getCount()>0) {
        						if (cursor1.moveToFirst()) {
        							do {
        							// Copying the row into fields is how the checks and setAlarm
        							// methods below see it; they take no row argument.
        							Date = cursor1.getString(cursor1.getColumnIndex("MRdate"));
        							Time = cursor1.getString(cursor1.getColumnIndex("MRtime"));
        							time1 = cursor1.getString(cursor1.getColumnIndex("rtime2"));
        							Test = cursor1.getString(cursor1.getColumnIndex("mname"));
        							time3 = cursor1.getString(cursor1.getColumnIndex("rtime3"));
        							time4 = cursor1.getString(cursor1.getColumnIndex("rtime4"));
        							
        							repeatopt = cursor1.getString(cursor1.getColumnIndex("repeatOpt"));
        							repeathrs = cursor1.getString(
        									cursor1.getColumnIndex("rhrs"));
        							
        							patient_Id = cursor1.getString(cursor1.getColumnIndex("mpatientid"));
        							
        							System.out.println("Patient id is"+patient_Id);
        							
        							System.out.println(Date+"##########");
        							System.out.println(Time+"##########");
        							
        							// MRdate is read as month, then day, then year, separated by
        							// "-"; both branches parse it the same way, so a one- or
        							// two-digit month works and any other width leaves the
        							// previous values.
        							String[] datesp = Date.split("-");
        							
        							if(datesp[0].length()==1){
        								Log.v(TAG,"In first loop");
        								dmnth = Integer.parseInt(datesp[0]);
        								ddate = Integer.parseInt(datesp[1]);
        								dyear = Integer.parseInt(datesp[2]);
        							}
        							else if(datesp[0].length()==2){
        								Log.v(TAG,"In Date Second loop");
        								dmnth = Integer.parseInt(datesp[0]);
        								ddate = Integer.parseInt(datesp[1]);
        								dyear = Integer.parseInt(datesp[2]);
        							}
        							
        							// Hour and minute come from the split, but seconds are cut out
        							// by position. With a one-digit hour, "9:05:30 PM" gives hour
        							// 9, minute 5 and characters 5 to 7, "30". With a two-digit
        							// hour, "21:05:30" gives characters 6 to 8, "30". Both
        							// positions assume a two-digit minute and second.
        							String[] time1sp = time1.split(":");
        							String[] timesp = Time.split(":");
        							String[] time3sp = time3.split(":");
        							String[] time4sp = time4.split(":");
        							
        							if (time1sp[0].length() == 1) {
        								dhour = Integer.parseInt(time1sp[0]);
            							min = Integer.parseInt(time1sp[1]);
            							sec = Integer.parseInt(time1.substring(5, 7));
        							}
        							else if(time1sp[0].length()==2){
        								dhour = Integer.parseInt(time1sp[0]);
            							min = Integer.parseInt(time1sp[1]);
            							sec = Integer.parseInt(time1.substring(6, 8));
        							}
        							
        							if (timesp[0].length() == 1) {
        								dhour1 = Integer.parseInt(timesp[0]);
        								min1 = Integer.parseInt(timesp[1]);
        								sec1 = Integer.parseInt(Time.substring(5, 7));
        							}
        							else if(timesp[0].length()==2){
        								dhour1 = Integer.parseInt(timesp[0]);
        								min1 = Integer.parseInt(timesp[1]);
        								sec1 = Integer.parseInt(Time.substring(6, 8));
        							}
        							
        							if (time3sp[0].length() == 1) {
        								dhour3 = Integer.parseInt(time3sp[0]);
        								min3 = Integer.parseInt(time3sp[1]);
        								sec3 = Integer.parseInt(time3.substring(5, 7));
        							}
        							else if(time3sp[0].length()==2){
        								dhour3 = Integer.parseInt(time3sp[0]);
        								min3 = Integer.parseInt(time3sp[1]);
        								sec3 = Integer.parseInt(time3.substring(6, 8));
        							}
        							
        							if (time4sp[0].length() == 1) {
        								dhour4 = Integer.parseInt(time4sp[0]);
        								min4 = Integer.parseInt(time4sp[1]);
        								sec4 = Integer.parseInt(time4.substring(5, 7));
        							}
        							else if(time4sp[0].length()==2){
        								dhour4 = Integer.parseInt(time4sp[0]);
        								min4 = Integer.parseInt(time4sp[1]);
        								sec4 = Integer.parseInt(time4.substring(6, 8));
        							}
        			
        							// All four checks run for every row on every tick: MRtime,
        							// then rtime2, rtime3 and rtime4. Each can fire its own
        							// receiver independently, so two equal stored times fire
        							// twice.
        							results = setAlarm1IfDue(dyear, dmnth, ddate,
        									dhour1, min1, sec1);
        							
        							results = setAlarmIfDue(dyear, dmnth, ddate,
        									dhour, min, sec);
        							
        							results = setAlarm3IfDue(dyear, dmnth, ddate,
        									dhour3, min3, sec3);
        							
        							results = setAlarm4IfDue(dyear, dmnth, ddate,
        									dhour4, min4, sec4);
        							
        							}while(cursor1.moveToNext());
        						}
        							else {
        								System.out.println("cursor empty");
        							}
            					}
            				
            				Log.v(TAG,""+result+i);
            				i++;
            				cursor1.close();
            				dbHelper.close();

				} catch (Exception e) {
					// A failure in any row, such as a number that does not parse, ends this tick's
					// loop; the rows left are checked again on the next tick.
					System.out.println(e + "errorrrrrrrrrrrr");
				}
            		// Runs whether or not the try block failed, so the adapter opened at the top
            		// of this tick and the reminder cursor are closed either way.
            		dbHelper.close();
            		if (cursor1 != null)
            			cursor1.close();
				}
			
		},delay , delay);
		
		result.equals("Success");
		// START_STICKY asks the system to recreate the service if it is killed; the new instance
		// starts with flag true and schedules its own timer.
		return START_STICKY;
	}
	
	/**
	 * This fires setAlarm when the stored date and rtime2 time equal the current wall clock to the
	 * second, and always returns the current year. Hours are compared as the 12-hour HOUR plus the
	 * AM/PM half. At 3:15:20 PM, a stored "15:15:20" sets HOUR 3 with half PM, matching ep_hrs 3
	 * and the current PM. Because ticks are a second apart, a tick that skips the matching second
	 * misses that reminder.
	 */
	private int setAlarmIfDue(int _year, int _month, int _day,int _hour,int _min,int _sec) {
    	
    	AlarmManager am = (AlarmManager)getSystemService(Context.ALARM_SERVICE);
    	// This is used only for the current AM/PM half, because nowCalendar is overwritten with
    	// the stored time below and can no longer tell it.
    	Calendar calendar = Calendar.getInstance();

    	    /* Create a Calendar with today date*/
    	    GregorianCalendar nowCalendar = new GregorianCalendar();

    	    int year = nowCalendar.get(GregorianCalendar.YEAR);
    	    int month = nowCalendar.get(GregorianCalendar.MONTH);
    	    // MONTH is zero-based, so adding one makes it comparable with the one-based stored
    	    // month.
    	    month += 1;
    	    int day = nowCalendar.get(GregorianCalendar.DATE);
    	    
    	    // HOUR is the 12-hour field, 0 to 11, so both noon and midnight read 0 here.
    	    int ep_hrs = nowCalendar.get(GregorianCalendar.HOUR);
    	    int ep_min = nowCalendar.get(GregorianCalendar.MINUTE);
    	    // These are read before nowCalendar is overwritten with the stored time below; after
    	    // that set, the same object holds only the stored values.
    	    int ep_sec = nowCalendar.get(GregorianCalendar.SECOND);
    	    // The half of the day is compared as well: the stored time's AM/PM mark, or for a
    	    // 24-hour time its hour.
    	    int ampm = time1.endsWith("PM") || (!time1.endsWith("AM") && _hour > 11) ? Calendar.PM : Calendar.AM;
    	    System.out.println("sys date"+year+"-"+month+"-"+day);
    	    System.out.println("sys time"+ep_hrs+"-"+ep_min+"-"+ep_sec);
    	    // At hour 0 the stored hour is reduced by 12 before it is set, so a stored 12 is hour 0
    	    // of the stored day; the lenient calendar rolls any other stored hour into the day before,
    	    // which then does not match.
    	    if(ep_hrs==0){
    	    	nowCalendar.set(_year, _month - 1, _day, _hour-12, _min, _sec);
    	    	// In this branch, year, month and day are all read back from the calendar, because
    	    	// the 12-hour shift can move the stored date.
    	    	if (year == nowCalendar.get(GregorianCalendar.YEAR)
    	    		&& month==(nowCalendar.get(GregorianCalendar.MONTH)+1) &&
        	    			day==(nowCalendar.get(GregorianCalendar.DATE)) &&
        	    			ep_hrs==(nowCalendar.get(GregorianCalendar.HOUR)) && calendar.get(Calendar.AM_PM) == ampm &&
        	    			ep_min==(nowCalendar.get(GregorianCalendar.MINUTE)) &&
        	    			ep_sec==(nowCalendar.get(GregorianCalendar.SECOND))) {
    	    	    	    
    	    		Log.v(TAG,"All equal"+i);
    	    		i++;
    	    		setAlarm();
                      }
    	    }
    	    
    	    else{
    	    	nowCalendar.set(_year, _month - 1, _day, _hour, _min, _sec);
    	    	// Year and month are compared with the stored values directly, while day and hour
    	    	// are read back from the calendar. For a stored hour of 0 to 23 the day is
    	    	// unchanged, and HOUR gives the hour mod 12, so 21 gives 9.
    	    	if (year == _year && month==_month &&
        	    			day==(nowCalendar.get(GregorianCalendar.DATE)) &&
        	    			ep_hrs==(nowCalendar.get(GregorianCalendar.HOUR)) && calendar.get(Calendar.AM_PM) == ampm &&
        	    			ep_min==(nowCalendar.get(GregorianCalendar.MINUTE)) &&
        	    			ep_sec==_sec) {
    	                
    	                Log.v(TAG,"All equal"+i);
    	                i++;
    	                setAlarm();
    	    	    }
    	    }
    	return year;
    }

	/**
	 * Same matching rule as setAlarmIfDue, applied to MRtime, and it fires setAlarm1.
	 */
	private int setAlarm1IfDue(int _year, int _month, int _day,int _hour,int _min,int _sec) {
	    
    	AlarmManager am = (AlarmManager)getSystemService(Context.ALARM_SERVICE);
    	Calendar calendar = Calendar.getInstance();

    	    /* Create a Calendar with today date*/
    	    GregorianCalendar nowCalendar = new GregorianCalendar();

    	    int year = nowCalendar.get(GregorianCalendar.YEAR);
    	    int month = nowCalendar.get(GregorianCalendar.MONTH);
    	    month += 1;
    	    int day = nowCalendar.get(GregorianCalendar.DATE);
    	    
    	    int ep_hrs = nowCalendar.get(GregorianCalendar.HOUR);
    	    int ep_min = nowCalendar.get(GregorianCalendar.MINUTE);
    	    int ep_sec = nowCalendar.get(GregorianCalendar.SECOND);
    	    int ampm = Time.endsWith("PM") || (!Time.endsWith("AM") && _hour > 11) ? Calendar.PM : Calendar.AM;
    	    
    	    
    	    if(ep_hrs==0){
    	    	nowCalendar.set(_year, _month - 1, _day, _hour-12, _min, _sec);
    	    	if (year == nowCalendar.get(GregorianCalendar.YEAR)
    	    		&& month==(nowCalendar.get(GregorianCalendar.MONTH)+1) &&
        	    			day==(nowCalendar.get(GregorianCalendar.DATE)) &&
        	    			ep_hrs==(nowCalendar.get(GregorianCalendar.HOUR)) && calendar.get(Calendar.AM_PM) == ampm &&
        	    			ep_min==(nowCalendar.get(GregorianCalendar.MINUTE)) &&
        	    			ep_sec==(nowCalendar.get(GregorianCalendar.SECOND))) {
    	                
    	                // Unlike setAlarmIfDue, a match here writes no log line.
    	                i++;
    	                setAlarm1();
                      }
    	    }
    	    
    	    else{
    	    	nowCalendar.set(_year, _month - 1, _day, _hour, _min, _sec);
    	    	if (year == _year && month==_month &&
        	    			day==(nowCalendar.get(GregorianCalendar.DATE)) &&
        	    			ep_hrs==(nowCalendar.get(GregorianCalendar.HOUR)) && calendar.get(Calendar.AM_PM) == ampm &&
        	    			ep_min==(nowCalendar.get(GregorianCalendar.MINUTE)) &&
        	    			ep_sec==_sec) {
    	                
    	                i++;
    	                setAlarm1();
    	    	    }
    	    }
    	return year;
	    }
	
	/**
	 * Same matching rule as setAlarmIfDue, applied to rtime3, and it fires setAlarm3.
	 */
	private int setAlarm3IfDue(int _year, int _month, int _day,int _hour,int _min,int _sec) {
	    
    	AlarmManager am = (AlarmManager)getSystemService(Context.ALARM_SERVICE);
    	Calendar calendar = Calendar.getInstance();

    	    /* Create a Calendar with today date*/
    	    GregorianCalendar nowCalendar = new GregorianCalendar();

    	    int year = nowCalendar.get(GregorianCalendar.YEAR);
    	    int month = nowCalendar.get(GregorianCalendar.MONTH);
    	    month += 1;
    	    int day = nowCalendar.get(GregorianCalendar.DATE);
    	    
    	    int ep_hrs = nowCalendar.get(GregorianCalendar.HOUR);
    	    int ep_min = nowCalendar.get(GregorianCalendar.MINUTE);
    	    int ep_sec = nowCalendar.get(GregorianCalendar.SECOND);
    	    int ampm = time3.endsWith("PM") || (!time3.endsWith("AM") && _hour > 11) ? Calendar.PM : Calendar.AM;
    	    
    	    if(ep_hrs==0){
    	    	nowCalendar.set(_year, _month - 1, _day, _hour-12, _min, _sec);
    	    	if (year == nowCalendar.get(GregorianCalendar.YEAR)
    	    		&& month==(nowCalendar.get(GregorianCalendar.MONTH)+1) &&
        	    			day==(nowCalendar.get(GregorianCalendar.DATE)) &&
        	    			ep_hrs==(nowCalendar.get(GregorianCalendar.HOUR)) && calendar.get(Calendar.AM_PM) == ampm &&
        	    			ep_min==(nowCalendar.get(GregorianCalendar.MINUTE)) &&
        	    			ep_sec==(nowCalendar.get(GregorianCalendar.SECOND))) {
    	                
    	                i++;
    	                setAlarm3();
                      }
    	    }
    	    
    	    else{
    	    	nowCalendar.set(_year, _month - 1, _day, _hour, _min, _sec);
    	    	if (year == _year && month==_month &&
        	    			day==(nowCalendar.get(GregorianCalendar.DATE)) &&
        	    			ep_hrs==(nowCalendar.get(GregorianCalendar.HOUR)) && calendar.get(Calendar.AM_PM) == ampm &&
        	    			ep_min==(nowCalendar.get(GregorianCalendar.MINUTE)) &&
        	    			ep_sec==_sec) {
    	                
    	                i++;
    	                setAlarm3();
    	    	    }
    	    }
    	return year;
	    }
	
	/**
	 * Same matching rule as setAlarmIfDue, applied to rtime4, and it fires setAlarm4.
	 */
	private int setAlarm4IfDue(int _year, int _month, int _day,int _hour,int _min,int _sec) {
	    
    	AlarmManager am = (AlarmManager)getSystemService(Context.ALARM_SERVICE);
    	Calendar calendar = Calendar.getInstance();

    	    /* Create a Calendar with today date*/
    	    GregorianCalendar nowCalendar = new GregorianCalendar();

    	    int year = nowCalendar.get(GregorianCalendar.YEAR);
    	    int month = nowCalendar.get(GregorianCalendar.MONTH);
    	    month += 1;
    	    int day = nowCalendar.get(GregorianCalendar.DATE);
    	    
    	    int ep_hrs = nowCalendar.get(GregorianCalendar.HOUR);
    	    int ep_min = nowCalendar.get(GregorianCalendar.MINUTE);
    	    int ep_sec = nowCalendar.get(GregorianCalendar.SECOND);
    	    int ampm = time4.endsWith("PM") || (!time4.endsWith("AM") && _hour > 11) ? Calendar.PM : Calendar.AM;
    	    
    	    if(ep_hrs==0){
    	    	nowCalendar.set(_year, _month - 1, _day, _hour-12, _min, _sec);
    	    	if (year == nowCalendar.get(GregorianCalendar.YEAR)
    	    		&& month==(nowCalendar.get(GregorianCalendar.MONTH)+1) &&
        	    			day==(nowCalendar.get(GregorianCalendar.DATE)) &&
        	    			ep_hrs==(nowCalendar.get(GregorianCalendar.HOUR)) && calendar.get(Calendar.AM_PM) == ampm &&
        	    			ep_min==(nowCalendar.get(GregorianCalendar.MINUTE)) &&
        	    			ep_sec==(nowCalendar.get(GregorianCalendar.SECOND))) {
    	                
    	                i++;
    	                setAlarm4();
                      }
    	    }
    	    
    	    else{
    	    	nowCalendar.set(_year, _month - 1, _day, _hour, _min, _sec);
    	    	if (year == _year && month==_month &&
        	    			day==(nowCalendar.get(GregorianCalendar.DATE)) &&
        	    			ep_hrs==(nowCalendar.get(GregorianCalendar.HOUR)) && calendar.get(Calendar.AM_PM) == ampm &&
        	    			ep_min==(nowCalendar.get(GregorianCalendar.MINUTE)) &&
        	    			ep_sec==_sec) {
    	                
    	                i++;
    	                setAlarm4();
    	    	    }
    	    }
    	return year;
	    }
	
	/**
	 * This sends the current row's intent to AlarmReceiver at once, with the extras "dia", "extra"
	 * (mname) and "Name" (patient name), and registers a daily alarm when repeatOpt is "Yes". It
	 * reads patient_Id, Test, repeatopt and cursor1's _mid column, so it must run while the tick
	 * loop still sits on the matched row.
	 */
	private void setAlarm()
	{
		int pid=Integer.parseInt(patient_Id);

		// The profile cursor goes into the cursor field and is replaced on each call.
		cursor = dbHelper.fetchProfile(pid);
		if(cursor!=null && cursor.getCount()>0){
        	if (cursor.moveToFirst()){
        		name = cursor.getString(cursor
        				.getColumnIndex("Name"));
        	}
        }
		
		i++;
		AlarmManager am = (AlarmManager)getSystemService(Context.ALARM_SERVICE);
	    Intent intent = new Intent(getApplicationContext(), AlarmReceiver.class);
	    intent.putExtra("dia", "DiaTracker Notification");
	    intent.putExtra("extra", Test);
	    intent.putExtra("Name", name);
	    // The request code is the medication's row id. FLAG_CANCEL_CURRENT only replaces a pending
	    // intent that matches this one, and the receiver classes differ, so each medication keeps
	    // a daily alarm of its own for each of the four methods.
	    PendingIntent pendingIntent = PendingIntent.getBroadcast(this, cursor1.getInt(cursor1.getColumnIndex("_mid")), intent, PendingIntent.FLAG_CANCEL_CURRENT);
	    
	    
	    // With "Yes", the intent is broadcast twice at once, inside this branch and again below,
	    // and also scheduled. Any other value sends it once and schedules nothing. A null
	    // repeatOpt throws here and ends the tick.
	    if (repeatopt.equals("Yes")) {
			Calendar calendar = Calendar.getInstance();
			calendar.setTimeInMillis(System.currentTimeMillis());
			// The first alarm goes off 10 seconds after the match, not at the stored time, so each
			// daily repeat lands about 10 seconds after the stored time.
			calendar.add(Calendar.SECOND, 10);
			Log.v(TAG, "Broad cast sent1");
			// Repeats every 86,400,000 ms (AlarmManager.INTERVAL_DAY), which is one day, starting 10
			// seconds from now.
			am.setRepeating(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), AlarmManager.INTERVAL_DAY, pendingIntent);
			sendBroadcast(intent);
		} 

	        sendBroadcast(intent);
	    
	}

	/**
	 * This works like setAlarm, but for the MRtime match: it targets AlarmReceiver1 and does not
	 * bump the counter i.
	 */
	private void setAlarm1()
	{
		int pid=Integer.parseInt(patient_Id);

		cursor = dbHelper.fetchProfile(pid);
		if(cursor!=null && cursor.getCount()>0){
        	if (cursor.moveToFirst()){
        		name = cursor.getString(cursor
        				.getColumnIndex("Name"));
        	}
        }
		
		AlarmManager am1 = (AlarmManager)getSystemService(Context.ALARM_SERVICE);
	    Intent intent = new Intent(getApplicationContext(), AlarmReceiver1.class);
	    intent.putExtra("dia", "DiaTracker Notification");
	    intent.putExtra("extra", Test);
	    intent.putExtra("Name", name);
	    PendingIntent pendingIntent = PendingIntent.getBroadcast(this, cursor1.getInt(cursor1.getColumnIndex("_mid")), intent, PendingIntent.FLAG_CANCEL_CURRENT);
	    
	    if (repeatopt.equals("Yes")) {
			Calendar calendar = Calendar.getInstance();
			calendar.setTimeInMillis(System.currentTimeMillis());
			calendar.add(Calendar.SECOND, 10);
			Log.v(TAG, "Broad cast sent1");
			am1.setRepeating(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), AlarmManager.INTERVAL_DAY, pendingIntent);
			sendBroadcast(intent);
		} 
	        sendBroadcast(intent);
	
	}
	
	/**
	 * This works like setAlarm for the rtime3 match; by the code, it targets AlarmReceiver2.
	 */
	private void setAlarm3()
	{
		int pid=Integer.parseInt(patient_Id);

		cursor = dbHelper.fetchProfile(pid);
		if(cursor!=null && cursor.getCount()>0){
        	if (cursor.moveToFirst()){
        		name = cursor.getString(cursor
        				.getColumnIndex("Name"));
        	}
        }
		
		AlarmManager am3 = (AlarmManager)getSystemService(Context.ALARM_SERVICE);
	    Intent intent = new Intent(getApplicationContext(), AlarmReceiver2.class);
	    
	    intent.putExtra("dia", "DiaTracker Notification");
	    intent.putExtra("extra", Test);
	    intent.putExtra("Name", name);
	    
	    // The request code is the same _mid used by the other three methods; only the receiver
	    // class keeps this pending intent apart from theirs.
	    PendingIntent pendingIntent = PendingIntent.getBroadcast(this, cursor1.getInt(cursor1.getColumnIndex("_mid")), intent, PendingIntent.FLAG_CANCEL_CURRENT);
	    if (repeatopt.equals("Yes")) {
			Calendar calendar = Calendar.getInstance();
			calendar.setTimeInMillis(System.currentTimeMillis());
			calendar.add(Calendar.SECOND, 10);
			Log.v(TAG, "Broad cast sent1");
			am3.setRepeating(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), AlarmManager.INTERVAL_DAY, pendingIntent);
			sendBroadcast(intent);
		} 
	        sendBroadcast(intent);
	    
	}
	
	/**
	 * This works like setAlarm for the rtime4 match; by the code, it targets AlarmReceiver3.
	 */
	private void setAlarm4()
	{
		int pid=Integer.parseInt(patient_Id);

		cursor = dbHelper.fetchProfile(pid);
		if(cursor!=null && cursor.getCount()>0){
        	if (cursor.moveToFirst()){
        		name = cursor.getString(cursor
        				.getColumnIndex("Name"));
        	}
        }
		
		AlarmManager am4 = (AlarmManager)getSystemService(Context.ALARM_SERVICE);
	    Intent intent = new Intent(getApplicationContext(), AlarmReceiver3.class);
	    intent.putExtra("dia", "DiaTracker Notification");
	    intent.putExtra("extra", Test);
	    intent.putExtra("Name", name);
	    PendingIntent pendingIntent = PendingIntent.getBroadcast(this, cursor1.getInt(cursor1.getColumnIndex("_mid")), intent, PendingIntent.FLAG_CANCEL_CURRENT);
	    
	    if (repeatopt.equals("Yes")) {
			Calendar calendar = Calendar.getInstance();
			calendar.setTimeInMillis(System.currentTimeMillis());
			calendar.add(Calendar.SECOND, 10);
			Log.v(TAG, "Broad cast sent1");
			// The daily alarm is registered only on a match, so a repeating row needs one matching
			// tick before it repeats on its own.
			am4.setRepeating(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), AlarmManager.INTERVAL_DAY, pendingIntent);
			sendBroadcast(intent);
		} 
	       sendBroadcast(intent);
	}
	
	/**
	 * This removes every notification the app has posted, through NotificationManager.cancelAll.
	 */
	private void clearNotification() {
		   NotificationManager mNotificationManager = (NotificationManager) getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);
		   mNotificationManager.cancelAll();
		}
}
