/*
 * Shows a splash image, starts the Dianote and FirstDateService services, and after three seconds
 * on a background thread opens the next screen. ProfileList opens when registered patients or
 * unique id rows exist; otherwise MahalifeAppScreen opens. The database opened in onCreate is
 * closed by the runnable after that choice.
 */
package com.calbedor.diatracker;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.widget.ImageView;

import com.calbedor.diatracker.db.Dbadapter;

public class SplashScreen extends Activity {
	public static ImageView img;
	Cursor cursor,cursor2;
	Dbadapter dbadapter;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_splash_screen);
	
		dbadapter = new Dbadapter(this);
		dbadapter.open();

		img = (ImageView) findViewById(R.id.imgsplash);
		img.setBackgroundResource(R.drawable.splash);

		Intent intent=new Intent(this,Dianote.class);
		startService(intent);
		
		
		Intent in=new Intent(this,FirstDateService.class);
		startService(in);
		
		// Runs the wait off the UI thread, so the splash image can draw while the thread sleeps.
		Thread thread = new Thread(homeScreenThread);
		thread.start();
	}

	/**
	 * Switches to the next screen after a short delay
	 */
	Runnable homeScreenThread = new Runnable() {

		@Override
		public void run() {
			try {
				// If the thread is interrupted, the rest of the wait is skipped and the next
				// screen is chosen at once.
				Thread.sleep(3000);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			cursor = dbadapter.fetchRegisteredPatients();
			cursor2 = dbadapter.fetchUniqueId();
			
			// && binds tighter than ||, so rows in either cursor are enough; for example, zero
			// patients and one unique id still lead to ProfileList.
			if (cursor != null && cursor.getCount() > 0 || cursor2 != null && cursor2.getCount() > 0) {
				startActivity(new Intent(SplashScreen.this, ProfileList.class));
				finish();
			} else {
				startActivity(new Intent(SplashScreen.this,
						MahalifeAppScreen.class));
				finish();
			}
			
			dbadapter.close();

		}
	};
}
