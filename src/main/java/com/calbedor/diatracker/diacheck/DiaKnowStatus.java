/*
 * Shows three collapsible help sections, glycemic, lipids and renal, each made of a header
 * TextView and a WebView that loads a bundled HTML page. Tapping a header toggles its section.
 * Expanding one section hides the other two and resets their flags, so at most one WebView is
 * visible at a time. The three Boolean flags are the only shared state and must stay in step with
 * the views, since each click handler decides what to do from its own flag alone.
 */
package com.calbedor.diatracker.diacheck;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.calbedor.diatracker.HomeScreen;
import com.calbedor.diatracker.R;

public class DiaKnowStatus  extends Activity{
	
	private TextView glycemictxtbtn, lipidstxtbtn, renalbtn;
	  private WebView glycemicwweb, lipidsweb, renalweb;
	  /**
	   * True means collapsed, and all three start true to match the WebViews being hidden in
	   * onCreate.
	   */
	  Boolean glycemicCollapsed = true,lipidsCollapsed=true,renalCollapsed = true;

	
	@Override 


	protected void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
 		  setContentView(R.layout.disknowstatus);
 		 glycemicwweb = (WebView) findViewById(R.id.glycemicwebview);
 		// The view stays hidden until its header is tapped, so its page is not loaded before then.
 		glycemicwweb.setVisibility(View.GONE);
		  glycemictxtbtn = (TextView) findViewById(R.id.glycemictextbtn);
		  
		
		  lipidsweb = (WebView) findViewById(R.id.lipidslwebview);
		  lipidstxtbtn = (TextView) findViewById(R.id.lipidstextbtn);
		  
		  lipidsweb.setVisibility(View.GONE);
		  
		  renalweb = (WebView) findViewById(R.id.renalwebview);
		  renalbtn = (TextView) findViewById(R.id.renaltextbtn);
		  
		  renalweb.setVisibility(View.GONE);
		  
		 
		  renalbtn.setBackgroundResource(R.drawable.list_normal_right);
			
			renalbtn.setOnClickListener(new View.OnClickListener() {

				public void onClick(View v) {

					// The flag is flipped before it is read, so a tap on a collapsed section
					// (true) turns it false and takes the expand branch.
					renalCollapsed = !renalCollapsed;

					if (!renalCollapsed) {
						
					 	// The other flags are set to collapsed so that a later tap on their
					 	// headers expands them instead of trying to collapse an already hidden
					 	// view.
					 	lipidsCollapsed= true;
					 	glycemicCollapsed=true;
					 
						//expand this section, collapse the others
						renalbtn.setBackgroundResource(R.drawable.list_normal_down);
						renalweb.setVisibility(View.VISIBLE);
						
						// JavaScript is enabled and the page is reloaded on every expand, so
						// collapsing and expanding again starts the page over.
						renalweb.getSettings().setJavaScriptEnabled(true);
						renalweb.loadUrl("file:///android_asset/renal.html");
						
						glycemictxtbtn.setBackgroundResource(R.drawable.list_normal_right);
						glycemicwweb.setVisibility(View.GONE);
						
						lipidstxtbtn.setBackgroundResource(R.drawable.list_normal_right);
						lipidsweb.setVisibility(View.GONE);
						
						
					} else {
						//collapse this section
						renalbtn.setBackgroundResource(R.drawable.list_normal_right);
						
						renalweb.setVisibility(View.GONE);
						
						
					}
				}
			});

		 
		  
		 
		  
		  glycemictxtbtn.setBackgroundResource(R.drawable.list_normal_right);
		  glycemictxtbtn.setOnClickListener(new View.OnClickListener() {

				public void onClick(View v) {
					

					glycemicCollapsed = !glycemicCollapsed;

					if (!glycemicCollapsed) {
						
					 	lipidsCollapsed= true;
					 	renalCollapsed= true;
					 
						//expand this section, collapse the others
						glycemictxtbtn.setBackgroundResource(R.drawable.list_normal_down);
						glycemicwweb.setVisibility(View.VISIBLE);
						
						glycemicwweb.getSettings().setJavaScriptEnabled(true);
						glycemicwweb.loadUrl("file:///android_asset/glycemictable.html");
						
						renalbtn.setBackgroundResource(R.drawable.list_normal_right);
						renalweb.setVisibility(View.GONE);
						
						lipidstxtbtn.setBackgroundResource(R.drawable.list_normal_right);
						lipidsweb.setVisibility(View.GONE);
						
					} else {
						//collapse this section
						glycemictxtbtn.setBackgroundResource(R.drawable.list_normal_right);
						glycemicwweb.setVisibility(View.GONE);
					}
				}
			});

		
		 
		  lipidstxtbtn.setBackgroundResource(R.drawable.list_normal_right);
		  lipidstxtbtn.setOnClickListener(new View.OnClickListener() {

				public void onClick(View v) {
					

					lipidsCollapsed = !lipidsCollapsed;

					if (!lipidsCollapsed) {
						
					 	glycemicCollapsed= true;
					 	renalCollapsed= true;
					 
						//expand this section, collapse the others
						lipidstxtbtn.setBackgroundResource(R.drawable.list_normal_down);
						lipidsweb.setVisibility(View.VISIBLE);
						
						lipidsweb.getSettings().setJavaScriptEnabled(true);
						// Each section reads its own asset file, and the path must match the file
						// name in the assets folder exactly.
						lipidsweb.loadUrl("file:///android_asset/liipidstable.html");
						
						glycemictxtbtn.setBackgroundResource(R.drawable.list_normal_right);
						glycemicwweb.setVisibility(View.GONE);
						
						renalbtn.setBackgroundResource(R.drawable.list_normal_right);
						renalweb.setVisibility(View.GONE);
						
						
					} else {
						//collapse this section
						lipidstxtbtn.setBackgroundResource(R.drawable.list_normal_right);
						lipidsweb.setVisibility(View.GONE);
					}
				}
			});

		
		 }

	
	/**
	 * Clears and destroys the glycemic and lipids WebViews and leaves the renal view as it is. A
	 * destroyed WebView can no longer be used, so this must not run while those sections can still
	 * be expanded.
	 */
	public void onPageFinished(){
		glycemicwweb.clearCache(true);
		glycemicwweb.clearHistory();
		glycemicwweb.destroy();
		lipidsweb.clearCache(true);
		lipidsweb.clearHistory();
		lipidsweb.destroy();
	}

	/**
	 * The default back action finishes this activity. The home screen is then started explicitly,
	 * and finish is called again so this screen does not stay on the stack.
	 */
	@Override
	public void onBackPressed(){
		super.onBackPressed();
		startActivity(new Intent(getBaseContext(), HomeScreen.class ));
		finish();
	}
}
