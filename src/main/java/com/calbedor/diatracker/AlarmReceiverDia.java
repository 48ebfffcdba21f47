package com.calbedor.diatracker;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViews;

/**
 * Receives the Diacheck broadcasts sent by Dianote.setAlarm and posts them as notifications under
 * a counter id instead of a fixed one.
 */
public class AlarmReceiverDia extends BroadcastReceiver {
	/** notification manager */
	NotificationManager nman;
	/** Notification struct */
	Notification notification;
	/** Counts the instances, one per broadcast, so each reminder gets an id of its own. */
	public static int MY_UNIQUE_VALUE = 0;
	String action;
	Intent intent;
	String main;
	String name;
	String all;
	int id;
	int retryCount;
	int updateid=MY_UNIQUE_VALUE++;
	@Override
	public void onReceive(final Context context, Intent intent) {

		// getExtras() is dereferenced directly, so the broadcast must carry extras; missing string
		// keys show as "null".
		main = intent.getExtras().getString("dia");
		action = intent.getExtras().getString("extra");
		// Read from the extras but not used when posting; the notification id comes from updateid.
		id = intent.getExtras().getInt("id");
		name = intent.getExtras().getString("Name");

		// Heading, profile name and test on three lines, e.g. "Diacheck
		// Notification\n<name>\n<test>".
		all = main + "\n" + name + "\n" + action;

		Runnable runnable = new Runnable() {
			public void run() {
				// each reminder gets its own notification id
				updateid+=1;
				sendNotification(context);

			}
		};
		Thread thread = new Thread(runnable);
		thread.start();

	}

	private void sendNotification(Context context2) {
		RemoteViews contentView = new RemoteViews("com.calbedor.diatracker",
				R.layout.customnotification);

		contentView.setImageViewResource(R.id.image, R.drawable.logo);

		contentView.setTextViewText(R.id.text, all);

		int icon = R.drawable.logo;

		CharSequence tickerText = "Mahalife Diatracker Notification";

		long when = System.currentTimeMillis();

		Notification notification = new Notification(icon, tickerText, when);

		notification.contentView = contentView;

		String ns = Context.NOTIFICATION_SERVICE;

		NotificationManager mNotificationManager = (NotificationManager) context2
				.getSystemService(ns);

		Intent nIntent = new Intent(context2, HomeScreen.class);

		nIntent.setFlags(Intent.FLAG_ACTIVITY_MULTIPLE_TASK);

		PendingIntent contentIntent = PendingIntent.getActivity(context2, 0,
				nIntent, 0);

		notification.contentIntent = contentIntent;

		notification.vibrate = new long[] { 0, 100, 200, 300 };

		notification.defaults |= Notification.DEFAULT_LIGHTS;
		notification.defaults |= Notification.DEFAULT_SOUND;

		// updateid starts at this instance's count and is raised before this call, so the posts
		// use ids 1, 2, 3 and on, apart from the id 0 used by the numbered receivers.
		mNotificationManager.notify(updateid, notification);

	}

}
