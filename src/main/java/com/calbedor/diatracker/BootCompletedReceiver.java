/*
 * On each received broadcast, starts the Dianote and FirstDateService services.
 */
package com.calbedor.diatracker;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class BootCompletedReceiver extends BroadcastReceiver {
	@Override
	public void onReceive(Context context, Intent intent) {

		 // Only Dianote's first start schedules its polling task; a later start adds none.
		 Intent serviceIntent = new Intent(context, Dianote.class);
		 context.startService(serviceIntent);
		 
		 Intent servicefIntent = new Intent(context, FirstDateService.class);
		 context.startService(servicefIntent);
	}

}
