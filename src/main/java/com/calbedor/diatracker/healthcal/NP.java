/*
 * Computes a person's daily calorie need from age, gender, height, weight and activity level, and
 * offers a diet chart that matches the result. onCreate builds the form, attaches the listeners,
 * opens the database and, when the saved patient id selects a profile row, copies that row into
 * both the metric and imperial fields. The calculate button checks the fields in a fixed order,
 * converts feet/inches and pounds to centimetres and kilograms, applies a gender-specific linear
 * formula, scales it by an activity factor and stores the truncated total in np. np then picks one
 * of five calorie bands, and each band points the chart button at a pair of asset images passed to
 * DietChartsDashTabs. Reset clears the form and np, and Back always opens HomeScreen.
 */
package com.calbedor.diatracker.healthcal;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.calbedor.diatracker.HomeScreen;
import com.calbedor.diatracker.R;
import com.calbedor.diatracker.db.Dbadapter;

/**
 * Form input, intermediate results and the chosen chart are all kept in fields, so they carry over
 * from one button click to the next until reset or until the activity is recreated.
 */
public class NP extends Activity {

	private EditText htftedit,htinchedit,htcmedit,wtkgedit,wtlbsedit,ageedit;
	private Button npcalc, npreset,viewchartbtn;
	private RelativeLayout htrel,htcmlay,wtkglay,wtlblay;
	private RadioButton maleradio,femaleradio,htcmradio,htftradio,wtkgradio,wtlbsradio;
	private Spinner activitylevelspinner;
	private TextView npresulttext;
	/**
	 * Passed to setChecked when the stored gender is restored; nothing in this class changes it,
	 * so the matching radio button is checked.
	 */
	Boolean checked=true;

	/**
	 * Values parsed by the last calculate click. A blank field leaves its old value here, which is
	 * why every check below also tests the length of the freshly read string.
	 */
	int agenum,htftnum,htinnum,htcmnum,wtkgnum,wtlbnum;
	/**
	 * Asset paths for the current calorie band; the chart button's listener reads them when it is
	 * clicked, not when it is attached.
	 */
	String nurl,vurl;
	/**
	 * Truncated calories per day from the last successful calculation. Only a successful
	 * calculation or reset writes it, and it alone decides which chart band is offered.
	 */
	long np;
	public double bmr,resultnp,poundinkg,totalftincm,ftincm,inchesincm,heightcalincm;
	double fPart;
	/**
	 * Copies of the inputs for the branch that is running, parsed again from the strings that
	 * passed validation.
	 */
	public int age,ft,cms,kg,pound,inches;

	

	/* Database */
	private Dbadapter dbHelper;
	/**
	 * The profile rows from fetchAllProfileQuotes; the activity manages it after
	 * startManagingCursor.
	 */
	Cursor cursor;
	int type;
	/**
	 * Raw column strings from the selected profile row; Height and Weight are parsed as numbers,
	 * the other columns are compared as text.
	 */
	public String activity,cname, cage, cgen, chei, cheimesr, cwei, cweimesr, ids, cTest, cemai;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before initviews, because findViewById looks up views in it.
		setContentView(R.layout.nutritionprofile);

		// initviews runs first because initlistners attaches listeners to the views it finds.
		initviews();
		initlistners();

		/* Database */
		dbHelper = new Dbadapter(this);
		// The database is opened before the profile query and stays open until onDestroy.
		dbHelper.open();
		SharedPreferences prfs = getSharedPreferences("PATIENT_ID", MODE_PRIVATE);
		// The stored patient_id must be a decimal string. The default "0" matches no profile row,
		// so nothing is prefilled before an id has been saved.
		int id = Integer.parseInt(prfs.getString("patient_id", "0"));
		// The rows are treated as ordered by patient id starting at 1, so the id selects position
		// id - 1.
		cursor = dbHelper.fetchAllProfileQuotes();
		startManagingCursor(cursor);

		// moveToPosition returns false for a position outside the rows, so an id larger than the
		// row count leaves every field as the layout set it.
		if (cursor != null && cursor.getCount() > 0 && cursor.moveToPosition(id - 1)) {

			cage 				= cursor.getString(cursor.getColumnIndex("Age"));
			cgen 				= cursor.getString(cursor.getColumnIndex("Gender"));
			chei 				= cursor.getString(cursor.getColumnIndex("Height"));
			cwei 				= cursor.getString(cursor.getColumnIndex("Weight"));
			cheimesr 			= cursor.getString(cursor.getColumnIndex("HeightMesr"));
			cweimesr 			= cursor.getString(cursor.getColumnIndex("WeightMesr"));
			activity 			= cursor.getString(cursor.getColumnIndex("ActivityId"));
			// Height is stored in centimetres and rounded to a whole number; a value that is not
			// numeric makes parseDouble throw.
			int hr = (int) Math.round(Double.parseDouble(chei));
			
			int wr = (int) Math.round(Double.parseDouble(cwei));
			System.out.println("====================="+wr);
			// Whole feet come from truncating the centimetre value; for example 170 cm gives
			// 5.577, so ft is 5.
			double dfeet = hr / 30.48;
			long ft = (long)dfeet;
			 
			double d = dfeet - ft;
			
			// The inches are the total inches minus the whole feet: 170 / 2.54 = 66.93, minus 60,
			// rounds to 7, so 170 cm shows as 5 ft 7 in.
			int inc = (int) Math.round((hr / 2.54) - ((int)dfeet * 12));
		    // Kilograms become pounds through the same 0.4539 factor the calculator uses; 70 kg
		    // gives 154.2, which rounds to 154.
		    int wtlbs = (int) Math.round(Double.parseDouble(cwei)/.4539);
			
			// Both unit forms are filled, so whichever radio button the user picks already shows
			// the stored value.
			ageedit.setText(cage);
			htcmedit.setText(hr+"");
			htftedit.setText(ft+"");
			htinchedit.setText(inc+"");
			
			wtkgedit.setText(wr + "");
			wtlbsedit.setText(wtlbs + "");
			
			// Any stored unit except the exact string "cm" selects the feet and inches form.
			if(cheimesr.equals("cm")){
				htcmradio.setChecked(true);
				htcmlay.setVisibility(View.VISIBLE);
				htrel.setVisibility(View.GONE);
				htftradio.setChecked(false);
			}else {
				htcmradio.setChecked(false);
				htcmlay.setVisibility(View.GONE);
				htrel.setVisibility(View.VISIBLE);
				htftradio.setChecked(true);
			}
			
			// Any stored unit except the exact string "kg" selects the pounds form.
			if(cweimesr.equals("kg")){ 
				wtkgradio.setChecked(true);
				wtlbsradio.setChecked(false);
			    wtkglay.setVisibility(View.VISIBLE);
			    wtkgedit.setVisibility(View.VISIBLE);
			    wtlblay.setVisibility(View.GONE);
				
				}else { 
					wtkgradio.setChecked(false);
					wtlbsradio.setChecked(true);
					wtkglay.setVisibility(View.GONE);
					wtlblay.setVisibility(View.VISIBLE);
					wtlbsedit.setVisibility(View.VISIBLE);
				}
			// A gender string other than "Male" or "Female" leaves both radio buttons as the
			// layout defines them.
			if(cgen.equals("Male")){ maleradio.setChecked(checked);}
			if(cgen.equals("Female")){ femaleradio.setChecked(checked);}

			System.out.println(activity);
			// The stored activity id is the spinner position. Values outside "0" to "5" leave the
			// spinner at its first entry, which the calculator treats as no activity chosen.
			if(activity.equals("0")){ activitylevelspinner.setSelection(0); }
			if(activity.equals("1")){activitylevelspinner.setSelection(1);}
			if(activity.equals("2")){activitylevelspinner.setSelection(2);}
			if(activity.equals("3")){activitylevelspinner.setSelection(3);}
			if(activity.equals("4")){activitylevelspinner.setSelection(4);}
			if(activity.equals("5")){activitylevelspinner.setSelection(5);}
			 
	     }
		// A key in the centimetre field clears feet and inches, so the two height forms never show
		// different values. Returning false lets the key event carry on, so the key still edits
		// the field.
		htcmedit.setOnKeyListener(new View.OnKeyListener()
		{
		    public boolean onKey(View v, int keyCode, KeyEvent event)
		    {
		        htinchedit.setText("");
                htftedit.setText("");
                return false;
		    }
		});
		// Same idea for weight: a key in the kilogram field clears pounds. The pound and feet
		// fields have no such listener, so typing there leaves the metric fields unchanged.
		wtkgedit.setOnKeyListener(new View.OnKeyListener()
		{
		    public boolean onKey(View v, int keyCode, KeyEvent event)
		    {
		        wtlbsedit.setText("");
                return false;
		    }
		});
	}
	
	/**
	 * Finds every view and sets the starting state: centimetres and kilograms are shown, and the
	 * imperial inputs, result text and chart button are hidden.
	 */
	public void initviews(){

		ageedit=(EditText)findViewById(R.id.npageedit);
		maleradio=(RadioButton)findViewById(R.id.npmaleradiobtn);
		femaleradio=(RadioButton)findViewById(R.id.npfemaleradiobtn);
		htrel=(RelativeLayout)findViewById(R.id.nphtftrellayout);
		htrel.setVisibility(View.GONE);
		htcmlay=(RelativeLayout)findViewById(R.id.heightincmlayout);
		wtkglay=(RelativeLayout)findViewById(R.id.npweightinkglayout);
		wtlblay=(RelativeLayout)findViewById(R.id.npweightinlbslayout);
		wtlblay.setVisibility(View.GONE);
		htftedit=(EditText)findViewById(R.id.npheightftedit);
		htinchedit=(EditText)findViewById(R.id.npheightinchesedit);
		htcmedit=(EditText)findViewById(R.id.npheightcmedit);
		htcmradio=(RadioButton)findViewById(R.id.npheightcmradiobtn);
		htftradio=(RadioButton)findViewById(R.id.npheightftradiobtn);
		wtkgedit=(EditText)findViewById(R.id.npweightinkgedit);
		wtlbsedit=(EditText)findViewById(R.id.npweightinlbsedit);
		wtlbsedit.setVisibility(View.GONE);
		wtkgradio=(RadioButton)findViewById(R.id.npweightkgradiobtn);
		wtlbsradio=(RadioButton)findViewById(R.id.npweightlbsradiobtn);

		activitylevelspinner=(Spinner)findViewById(R.id.npactspinner);
		// The activity levels come from R.array.activitylevel; the calculator treats position 0 as
		// "not chosen" and positions 1 to 5 as the activity factors.
		ArrayAdapter<CharSequence> actadapter=ArrayAdapter.createFromResource(
				getApplicationContext(), R.array.activitylevel, R.layout.spinner_item);
		actadapter.setDropDownViewResource(R.layout.spinnertextchecklayout);
		activitylevelspinner.setAdapter(actadapter);
		
		npresulttext=(TextView)findViewById(R.id.npresulttext);
		npresulttext.setVisibility(View.GONE);

		npcalc=(Button)findViewById(R.id.npcalcbutton);
		npreset=(Button)findViewById(R.id.npresetbutton);
		viewchartbtn=(Button)findViewById(R.id.viewdietchartcbutton);
		viewchartbtn.setVisibility(View.GONE);


	}
	/**
	 * Attaches the unit toggles, the calculate button and the reset button; the chart button's
	 * listener is attached later, by a calculation.
	 */
	public void initlistners(){
		
		// Shows the centimetre layout and field and hides the feet/inches layout; the field
		// contents are left as they are.
		htcmradio.setOnClickListener(new View.OnClickListener() {


			@Override
			public void onClick(View v) {

				htrel.setVisibility(View.GONE);
				htcmlay.setVisibility(View.VISIBLE);
				htcmedit.setVisibility(View.VISIBLE);
			}
		});
		// Hides only the centimetre EditText and shows the feet/inches layout; the layout around
		// the centimetre field keeps its visibility.
		htftradio.setOnClickListener(new View.OnClickListener() {


			@Override
			public void onClick(View v) {
				htcmedit.setVisibility(View.GONE);
				htrel.setVisibility(View.VISIBLE);


			}
		});
		// Switches the weight input to kilograms by showing the kilogram field and layout and
		// hiding the pound ones.
		wtkgradio.setOnClickListener(new View.OnClickListener() {


			@Override
			public void onClick(View v) {
				wtlbsedit.setVisibility(View.GONE);
				wtkgedit.setVisibility(View.VISIBLE);
				wtkglay.setVisibility(View.VISIBLE);
				wtlblay.setVisibility(View.GONE );

			}
		});
		// Switches the weight input to pounds, the reverse of the kilogram toggle.
		wtlbsradio.setOnClickListener(new View.OnClickListener() {


			@Override
			public void onClick(View v) {

				wtlbsedit.setVisibility(View.VISIBLE);
				wtlblay.setVisibility(View.VISIBLE);
				wtkglay.setVisibility(View.GONE);
				wtkgedit.setVisibility(View.GONE);

			}
		});
		// Validates, computes and shows the calorie need, then updates the chart button. Any
		// invalid input shows one toast and computes nothing, but the band check at the end still
		// runs.
		npcalc.setOnClickListener(new View.OnClickListener() {


			@Override
			public void onClick(View v) {

				// Each non-blank field is parsed into its num field; text that is not a decimal
				// integer makes parseInt throw.
				String nphtftstr= htftedit.getText().toString().trim();
				if(!nphtftstr.equals("")){
					htftnum=Integer.parseInt(nphtftstr);
				}
				String nphtinchstr= htinchedit.getText().toString().trim();
				if(!nphtinchstr.equals("")){
					htinnum=Integer.parseInt(nphtinchstr);
				}
				String nphtcmstr= htcmedit.getText().toString().trim();
				if(!nphtcmstr.equals("")){
					htcmnum=Integer.parseInt(nphtcmstr);
				}
				String agestr= ageedit.getText().toString().trim();
				if(!agestr.equals("")){
					agenum=Integer.parseInt(agestr);
				}
				String wtkgstr= wtkgedit.getText().toString().trim();
				if(!wtkgstr.equals("")){
					wtkgnum=Integer.parseInt(wtkgstr);
				}
				String wtlbsstr= wtlbsedit.getText().toString().trim();
				if(!wtlbsstr.equals("")){
					wtlbnum=Integer.parseInt(wtlbsstr);
				}
				// The chart button is hidden first, so it comes back only if the band check below
				// matches np.
				viewchartbtn.setVisibility(View.GONE);
				maleradio.getText().toString().trim();
				femaleradio.getText().toString().trim();

				// Checks run in this order: age, gender, the unit pair, height, inches (feet form
				// only), weight, activity. Only the first failure is reported.
				if (agestr.length()>0&&agenum>0) {
					// If neither gender button is checked, nothing is computed and no toast is
					// shown.
					if (maleradio.isChecked()) { 
						// Exactly one of the four unit pairs is taken, by the height radio and
						// then the weight radio; each pair repeats the same checks with its own
						// fields.
						if (htcmradio.isChecked()&&wtkgradio.isChecked()) {
							// A negative entry such as "-5" parses to -5; it fails the > 0 test
							// and also the == 0 test below, so the user sees "Enter your height"
							// and not the zero message.
							if (nphtcmstr.length()>0&&htcmnum>0) {
								if (wtkgstr.length()>0&&wtkgnum>0) { 
									npresulttext.setVisibility(View.VISIBLE);
									cms=Integer.parseInt(nphtcmstr);
									kg=Integer.parseInt(wtkgstr); 
									age=Integer.parseInt(agestr);
									// Male formula with metric input. Example: 70 kg, 170 cm, age
									// 30 gives 66 + 959 + 850 - 204 = 1671.
									bmr=66+(13.7*(kg))+(cms*5)-(6.8*age);
									// The factors for positions 1 to 5 are 1.2, 1.375, 1.55, 1.725
									// and 1.9. With bmr 1671, position 1 gives 2005.2 and position
									// 3 gives 2590.05.
									if (activitylevelspinner.getSelectedItemPosition()!=0) {

										if (activitylevelspinner.getSelectedItemPosition()==1) {
											resultnp=(bmr*(1.2));
											Log.v(resultnp+"","resultnp is.............");

										}
										if (activitylevelspinner.getSelectedItemPosition()==2) {
											resultnp=(bmr*(1.375));

										}
										if (activitylevelspinner.getSelectedItemPosition()==3) {
											resultnp=(bmr*(1.55));

										}
										if (activitylevelspinner.getSelectedItemPosition()==4) {
											resultnp=(bmr*(1.725));

										}
										if (activitylevelspinner.getSelectedItemPosition()==5) {
											resultnp=(bmr*(1.9));

										}
										// The cast to long truncates, so 2005.2 becomes 2005
										// calories, which falls in the 2100 chart band.
										np=(long)resultnp;
										npresulttext.setText("To maintain your current weight you'll need "+np+" calories per day");



									}else {
										// With no activity chosen, the result is hidden and np
										// keeps its previous value.
										viewchartbtn.setVisibility(View.GONE);
										npresulttext.setVisibility(View.GONE);
										Toast.makeText(getApplicationContext(), "Select Activity level",2000).show();

									}
								}else { 
									// The zero message is for input that parsed to 0; an empty or
									// negative entry gets the "Enter" message.
									if (wtkgstr.length()>0&&wtkgnum==0) {
										Toast.makeText(getApplicationContext(), Html.fromHtml("Weight in kg should not be zero"), 2000).show();

									}else { 
										Toast.makeText(getApplicationContext(), "Enter your weight in kg", 2000).show();

									}
								}
							}else {
								if (nphtcmstr.length()>0&&htcmnum==0) {

									Toast.makeText(getApplicationContext(), Html.fromHtml("Height in cm should not be zero"), 2000).show();
								}else {
									Toast.makeText(getApplicationContext(), "Enter your height in cm", 2000).show();

								}
							}
						}else if (htcmradio.isChecked()&&wtlbsradio.isChecked()) { 
							if (nphtcmstr.length()>0&&htcmnum>0) {
								if (wtlbsstr.length()>0&&wtlbnum>0) {
									npresulttext.setVisibility(View.VISIBLE);
									age=Integer.parseInt(agestr);
									cms=Integer.parseInt(nphtcmstr);
									pound=Integer.parseInt(wtlbsstr);
									// Pounds become kilograms by multiplying by 0.4539; for
									// example 150 lb gives 68.085 kg, which then goes into the
									// same male formula.
									poundinkg=(pound*(0.4539));
									bmr=66+(13.7*(poundinkg))+(cms*5)-(6.8*age);
									if (activitylevelspinner.getSelectedItemPosition()!=0) {

										if (activitylevelspinner.getSelectedItemPosition()==1) {
											resultnp=(bmr*(1.2));
											Log.v(resultnp+"","resultnp is.............");

										}
										if (activitylevelspinner.getSelectedItemPosition()==2) {
											resultnp=(bmr*(1.375));

										}
										if (activitylevelspinner.getSelectedItemPosition()==3) {
											resultnp=(bmr*(1.55));

										}
										if (activitylevelspinner.getSelectedItemPosition()==4) {
											resultnp=(bmr*(1.725));

										}
										if (activitylevelspinner.getSelectedItemPosition()==5) {
											resultnp=(bmr*(1.9));

										}
										np=(long)resultnp;
										npresulttext.setText("To maintain your current weight you'll need "+np+" calories per day");



									}else {
										viewchartbtn.setVisibility(View.GONE);
										npresulttext.setVisibility(View.GONE);
										Toast.makeText(getApplicationContext(), "Select Activity Level",2000).show();

									}
								}else { 
									if (wtlbsstr.length()>0&&wtlbnum==0) {
										Toast.makeText(getApplicationContext(), Html.fromHtml("Weight in lbs should not be zero"), 2000).show();

									}else {
										Toast.makeText(getApplicationContext(), "Enter your weight in pounds", 2000).show();
									}
								}
							}else {
								if (nphtcmstr.length()>0&&htcmnum==0) {
									Toast.makeText(getApplicationContext(), Html.fromHtml("Height in cm should not be zero"), 2000).show();
								}else {
									Toast.makeText(getApplicationContext(), "Enter your height in cm", 2000).show(); 
								}

							}

						}else if (htftradio.isChecked()&&wtkgradio.isChecked()) {
							// The feet form needs feet above zero, and inches that are only
							// non-empty, so 0 inches is accepted.
							if (nphtftstr.length()>0&&htftnum>0) {
								if(nphtinchstr.length()>0){
									if (wtkgstr.length()>0&&wtkgnum>0) { 
										npresulttext.setVisibility(View.VISIBLE);

										age=Integer.parseInt(agestr);
										ft=Integer.parseInt(nphtftstr); 
										// Feet and inches are added up in centimetres; 5 ft 7 in
										// gives 152.4 + 17.78 = 170.18 cm.
										ftincm=(ft*(30.48));
										inches=Integer.parseInt(nphtinchstr);
										inchesincm=(inches*(2.54));
										totalftincm=ftincm+inchesincm;
										kg=Integer.parseInt(wtkgstr);
										// Same male formula, using the fractional centimetre total
										// from feet and inches.
										bmr=66+(13.7*(kg))+(5*(totalftincm))-(6.8*age);
										if (activitylevelspinner.getSelectedItemPosition()!=0) {

											if (activitylevelspinner.getSelectedItemPosition()==1) {
												resultnp=(bmr*(1.2));
												Log.v(resultnp+"","resultnp is.............");

											}
											if (activitylevelspinner.getSelectedItemPosition()==2) {
												resultnp=(bmr*(1.375));

											}
											if (activitylevelspinner.getSelectedItemPosition()==3) {
												resultnp=(bmr*(1.55));

											}
											if (activitylevelspinner.getSelectedItemPosition()==4) {
												resultnp=(bmr*(1.725));

											}
											if (activitylevelspinner.getSelectedItemPosition()==5) {
												resultnp=(bmr*(1.9));

											}
											np=(long)resultnp;
											npresulttext.setText("To maintain your current weight you'll need "+np+" calories per day");


										}else{
											viewchartbtn.setVisibility(View.GONE);
											npresulttext.setVisibility(View.GONE);
											Toast.makeText(getApplicationContext(), "Select Activity Level",2000).show();
										}
									}else { 
										if (wtkgstr.length()>0&&wtkgnum==0) {
											Toast.makeText(getApplicationContext(), Html.fromHtml("Weight in kg should not be zero"), 2000).show();

										}else {
											Toast.makeText(getApplicationContext(), "Enter your weight in kg", 2000).show();

										}

									}
								}else{
									// An empty inches field stops the calculation even when the
									// feet are valid.
									Toast.makeText(getApplicationContext(), "Enter your height in inches",2000).show();
								}
							}else {
								if (nphtftstr.length()>0&&htftnum==0) {
									Toast.makeText(getApplicationContext(), Html.fromHtml("Height in feet should not be zero"), 2000).show();

								}else {
									Toast.makeText(getApplicationContext(), "Enter your height in feet", 2000).show();

								}

							}
						}else if (htftradio.isChecked()&&wtlbsradio.isChecked()) {
							if (nphtftstr.length()>0&&htftnum>0) {
								if(nphtinchstr.length()>0){
									if (wtlbsstr.length()>0&&wtlbnum>0) {
										npresulttext.setVisibility(View.VISIBLE);
										age=Integer.parseInt(agestr);
										ft=Integer.parseInt(nphtftstr);
										ftincm=(ft*(30.48));
										inches=Integer.parseInt(nphtinchstr);
										inchesincm=(inches*(2.54));
										totalftincm=ftincm+inchesincm;
										pound=Integer.parseInt(wtlbsstr);
										poundinkg=(pound*(0.4539));
										// Male formula with both imperial inputs converted:
										// centimetres from feet and inches, kilograms from pounds.
										bmr=66+(13.7*(poundinkg))+(5*(totalftincm))-(6.8*age);
										if (activitylevelspinner.getSelectedItemPosition()!=0) {

											if (activitylevelspinner.getSelectedItemPosition()==1) {
												resultnp=(bmr*(1.2));
												Log.v(resultnp+"","resultnp is.............");

											}
											if (activitylevelspinner.getSelectedItemPosition()==2) {
												resultnp=(bmr*(1.375));

											}
											if (activitylevelspinner.getSelectedItemPosition()==3) {
												resultnp=(bmr*(1.55));

											}
											if (activitylevelspinner.getSelectedItemPosition()==4) {
												resultnp=(bmr*(1.725));

											}
											if (activitylevelspinner.getSelectedItemPosition()==5) {
												resultnp=(bmr*(1.9));

											}
											np=(long)resultnp;
											npresulttext.setText("To maintain your current weight you'll need "+np+" calories per day");

										}else {
											viewchartbtn.setVisibility(View.GONE);
											npresulttext.setVisibility(View.GONE);
											Toast.makeText(getApplicationContext(), "Select Activity Level",2000).show();


										}
									}else {
										if (wtlbsstr.length()>0&&wtlbnum==0) {
											Toast.makeText(getApplicationContext(), Html.fromHtml("Weight in lbs should be &#8805; 1"), 2000).show();

										}else {
											Toast.makeText(getApplicationContext(), "Enter your weight in pounds", 2000).show();
										}
									}
								}else { 
									Toast.makeText(getApplicationContext(), "Enter your height in inches",2000).show();
								}
							}else { 
								if (nphtftstr.length()>0&&htftnum==0) {
									Toast.makeText(getApplicationContext(), Html.fromHtml("Height in feet should not be zero"), 2000).show();

								}else { 
									Toast.makeText(getApplicationContext(), "Enter your height in feet", 2000).show();
								}

							}

						}
					}else if (femaleradio.isChecked()) { 

						// The female branch repeats the four unit pairs and their messages, using
						// a different formula.
						if (htcmradio.isChecked()&&wtkgradio.isChecked()) {
							if (nphtcmstr.length()>0&&htcmnum>0) {
								if (wtkgstr.length()>0&&wtkgnum>0) { 
									npresulttext.setVisibility(View.VISIBLE);
									cms=Integer.parseInt(nphtcmstr);
									kg=Integer.parseInt(wtkgstr);
									age=Integer.parseInt(agestr); 
									// Female formula with metric input. Example: 60 kg, 160 cm,
									// age 30 gives 655 + 576 + 288 - 141 = 1378; at activity
									// position 1 that is 1653.6, so np is 1653.
									bmr=655+(9.6*kg)+(1.8*cms)-(4.7*age);
									if (activitylevelspinner.getSelectedItemPosition()!=0) {

										if (activitylevelspinner.getSelectedItemPosition()==1) {
											resultnp=(bmr*(1.2));
											Log.v(resultnp+"","resultnp is.............");

										}
										if (activitylevelspinner.getSelectedItemPosition()==2) {
											resultnp=(bmr*(1.375));

										}
										if (activitylevelspinner.getSelectedItemPosition()==3) {
											resultnp=(bmr*(1.55));

										}
										if (activitylevelspinner.getSelectedItemPosition()==4) {
											resultnp=(bmr*(1.725));

										}
										if (activitylevelspinner.getSelectedItemPosition()==5) {
											resultnp=(bmr*(1.9));

										}
										np=(long)resultnp;
										npresulttext.setText("To maintain your current weight you'll need "+np+" calories per day");



									}else {
										viewchartbtn.setVisibility(View.GONE);
										npresulttext.setVisibility(View.GONE);
										Toast.makeText(getApplicationContext(), "Select Activity level",2000).show();
									}
								}else { 
									if (wtkgstr.length()>0&&wtkgnum==0) {
										Toast.makeText(getApplicationContext(), Html.fromHtml("Weight in kg should not be zero"), 2000).show();
									}else { 
										Toast.makeText(getApplicationContext(), "Enter your weight in kg", 2000).show();
									}
								}
							}else { 
								if (nphtcmstr.length()>0&&htcmnum==0) {
									Toast.makeText(getApplicationContext(), Html.fromHtml("Height in cm should not be zero"), 2000).show();
								}else {
									Toast.makeText(getApplicationContext(), "Enter your height in cm", 2000).show();

								}

							}
						}else if (htcmradio.isChecked()&&wtlbsradio.isChecked()) { 

							if (nphtcmstr.length()>0&&htcmnum>0) {
								if (wtlbsstr.length()>0&&wtlbnum>0) { 
									npresulttext.setVisibility(View.VISIBLE);
									age=Integer.parseInt(agestr); 
									cms=Integer.parseInt(nphtcmstr);
									pound=Integer.parseInt(wtlbsstr);
									poundinkg=(pound*(0.4539));
									// Female formula with pounds converted by the same 0.4539
									// factor.
									bmr=655+(9.6*poundinkg)+(1.8*cms)-(4.7*age);
									if (activitylevelspinner.getSelectedItemPosition()!=0) {

										if (activitylevelspinner.getSelectedItemPosition()==1) {
											resultnp=(bmr*(1.2));
											Log.v(resultnp+"","resultnp is.............");

										}
										if (activitylevelspinner.getSelectedItemPosition()==2) {
											resultnp=(bmr*(1.375));

										}
										if (activitylevelspinner.getSelectedItemPosition()==3) {
											resultnp=(bmr*(1.55));

										}
										if (activitylevelspinner.getSelectedItemPosition()==4) {
											resultnp=(bmr*(1.725));

										}
										if (activitylevelspinner.getSelectedItemPosition()==5) {
											resultnp=(bmr*(1.9));

										}
										np=(long)resultnp;
										npresulttext.setText("To maintain your current weight you'll need "+np+" calories per day");



									}else {
										viewchartbtn.setVisibility(View.GONE);
										npresulttext.setVisibility(View.GONE);
										Toast.makeText(getApplicationContext(), "Select Activity level",2000).show();
									}
								}else {
									if (wtlbsstr.length()>0&&wtlbnum==0) {
										Toast.makeText(getApplicationContext(), Html.fromHtml("Weight in lbs should not be zero"), 2000).show();

									}else {
										Toast.makeText(getApplicationContext(), "Enter your weight in pounds", 2000).show();
									}
								}
							}else {
								if (nphtcmstr.length()>0&&htcmnum==0) {
									Toast.makeText(getApplicationContext(), Html.fromHtml("Height in cm should not be zero"), 2000).show();
								}else {
									Toast.makeText(getApplicationContext(), "Enter your height in cm", 2000).show();

								}

							}

						}else if (htftradio.isChecked()&&wtkgradio.isChecked()) { 
							if (nphtftstr.length()>0&&htftnum>0) {
								if(nphtinchstr.length()>0){
									if (wtkgstr.length()>0&&wtkgnum>0) { 
										npresulttext.setVisibility(View.VISIBLE);
										age=Integer.parseInt(agestr);
										ft=Integer.parseInt(nphtftstr);
										ftincm=(ft*(30.48));
										inches=Integer.parseInt(nphtinchstr);
										inchesincm=(inches*(2.54));
										totalftincm=ftincm+inchesincm;
										kg=Integer.parseInt(wtkgstr);
										// Female formula with height added up from feet and inches
										// in centimetres.
										bmr=655+(9.6*kg)+(1.8*totalftincm)-(4.7*age);
										if (activitylevelspinner.getSelectedItemPosition()!=0) {

											if (activitylevelspinner.getSelectedItemPosition()==1) {
												resultnp=(bmr*(1.2));
												Log.v(resultnp+"","resultnp is.............");

											}
											if (activitylevelspinner.getSelectedItemPosition()==2) {
												resultnp=(bmr*(1.375));

											}
											if (activitylevelspinner.getSelectedItemPosition()==3) {
												resultnp=(bmr*(1.55));

											}
											if (activitylevelspinner.getSelectedItemPosition()==4) {
												resultnp=(bmr*(1.725));

											}
											if (activitylevelspinner.getSelectedItemPosition()==5) {
												resultnp=(bmr*(1.9));

											}
											np=(long)resultnp;
											npresulttext.setText("To maintain your current weight you'll need "+np+" calories per day");


										}else {
											viewchartbtn.setVisibility(View.GONE);
											npresulttext.setVisibility(View.GONE);
											Toast.makeText(getApplicationContext(), "Select Activity level",2000).show();
										}
									}else { 
										if (wtkgstr.length()>0&&wtkgnum==0) {
											Toast.makeText(getApplicationContext(), Html.fromHtml("Weight in kg should not be zero"), 2000).show();

										}else {
											Toast.makeText(getApplicationContext(), "Enter your weight in kg", 2000).show();
										}

									}
								}else{
									Toast.makeText(getApplicationContext(), "Enter your height in inches",2000).show();
								}
							}else { 
								if (nphtftstr.length()>0&&htftnum==0) {
									Toast.makeText(getApplicationContext(), Html.fromHtml("Height in feet should not be zero"), 2000).show();
								}else { 
									Toast.makeText(getApplicationContext(), "Enter your height in feet", 2000).show();
								}

							}

						}else if (htftradio.isChecked()&&wtlbsradio.isChecked()) { 
							if (nphtftstr.length()>0&&htftnum>0) {
								if(nphtinchstr.length()>0){
									if (wtlbsstr.length()>0&&wtlbnum>0) { 
										npresulttext.setVisibility(View.VISIBLE);
										age=Integer.parseInt(agestr);
										ft=Integer.parseInt(nphtftstr);
										ftincm=(ft*(30.48));
										inches=Integer.parseInt(nphtinchstr);
										inchesincm=(inches*(2.54));
										totalftincm=ftincm+inchesincm;


										pound=Integer.parseInt(wtlbsstr);
										poundinkg=(pound*(0.4539));
										// Female formula with both imperial inputs converted.
										bmr=655+(9.6*poundinkg)+(1.8*totalftincm)-(4.7*age);
										if (activitylevelspinner.getSelectedItemPosition()!=0) {

											if (activitylevelspinner.getSelectedItemPosition()==1) {
												resultnp=(bmr*(1.2));
												Log.v(resultnp+"","resultnp is.............");

											}
											if (activitylevelspinner.getSelectedItemPosition()==2) {
												resultnp=(bmr*(1.375));

											}
											if (activitylevelspinner.getSelectedItemPosition()==3) {
												resultnp=(bmr*(1.55));

											}
											if (activitylevelspinner.getSelectedItemPosition()==4) {
												resultnp=(bmr*(1.725));

											}
											if (activitylevelspinner.getSelectedItemPosition()==5) {
												resultnp=(bmr*(1.9));

											}
											np=(long)resultnp;
											npresulttext.setText("To maintain your current weight you'll need "+np+" calories per day");

										}else {
											viewchartbtn.setVisibility(View.GONE);
											npresulttext.setVisibility(View.GONE);
											Toast.makeText(getApplicationContext(), "Select Activity level",2000).show();
										}
									}else { 
										if (wtlbsstr.length()>0&&wtlbnum==0) {
											Toast.makeText(getApplicationContext(), Html.fromHtml("Weight in lbs should not be zero"), 2000).show();

										}else {
											Toast.makeText(getApplicationContext(), "Enter your weight in pounds", 2000).show();

										}
									}
								}else { 
									Toast.makeText(getApplicationContext(), "Enter your height in inches",2000).show();
								} 
							}else { 
								if (nphtftstr.length()>0&&htftnum==0) {
									Toast.makeText(getApplicationContext(), Html.fromHtml("Height in feet should not be zero"), 2000).show();
								}else {
									Toast.makeText(getApplicationContext(), "Enter your height in feet", 2000).show();

								}
							}
						}
					}
				}else { 
					// Age is checked the same way: parsed 0 gets the zero message, while empty or
					// negative gets "Enter your age".
					if (agestr.length()>0&&agenum==0) {
						Toast.makeText(getApplicationContext(), Html.fromHtml("Age should not be zero"), 2000).show();
					}else {
						Toast.makeText(getApplicationContext(), "Enter your age", 2000).show();
					}
				}
				// The bands use strict bounds, so np of 1100 or less, exactly 1400, 1700, 2000 or
				// 2300, or 2500 and above shows no chart. Because np changes only on success or
				// reset, a click that fails validation can bring the button back for the earlier
				// result.
				if(np>1100 && np<1400){

					viewchartbtn.setVisibility(View.VISIBLE);
					vurl="file:///android_asset/v1200.png";
					nurl="file:///android_asset/nv1200.png";
					// Each match attaches a new listener, replacing the one from an earlier
					// calculation, so the button opens the band chosen most recently.
					viewchartbtn.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							Toast.makeText(getApplicationContext(), "1200", 2000).show();
							// DietChartsDashTabs gets both image paths as the "VUrl" and "NUrl"
							// extras.
							Intent i=new Intent(NP.this,DietChartsDashTabs.class);
							i.putExtra("VUrl",vurl);
							i.putExtra("NUrl",nurl);
							startActivity(i);
						}
					});
				}else if (np>1400 && np<1700) {


					// The 1401 to 1699 band opens the 1500 calorie images.
					viewchartbtn.setVisibility(View.VISIBLE);
					vurl="file:///android_asset/v1500.png";
					nurl="file:///android_asset/nv1500.png";
					viewchartbtn.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							Toast.makeText(getApplicationContext(), "1500", 2000).show();
							Intent i=new Intent(NP.this,DietChartsDashTabs.class);
							i.putExtra("VUrl",vurl);
							i.putExtra("NUrl",nurl);
							startActivity(i);
						}
					});
				}else if (np>1700 && np<2000) {

					// The 1701 to 1999 band opens the 1800 calorie images.
					viewchartbtn.setVisibility(View.VISIBLE);
					vurl="file:///android_asset/v1800.png";
					nurl="file:///android_asset/nv1800.png";
					viewchartbtn.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							Toast.makeText(getApplicationContext(), "1800", 2000).show();
							Intent i=new Intent(NP.this,DietChartsDashTabs.class);
							i.putExtra("VUrl",vurl);
							i.putExtra("NUrl",nurl);
							startActivity(i);
						}
					});
				}else if (np>2000 && np<2300) {

					// The 2001 to 2299 band opens the 2100 calorie images; np 2005 from the male
					// example lands here.
					viewchartbtn.setVisibility(View.VISIBLE);
					vurl="file:///android_asset/v2100.png";
					nurl="file:///android_asset/nv2100.png";
					viewchartbtn.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							Toast.makeText(getApplicationContext(), "2100", 2000).show();
							Intent i=new Intent(NP.this,DietChartsDashTabs.class);
							i.putExtra("VUrl",vurl);
							i.putExtra("NUrl",nurl);
							startActivity(i);
						}
					});
				}else if (np>2300 && np<2500) { 
					// The highest band, 2301 to 2499, opens the 2400 calorie images; np 2590 is
					// above it and shows no button.
					viewchartbtn.setVisibility(View.VISIBLE);
					vurl="file:///android_asset/v2400.png";
					nurl="file:///android_asset/nv2400.png";
					viewchartbtn.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							Toast.makeText(getApplicationContext(), "2400", 2000).show();
							Intent i=new Intent(NP.this,DietChartsDashTabs.class);
							i.putExtra("VUrl",vurl);
							i.putExtra("NUrl",nurl);
							startActivity(i);
						}
					});
				}
			}
		});
		// Reset restores the cm and kg defaults, fields and their layout containers, with male
		// selected and no activity level.
		npreset.setOnClickListener(new View.OnClickListener() {


			@Override
			public void onClick(View v) {
				ageedit.setText("");

				htftedit.setText("");
				htinchedit.setText("");
				htcmedit.setText("");
				maleradio.setChecked(true);
				femaleradio.setChecked(false);



				htcmradio.setChecked(true);
				htftradio.setChecked(false);
				wtkgradio.setChecked(true);
				wtlbsradio.setChecked(false);
				htcmedit.setVisibility(View.VISIBLE);
				htcmlay.setVisibility(View.VISIBLE);

				htrel.setVisibility(View.GONE);

				wtkgedit.setText("");
				wtlbsedit.setText("");
				wtkgedit.setVisibility(View.VISIBLE);
				wtlbsedit.setVisibility(View.GONE);
				wtkglay.setVisibility(View.VISIBLE);
				wtlblay.setVisibility(View.GONE);
				// Position 0 is the "not chosen" entry, so the next calculation asks for an
				// activity level again.
				activitylevelspinner.setSelection(0);
				viewchartbtn.setVisibility(View.GONE);

				// Setting np to 0 puts it in no band, so the chart button stays hidden until a new
				// calculation succeeds. The num fields are not cleared, but the length checks keep
				// their old values from being used.
				np=0;
				npresulttext.setText("");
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
	public void onBackPressed() {
		super.onBackPressed();
		
		// After the default back handling, HomeScreen is started and this screen is finished, so
		// Back from here opens the home screen.
		Intent i=new Intent(getApplicationContext(),HomeScreen.class);
		startActivity(i);
		
		finish();
	}
}
