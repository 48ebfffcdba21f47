/*
 * Shows the current patient's check records as a list, with one row per database row for the
 * patient id held in shared preferences. fillData runs the query once in onCreate and copies each
 * row into parallel string lists, deriving unit labels from the lipid unit codes; ImageAdapter
 * then draws rows from those lists by position. Tapping a row re-runs the same query, reads the
 * tapped row and sends every field to DiaUpdate. The create, graph and back buttons each open
 * another screen and finish this one.
 */
package com.calbedor.diatracker.diacheck;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.calbedor.diatracker.HomeScreen;
import com.calbedor.diatracker.R;
import com.calbedor.diatracker.db.Dbadapter;
import com.calbedor.diatracker.graphviewseries.TypesOfGraphs;

import java.util.ArrayList;

public class DiaListDisplay extends Activity
{
	Button diacreate;
	LinearLayout diatextlay,dialistlay;
	String id,reminder;
	String patientid;
	String Date,Test,Testname,Result,Resultmes,testtype,drdate,drtime;
	String ldl,hdl,tri,totalcho,lmes,hmes,trimes,totalmes,diaid;

	private Dbadapter dbHelper;
	private Cursor cursor;

	ListView lv;
	/**
	 * Parallel lists filled only by fillData, one entry per record in query order: index n in
	 * every list describes the same row, which is how getView matches fields by position alone.
	 */
	ArrayList<String> dtestname=new ArrayList<String>();
	ArrayList<String> dresult=new ArrayList<String>();
	ArrayList<String> dtakendate=new ArrayList<String>();
	ArrayList<String> dreminder=new ArrayList<String>();
	ArrayList<String> dtesttypedone=new ArrayList<String>();
	ArrayList<String> dldl=new ArrayList<String>();
	ArrayList<String> dhdl=new ArrayList<String>();
	ArrayList<String> dtry=new ArrayList<String>();
	ArrayList<String> dtotc=new ArrayList<String>();

	ArrayList<String> results=new ArrayList<String>();
	Button diagraph;
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialist);

		// Every query on this screen filters by this id, read from the same preference file and
		// key that DiacheckTestMain uses.
		SharedPreferences prefs=getSharedPreferences("PATIENT_ID", MODE_PRIVATE);
		patientid = prefs.getString("patient_id","");
		diagraph=(Button)findViewById(R.id.btngraph);
		// Hidden until fillData finds at least two records, since a graph needs more than one
		// point.
		diagraph.setVisibility(View.GONE);
		diagraph.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v) {
				startActivity(new Intent(getApplicationContext(),TypesOfGraphs.class));
				finish();
			}});
		
		diacreate=(Button)findViewById(R.id.btnscreate);
		lv=(ListView)findViewById(R.id.dialistid);
		
		diatextlay=(LinearLayout)findViewById(R.id.diatextlayout);
		// Both layouts start hidden; fillData shows the list layout when records exist and the
		// empty-state text layout otherwise.
		diatextlay.setVisibility(View.GONE);
		
		dialistlay=(LinearLayout)findViewById(R.id.dialistviewlayout);
		dialistlay.setVisibility(View.GONE);
		
		// The helper is opened only for the initial load and closed again at the end of onCreate;
		// the item click handler reopens it for its own query.
		dbHelper = new Dbadapter(this);
		dbHelper.open();
		fillData();


		lv.setOnItemClickListener(new OnItemClickListener(){

			public void onItemClick(AdapterView<?> parent, View view, int position, long rowId)
			{
				dbHelper.open();
				// Re-runs the same query and takes the row at the tapped position, so a row's
				// position in the list must equal its position in this cursor; fillData keeps that
				// order by adding rows as it walks the cursor.
				cursor=dbHelper.fetchAllDiaCheckQuotesByPatientId(patientid);
				int item = lv.getPositionForView(view);
				cursor.moveToPosition(item);
				startManagingCursor(cursor);
				if(cursor!=null&&cursor.getCount()>0)
				{
					// Columns 0 to 9 are read by fixed position and the lipid columns by name, the
					// same mapping fillData uses.
					id=cursor.getString(0);
					Date=cursor.getString(1);
					Test=cursor.getString(2);
					Testname=cursor.getString(3);
					Result=cursor.getString(4);
					testtype=cursor.getString(5);
					Resultmes=cursor.getString(9);

					reminder=cursor.getString(6);
					drdate=cursor.getString(7);
					drtime=cursor.getString(8);


					ldl=cursor.getString(cursor.getColumnIndex("Ldlp"));
					hdl=cursor. getString(cursor.getColumnIndex("Hdlp"));
					tri=cursor.getString(cursor.getColumnIndex("Trigl"));
					totalcho=cursor.getString(cursor.getColumnIndex("Totalchol"));
					lmes=cursor.getString(cursor.getColumnIndex("lmesr"));
					hmes= cursor.getString(cursor.getColumnIndex("hmesr"));
					trimes=cursor.getString(cursor.getColumnIndex("trimesr"));;
					totalmes=cursor.getString(cursor.getColumnIndex("totalmesr"));
					diaid=cursor.getString(cursor.getColumnIndex("diacheckid"));;


					// The extra keys are the contract with DiaUpdate, which receives every stored
					// field of the tapped record.
					Intent i=new Intent(DiaListDisplay.this,DiaUpdate.class);
					i.putExtra("date", Date);
					i.putExtra("test", Test);
					i.putExtra("testname", Testname);
					i.putExtra("result", Result);
					i.putExtra("resultmes", Resultmes);
					i.putExtra("did", id);
					i.putExtra("rem",reminder);
					i.putExtra("drdates", drdate);
					i.putExtra("drtimes", drtime);

					i.putExtra("ttype", testtype);

					i.putExtra("ldldp", ldl);
					i.putExtra("hdlp", hdl);
					i.putExtra("trig", tri);
					i.putExtra("totalch", totalcho);
					i.putExtra("ldmes", lmes);
					i.putExtra("hdmes", hmes);
					i.putExtra("trmes", trimes);
					i.putExtra("tomes", totalmes);
					i.putExtra("diaid", diaid);

					startActivity(i);
					DiaListDisplay.this.finish();
				}
				dbHelper.close();
			}
		});

		diacreate.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v) {

				Intent i=new Intent(DiaListDisplay.this,DCOptions.class);
				startActivity(i);
				DiaListDisplay.this.finish();
			}});
		dbHelper.close();
	}

	private void fillData() 
	{

		// A second check, for more than one row, decides whether the graph button is shown.
		cursor=dbHelper.fetchAllDiaCheckQuotesByPatientId(patientid);
		if(cursor!=null&&cursor.getCount()>0)
		{

			diatextlay.setVisibility(View.GONE);
			if(cursor!=null&&cursor.getCount()>1)
			{
				diagraph.setVisibility(View.VISIBLE);
			}
			dialistlay.setVisibility(View.VISIBLE);
			if (cursor.moveToFirst())
			{
				do
				{

					Date=cursor.getString(1);
					Test=cursor.getString(3);
					Result=cursor.getString(4);
					Resultmes=cursor.getString(9);
					reminder=cursor.getString(6);
					drdate=cursor.getString(7);
					drtime=cursor.getString(8);
					testtype=cursor.getString(5);



					ldl=cursor.getString(cursor.getColumnIndex("Ldlp"));
					hdl=cursor. getString(cursor.getColumnIndex("Hdlp"));
					tri=cursor.getString(cursor.getColumnIndex("Trigl"));
					totalcho=cursor.getString(cursor.getColumnIndex("Totalchol"));
					lmes=cursor.getString(cursor.getColumnIndex("lmesr"));
					hmes= cursor.getString(cursor.getColumnIndex("hmesr"));
					trimes=cursor.getString(cursor.getColumnIndex("trimesr"));;
					totalmes=cursor.getString(cursor.getColumnIndex("totalmesr"));;

					// Unit labels come from the codes: "0" gives mg/dL and "1" gives mmol/L, and
					// any other code leaves the label empty. For example, ldl "130" with lmes "0"
					// stores "130 mg/dL". An empty value stores " ", which getView trims to empty
					// and hides.
					String slmes="",shmes="",strymes="",stotmes="";
					if(ldl.length()>0)
					{
						if(lmes.equals("0"))
						{
							// A recognised unit on any lipid value clears the single-result unit,
							// so a lipid record shows only its raw result text.
							slmes="mg/dL";Resultmes="";
						}
						else if(lmes.equals("1"))
						{
							slmes="mmol/L";Resultmes="";
						}
					}
					if(hdl.length()>0)
					{
						if(hmes.equals("0"))
						{
							shmes="mg/dL";Resultmes="";
						}
						else if(hmes.equals("1"))
						{
							shmes="mmol/L";Resultmes="";
						}
					}
					if(tri.length()>0)
					{
						if(trimes.equals("0"))
						{
							strymes="mg/dL";Resultmes="";
						}
						else if(trimes.equals("1"))
						{
							strymes="mmol/L";Resultmes="";
						}
					}
					if(totalcho.length()>0)
					{
						if(totalmes.equals("0"))
						{
							stotmes="mg/dL";Resultmes="";
						}
						else if(totalmes.equals("1"))
						{
							stotmes="mmol/L";Resultmes="";
						}
					}


					dtestname.add(Test);
					// Each entry is value, space, unit, so a record with no result and no unit
					// becomes " " and its row hides the result view.
					dresult.add(Result+" "+Resultmes);
					dldl.add(ldl+" "+slmes);
					dhdl.add(hdl+" "+shmes);
					dtry.add(tri+" "+strymes);
					dtotc.add(totalcho+" "+stotmes);

								
					System.out.println("devuser..Date."+Date);
					System.out.println("devuser..testtype."+testtype);
					dtakendate.add(Date);
					dtesttypedone.add(testtype);

					dreminder.add(reminder);
				}while (cursor.moveToNext());
				// The adapter is set only after the loop, so getCount sees the final list size.
				lv.setAdapter(new ImageAdapter(this));
			}
		}
		else
		{
			// With no records, only the empty-state text is shown and no adapter is set.
			diatextlay.setVisibility(View.VISIBLE);
			dialistlay.setVisibility(View.GONE);
			// No row will be drawn to close the cursor, so it is closed here.
			cursor.close();
		}
	}

	@Override
	public void onBackPressed() 
	{
		// Sends the user to HomeScreen instead of the previous screen, and finishes this one.
		super.onBackPressed();
		startActivity(new Intent(getBaseContext(), HomeScreen.class));
		finish();
	}
	
	/**
	 * Builds each row from the parallel lists; getCount uses the size of the date list, which
	 * grows in step with the others.
	 */
	public class ImageAdapter extends BaseAdapter
	{
		private Context mContext;
		public ImageAdapter(Context c) 
		{
			mContext = c;
		}
		public int getCount() 
		{
			return dtakendate.size();
		}
		/**
		 * Items are identified by position only; the record data stays in the lists.
		 */
		public Object getItem(int position) 
		{
			return position;
		}
		public long getItemId(int rowposition)
		{
			return rowposition;
		}


		public View getView(final int position, View convertView, ViewGroup parent) 
		{
			// The list data already lives in memory, so the cursor and helper are no longer needed
			// once rows are being drawn.
			cursor.close();
			dbHelper.close();
			LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			View rowView = inflater.inflate(R.layout.listwithmultipletextlayout, parent, false);
			LinearLayout lilay=(LinearLayout)rowView.findViewById(R.id.lipidlay);
			lilay.setVisibility(View.GONE);

			TextView tname = (TextView)rowView.findViewById(R.id.ltestname);
			tname.setText(""+dtestname.get(position));

			TextView tresul = (TextView)rowView.findViewById(R.id.lresult);
			tresul.setText(""+dresult.get(position));
			tresul.setVisibility(View.VISIBLE);
			// The single result is hidden when it is blank or when the test name is "Lipid
			// Profiling"; the lipid layout ends up hidden on both paths.
			if(tresul.getText().toString().trim().equals("")||tname.getText().toString().trim().equals("Lipid Profiling"))
			{
				tresul.setVisibility(View.GONE);
			}
			else
			{
				lilay.setVisibility(View.GONE);
			}

			TextView tldlresul = (TextView)rowView.findViewById(R.id.ldl);
			tldlresul.setText(""+dldl.get(position));
			// Each non-blank lipid value is shown with a numbered label and also hides the single
			// result, so a row shows either the one result or the lipid lines.
			if(tldlresul.getText().toString().trim().equals(""))
			{
				tldlresul.setVisibility(View.GONE);
			}
			else
			{

				tresul.setVisibility(View.GONE);
				tldlresul.setVisibility(View.VISIBLE);
				tldlresul.setText("Test 1 "+dldl.get(position));
			}


			TextView thdlresul = (TextView)rowView.findViewById(R.id.hdl);
			thdlresul.setText(""+dhdl.get(position));
			if(thdlresul.getText().toString().trim().equals(""))
			{
				thdlresul.setVisibility(View.GONE);
			}
			else
			{
				thdlresul.setVisibility(View.VISIBLE);
				thdlresul.setText("Test 2 "+dhdl.get(position));
				tresul.setVisibility(View.GONE);
			}

			TextView ttryresul = (TextView)rowView.findViewById(R.id.tryy);
			ttryresul.setText(""+dtry.get(position));
			if(ttryresul.getText().toString().trim().equals(""))
			{
				ttryresul.setVisibility(View.GONE);
			}
			else
			{
				ttryresul.setVisibility(View.VISIBLE);
				ttryresul.setText("Test 3 "+dtry.get(position));
				tresul.setVisibility(View.GONE);
			}

			TextView ttotcresul = (TextView)rowView.findViewById(R.id.totc);
			ttotcresul.setText(""+dtotc.get(position));
			if(ttotcresul.getText().toString().trim().equals(""))
			{
				ttotcresul.setVisibility(View.GONE);
			}
			else
			{
				ttotcresul.setVisibility(View.VISIBLE);
				ttotcresul.setText("Test 4 "+dtotc.get(position));
				tresul.setVisibility(View.GONE);
			}

			// Date and test type are shown on every row without any blank check.
			TextView ttakendate = (TextView)rowView.findViewById(R.id.ldate);
			ttakendate.setText(""+dtakendate.get(position));

			TextView testdone = (TextView)rowView.findViewById(R.id.ltesttypedone);
			testdone.setText(""+dtesttypedone.get(position));
			return rowView;
		}
	}
}
