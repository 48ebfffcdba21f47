/*
 * Turns a broadcast into a status-bar notification. onReceive copies three string extras into the
 * field all, then a new thread builds a custom-layout notification from that text and posts it;
 * tapping it opens HomeScreen.
 */
package com.calbedor.diatracker;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.widget.RemoteViews;

import java.util.Date;

public class AlarmReceiver1 extends BroadcastReceiver {
	/** notification manager */
	NotificationManager nman;
	/** Notification struct */
	Notification notification;
	public int MY_UNIQUE_VALUE = 0;
	String action;
	Intent intent;
	String main;
	int sendCount;
	int retryCount;
	String name;
	String all;
	@Override
	public void onReceive(final Context context, Intent intent) {

		Log.d(AlarmReceiver1.class.getSimpleName(), "Got Broadcast message "
				+ new Date());


		main = intent.getExtras().getString("dia");
		action = intent.getExtras().getString("extra");
		name = intent.getExtras().getString("Name");
		System.out.println("alaram1" + name);
		// Three lines in the order dia, Name, extra; an absent key gives null, shown as the word
		// null.
		all = main + "\n" + name + "\n" + action;

		Log.i("Receiver", "Broadcast received: " +action);
		Runnable runnable = new Runnable() {
			public void run() {
				sendNotification(context);

			}
		};
		// Starting the thread after all is assigned lets sendNotification read the finished text.
		Thread thread=new Thread(runnable);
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

		NotificationManager mNotificationManager = (NotificationManager) context2.getSystemService(ns);

		Intent nIntent = new Intent(context2, HomeScreen.class);

		nIntent.setFlags(Intent.FLAG_ACTIVITY_MULTIPLE_TASK);

		PendingIntent contentIntent = PendingIntent.getActivity(context2, 0,
				nIntent, 0);

		notification.contentIntent = contentIntent;

		// Alternating off and on in milliseconds: wait 0, vibrate 100, pause 200, vibrate 300.
		notification.vibrate = new long[] { 0, 100, 200, 300 };

		// The |= adds default lights and sound without clearing other default bits.
		notification.defaults |= Notification.DEFAULT_LIGHTS;
		notification.defaults |= Notification.DEFAULT_SOUND;

		// Id 0 is fixed, so a new post replaces this app's earlier notification with id 0.
		mNotificationManager.notify(0, notification);

		sendCount = sendCount++;
		retryCount = retryCount++;

	}


}
