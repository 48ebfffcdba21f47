/*
 * Shows two collapsible foot-care lists, one of things to do and one of things to avoid, each a
 * header button over a WebView that starts hidden. The two click listeners share doSectionClosed
 * and dontSectionClosed as an accordion: opening one section hides the other and marks it closed,
 * and a second tap on an open header collapses it. Each open rebuilds that list's HTML and loads
 * it into its WebView again. Back navigation starts KnowDiabeticsHome explicitly rather than
 * relying on the back stack.
 */
package com.calbedor.diatracker.knowdiabetics;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;

import com.calbedor.diatracker.R;

/**
 * This class is an android Activity written in Java.
 */
public class FootCare extends Activity {

    /**
     * Header of the do-list; its background is list_normal_right while collapsed and
     * list_normal_down while expanded.
     */
    private Button ftdobtn;

    private WebView ftdoweb;

    private Button ftdontbtn;

    private WebView ftdontweb;

    /**
     * true while the do-list is hidden; each ftdobtn click flips it before branching, and the
     * don't-list listener forces it back to true when that list opens.
     */
    Boolean doSectionClosed = true;

    /**
     * Same rule as doSectionClosed: true means collapsed.
     */
    Boolean dontSectionClosed = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.footcare);

        ftdobtn = (Button) findViewById(R.id.ftdobtn);
        ftdobtn.setBackgroundResource(R.drawable.list_normal_right);

        ftdontbtn = (Button) findViewById(R.id.ftdontbtn);
        ftdontbtn.setBackgroundResource(R.drawable.list_normal_right);

        ftdoweb = (WebView) findViewById(R.id.ftdowebview);
        ftdoweb.setVisibility(View.GONE);

        ftdontweb = (WebView) findViewById(R.id.ftdontwebview);
        ftdontweb.setVisibility(View.GONE);

        ftdobtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Flip first, then branch on the new value. Worked case: both closed; tap do,
                // doSectionClosed becomes false and the list opens; tap don't, dontSectionClosed
                // becomes false, that list opens and doSectionClosed is set true; tap do again and
                // it flips to false and reopens in one tap.
                doSectionClosed = !doSectionClosed;
                if (!doSectionClosed) {
                    // Keeps the other flag in step with its view being hidden below; without it,
                    // after the don't-list had been open, the next tap on its header would flip
                    // the flag to true and only hide an already hidden view, needing a second tap
                    // to open it.
                    dontSectionClosed = true;
                    ftdobtn.setBackgroundResource(R.drawable.list_normal_down);
                    ftdoweb.setVisibility(View.VISIBLE);
                    // Each item is an li inside its own p with justified 15px text, and the
                    // negative left margin on ul reduces the list indent.
                    String dotext = "<html><body><ul style=margin-left:-18px>"
                        + "<p><li align=\"justify\" style=font-size:15px > LOOK AT ALL AREAS"
                        + " of your feet and legs daily. "
                        + "Use a mirror if necessary to see all areas of your feet.</p>"
                        + "<p><li align=\"justify\" style=font-size:15px >Dry thoroughly, "
                        + "especially between the toes, with a soft towel.</p>"
                        + "<p><li align=\"justify\" style=font-size:15px >Apply lotion to"
                        + " soften the skin. but not between your toes.</p>"
                        + "<p><li align=\"justify\" style=font-size:15px >Wash your feet "
                        + "in warm water with mild soap.</p>"
                        + "<p><li align=\"justify\" style=font-size:15px >Clip your "
                        + "toenails straight across the tops, and file the edges so there"
                        + " are no sharp points.</p>"
                        + "<p><li align=\"justify\" style=font-size:15px >Wear shoes at "
                        + "all times to protect your feet. Bedroom slippers should not "
                        + "be worn all day.</p>"
                        + "<p><li align=\"justify\" style=font-size:15px >Be sure your "
                        + "shoes are comfortable and fit properly.</p>"
                        + "<p><li align=\"justify\" style=font-size:15px >Change your "
                        + "socks or nylons daily.</p>"
                        + "<p><li align=\"justify\" style=font-size:15px >Break in new "
                        + "shoes slowly. Wear them only 30 minutes the first day, and"
                        + " increase your wearing time by one-half hour each day.</p>"
                        + "<p><li align=\"justify\" style=font-size:15px >Ingrown toenails, "
                        + "corns, calluses, and so on should be treated by your doctor "
                        + "or a podiatrist (a foot specialist).</p>"
                        + "<p><li align=\"justify\" style=font-size:15px >Foot powder (used "
                        + "sparingly) can help reduce dampness caused by sweating feet.</p>"
                        + "<p><li align=\"justify\" style=font-size:15px >24&#45;48 hour "
                        + "rule&#45;If anything on your feet is not healing well within "
                        + "24&#45;48 hours, seek medical help. Do not delay in getting "
                        + "quick and proper treatment for anything unusual on your feet."
                        + "</p></ul></body></html>";
                    // Entities such as &#45; are used for hyphens inside the text; their '#' would end
                    // loadData's data URL, so the markup goes through loadDataWithBaseURL whole.
                    ftdoweb.loadDataWithBaseURL(null, dotext, "text/html", "utf-8", null);
                    // Collapses the other section's view and resets its arrow so only one list
                    // shows.
                    ftdontbtn.setBackgroundResource(R.drawable.list_normal_right);
                    ftdontweb.setVisibility(View.GONE);

                } else {

                    // Second tap on an open header collapses only this list; the other is already
                    // closed, so nothing else changes.
                    ftdobtn.setBackgroundResource(R.drawable.list_normal_right);
                    ftdoweb.setVisibility(View.GONE);

                }

            }
        });

        ftdontbtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Mirror of the do-list logic with the roles of the two flags swapped.
                dontSectionClosed = !dontSectionClosed;
                if (!dontSectionClosed) {
                    doSectionClosed = true;
                    ftdontbtn.setBackgroundResource(R.drawable.list_normal_down);
                    ftdontweb.setVisibility(View.VISIBLE);
                    String donttext = "<html><body><ul style=margin-left:-18px>"
                        + "<p><li align=\"justify\" style=font-size:15px >Never walk in"
                        + " your bare feet.</p>"
                        + "<p><li align=\"justify\" style=font-size:15px >Avoid socks "
                        + "and nylons that cause blisters.</p>"
                        + "<p><li align=\"justify\" style=font-size:15px >Avoid "
                        + "extremes of heat and cold. Do not use hot water bottles, "
                        + "ice packs, or heating pads on your feet. Do not test "
                        + "water temperature with your feet, use your elbow.</p>"
                        + "<p><li align=\"justify\" style=font-size:15px >Do not "
                        + "attempt home remedies for corns, calluses or other sores. "
                        + "See your doctor or a podiatrist.</p>"
                        + "<p><li align=\"justify\" style=font-size:15px >Avoid "
                        + "garters or any other restrictive clothing on your  feet "
                        + "and legs.</p>"
                        + "<p><li align=\"justify\" style=font-size:15px >Avoid crossing"
                        + " your legs.</p>"
                        + "<p><li align=\"justify\" style=font-size:15px >Do not "
                        + "routinely soak your feet unless it is approved by your "
                        + "doctor or podiatrist.</p>"
                        + "<p><li align=\"justify\" style=font-size:15px >Do not smoke. "
                        + "It cuts down the blood flow to your legs and feet.</p>"
                        + "</ul></body></html>";
                    // This markup has no '#' entities, so loadData is used directly.
                    ftdontweb.loadData(donttext, "text/html", "utf-8");
                    ftdobtn.setBackgroundResource(R.drawable.list_normal_right);
                    ftdoweb.setVisibility(View.GONE);

                } else {

                    ftdontbtn
                        .setBackgroundResource(R.drawable.list_normal_right);
                    ftdontweb.setVisibility(View.GONE);

                }

            }
        });

    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed finishes this activity; the menu is then started explicitly because
        // KnowDiabeticsHome calls finish() when it opens a dashboard, so it is no longer below in
        // the stack.
        super.onBackPressed();
        startActivity(new Intent(getApplicationContext(),
            KnowDiabeticsHome.class));
        finish();
    }

}
