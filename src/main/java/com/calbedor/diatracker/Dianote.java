package com.calbedor.diatracker;

import android.app.AlarmManager;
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

import com.calbedor.diatracker.db.Dbadapter;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Service that polls the database every second for diacheck reminders marked "Yes" and, when a
 * stored date and time match the clock to the second, broadcasts to AlarmReceiverDia.
 */
public class Dianote extends Service {

	int alarmId = 0;
	String Date;
	String Time;
	String Test;
	int ddate;
	int dmnth;
	int dyear;
	int dhour;
	int min;
	int sec;
	String result = "";
	String patient_Id;
	private Cursor cursor, cursor1;
	private PowerManager.WakeLock wakeLock;
	private Dbadapter dbHelper;
	public static final int NOTIFICATION_ID_RECEIVED = 657;
	String ids;
	private Cursor mCursor;
	String name;
	MediaPlayer player;
	boolean flag = true;

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	private static final String TAG = "MyService";

	@Override
	public void onCreate() {
		Log.d(TAG, "onCreate");
		try {
			
			dbHelper = new Dbadapter(Dianote.this);
		} catch (Exception e) {
			System.out.println(e.getMessage());
		}
	}

	@Override
	public void onDestroy() {
		Log.d(TAG, "onDestroy");
		timer1.cancel();
	}


	/**
	 * Only timer1 is scheduled; the first onStartCommand call adds its one fixed-rate task, and
	 * onDestroy cancels it.
	 */
	private Timer timer1 = new Timer();
	private Timer timer2 = new Timer();

	
	@Override
	public int onStartCommand(Intent intent, int flags, int startid) {
		// A later start (at boot and from the app) adds no second polling task.
		if (!flag) {
			return START_STICKY;
		}
		flag = false;
		
		// The wake lock is made on the first start; every tick of the task acquires it and releases
		// it at the tick's end.
		wakeLock = ((PowerManager) getSystemService(POWER_SERVICE))
				.newWakeLock(
						PowerManager.PARTIAL_WAKE_LOCK
								| PowerManager.ACQUIRE_CAUSES_WAKEUP,
						"whatever");

		// First run after delay (1000 ms), then every 1000 ms; delay is already set because field
		// initializers run before this method.
		timer1.scheduleAtFixedRate(new TimerTask() {
			@Override
			public void run() {

				try {
					// A fresh adapter is opened each tick and closed at the end, including after
					// an exception.
					dbHelper = new Dbadapter(Dianote.this);
					dbHelper.open();
					wakeLock.acquire();
					
					cursor = dbHelper.selectDiacheckReminder("Yes");
					if (cursor != null && cursor.getCount() > 0) {

						if (cursor.moveToFirst()) {
							do {

									Date = cursor
											.getString(cursor
													.getColumnIndex("drdate"));
									Time = cursor
											.getString(cursor
													.getColumnIndex("drtime"));
									Test = cursor.getString(cursor
											.getColumnIndex("test"));
									patient_Id = cursor.getString(cursor
											.getColumnIndex("patient_id"));

									Log.d("Patient id isss", patient_Id);
									

									// Date is read as month-day-year split on '-', e.g.
									// "07-15-2014" gives dmnth 7, ddate 15, dyear 2014; if every
									// part is longer than two characters, none is parsed and the
									// previous row's values stay.
									String datesp[] = Date.split("-");

									if (datesp[0].length() != 1
											&& datesp[1].length() != 1
											&& datesp[2].length() != 1) {
										if ((datesp[0].length()) == 2
												|| (datesp[1].length()) == 2
												|| (datesp[2].length()) == 2) {

											dmnth = Integer.parseInt(datesp[0]);
											ddate = Integer.parseInt(datesp[1]);
											dyear = Integer.parseInt(datesp[2]);
										}
									} else {
										dmnth = Integer.parseInt(datesp[0]);
										ddate = Integer.parseInt(datesp[1]);
										dyear = Integer.parseInt(datesp[2]);
									}

									// Time is "h:m:s"; seconds come from fixed offsets: "09:30:45"
									// uses chars 6-8, giving 45, and a one-digit part switches to
									// chars 5-7, so "9:30:45" also gives 45.
									String timesp[] = Time.split(":");
									if (timesp[0].length() != 1
											&& timesp[1].length() != 1
											&& timesp[2].length() != 1) {
										if ((timesp[0].length()) == 2
												|| (timesp[1].length()) == 2
												|| (timesp[2].length()) == 2) {
											dhour = Integer.parseInt(timesp[0]);
											min = Integer.parseInt(timesp[1]);
											sec = Integer.parseInt(Time.substring(6,
													8));
										}
									} else {
										dhour = Integer.parseInt(timesp[0]);
										min = Integer.parseInt(timesp[1]);
										sec = Integer.parseInt(Time.substring(5,
												7));
									}
									// The return value is ignored; only the setAlarm side effect
									// matters.
									setAlarmIfDue(dyear, dmnth, ddate, dhour, min, sec);

									System.out.println(Date + "DB DATE********");
									System.out.println(Time + "DB TIME********");

							} while (cursor.moveToNext());
						} else
							System.out.println("cursor empty");
					}
					cursor.close();
					cursor.deactivate();
					dbHelper.close();
				} catch (Exception ex) {

					System.out.println(ex.toString());
				}
				dbHelper.close();
				// The reminder cursor is closed after an exception too.
				if (cursor != null)
					cursor.close();
				if (wakeLock.isHeld())
					wakeLock.release();
			}
		}, delay, delay);
		
		result.equals("Success");
		return START_STICKY;
	}

	private long delay = 1000;

	/**
	 * Calls setAlarm only when the stored date and time equal the current clock to the second, so
	 * a tick that misses that second misses the reminder.
	 */
	private int setAlarmIfDue(int _year, int _month, int _day, int _hour, int _min,
			int _sec) {

		AlarmManager alarm = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
		Calendar cal2 = Calendar.getInstance();

		GregorianCalendar cal = new GregorianCalendar();
		int year, month, day, hour, min, sec;
		year = cal.get(Calendar.YEAR);
		month = cal.get(Calendar.MONTH);
		day = cal.get(Calendar.DAY_OF_MONTH);
		// HOUR is the 12-hour field (0-11); the stored 24-hour value is compared after cal.set
		// normalises it, e.g. stored 14 reads back as 2. The half of the day is compared as well:
		// the stored time's AM/PM mark, or for a 24-hour time its hour.
		hour = cal.get(Calendar.HOUR);
		int ampm = Time.endsWith("PM") || (!Time.endsWith("AM") && _hour > 11) ? Calendar.PM : Calendar.AM;
		// MONTH is zero-based, so month is made 1-based to compare with the stored month, e.g. July
		// gives 6, then 7.
		month = month + 1;
		min = cal.get(Calendar.MINUTE);
		sec = cal.get(Calendar.SECOND);
		System.out.println("sys date" + year + "-" + month + "-" + day);
		System.out.println("sys time" + hour + "-" + min + "-" + sec);

		if (hour == 0) // system hour reads 0: shift the stored hour back by 12
		{
			cal.set(_year, _month - 1, _day, _hour - 12, _min, _sec);

			System.out.println(year + "\n" + cal.get(Calendar.YEAR));
			System.out.println("second  sys&&&&&&&&&&&&&&&&&" + min);
			System.out.println("second DB*****************" + _min);
			System.out.println("year*****************" + (year == _year));
			System.out.println("month*****************" + (month == (_month)));
			System.out.println("date*****************"
					+ (day == (cal.get(Calendar.DAY_OF_MONTH))));
			System.out.println("hour*****************"
					+ (hour == (cal.get(Calendar.HOUR))) + hour + "\n"
					+ cal.get(Calendar.HOUR));
			System.out.println("min*****************" + (min == (_min)));
			System.out.println("second*****************"
					+ (sec == (cal.get(Calendar.SECOND))));
			if (year == cal.get(Calendar.YEAR)) {
				if (month == ((cal.get(Calendar.MONTH)) + 1)) {
					if (day == cal.get(Calendar.DAY_OF_MONTH)) {
						if (hour == (cal.get(Calendar.HOUR)) && cal2.get(Calendar.AM_PM) == ampm) {
							if (min == (cal.get(Calendar.MINUTE))) {
								if (sec == (cal.get(Calendar.SECOND))) {
									setAlarm();
								}
							}
						}
					}
				}
			}
		} else
		{
			// cal.set takes a zero-based month, hence _month - 1; only day, hour and minute are read
			// back from cal; year, month and seconds compare against the raw stored values.
			cal.set(_year, _month - 1, _day, _hour, _min, _sec);
			if (year == _year) {

				if ((month == _month)) {

					if (day == cal.get(Calendar.DAY_OF_MONTH)) {

						if (hour == (cal.get(Calendar.HOUR)) && cal2.get(Calendar.AM_PM) == ampm) {

							if (min == (cal.get(Calendar.MINUTE))) {

								if (sec == _sec) {

									setAlarm();
								}
							}
						}
					}
				}
			}
		}
		return year;

	}

	private void setAlarm() {

		// patient_Id must be numeric text; otherwise NumberFormatException reaches the catch in
		// the timer task.
		int pid = Integer.parseInt(patient_Id);
		// A cursor of its own: the loop in the timer task goes on with the reminder cursor.
		Cursor cursor = dbHelper.fetchProfile(pid);

		if (cursor != null && cursor.getCount() > 0) {
			if (cursor.moveToFirst()) {
				name = cursor
						.getString(cursor.getColumnIndex("Name"));
				System.out.println(name + "name is");
			}
		}
		cursor.close();

		Context appcon = getApplicationContext();
		Intent intent = new Intent(appcon, AlarmReceiverDia.class);

		intent.putExtra("dia", "Diacheck Notification");
		intent.putExtra("extra", Test);
		intent.putExtra("id", alarmId);
		intent.putExtra("Name", name);

		PendingIntent pendingIntent = PendingIntent.getBroadcast(Dianote.this,
				100, intent, PendingIntent.FLAG_UPDATE_CURRENT);
		// Delivered at once with sendBroadcast; the pending intent above is not passed to
		// AlarmManager.
		sendBroadcast(intent);
	}

	/**
	 * Cancel Notification.
	 */
	private void clearNotification() {

		NotificationManager mNotificationManager = (NotificationManager) getApplicationContext()
				.getSystemService(NOTIFICATION_SERVICE);
		mNotificationManager.cancelAll();
	}

}
