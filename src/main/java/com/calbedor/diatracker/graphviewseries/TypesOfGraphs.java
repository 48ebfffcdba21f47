/*
 * Shows a menu of four buttons, each of which opens one graph activity and closes this menu. Back
 * navigation goes to the list display instead. The views are looked up first and the click
 * listeners are attached after.
 */
package com.calbedor.diatracker.graphviewseries;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.calbedor.diatracker.R;
import com.calbedor.diatracker.diacheck.DiaListDisplay;

public class TypesOfGraphs extends Activity{

    private Button glybtn,fastbtn,randombtn,postbtn;
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // The layout must be set before initviews, since findViewById searches only the
            // current content view and returns null otherwise.
            setContentView(R.layout.typeoftestgraphs);
            initviews();
            // Runs after initviews because each listener is attached to a button field that
            // initviews fills.
            initlistners();

        }


    public void initviews()
    {

        glybtn = (Button)findViewById(R.id.glycobtnn);
        fastbtn = (Button)findViewById(R.id.fastingbtnn);
        randombtn= (Button)findViewById(R.id.randombtnn);
        postbtn = (Button)findViewById(R.id.postbtnn);
    }

    public void initlistners()
    {
        glybtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getApplicationContext(), GlycemicGraph.class));
                // Finishing removes this menu from the back stack, so going back from a graph does
                // not return here.
                finish();
            }
        });

        fastbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getApplicationContext(), FastingGraph.class));
                finish();

            }
        });

        randombtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getApplicationContext(), RandomGraph.class));
                finish();

            }
        });

        postbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getApplicationContext(), PostGraph.class));
                finish();

            }
        });




    }
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Opens the list display explicitly after the default back handling, then finishes this
        // menu.
        startActivity(new Intent(this, DiaListDisplay.class));
        finish();
    }

}
