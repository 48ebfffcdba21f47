/*
 * Empty-state screen that MedicationHome opens when the patient has no saved medications. Its one
 * button opens CreateMedication and finishes this screen.
 */
package com.calbedor.diatracker.medication;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;

import com.calbedor.diatracker.R;

public class YourMedication extends Activity {
	Button madd;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.screen);
		madd = (Button)findViewById(R.id.btnmcreate);
		madd.setOnClickListener(new OnClickListener() {			
			@Override
			public void onClick(View v) {
				Intent i = new Intent(YourMedication.this,CreateMedication.class);	
				startActivity(i);
				finish();								
			}
		});
	}
	
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// MedicationHome finished itself before opening this screen, so back starts it again
		// rather than resuming it.
		startActivity(new Intent(getApplicationContext(), MedicationHome.class));
		finish();
	}

}
