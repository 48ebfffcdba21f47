/*
 * Shows a diabetes risk score screen: four spinners (age band, abdominal, physical activity,
 * family history) are each mapped by selected position to a point value, and the four values are
 * summed into a percentage shown beside each part's score. On start it reads the current patient's
 * profile row, chosen by the stored patient id, to preset gender, age band and family history.
 * initviews must run before either the presets or initlistners, because it finds every view those
 * later steps touch. Reset clears the texts, returns all spinners to their first entry and hides
 * the result block.
 */
package com.calbedor.diatracker.healthcal;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.calbedor.diatracker.HomeScreen;
import com.calbedor.diatracker.R;
import com.calbedor.diatracker.db.Dbadapter;

public class RS extends Activity{


	
	private TextView ageresulttext;
	private TextView abdominalresulttext;
	private TextView physicalresulttext ;
	private TextView familyresulttext;
	private TextView totalscoretext;
	private RelativeLayout rel;
	private Spinner agespinner;
	private Spinner abdominalspinner;
	private Spinner physicalspinner;
	private Spinner familyspinner;
	/**
	 * Passed to setChecked for the male radio button and never changed in this class, so a male
	 * profile checks that button.
	 */
	Boolean radioChecked = true ;
	private Button rscalc;
	private Button rsreset;
	Cursor cursor;
	private Dbadapter dbHelper;
	private RadioButton rsmaleradio;
	private RadioButton rsfemaleradio;
	/**
	 * Raw Gender, Age and Family column strings of the loaded profile row, kept after onCreate
	 * reads them.
	 */
	public String cgen;
	public String cage;
	public String cfamilyspinner;
	public String physicalvalues;


	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.riskscores);
		
		// Opened before the profile query below, which reads through this adapter.
		dbHelper = new Dbadapter(this);
		dbHelper.open();
		
		//here we load the shared preferences
		SharedPreferences prfs = getSharedPreferences("PATIENT_ID",
				MODE_PRIVATE);
		//here we get the stored patient_id value
		String storedString = prfs.getString("patient_id", "0");
		//here converting the string value to integer
		int id = Integer.parseInt(storedString);
       
		//here we are getting the table entries
		cursor = dbHelper.fetchAllProfileQuotes();
		// The activity then deactivates, requeries and closes the cursor along with its own
		// lifecycle.
		startManagingCursor(cursor);
		
		
		// An empty or missing profile table skips every preset, leaving each spinner on its first
		// entry.
		if ( cursor != null && cursor.getCount() > 0 ) 
		{
			// The stored patient_id is treated as a 1-based row number in the profile cursor, so
			// id 1 reads row 0; if no row exists at that position the views are initialised with
			// nothing filled in.
			if(cursor.moveToPosition(id-1))
			{
				// Views must be found before the radio buttons and spinners below are set, or
				// those calls would hit null fields.
				initviews();
				cgen = cursor.getString(cursor.getColumnIndex("Gender"));
				if(cgen.equals("Male"))
				{
					rsmaleradio.setChecked(radioChecked);
				}
				if(cgen.equals("Female"))
				{
					// A click, not setChecked, so the listener also loads the female abdominal list.
					rsfemaleradio.performClick();
				}
				// Age bands: under 35 selects position 0, 35 to 49 position 1, and 50 and over
				// position 2; for example age 42 selects position 1, which the calculate button
				// scores as 20.
				cage = cursor.getString(cursor.getColumnIndex("Age"));
				if((Integer.parseInt(cage)<35))
                 {   
					agespinner.setSelection(0);
                 }
				if((Integer.parseInt(cage)>=35) && (Integer.parseInt(cage)<=49))
                 {
					agespinner.setSelection(1);
                 }
				if(Integer.parseInt(cage)>=50)
                 {
					agespinner.setSelection(2);
                 }
				// Family is stored as the digit of the spinner position, so "2" selects entry 2;
				// any other value leaves the first entry selected.
				cfamilyspinner = cursor.getString(cursor.getColumnIndex("Family"));

				if(cfamilyspinner.equals("0"))
				{
					familyspinner.setSelection(0);
				}
				if(cfamilyspinner.equals("1"))
				{
					familyspinner.setSelection(1);
				}
				if(cfamilyspinner.equals("2"))
				{
					familyspinner.setSelection(2);
				}
				if(cfamilyspinner.equals("3"))
				{
					familyspinner.setSelection(3);

				}

			}
			else
			{
				initviews();
			}

		}
		else
		{
			initviews();
		}
         

		// Registered after initviews on every branch, because the listeners use the calc and reset
		// buttons it looks up.
		initlistners();
	}
	public void initviews()
	{
		ageresulttext=(TextView) findViewById(R.id.rsagescoretext);
		abdominalresulttext=(TextView) findViewById(R.id.rsabdominalscoretext);
		physicalresulttext=(TextView) findViewById(R.id.rsphysicalscoretext);
		familyresulttext=(TextView) findViewById(R.id.rsfamilyscoretext);
		rsmaleradio=(RadioButton) findViewById(R.id.rsmaleradiobtn);
		rsfemaleradio=(RadioButton) findViewById(R.id.rsfemaleradiobtn);
		rel=(RelativeLayout) findViewById(R.id.riskscoreresulttexxtlayout);
		// The result block starts hidden and only the calculate button shows it.
		rel.setVisibility(View.GONE);


		totalscoretext=(TextView) findViewById(R.id.rstotalscoreesulttext);


		agespinner=(Spinner) findViewById(R.id.rsagespinner);
		ArrayAdapter<CharSequence> ageadapter = ArrayAdapter.createFromResource(
				getApplicationContext(), R.array.agescores,R.layout.spinner_item);
		ageadapter.setDropDownViewResource(R.layout.spinnertextchecklayout);
		agespinner.setAdapter(ageadapter);


		// Starts with the male list; the gender radio buttons swap lists by installing a new
		// adapter, and since only the position is scored, both lists score alike.
		abdominalspinner=(Spinner)findViewById(R.id.rsabdominalspinner);
		ArrayAdapter<CharSequence> abdomadapter = ArrayAdapter.createFromResource(
				getApplicationContext(), R.array.abdominalmale,R.layout.spinner_item);
		abdomadapter.setDropDownViewResource(R.layout.spinnertextchecklayout);
		abdominalspinner.setAdapter(abdomadapter);

		//this listener is for male radiobutton selction
		rsmaleradio.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				ArrayAdapter<CharSequence> abdomadapter = ArrayAdapter.createFromResource(
						getApplicationContext(), R.array.abdominalmale,R.layout.spinner_item);
				// The dropdown uses the platform default layout here, not the custom one set at
				// first.
				abdomadapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
				abdominalspinner.setAdapter(abdomadapter);
				
			}
		});
		
		//this listener is for female radiobutton selection
		rsfemaleradio.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				ArrayAdapter<CharSequence> abdomadapter = ArrayAdapter.createFromResource(
						getApplicationContext(), R.array.abdominalfemale,R.layout.spinner_item);
				abdomadapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
				abdominalspinner.setAdapter(abdomadapter);
				
			}
		});

		physicalspinner=(Spinner)findViewById(R.id.rsphysicalspinner);
		ArrayAdapter<CharSequence> phyadapter = ArrayAdapter.createFromResource(
				getApplicationContext(), R.array.physicalactivity,R.layout.spinner_item);
		phyadapter.setDropDownViewResource(R.layout.spinnertextchecklayout);
		physicalspinner.setAdapter(phyadapter);


		familyspinner=(Spinner)findViewById(R.id.familyspinner);
		ArrayAdapter<CharSequence> famiadapter = ArrayAdapter.createFromResource(
				getApplicationContext(), R.array.familyhistory,R.layout.spinner_item);
		famiadapter.setDropDownViewResource(R.layout.spinnertextchecklayout);
		familyspinner.setAdapter(famiadapter);


		rscalc=(Button) findViewById(R.id.rscalcbutton);
		rsreset=(Button)findViewById(R.id.rsresetbutton);

	}
	public void initlistners()
	{

		rscalc.setOnClickListener(new OnClickListener() {

			// Scores are listener fields, so they start at zero and a part whose position matches
			// no branch keeps its previous value.
			int agescore;
			int abdominalscore;
			int physicalscore;
			int familyscore;


			@Override
			public void onClick(View v) {

				

				// Age positions 0, 1 and 2 score 0, 20 and 30.
				if(agespinner.getSelectedItemPosition()==0 ){

					agescore=0;
					ageresulttext.setText("Score is " + agescore);
					ageresulttext.setTextSize(20);


				}
				else	
					if(agespinner.getSelectedItemPosition()==1  )
					{
						agescore=20;
						ageresulttext.setText("Score is " + agescore);
						ageresulttext.setTextSize(20);

					}
					else
					{	if(agespinner.getSelectedItemPosition()==2 )
					{
						agescore=30;
						ageresulttext.setText("Score is  "+agescore);
						ageresulttext.setTextSize(20);

					}
					}


				// Abdominal positions 0, 1 and 2 score 0, 10 and 20, for either gender's list.
				if(abdominalspinner.getSelectedItemPosition()==0  ){

					abdominalscore=0;
					abdominalresulttext.setText("Score is  " + abdominalscore);
					abdominalresulttext.setTextSize(20);

				}
				else
					if(abdominalspinner.getSelectedItemPosition()==1  )
					{ 
						abdominalscore=10;
						abdominalresulttext.setText("Score is  "+abdominalscore);
						abdominalresulttext.setTextSize(20);
					}
					else
					{	if(abdominalspinner.getSelectedItemPosition()==2  )
					{   
						abdominalscore=20;
						abdominalresulttext.setText("Score is  "+abdominalscore);
						abdominalresulttext.setTextSize(20);
					}
					}


				// Activity positions 0, 1 and 2 score 0, 20 and 30.
				if(physicalspinner.getSelectedItemPosition()==0 ){

					physicalscore=0;
					physicalresulttext.setText("Score is  " +physicalscore);
					physicalresulttext.setTextSize(20);

				}
				else
					if(physicalspinner.getSelectedItemPosition()==1 )
					{    
						physicalscore=20;
						physicalresulttext.setText("Score is  " +physicalscore);
						physicalresulttext.setTextSize(20);

					}
					else
					{	if(physicalspinner.getSelectedItemPosition()==2 )
					{   
						physicalscore=30;
						physicalresulttext.setText("Score is  "+physicalscore);
						physicalresulttext.setTextSize(20);


					}
					}


				// Family history scores by position: 0, 10, 20; siblings (position 3) score 10 like
				// one parent.
				if(familyspinner.getSelectedItemPosition()==0  ){

					familyscore=0;
					familyresulttext.setText("Score is  " + familyscore);
					familyresulttext.setTextSize(20);

				}
				else
					if(familyspinner.getSelectedItemPosition()==1 || familyspinner.getSelectedItemPosition()==3){ 

						familyscore=10;
						familyresulttext.setText("Score is  "+familyscore);
						familyresulttext.setTextSize(20);

					}
					else
					{	if(familyspinner.getSelectedItemPosition()==2 )
					{  
						familyscore=20;
						familyresulttext.setText("Score is  "+familyscore);
						familyresulttext.setTextSize(20);
					}
					}


				rel.setVisibility(View.VISIBLE);
				totalscoretext.setVisibility(View.VISIBLE);
				// The sum of the four parts is read as a percentage; for example positions 1, 2, 1
				// and 3 give 20 + 20 + 20 + 10 = 70.
				int totalscore= agescore + abdominalscore + physicalscore + familyscore;
				totalscoretext.setText("You have " + totalscore +" % chances of getting Diabetes");



			}
		});



		rsreset.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {


				// Restores the state initviews leaves, with empty part scores and a hidden total
				// and block; the gender radio buttons and the abdominal list in use stay as they
				// are.
				ageresulttext.setText("");
				abdominalresulttext.setText("");
				physicalresulttext.setText("");
				familyresulttext.setText("");
				totalscoretext.setVisibility(View.GONE);
				agespinner.setSelection(0);
				abdominalspinner.setSelection(0);
				physicalspinner.setSelection(0);
				familyspinner.setSelection(0);
			    rel.setVisibility(View.GONE);


			}
		});


	}

	/**
	 * The database opened in onCreate stays open for the managed cursor and closes with the screen.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		dbHelper.close();
	}

@Override
public void onBackPressed() 
{
	super.onBackPressed();
	// Back finishes this screen and starts the home screen as a new activity.
	startActivity(new Intent(getApplicationContext(), HomeScreen.class));
	finish();	
	}

}
