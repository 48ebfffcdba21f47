/*
 * Shows the thread of query messages between the patient and the doctor, parsed from the JSON text
 * in the launching intent's "QueryRes" extra. onCreate reads each entry of the "Notifications"
 * array into five parallel lists, and the inner adapter reads those lists by row position to build
 * each row. The back button, reply button and system back key each start another screen and finish
 * this one.
 */
package com.calbedor.diatracker.connectyourdoctor;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.calbedor.diatracker.R;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class PatientDoctorQueryChain extends Activity implements AdapterView.OnItemClickListener
{
	private String MAIN_TAG = "patients";
	private String QUERY_TAG = "Notifications";
	/**
	 * qdesc to qname hold only the entry being parsed; the lists below keep every entry.
	 */
	private String qdesc, qfrom,qdate,qtime,qname,patientid,docid;
	private String pateintreportstr, notifstr,appid,pname,querystr;
	/**
	 * These five lists are parallel: index i in each describes the same message, and getCount uses
	 * the size of descr for all of them.
	 */
	ArrayList<String> descr = new ArrayList<String>();
	ArrayList<String> queryresfrom = new ArrayList<String>();
	ArrayList<String> queryresname = new ArrayList<String>();
	ArrayList<String> date = new ArrayList<String>();
	ArrayList<String> time = new ArrayList<String>();

	private Button reply,back;
	private TextView patientname;
	private ListView lv;

	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.pateintdoctorquery);

		querystr = getIntent().getStringExtra("QueryRes");
		int len = querystr.length();
		// Drops the first and last character of the extra and parses only the text between them as
		// the JSON object, so the extra must be present and at least two characters long.
		String queryJson = querystr.substring(1, len - 1);
		try
		{
			JSONObject jsonobject = new JSONObject(queryJson);
			JSONArray jsonarray = jsonobject.getJSONArray(QUERY_TAG);
			for (int j = 0; j < jsonarray.length(); j++)
			{
				// All five getString calls run before any add, so a missing key throws before this
				// entry reaches the lists, and the lists stay the same length.
				JSONObject jo = jsonarray.getJSONObject(j);
				qdesc = jo.getString("Description");

				qfrom = jo.getString("QueryResponseFrom");
				qdate = jo.getString("Date");
				qtime = jo.getString("time");
				qname = jo.getString("Name");

				descr.add(qdesc);
				queryresfrom.add(qfrom);
				date.add(qdate);
				time.add(qtime);
				queryresname.add(qname);

			}

		}

		catch (Exception e)
		{
			// A parse failure is only logged; the list then shows whatever entries were read
			// before it, possibly none.
			e.printStackTrace();
		}

		lv = (ListView) findViewById(R.id.querylistid);
		lv.setAdapter(new ImageAdapter(this));
		lv.setOnItemClickListener(this);
		// keep the parent from stealing touch events while the list is being touched
		lv.setOnTouchListener(new View.OnTouchListener()
		{

			public boolean onTouch(View v, MotionEvent event)
			{
				int action = event.getAction();

				switch (action)
				{

				case MotionEvent.ACTION_DOWN:

					v.getParent().requestDisallowInterceptTouchEvent(true);

					break;

				case MotionEvent.ACTION_UP:

					v.getParent().requestDisallowInterceptTouchEvent(false);

					break;

				}

				// Returning true stops the list's default touch handling, so the event is passed
				// to the list here to keep scrolling and item clicks working.
				v.onTouchEvent(event);
				return true;
			}

		});

		initviews();
		initlistners();
	}

	public void initviews()
	{
		back = (Button) findViewById(R.id.notifyback_button);
		reply = (Button) findViewById(R.id.notifyreply_button);

		patientname = (TextView) findViewById(R.id.notifypatientname);
		 patientname.setText(pname);

	}

	public void initlistners()
	{
		back.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View v)
			{
				Intent in = new Intent(PatientDoctorQueryChain.this, PatientQuerytoDoctor.class);
				startActivity(in);
				finish();

			}
		});

		reply.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View v)
			{
				Intent i = new Intent(PatientDoctorQueryChain.this, PatientQueryReply.class);
				startActivity(i);
				finish();
			}
		});

	}

	public void onItemClick(AdapterView<?> parent, View view, int position, long id)
	{


	}

	@Override
	public void onBackPressed() {
		// super finishes this activity, and the query list screen is then started in its place.
		super.onBackPressed();
		startActivity(new Intent(getApplicationContext(), PatientQuerytoDoctor.class));
		finish();
	}

	public class ImageAdapter extends BaseAdapter
	{
		private Context mContext;

		public ImageAdapter(Context context)
		{
			mContext = context;
		}

		public int getCount()
		{
			
			return descr.size();
		}

		public Object getItem(int position)
		{
			// Rows are looked up by position in the parallel lists, so the position itself serves
			// as both the item and the id.
			return position;
		}

		public long getItemId(int rowposition)
		{
			return rowposition;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent)
		{
			LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			View rowView;
			// Each call inflates a new row, so a doctor's row always starts with the layout's own
			// text colour and needs no reset in the colour rule below.
			rowView = inflater.inflate(R.layout.querydisplaylayout, parent, false);
			LinearLayout layout = (LinearLayout) rowView.findViewById(R.id.query_listlay);

			TextView notifyname = (TextView) rowView.findViewById(R.id.search_name);
			notifyname.setText("Name: " + queryresname.get(position));
			 
			
			  // The sender decides the colour: the patient's own messages ("P") are green, the
			  // doctor's ("D") keep the layout's colour and any other sender is red.
			  if(queryresfrom.get(position).trim().equals("P")){
			 
			  
			notifyname.setTextColor(Color.GREEN); }else
			  if(!queryresfrom.get(position).trim().equals("D")){
			 
			  
			notifyname.setTextColor(Color.RED); }
			 

			TextView notifydate = (TextView) rowView.findViewById(R.id.search_date);
			notifydate.setText("Date: " + date.get(position) + " Time:" + time.get(position));

			TextView notifydesc = (TextView) rowView.findViewById(R.id.search_desc);
			notifydesc.setText("" + descr.get(position));

			return rowView;
		}
	}

}
