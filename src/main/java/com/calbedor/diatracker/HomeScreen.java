package com.calbedor.diatracker;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.calbedor.diatracker.connectyourdoctor.PatientQuerytoDoctor;
import com.calbedor.diatracker.diacheck.DiacheckTestMain;
import com.calbedor.diatracker.healthcal.DashTabs;
import com.calbedor.diatracker.help.Help;
import com.calbedor.diatracker.knowdiabetics.KnowDiabeticsHome;
import com.calbedor.diatracker.medication.MedicationHome;
import com.calbedor.diatracker.reminders.RemTabs;

/**
 * The hub for the chosen profile: one tile per feature. Each feature's back leads here again.
 */
public class HomeScreen extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.homescreen);
		// Tile ids must be Buttons in the homescreen layout, or the cast in tile fails.
		tile(R.id.profileimg, ProfileList.class);
		tile(R.id.diacheckimg, DiacheckTestMain.class);
		tile(R.id.medicationimg, MedicationHome.class);
		tile(R.id.reminderimg, RemTabs.class);
		tile(R.id.healthcalcimg, DashTabs.class);
		tile(R.id.knowdiabetesimg, KnowDiabeticsHome.class);
		tile(R.id.connectdoctorimg, PatientQuerytoDoctor.class);
		tile(R.id.helpimg, Help.class);
	}

	/**
	 * Opens the feature's screen and finishes the hub, as the feature screens do when they return
	 * here.
	 */
	private void tile(int id, final Class<?> screen) {
		Button button = (Button) findViewById(id);
		button.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Because the hub finishes, it is not on the back stack. Feature screens return by
				// starting HomeScreen again, not through back.
				startActivity(new Intent(HomeScreen.this, screen));
				finish();
			}
		});
	}
}
