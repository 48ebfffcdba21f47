/*
 * Turns a list of CreateProfileBean into list rows that show first name, age and gender. It keeps
 * a reference to the caller's list, so the row count and order follow that list, and getItemId
 * reports the position as the id.
 */
package com.calbedor.diatracker;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

public class ProfileListAdapter extends BaseAdapter{
	
	private Context mContext;
	private LayoutInflater mLayoutInflater;
	private ArrayList<CreateProfileBean> mProfileArrayList;
	
	
	/**
	 * Stores the list by reference, so changes to it made by the caller show up in the rows.
	 */
	public ProfileListAdapter(Context context, ArrayList<CreateProfileBean> list)
	{
		this.mContext = context;
		this.mProfileArrayList = list;
		this.mLayoutInflater = (LayoutInflater)  mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		
	}

	@Override
	public int getCount() {
		return mProfileArrayList.size();
	}

	@Override
	public CreateProfileBean getItem(int position) {
		return mProfileArrayList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// With attachToRoot set to false, the ListView adds the row itself; a new row is inflated
		// on every call.
		View rowView = inflater.inflate(R.layout.profilelistwithtext, parent, false); 
		                                                                         
		 TextView patname = (TextView) rowView.findViewById(R.id.pname);
		 // Each label combines fixed text with the bean's string; a null value prints as "null".
		 patname.setText("Name  : "+mProfileArrayList.get(position).getFirstName());
		 TextView age = (TextView) rowView.findViewById(R.id.page);
		 age.setText("Age  : "+mProfileArrayList.get(position).getAge());
		 TextView gender = (TextView) rowView.findViewById(R.id.pgender);
		 gender.setText("Gender  : "+mProfileArrayList.get(position).getGender());
		 return rowView;

	}


	
}
