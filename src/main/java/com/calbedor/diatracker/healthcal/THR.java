/*
 * Computes target heart rate ranges from an age: the maximum is 220 minus age, the starting range
 * runs from 60 to 75 percent of it and the trained range from 75 to 85 percent, each rounded to
 * whole beats per minute. On start the age field is prefilled from the current patient's profile
 * row, chosen by the stored patient id as a 1-based row number. The calculate button validates the
 * field and then shows or hides the result views, and reset empties the field and hides them
 * again.
 */
package com.calbedor.diatracker.healthcal;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Bundle;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.calbedor.diatracker.HomeScreen;
import com.calbedor.diatracker.R;
import com.calbedor.diatracker.db.Dbadapter;

public class THR extends Activity{

	
	private Button thrcalc;
	private Button thrreset;
	private WebView maxweb;
	private WebView minweb;
	public TextView beatspmtext;
	public TextView thrresulttext;
	public TextView thrtext;
	public TextView minthrtext;
	public TextView maxthrtext;
	public TextView minthrtext1;
	public TextView maxthrtext1;
	private EditText ageedit;
	public double age;
	public double thr;
	LinearLayout rangeslayout;
	int type;
	public double minthr1;
	public double minthr2;
	public double  maxthr ;
	Toast toast;

	Cursor cursor;
	private Dbadapter dbHelper;
	public String cage;
	public String agestring;
	int agenum;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.thr);

		

		// Views are found first so the profile lookup below can fill the age field.
		initviews();
		initlistners();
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
		startManagingCursor(cursor);

		//here we are checking the database whether the table is having the entries
		if ( cursor != null && cursor.getCount() > 0 ) 
		{
			// With the default id "0" this asks for position -1, which fails and leaves the field
			// empty.
			if(cursor.moveToPosition(id-1))
			{
				//here we are getting column data and displaying it in the widgets
				
				cage = cursor.getString(cursor.getColumnIndex("Age"));


				ageedit.setText(""+cage);
			}
		}



	}

	public void initviews()
	{
		ageedit=(EditText)findViewById(R.id.thrageedit);
		thrcalc=(Button)findViewById(R.id.thrcalcbutton);
		thrreset=(Button)findViewById(R.id.thrresetbutton);
		beatspmtext=(TextView)findViewById(R.id.bpmtext);
		// Result views start hidden, and only a valid calculation shows them.
		beatspmtext.setVisibility(View.GONE);
		thrresulttext=(TextView)findViewById(R.id.targethrtext);
		thrresulttext.setVisibility(View.GONE);
		thrtext=(TextView)findViewById(R.id.thrtextresult);

		thrtext.setVisibility(View.GONE);
		minthrtext=(TextView)findViewById(R.id.minthrresult);
		maxthrtext=(TextView)findViewById(R.id.maxthrresult);
		minthrtext1=(TextView)findViewById(R.id.minthrresult1);
		maxthrtext1=(TextView)findViewById(R.id.maxthrresult1);
		rangeslayout=(LinearLayout)findViewById(R.id.ll);
		rangeslayout.setVisibility(View.GONE);

		maxweb=(WebView)findViewById(R.id.maxthrwebview);
		String text2="<html><body>"
				+ "<p align=\"justify\" style=font-size:15px >"
				+ "If you have been exercising for a while,  it is better to keep your heart rate between 75&#37; &#45; 85&#37; of your maximum heart rate i.e , "
				+ "</p> "
				+ "</body></html>"; 
				maxweb.loadDataWithBaseURL(null, text2, "text/html", "utf-8", null);


				minweb=(WebView)findViewById(R.id.minthrwebview);
				String text1= "<html><body>"
						+ "<p align=\"justify\" style=font-size:15px>"
						+ "When first starting an exercise program,  it is better to keep your heart rate between 60&#37; &#45; 75&#37; of your maximun heart rate i.e , " 
						+ "</p> "
						+ "</body></html>"; 

						minweb.loadDataWithBaseURL(null, text1, "text/html", "utf-8", null);

	}
	public void initlistners()
	{
		thrcalc.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				// Trimmed, so spaces alone count as empty.
				agestring=ageedit.getText().toString().trim();     

				// Parsed only when the field is non-empty; otherwise agenum keeps its last value,
				// which the length checks below ignore.
				if(!agestring.equals(""))
				{
					
					agenum=Integer.parseInt(agestring);
				}
				// There are three cases: a positive age computes, zero warns, and an empty field
				// or a negative number falls to the last branch asking for an age; for example
				// "-5" parses to -5 and gets "Enter your age".
				if(agestring.length()>0 && agenum >0 )

		
				{                            

					rangeslayout.setVisibility(View.VISIBLE);
					beatspmtext.setVisibility(View.VISIBLE);
					thrresulttext.setVisibility(View.VISIBLE);
					thrtext.setVisibility(View.VISIBLE);

					age=Integer.parseInt(ageedit.getText().toString().trim()) ;
					// Worked example for age 40: the maximum is 180, and rounding gives 108, 135
					// and 153, shown as 108 - 135 bpm and 135 - 153 bpm.
					thr=220-age;
					minthr1=thr*0.60;
					minthr2=thr*0.75;
					maxthr=thr*0.85;   


					// Math.round returns long, hence the casts; the 75 percent value is both the
					// top of the first range and the bottom of the second.
					int min1 =(int)Math.round(minthr1);
					int min2 =(int)Math.round(minthr2);
					int maxx = (int)Math.round(maxthr);
					// The maximum is shown unrounded as a double, for example 180.0.
					thrtext.setText(""+thr);
					minthrtext.setText(""+min1);
					minthrtext1.setText(" - " + min2 + " bpm");
					maxthrtext.setText(""+min2);
					maxthrtext1.setText(" - "+maxx + " bpm");

				}
				else
					
					if(agestring.length()>0 && agenum==0)
						
					{
						// Hides any result left from an earlier valid calculation.
						thrtext.setVisibility(View.GONE);
						beatspmtext.setVisibility(View.GONE);
						thrresulttext.setVisibility(View.GONE);
						rangeslayout.setVisibility(View.GONE);
						
						Toast.makeText(getApplicationContext(),Html.fromHtml("Age should not be zero") , 2000).show();
					}
					else 
					{
						
						toast = Toast.makeText(getApplicationContext(),
								"Enter your age", 2000);
						toast.setGravity(Gravity.CENTER, 0, 0);
						toast.show();

					}
			}



		});




		thrreset.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				clearall();
			}
		});



	}
	/**
	 * Empties the age field and range texts and hides every result view; the WebView texts stay
	 * loaded.
	 */
	public void clearall()
	{
		ageedit.setText("");

		thrtext.setVisibility(View.GONE);
		minthrtext.setText("");
		maxthrtext.setText("");
		minthrtext1.setText("");
		maxthrtext1.setText("");
		beatspmtext.setVisibility(View.GONE);
		thrresulttext.setVisibility(View.GONE);
		rangeslayout.setVisibility(View.GONE);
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
