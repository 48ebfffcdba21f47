/*
 * Lists the stored patient profiles and lets the user pick one or add a new one. onCreate reads
 * every row of the profile query into CreateProfileBean objects in profileArrayList and hands that
 * list to ProfileListAdapter. If the query returns no rows, it shows the empty-state text instead.
 * Tapping a row queries again, saves the chosen profile in the "PATIENT_ID" preferences and opens
 * HomeScreen. The add button opens Profile unless six profiles exist. initviews must run before
 * initlistners, because the listener is attached to the button that initviews looks up; each
 * handler opens dbHelper before its query and closes it afterwards.
 */
package com.calbedor.diatracker;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.calbedor.diatracker.db.Dbadapter;

import java.util.ArrayList;

public class ProfileList extends Activity {
	private Button add ;
	private TextView addtext;
	private ListView lv;
	private Cursor mCursor;
	private Dbadapter dbHelper;
	private LinearLayout listlay;
	private Dialog profiledailog;
	LinearLayout textlay;
	/**
	 * Hold the columns of the row read most recently; the onCreate loop and the click handler both
	 * overwrite them.
	 */
	String ids,name,gen,age,cheimesr,cweimesr,cfamily,cactivitylevel,webpatid;
	String mname,chei,cwei,cdiatype,clastname,diacheckid,dkey,fname;
	/**
	 * Id passed to showDialog by the add button and matched in onCreateDialog.
	 */
	static final int DIALOG_PROFILE = 1 ;
	/**
	 * Read by ImageAdapter, which takes the same position from all three lists, so they must stay
	 * the same length.
	 */
	ArrayList<String> nameal=new ArrayList<String>();
	ArrayList<String> genal=new ArrayList<String>();
	ArrayList<String> dobal=new ArrayList<String>();
	/**
	 * One bean per profile row, in cursor order; the click handler indexes it by the tapped
	 * position, so it must match the adapter's row order.
	 */
	private ArrayList<CreateProfileBean> profileArrayList= new ArrayList<CreateProfileBean>();
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.profilelist);
		initviews();
		initlistners();
		// Created after the listeners are attached, which works because the listeners use dbHelper
		// only when clicked.
		dbHelper = new Dbadapter(this);
		dbHelper.open();
		
		mCursor = dbHelper.fetchAllProfileQuotes();
			// A null cursor or zero rows falls to the empty-state branch below.
			if(mCursor!=null&&mCursor.getCount()>0)
			{
				addtext.setVisibility(View.GONE);
			textlay.setVisibility(View.GONE);
				listlay.setVisibility(View.VISIBLE);
			System.out.println(mCursor.getColumnCount());
				if (mCursor.moveToFirst()) {
					do {
						
						   ids = mCursor.getString(mCursor
								.getColumnIndex("_cid"));
						   
						   name = mCursor.getString(mCursor
								.getColumnIndex("Name"));
						   gen = mCursor.getString(mCursor
								.getColumnIndex("Gender"));
						   age = mCursor.getString(mCursor
								.getColumnIndex("Age"));
						   chei = mCursor.getString(mCursor
								.getColumnIndex("Height"));
						   cwei = mCursor.getString(mCursor
								.getColumnIndex("Weight"));
						   cheimesr = mCursor.getString(mCursor
									.getColumnIndex("HeightMesr"));
						   cweimesr = mCursor.getString(mCursor
									.getColumnIndex("WeightMesr"));
						   cdiatype = mCursor.getString(mCursor
								.getColumnIndex("Diatype"));
						   cfamily = mCursor.getString(mCursor
									.getColumnIndex("Family"));
						   clastname = mCursor.getString(mCursor
									.getColumnIndex("lastName"));
						   cactivitylevel = mCursor.getString(mCursor
									.getColumnIndex("ActivityId"));
						   webpatid= mCursor.getString(mCursor
									.getColumnIndex("webpatientid"));
						   
						   // Copies every column into a fresh bean, so the list still holds the
						   // data after the cursor is closed.
						   CreateProfileBean createProfileBean = new CreateProfileBean();
						    createProfileBean.setId(ids);
						   createProfileBean.setFirstName(name);
						    createProfileBean.setGender(gen);
						    createProfileBean.setAge(age);
						    createProfileBean.setHeight(chei);							
							createProfileBean.setWeight(cwei);
							createProfileBean.setHeightmeasurement(cheimesr);
							createProfileBean.setWeightmeasurement(cweimesr);
							createProfileBean.setDiatype(cdiatype);
							createProfileBean.setLastName(clastname);
							createProfileBean.setActivitylevel(cactivitylevel);
							createProfileBean.setFamilyhistory(cfamily); 
							createProfileBean.setWebPatientid(webpatid);
						   profileArrayList.add(createProfileBean);
					} while (mCursor.moveToNext());
					
					// The adapter keeps this same list, so rows appear in the order the query
					// returned them.
					ProfileListAdapter profileListAdapter = new ProfileListAdapter(ProfileList.this, profileArrayList);
		    		lv.setAdapter(profileListAdapter);
		    		// A cache color hint of 0 keeps the list background transparent while
		    		// scrolling.
		    		lv.setCacheColorHint(0);
		    		lv.setFadingEdgeLength(1);
		    		// Safe to close here because every row has already been copied into
		    		// profileArrayList.
		    		mCursor.deactivate();				
				     mCursor.close();
				}
				
			}
			else
			{
				// The list layout stays hidden because initviews set it to GONE.
				addtext.setVisibility(View.VISIBLE);
				textlay.setVisibility(View.VISIBLE);
				// Looks up the same views again and attaches a new add listener, which replaces
				// the previous one.
				initviews();
				initlistners();
				
			}
			
			// Attached in both branches; with no rows there is nothing to tap.
			lv.setOnItemClickListener(new AdapterView.OnItemClickListener(){
 		    
 		   	@Override
 		   	public void onItemClick(AdapterView<?> parent,View view,int position,long id)
 		   	{
 		   					 		 
			dbHelper.open();
 		 // Queries again because the cursor from onCreate was closed; the row is located by
 		 // position, so both queries must return the same order.
 		 mCursor = dbHelper.fetchAllProfileQuotes(); 
 		 
 		 // The cursor is moved with this index, while the values saved below come from
 		 // profileArrayList at position, so the id and the other fields agree only when both
 		 // indices name the same row.
 		 int item = lv.getPositionForView(view);
 		  mCursor.moveToPosition(item);
 				
			if(mCursor!=null&&mCursor.getCount()>0)
			{
				
				   ids = mCursor.getString(mCursor
						.getColumnIndex("_cid"));
				   name = mCursor.getString(mCursor
						.getColumnIndex("Name"));
				   gen = mCursor.getString(mCursor
						.getColumnIndex("Gender"));
				   age = mCursor.getString(mCursor
						.getColumnIndex("Age"));
				   chei = mCursor.getString(mCursor
						.getColumnIndex("Height"));
				   cwei = mCursor.getString(mCursor
						.getColumnIndex("Weight"));
				   cheimesr = mCursor.getString(mCursor
							.getColumnIndex("HeightMesr"));
				   cweimesr = mCursor.getString(mCursor
							.getColumnIndex("WeightMesr"));
				   cdiatype = mCursor.getString(mCursor
						.getColumnIndex("Diatype"));
				   cfamily = mCursor.getString(mCursor
							.getColumnIndex("Family"));
				   clastname = mCursor.getString(mCursor
							.getColumnIndex("lastName"));
				   cactivitylevel = mCursor.getString(mCursor
							.getColumnIndex("ActivityId"));
				   webpatid= mCursor.getString(mCursor
						.getColumnIndex("webpatientid"));
				   
				   System.out.println(cfamily+"9999999999999999999999999");
				   
					// Stores the selected profile under fixed keys in a private file; only
					// patient_id comes from the cursor, and the rest come from the bean.
					SharedPreferences pref = getSharedPreferences("PATIENT_ID", Context.MODE_PRIVATE);

					SharedPreferences.Editor editor = pref.edit();
										
					editor.putString("patient_id",ids);
					editor.putString("PAT_FNAME",profileArrayList.get(position).getFirstName());
					editor.putString("PAT_LNAME",profileArrayList.get(position).getLastName());
					editor.putString("AGE",profileArrayList.get(position).getAge());
					editor.putString("Gender",profileArrayList.get(position).getGender());
					editor.putString("Height",profileArrayList.get(position).getHeight());
					editor.putString("Weight",profileArrayList.get(position).getWeight());
					editor.putString("heightMeasurement",profileArrayList.get(position).getHeightmeasurement());
					editor.putString("weightMeasurement",profileArrayList.get(position).getWeightmeasurement());
					editor.putString("test",profileArrayList.get(position).getDiatype());
					editor.putString("family",profileArrayList.get(position).getFamilyhistory());
					editor.putString("activityLevel",profileArrayList.get(position).getActivitylevel());
					editor.putString("webpatientids",profileArrayList.get(position).getWebPatientid());
					
					// commit writes synchronously, so the values are on disk before HomeScreen
					// starts.
					editor.commit();
					
					Intent i = new Intent(getBaseContext(), HomeScreen.class);
					i.putExtra("id", ids);
					
					startActivity(i);
					// Removes the list from the back stack, so Back from HomeScreen does not
					// return here.
					finish();
			}
			
			// Closes the cursor and database opened by this click; any failure is only printed.
			try
		 {
			 mCursor.close();
			 dbHelper.close();
		 }
		 catch (Exception e) 
	        {
			  e.printStackTrace();
	        }
	       
				}
		});

			// Releases the cursor and database used by onCreate; the click handlers open the
			// database again themselves.
			try
			 {
				 mCursor.close();
				 dbHelper.close();
			 }
			 catch (Exception e) 
		        {
				  e.printStackTrace();
		        }
	
	}
	/**
	 * Also hides the list layout, so only onCreate's non-empty branch makes the list visible.
	 */
	public void initviews()
	{
		add = (Button)findViewById(R.id.profileaddbtn);
		addtext = (TextView)findViewById(R.id.profiletext);
		lv = (ListView)findViewById(R.id.profilelist);
		listlay = (LinearLayout)findViewById(R.id.profilelistlay);
		listlay.setVisibility(View.GONE);
		textlay=(LinearLayout)findViewById(R.id.profiletextlayout);
		
		
	}
	public void initlistners()
	{
		// For example, with five rows getCount() is 5 and Profile opens; with six rows the limit
		// dialog is shown instead.
		add.setOnClickListener( new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				dbHelper.open();
				
				mCursor = dbHelper.fetchAllProfileQuotes();

				// at most six profiles can be created
				 if (mCursor!=null&& mCursor.getCount()==6) 
				{
				 showDialog(DIALOG_PROFILE);
			    } 
			
			
				else 
				{
					startActivity(new Intent(ProfileList.this, Profile.class));
					finish();
				}
				mCursor.close();
				dbHelper.close();
				}
		});

}
	/**
	 * Builds the limit dialog from a custom layout that has a single OK button and shows it
	 * directly.
	 */
	@Override
	protected Dialog onCreateDialog(int id) {
		switch(id)
		{
		case DIALOG_PROFILE:
			profiledailog = new Dialog(this);
			profiledailog
					.requestWindowFeature(Window.FEATURE_NO_TITLE);
			profiledailog
					.setContentView(R.layout.customdialog);
			TextView alerttext = (TextView) profiledailog
					.findViewById(R.id.alerttext);
			alerttext.setText("Your profile creation limit is reached");
			alerttext.setTextSize(15);
			TextView sep = (TextView) profiledailog
					.findViewById(R.id.seprator);
			// The separator and the cancel button are hidden, so only OK remains.
			sep.setVisibility(View.GONE);

			Button ok = (Button) profiledailog.findViewById(R.id.okbtn);
			ok.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					profiledailog.dismiss();

				}
			});

			Button cancel = (Button) profiledailog
					.findViewById(R.id.cancelbtn);
			cancel.setVisibility(View.GONE);
			profiledailog.show();
			break;
	}
	return null;
	}
@Override
public void onBackPressed() {
		
		super.onBackPressed();
		 finish();

	
}
/**
 * Builds rows from the parallel lists nameal, dobal and genal; getItem and getItemId both return
 * the position itself.
 */
public class ImageAdapter extends BaseAdapter {
	private Context mContext;

	public ImageAdapter(Context c) {
		mContext = c;			
	}

	//---returns the number of names---
	@Override
	public int getCount() {
		
		return nameal.size();
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	//---returns the ID of an item---
	@Override
	public long getItemId(int rowposition) {
		return rowposition;
	}

	//---returns a row with name, age and gender---
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A new row is inflated on every call, and convertView is not reused.
		LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View rowView = inflater.inflate(R.layout.profilelistwithtext, parent, false); 
		                                                                         
		 TextView patname = (TextView) rowView.findViewById(R.id.pname);
		 patname.setText("Name  : "+nameal.get(position));
		 TextView age = (TextView) rowView.findViewById(R.id.page);
		 age.setText("Age  : "+dobal.get(position));
		 TextView gender = (TextView) rowView.findViewById(R.id.pgender);
		 gender.setText("Gender  : "+genal.get(position));
		return rowView;
		
	} 
}


}
