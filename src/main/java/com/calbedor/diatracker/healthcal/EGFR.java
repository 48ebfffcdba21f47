package com.calbedor.diatracker.healthcal;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.calbedor.diatracker.HomeScreen;
import com.calbedor.diatracker.R;
import com.calbedor.diatracker.db.Dbadapter;

/* 1) This class is regarding to the calculation of eGFR*/


public class EGFR extends Activity {

	private EditText eage,eserum;
	private Button calc,reset;
	private RadioButton emale,efemale;
	private String serum,age;
	private Spinner serumspnr;
	private float fserum;
	double fserummg;
	private double val;
	private TextView result;
	/* serum unit 0==Mg/dL,1==MicroMol/L (array munites)*/
	private int pos;
	/* gender male & female*/
	private String gender;
	Cursor cursor;
	private Dbadapter dbHelper;
	String dbgender,cgen;
	Boolean checked = true;
	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.egfr);
		initviews();
		initlistners();

		/* By using the line of code ,Soft keypad not visible */

		getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);


		/*get the PatientId from Shared preferences*/
		dbHelper = new Dbadapter(this);
		dbHelper.open();
		String ids = getSharedPreferences("PATIENT_ID", MODE_PRIVATE).getString("patient_id", "0");
		// The stored id must be numeric; the default "0" matches no profile row, so nothing is
		// filled in when no patient has been saved.
		int id = Integer.parseInt(ids);
		
		/*fetch all profiles to retrive the data*/
		cursor = dbHelper.fetchAllProfileQuotes();
		startManagingCursor(cursor);

		/*retrieves data for respective patientid*/


		if (cursor != null && cursor.getCount()>0){
			// The patient id is used as a 1-based row position in the cursor, so id 1 reads the
			// first profile row.
			if(cursor.moveToPosition(id-1)) {
				// The views are looked up a second time here, so result is cleared again.
				initviews();
				age = cursor.getString( cursor.getColumnIndex("Age"));
				cgen = cursor.getString(cursor.getColumnIndex("Gender"));
			}
		}
		/*if  radiobutton ids matches with the database value*/
		if(cgen!=null){
			// Only the exact values "Male" and "Female" check a button; any other value leaves
			// both as the layout defined them.
			if(cgen.equals("Male")){
				emale.setChecked(checked);
			}
			if(cgen.equals("Female")){
				efemale.setChecked(checked);
			}
		}
		/* displays on respective edittexts*/
		eage.setText(age);



	}

	/*initialise the variables*/
	public void initviews(){
		eage=(EditText) findViewById(R.id.egfrageedit);
		eserum=(EditText) findViewById(R.id.egfrserumedit);
		emale=(RadioButton) findViewById(R.id.egfrmaleradiobtn);
		efemale=(RadioButton) findViewById(R.id.egfrfemaleradiobtn);
		calc=(Button) findViewById(R.id.egfrcalcbutton);
		reset=(Button) findViewById(R.id.egfrresetbutton);
		serumspnr=(Spinner) findViewById(R.id.serumspnr);
		result=(TextView) findViewById(R.id.egfrresulttext);
		/* setting initially gives empty*/
		result.setText("");
	}
	/*initializing listners*/
	public void initlistners(){

		/*Item selected listener for spinner*/
		serumspnr.setOnItemSelectedListener(new OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent,View view, int position,long id) {
				// The unit index is kept for the calculation: 0 is mg/dL and 1 is micromol/L.
				pos=position;
			}
			@Override
			public void onNothingSelected(AdapterView<?> parent) {}
		});

		/*Radiobutton click listeners*/
		emale.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				gender="Male";			
			}
		});
		efemale.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				gender="Female";			
			}
		});

		/* Button click listener*/
		calc.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				/* getting given inputs*/
				age=eage.getText().toString();
				serum=eserum.getText().toString();
				// A lone decimal point, the one non-number the decimal field takes, counts as empty.
				if(serum.equals(".")) serum="";
				/* for male the result is multipied by 1 and
				 * for female the result is multiplied by 0.742*/
				if(emale.isChecked()){
					if(age.length()>0){
						if(serum.length()>0){
							if(pos==0){
								// The fields take only digits and one point, and a lone point
								// counts as empty, so parseFloat gets a number.
								fserum=Float.parseFloat(serum);
								// eGFR = 186 × serum^-1.154 × age^-0.203. For example, serum 1.0
								// and age 50 give 186 × 1 × 50^-0.203 ≈ 104.3. The unscaled value
								// goes straight into the result text.
								double egfr=(186*(1/Math.pow(fserum,1.154))*(1/Math.pow(Double.parseDouble(age),0.203)));
								result.setText(egfr+" "+"ml/min/1.73m2");
							}
							else{
								// Dividing by 88.4 converts between mg/dL and micromol/L; for
								// example, 88.4 becomes 1.0.
								fserummg =(Float.parseFloat(serum)/88.4);
								double egfr=(186*(1/Math.pow(fserummg,1.154))*(1/Math.pow(Double.parseDouble(age),0.203)));
								result.setText(egfr+" "+"ml/min/1.73m2");
							}
						}
						else{
							// The duration argument 2000 is passed as a plain int, not as a Toast
							// LENGTH constant.
							Toast.makeText(getApplicationContext(),"Enter serum creatinine",2000).show();
						}
					}
					else{
						Toast.makeText(getApplicationContext(),"Enter your age",2000).show();
					}
				}
				else{
					if(age.length()>0)
					{
						if(!age.equals(""))
							if((serum.length()>0)){
								if(!(serum.equals(""))){
									if(pos==0){
										fserum=Float.parseFloat(serum);
										// The female result is the male formula times 0.742; for
										// example, 104.3 × 0.742 ≈ 77.4.
										double egfr=(186*(1/Math.pow(fserum,1.154))*(1/Math.pow(Double.parseDouble(age),0.203)))*0.742;
										result.setText(egfr+" "+"ml/min/1.73m2");
									}
									else{
										fserummg =(Float.parseFloat(serum)/88.4);
										double egfr=(186*(1/Math.pow(fserummg,1.154))*(1/Math.pow(Double.parseDouble(age),0.203)))*0.742;
										result.setText(egfr+" "+"ml/min/1.73m2");
									}
								}
							}
							else{
								Toast.makeText(getApplicationContext(),"Enter serum creatinine",2000).show();
							}
					}
					else{
						Toast.makeText(getApplicationContext(),"Enter your age",2000).show();
					}
				}
			}
		});
		/*reset values*/
		reset.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				eage.setText("");
				eserum.setText("");
				serumspnr.setSelection(0);
				// Reset selects male, but the gender field keeps its last value; the calculation
				// reads the radio button, not that field.
				emale.setChecked(true);
				result.setText("");
			}
		});
	}

	/* The database opened in onCreate stays open for the managed cursor and closes with the screen.*/
	@Override
	protected void onDestroy() {
		super.onDestroy();
		dbHelper.close();
	}

	/* by using this method back button press go to 
	 * HomeScreen page */

	@Override
	public void onBackPressed() {
		// After the default back handling, HomeScreen is started explicitly instead of relying on
		// what is on the back stack.
		super.onBackPressed();
		Intent intent = new Intent(getApplicationContext(),
				HomeScreen.class);
		startActivity(intent);
		finish();
	}

}
