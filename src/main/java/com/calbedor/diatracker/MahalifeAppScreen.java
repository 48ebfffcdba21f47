/*
 * Offers two ways forward. Register writes one registration row from the trimmed fields, with
 * gender taken from the female radio button, and opens ProfileList. Enter opens UniqueId. Both
 * buttons finish this screen, so back does not return to it. No field is checked before the row is
 * written, so empty fields are stored as empty strings.
 */
package com.calbedor.diatracker;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;

import com.calbedor.diatracker.db.Dbadapter;

/**
 * First-run screen: registers the user locally and opens ProfileList, so that the next start skips
 * this screen; a user who already has a unique id goes to UniqueId instead.
 */
public class MahalifeAppScreen extends Activity {
	private EditText firstname, lastname, age, email, phone;
	private RadioButton female;
	private Dbadapter dbHelper;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mahalifregistersscreen);
		dbHelper = new Dbadapter(this);
		firstname = (EditText) findViewById(R.id.firstname_edit);
		lastname = (EditText) findViewById(R.id.lastname_edit);
		age = (EditText) findViewById(R.id.age_edit);
		email = (EditText) findViewById(R.id.email_edit);
		phone = (EditText) findViewById(R.id.phonenum_edit);
		female = (RadioButton) findViewById(R.id.female_radiobtn);

		((Button) findViewById(R.id.register_button)).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The adapter is opened just for this one insert and closed right after, before
				// the next screen starts.
				dbHelper.open();
				// Gender is "Female" only when the female button is checked, and "Male" in every
				// other case, including when neither button is checked.
				dbHelper.createRegistrationQuote(firstname.getText().toString().trim(),
						lastname.getText().toString().trim(), age.getText().toString().trim(),
						email.getText().toString().trim(), phone.getText().toString().trim(),
						female.isChecked() ? "Female" : "Male");
				dbHelper.close();
				startActivity(new Intent(MahalifeAppScreen.this, ProfileList.class));
				// Finishing here keeps this screen off the back stack, so back on ProfileList does
				// not return to it.
				finish();
			}
		});

		((Button) findViewById(R.id.enterbtn)).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				startActivity(new Intent(MahalifeAppScreen.this, UniqueId.class));
				finish();
			}
		});
	}
}
