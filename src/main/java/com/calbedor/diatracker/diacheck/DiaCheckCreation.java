package com.calbedor.diatracker.diacheck;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;

import com.calbedor.diatracker.HomeScreen;
import com.calbedor.diatracker.R;

/**
 * Shown while the patient has no dia checks: a line of text and a create button that opens the
 * form for a new check.
 */
public class DiaCheckCreation extends Activity
{
	Button diacreate;
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.diacreate);
		diacreate = (Button)findViewById(R.id.btncreate);
		diacreate.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v) 
			{
				// The form opens in DCOptions, and this screen finishes so it does not stay
				// underneath.
				Intent i=new Intent(DiaCheckCreation.this, DCOptions.class);
				startActivity(i);
				DiaCheckCreation.this.finish();
			}});
	}

	@Override
	public void onBackPressed() 
	{
		// HomeScreen is started because the hub finished itself when it opened the dia check
		// screens.
		super.onBackPressed();
		startActivity(new Intent(getBaseContext(), HomeScreen.class));
		finish();
	}
}
