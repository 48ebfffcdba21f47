/*
 * Menu screen with three buttons that open the diabetes, risk-factor and health-tip tab
 * dashboards. Each button starts its dashboard and finishes this menu, which is why FootCare and
 * Precautions start it again on back; back from here starts HomeScreen.
 */
package com.calbedor.diatracker.knowdiabetics;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.calbedor.diatracker.HomeScreen;
import com.calbedor.diatracker.R;

/**
 * This class is an android Activity written in Java.
 */
public class KnowDiabeticsHome extends Activity {

	private Button diabetesbtn;

	private Button riskfactbtn;

	private Button healthtipbtn;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.knowdiabeticmenu);
		// initviews must run first: the listeners are attached to the button fields it assigns,
		// which are null before it runs.
		initviews();
		initlistners();

	}

	public void initviews() {
		diabetesbtn = (Button) findViewById(R.id.diabetesbutton);
		riskfactbtn = (Button) findViewById(R.id.riskscoresfactbutton);
		healthtipbtn = (Button) findViewById(R.id.healthtipsbutton);
	}

	public void initlistners() {

		diabetesbtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				startActivity(new Intent(getApplicationContext(),
						DiabetesDashTabs.class));
				// Finishing removes the menu from the back stack, so returning to it needs an
				// explicit start.
				finish();
			}

		});

		riskfactbtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				startActivity(new Intent(getApplicationContext(),
						FactorsDashTabs.class));
				finish();
			}

		});

		healthtipbtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				startActivity(new Intent(getApplicationContext(),
						HealthDashTabs.class));
				finish();
			}

		});

	}

	@Override
	public void onBackPressed() {
		// super finishes this activity, then HomeScreen is started explicitly.
		super.onBackPressed();
		startActivity(new Intent(getApplicationContext(),
				HomeScreen.class));
		finish();
	}
}
