/*
 * Gathers a new profile from the form and saves it through Dbadapter, then returns to ProfileList.
 * The two radio groups switch which height and weight fields are visible. save() checks name, age,
 * and the height and weight field of the chosen unit, in that order, and shows a toast for the
 * first one missing. It then converts feet and inches or pounds to cm or kg before the insert.
 * Back and a successful save both go to ProfileList and finish this screen.
 */
package com.calbedor.diatracker;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.Toast;

import com.calbedor.diatracker.db.Dbadapter;

/**
 * Creates a profile. Height is stored in cm and weight in kg, as BMI and NP read them, with the
 * unit the user chose; diabetes type, family history and activity are stored as the codes UniqueId
 * uses for imported profiles.
 */
public class Profile extends Activity {
	private EditText name, lastname, age, heightcm, heightft, heightinches, weightkg, weightlbs;
	private RadioButton female, heightft_radio, weightlbs_radio;
	private Spinner diatype, family, activity;
	private Dbadapter dbHelper;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.profile);
		dbHelper = new Dbadapter(this);
		initviews();
		initlistners();
	}

	public void initviews() {
		name = (EditText) findViewById(R.id.profilenameedit);
		lastname = (EditText) findViewById(R.id.profilelastnameedit);
		age = (EditText) findViewById(R.id.profileageedit);
		female = (RadioButton) findViewById(R.id.profilefemaleradiobtn);
		heightft_radio = (RadioButton) findViewById(R.id.pftinchradio);
		heightcm = (EditText) findViewById(R.id.profileheightcmedit);
		heightft = (EditText) findViewById(R.id.profileheightftedit);
		heightinches = (EditText) findViewById(R.id.profilehtinchesedit);
		weightlbs_radio = (RadioButton) findViewById(R.id.profilewtlbsadiobtn);
		weightkg = (EditText) findViewById(R.id.profileweightkgedit);
		weightlbs = (EditText) findViewById(R.id.profileweightlbsedit);
		diatype = spinner(R.id.txttypeoftext, R.array.TypeOfDiabetes);
		family = spinner(R.id.profilefamily, R.array.familyhistory);
		activity = spinner(R.id.activityspinner, R.array.activitylevel);
	}

	/**
	 * Fills a spinner from a string-array resource. The closed spinner and its drop-down list use
	 * two different row layouts.
	 */
	private Spinner spinner(int id, int array) {
		Spinner spinner = (Spinner) findViewById(id);
		ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(this, array, R.layout.spinner_item);
		adapter.setDropDownViewResource(R.layout.spinnertextchecklayout);
		spinner.setAdapter(adapter);
		return spinner;
	}

	public void initlistners() {
		((RadioGroup) findViewById(R.id.profileheightgrp)).setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				// Choosing feet and inches hides the cm layout and shows the feet and inches
				// layout; any other choice does the reverse.
				boolean ft = checkedId == R.id.pftinchradio;
				findViewById(R.id.profilehtcmlayout).setVisibility(ft ? View.GONE : View.VISIBLE);
				findViewById(R.id.profilehtftrellayout).setVisibility(ft ? View.VISIBLE : View.GONE);
			}
		});
		((RadioGroup) findViewById(R.id.profileweightrgrp)).setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				boolean lbs = checkedId == R.id.profilewtlbsadiobtn;
				weightkg.setVisibility(lbs ? View.GONE : View.VISIBLE);
				weightlbs.setVisibility(lbs ? View.VISIBLE : View.GONE);
			}
		});

		((Button) findViewById(R.id.profilesavebutton)).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				save();
			}
		});

		((Button) findViewById(R.id.profileresetbutton)).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Reset clears only the text fields. Radio buttons and spinners keep their
				// selections, and the fields hidden by the current unit are cleared too.
				for (EditText edit : new EditText[] { name, lastname, age, heightcm, heightft, heightinches, weightkg, weightlbs }) {
					edit.setText("");
				}
			}
		});
	}

	private void save() {
		String namestr = name.getText().toString().trim();
		String agestr = age.getText().toString().trim();
		String cm = heightcm.getText().toString().trim();
		String ft = heightft.getText().toString().trim();
		String inches = heightinches.getText().toString().trim();
		String kg = weightkg.getText().toString().trim();
		String lbs = weightlbs.getText().toString().trim();
		// The unit is read from the radio buttons, not from which field is visible, so only the
		// field for the checked unit is required and used.
		boolean inft = heightft_radio.isChecked(), inlbs = weightlbs_radio.isChecked();
		if (namestr.equals("")) {
			Toast.makeText(getBaseContext(), "Enter name", Toast.LENGTH_LONG).show();
		} else if (agestr.equals("")) {
			Toast.makeText(getBaseContext(), "Enter age", Toast.LENGTH_LONG).show();
		} else if (inft ? ft.equals("") : cm.equals("")) {
			Toast.makeText(getBaseContext(), "Enter height", Toast.LENGTH_LONG).show();
		} else if (inlbs ? lbs.equals("") : kg.equals("")) {
			Toast.makeText(getBaseContext(), "Enter weight", Toast.LENGTH_LONG).show();
		} else {
			// Feet and inches become total inches and then cm. For example, 5 ft 7 in is 5*12+7 =
			// 67 inches, and 67*2.54 gives about 170.18, stored as text. A cm value is stored as
			// typed.
			String height = inft ? String.valueOf((Integer.parseInt(ft) * 12 + (inches.equals("") ? 0 : Integer.parseInt(inches))) * 2.54) : cm;
			// Pounds are multiplied by 0.4539, so 150 lbs gives about 68.1. A kg value is stored
			// as typed.
			String weight = inlbs ? String.valueOf(Integer.parseInt(lbs) * 0.4539) : kg;
			// Activity position 0 stores an empty activity text with code "0"; any other position
			// stores the item's text and its position.
			int activityid = activity.getSelectedItemPosition();
			dbHelper.open();
			// Diabetes type and family history are stored as spinner positions. The units record
			// what the user entered, and the last argument leaves the web patient id null.
			dbHelper.createProfileQuote(namestr, agestr, female.isChecked() ? "Female" : "Male", height, weight,
					inft ? "ft" : "cm", inlbs ? "lbs" : "kg", String.valueOf(diatype.getSelectedItemPosition()),
					String.valueOf(family.getSelectedItemPosition()),
					activityid > 0 ? activity.getSelectedItem().toString() : "", String.valueOf(activityid),
					lastname.getText().toString().trim(), null);
			dbHelper.close();
			// The new row shows up because ProfileList is started fresh after the adapter is
			// closed.
			startActivity(new Intent(Profile.this, ProfileList.class));
			finish();
		}
	}

	@Override
	public void onBackPressed() {
		startActivity(new Intent(Profile.this, ProfileList.class));
		finish();
	}
}
