/*
 * Android screen that computes a body mass index from a height in centimetres or feet plus inches
 * and a weight in kilograms or pounds. onCreate binds the views through initviews and prefills
 * every height and weight field, in both unit systems, from the profile row chosen by the stored
 * patient id. Only after that does it attach the radio and button handlers through initlistners.
 * The calculate handler reads the unit pair the radio buttons select, converts the values to
 * kilograms and metres, divides weight by height squared, shows the rounded value and colours the
 * matching category. The parsed numbers and working doubles are fields shared by these handlers,
 * so they persist across clicks.
 */
package com.calbedor.diatracker.healthcal;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnKeyListener;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.calbedor.diatracker.HomeScreen;
import com.calbedor.diatracker.R;
import com.calbedor.diatracker.db.Dbadapter;

public class BMI extends Activity {
    private EditText heightincmedit, heightinftedit, heightininchesedit, weightinkgedit, weightinlbsedit;
    private Button calculate, reset;
    /**
     * Working values of the most recent calculation: heights in centimetres, weight in kilograms,
     * and the BMI quotient. Because they are fields, they keep their last values between clicks of
     * calculate.
     */
    public double ftincm, inchesincm, totalftincm, poundinkg, heightcalincm, resultbmi, numerator, denominator;
    /**
     * Whole numbers parsed from the feet, inches, centimetre, kilogram and pound fields during a
     * successful calculation.
     */
    public int ft, inches, cms, kg, pound;
    private TextView bmiresulttext, bmiistext, underweighttext, normaltext, overweighttext, obesetext;
    /**
     * Category label views that are recoloured together with their matching threshold texts.
     */
    public TextView underweight, normal, overweight, obese;
    private RadioButton radiocm, radioft, radiokg, radiolbs;
    private RelativeLayout heightincmlayout, heightinftlayout;
    private RelativeLayout weightinkglayout, weightinlbslayout;
    /**
     * chei, cwei, cheimesr and cweimesr receive the profile's raw height and weight strings and
     * their unit names in onCreate.
     */
    public String chei, cwei, cage, cgen, cheimesr, cweimesr, cTest;
    private Dbadapter dbHelper;

    Cursor cursor;

    String patientid;
    /**
     * Parsed values of the five input fields. Each one is overwritten only when its field is
     * non-empty, so after a field is cleared the old number stays here. For that reason the
     * calculate branches check the string length before they test the number.
     */
    int htftnum, htinnum, htcmnum, wtkgnum, wtlbnum;
    int type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bmi);
        // Keeps the soft keyboard hidden when the screen opens, so the prefilled values are
        // visible.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

        // Views must be bound before the profile values are written into them and before handlers
        // are attached. This call also sets the default cm and kg layout visibility, which the
        // profile branch may switch.
        initviews();

        dbHelper = new Dbadapter(this);
        dbHelper.open();

        SharedPreferences prfs = getSharedPreferences("PATIENT_ID", Context.MODE_PRIVATE);
        // The stored patient id must be a decimal integer string, because parseInt throws
        // NumberFormatException on anything else. The default "0" matches no profile row.
        int id = Integer.parseInt((prfs.getString("patient_id", "0")));

        cursor = dbHelper.fetchAllProfileQuotes();
        if (cursor != null && cursor.getCount() > 0) {
            // The patient id is used as a one-based row position, so id 3 reads the third row of
            // the cursor. When moveToPosition fails, the fields stay empty and the default cm and
            // kg layouts stay shown.
            if (cursor.moveToPosition(id - 1)) {
                chei = cursor.getString(cursor.getColumnIndex("Height"));
                cwei = cursor.getString(cursor.getColumnIndex("Weight"));
                cheimesr = cursor.getString(cursor.getColumnIndex("HeightMesr"));
                cweimesr = cursor.getString(cursor.getColumnIndex("WeightMesr"));

                System.out.println(chei);
                System.out.println(cwei);
                System.out.println(cheimesr);
                System.out.println(cweimesr);

                // Any unit string other than cm selects feet and inches. Both radio states are set
                // by hand so that they agree with the layout shown.
                if (cheimesr.equals("cm")) {
                    radiocm.setChecked(true);
                    heightincmlayout.setVisibility(View.VISIBLE);
                    heightinftlayout.setVisibility(View.GONE);
                    radioft.setChecked(false);
                } else {
                    radiocm.setChecked(false);
                    heightincmlayout.setVisibility(View.GONE);
                    heightinftlayout.setVisibility(View.VISIBLE);
                    radioft.setChecked(true);
                }
                // Any weight unit other than kg selects pounds, with the radio states and layouts
                // set to match.
                if (cweimesr.equals("kg")) {
                    radiokg.setChecked(true);
                    radiolbs.setChecked(false);
                    weightinkglayout.setVisibility(View.VISIBLE);
                    weightinlbslayout.setVisibility(View.GONE);

                } else {
                    radiokg.setChecked(false);
                    radiolbs.setChecked(true);
                    weightinkglayout.setVisibility(View.GONE);
                    weightinlbslayout.setVisibility(View.VISIBLE);
                }

                // Worked example: a stored height of 170.4 and a weight of 70 give hr 170 and wr
                // 70. Feet come from truncating 170 / 30.48 = 5.58 to 5. Inches come from
                // round(170 / 2.54 - 5 * 12) = round(66.93 - 60) = 7, so the feet fields show 5
                // and 7.
                int hr = (int) Math.round(Double.parseDouble(chei));
                int wr = (int) Math.round(Double.parseDouble(cwei));
                double dfeet = hr / 30.48;
                long ft = (long) dfeet;
                double d = dfeet - ft;
                int inc = (int) Math.round(hr / 2.54 - (int) (dfeet) * 12);
                // Pounds are derived from the unrounded stored weight with the same 0.4539 factor
                // the calculation uses, so 70 becomes round(154.22) = 154.
                int wtlbs = (int) Math.round(Double.parseDouble(cwei) / 0.4539);

                // All five fields are filled, so switching the unit radio buttons later shows the
                // same profile in the other system without retyping.
                heightincmedit.setText(hr + "");
                weightinkgedit.setText(wr + "");
                heightinftedit.setText(ft + "");
                heightininchesedit.setText(inc + "");
                weightinlbsedit.setText(wtlbs + "");
            }
        } else {
            // With no profile rows the views are bound a second time, which repeats the reset of
            // the result texts and layouts to their defaults.
            initviews();
        }

        // The handlers need the views bound above, and the radio states chosen from the profile
        // are already in place when they start reacting.
        initlistners();
        // All needed cursor values have already been copied into strings, so the cursor and the
        // database can be closed before the screen is used.
        cursor.close();
        dbHelper.close();

        // Typing in one unit system's field clears the competing field of the other system, so a
        // later calculation is not fed a stale prefilled value.
        heightincmedit.setOnKeyListener(new OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only the inches field is cleared here; the feet field keeps its value.
                heightininchesedit.setText("");
                // Returning false leaves the key event unconsumed, so the EditText still receives
                // the typed character.
                return false;
            }
        });

        weightinkgedit.setOnKeyListener(new OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                weightinlbsedit.setText("");
                return false;
            }
        });

        heightinftedit.setOnKeyListener(new OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Typing feet clears the centimetre field and also the inches field, so the inches
                // must be entered again after the feet.
                heightincmedit.setText("");
                heightininchesedit.setText("");
                return false;
            }
        });

        heightininchesedit.setOnKeyListener(new OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Typing inches clears only the centimetre field; the feet value is kept.
                heightincmedit.setText("");
                return false;
            }
        });

        weightinlbsedit.setOnKeyListener(new OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Typing pounds clears the kilogram field, mirroring the kilogram listener above.
                weightinkgedit.setText("");
                return false;
            }
        });
    }

    /**
     * Binds every view and puts the screen into its starting state: result hidden, centimetre and
     * kilogram inputs shown, feet and pound inputs hidden. Calling it again rebinds the same views
     * and repeats that reset.
     */
    public void initviews() {
        heightincmedit = (EditText) findViewById(R.id.bmiheightincmedit);
        heightinftedit = (EditText) findViewById(R.id.bmiheightinftedit);
        heightininchesedit = (EditText) findViewById(R.id.bmiheightinchesedit);
        weightinkgedit = (EditText) findViewById(R.id.bmiweightinkgedit);
        weightinlbsedit = (EditText) findViewById(R.id.bmiweightinlbsedit);
        calculate = (Button) findViewById(R.id.bmicalcbutton);
        reset = (Button) findViewById(R.id.bmiresetbutton);
        bmiresulttext = (TextView) findViewById(R.id.bmiresult);
        bmiresulttext.setVisibility(View.GONE);
        bmiistext = (TextView) findViewById(R.id.bmitesulttext);
        bmiistext.setVisibility(View.GONE);
        underweighttext = (TextView) findViewById(R.id.underweightresult);
        // Html.fromHtml turns the numeric character reference into a less-than sign for the
        // underweight threshold label. The obese label below does the same with a greater-than
        // sign.
        underweighttext.setText(Html.fromHtml("&#60; 18.40"));
        normaltext = (TextView) findViewById(R.id.normalresult);
        overweighttext = (TextView) findViewById(R.id.overweightresult);
        obesetext = (TextView) findViewById(R.id.obeseresult);
        obesetext.setText(Html.fromHtml("&#62; 25.00"));

        underweight = (TextView) findViewById(R.id.uwtxt);
        normal = (TextView) findViewById(R.id.normaltext);
        overweight = (TextView) findViewById(R.id.overweightext);
        obese = (TextView) findViewById(R.id.obesetext);
        radiocm = (RadioButton) findViewById(R.id.heightcmradiobtn);
        radioft = (RadioButton) findViewById(R.id.heightftinchesbtn);
        radiokg = (RadioButton) findViewById(R.id.weightkgradiobtn);
        radiolbs = (RadioButton) findViewById(R.id.weightlbsbtn);
        heightincmlayout = (RelativeLayout) findViewById(R.id.heightincmlayout);
        heightincmlayout.setVisibility(View.VISIBLE);
        heightinftlayout = (RelativeLayout) findViewById(R.id.heightinftincheslayout);
        heightinftlayout.setVisibility(View.GONE);
        weightinkglayout = (RelativeLayout) findViewById(R.id.bmiweightinkglayout);
        weightinkglayout.setVisibility(View.VISIBLE);
        weightinlbslayout = (RelativeLayout) findViewById(R.id.bmiweightinlbslayout);
        weightinlbslayout.setVisibility(View.GONE);
    }

    /**
     * Attaches the click handlers. initviews must have run first, because every handler uses the
     * bound views.
     */
    public void initlistners() {
        // Each unit radio only swaps which input layout is visible and keeps the field contents.
        // The calculate handler reads the radio states to pick its formula.
        radiocm.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                heightincmlayout.setVisibility(View.VISIBLE);
                heightinftlayout.setVisibility(View.GONE);
            }
        });

        radioft.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                heightincmlayout.setVisibility(View.GONE);
                heightinftlayout.setVisibility(View.VISIBLE);
            }
        });

        radiokg.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                weightinkglayout.setVisibility(View.VISIBLE);
                weightinlbslayout.setVisibility(View.GONE);
            }
        });

        radiolbs.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                weightinkglayout.setVisibility(View.GONE);
                weightinlbslayout.setVisibility(View.VISIBLE);
            }
        });

        calculate.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                // All five fields are parsed first, whichever units are selected. Integer.parseInt
                // throws NumberFormatException on text that is not a whole number, such as 5.5.
                String htftstr = heightinftedit.getText().toString().trim();
                if (!htftstr.equals("")) {
                    htftnum = Integer.parseInt(htftstr);
                }

                String htinchstr = heightininchesedit.getText().toString()
                        .trim();
                if (!htinchstr.equals("")) {
                    htinnum = Integer.parseInt(htinchstr);
                }

                String htcmstr = heightincmedit.getText().toString().trim();
                if (!htcmstr.equals("")) {
                    htcmnum = Integer.parseInt(htcmstr);
                }

                String wtkgstr = weightinkgedit.getText().toString().trim();
                if (!wtkgstr.equals("")) {
                    wtkgnum = Integer.parseInt(wtkgstr);
                }

                String wtlbsstr = weightinlbsedit.getText().toString().trim();
                if (!wtlbsstr.equals("")) {
                    wtlbnum = Integer.parseInt(wtlbsstr);
                }

                // Exactly one of four unit combinations is evaluated. Each branch validates feet
                // or centimetres first, then inches where needed, then weight, and shows a toast
                // for the first value that is missing or zero. Inches may be zero but not empty.
                // If neither radio of a pair is checked, no branch runs.
                if (radioft.isChecked() && radiolbs.isChecked()) {
                    if (htftstr.length() > 0 && htftnum > 0) {
                        if (htinchstr.length() > 0) {
                            if (wtlbsstr.length() > 0 && wtlbnum > 0) {
                                ft = Integer.parseInt(heightinftedit.getText().toString().trim());
                                ftincm = (ft * 30.48);
                                inches = Integer.parseInt(heightininchesedit.getText().toString().trim());
                                inchesincm = (inches * 2.54);
                                totalftincm = ftincm + inchesincm;
                                pound = Integer.parseInt(weightinlbsedit.getText().toString().trim());
                                poundinkg = (pound * 0.4539);
                                // Recommended BMI=total weight in kgs/(height in cm/100)^2
                                numerator = poundinkg;
                                // Worked example: 5 ft 7 in and 150 lb give 152.4 + 17.78 = 170.18
                                // cm and 68.085 kg. Squaring 170.18 and multiplying by 0.0001
                                // gives 2.896, so the BMI is 23.51 and the label shows 24.
                                denominator = (totalftincm * totalftincm * 0.01 * 0.01);
                                resultbmi = numerator / denominator;
                                bmiistext.setVisibility(View.VISIBLE);
                                bmiresulttext.setVisibility(View.VISIBLE);
                                // Only the integer-rounded value is displayed; the unrounded
                                // resultbmi drives the colouring below.
                                bmiresulttext.setText("" + (int) Math.round(resultbmi));
                            } else if (wtlbsstr.length() > 0 && wtlbnum == 0) {
                                Toast.makeText(getApplicationContext(), Html.fromHtml("Weight in lbs should not be zero"), 2000).show();
                            } else {
                                Toast.makeText(getApplicationContext(), "Enter your weight in Pounds", 2000).show();
                            }
                        } else {
                            Toast.makeText(getApplicationContext(), "Enter your height in inches", 2000).show();
                        }
                    } else if (htftstr.length() > 0 && htftnum == 0) {
                        Toast.makeText(getApplicationContext(), Html.fromHtml("Height in feet should not be zero"), 2000).show();
                    } else {
                        Toast.makeText(getApplicationContext(), "Enter your height in feet", 2000).show();
                    }
                } else if (radiocm.isChecked() && radiokg.isChecked()) {
                    if (htcmstr.length() > 0 && htcmnum > 0) {
                        if (wtkgstr.length() > 0 && wtkgnum > 0) {
                            cms = Integer.parseInt(heightincmedit.getText().toString().trim());
                            kg = Integer.parseInt(weightinkgedit.getText().toString().trim());

                            // Recommended BMI=total weight in kgs/height in
                            // meters^2
                            numerator = kg;
                            // cms * cms is multiplied as int before the 0.01 factors are applied.
                            // Example: 170 cm and 65 kg give 28900 * 0.0001 = 2.89 and a BMI of
                            // 22.49, shown as 22.
                            denominator = (cms * cms * 0.01 * 0.01);
                            resultbmi = numerator / denominator;
                            bmiistext.setVisibility(View.VISIBLE);
                            bmiresulttext.setVisibility(View.VISIBLE);
                            bmiresulttext.setText("" + (int) Math.round(resultbmi));
                        } else if (wtkgstr.length() > 0 && wtkgnum == 0) {
                            Toast.makeText(getApplicationContext(), Html.fromHtml("Weight in kg should not be zero"), 2000).show();
                        } else {
                            Toast.makeText(getApplicationContext(), "Enter your weight in kg", 2000).show();
                        }
                    } else if (htcmstr.length() > 0 && htcmnum == 0) {
                        Toast.makeText(getApplicationContext(), Html.fromHtml("Height in cm should not be zero"), 2000).show();
                    } else {
                        Toast.makeText(getApplicationContext(), "Enter your height in cm", 2000).show();
                    }
                } else if (radiocm.isChecked() && radiolbs.isChecked()) {
                    if (htcmstr.length() > 0 && htcmnum > 0) {
                        if (wtlbsstr.length() > 0 && wtlbnum > 0) {
                            cms = Integer.parseInt(heightincmedit.getText().toString().trim());
                            pound = Integer.parseInt(weightinlbsedit.getText().toString().trim());
                            // Mixed units: the pounds are converted with 0.4539 while the height
                            // is used directly in centimetres.
                            poundinkg = (pound * 0.4539);
                            numerator = poundinkg;
                            denominator = (cms * cms * 0.01 * 0.01);
                            resultbmi = numerator / denominator;
                            bmiistext.setVisibility(View.VISIBLE);
                            bmiresulttext.setVisibility(View.VISIBLE);
                            bmiresulttext.setText("" + (int) Math.round(resultbmi));
                        } else if (wtlbsstr.length() > 0 && wtlbnum == 0) {
                            Toast.makeText(getApplicationContext(), Html.fromHtml("Weight in lbs should not be zero"), 2000).show();
                        } else {
                            Toast.makeText(getApplicationContext(), "Enter your weight in pounds", 2000).show();
                        }
                    } else if (htcmstr.length() > 0 && htcmnum == 0) {
                        Toast.makeText(getApplicationContext(), Html.fromHtml("Height in cm should not be zero"), 2000).show();
                    } else {
                        Toast.makeText(getApplicationContext(), "Enter your height in cm", 2000).show();
                    }
                } else if (radioft.isChecked() && radiokg.isChecked()) {

                    if (htftstr.length() > 0 && htftnum > 0) {
                        if (htinchstr.length() > 0) {
                            if (wtkgstr.length() > 0 && wtkgnum > 0) {
                                // Same feet-and-inches conversion as the pound branch, but the
                                // kilogram value is used directly as the numerator.
                                ft = Integer.parseInt(heightinftedit.getText().toString().trim());
                                ftincm = (ft * 30.48);
                                inches = Integer.parseInt(heightininchesedit.getText().toString().trim());
                                inchesincm = (inches * 2.54);
                                totalftincm = ftincm + inchesincm;
                                kg = Integer.parseInt(weightinkgedit.getText().toString().trim());
                                numerator = kg;
                                denominator = (totalftincm * totalftincm * 0.01 * 0.01);
                                resultbmi = numerator / denominator;
                                bmiistext.setVisibility(View.VISIBLE);
                                bmiresulttext.setVisibility(View.VISIBLE);
                                bmiresulttext.setText("" + (int) Math.round(resultbmi));
                            } else if (wtkgstr.length() > 0 && wtkgnum == 0) {
                                Toast.makeText(getApplicationContext(), Html.fromHtml("Weight in kg should not be zero"), 2000).show();
                            } else {
                                Toast.makeText(getApplicationContext(), "Enter your weight in kg", 2000).show();
                            }
                        } else {
                            Toast.makeText(getApplicationContext(), "Enter your height in inches", 2000).show();
                        }
                    } else if (htftstr.length() > 0 && htftnum == 0) {
                        Toast.makeText(getApplicationContext(), Html.fromHtml("Height in feet should not be zero"), 2000).show();
                    } else {
                        Toast.makeText(getApplicationContext(), "Enter your height in feet", 2000).show();
                    }
                }

                // resultbmi is a field, so when this click failed validation the colours below
                // come from the previous successful result. It stays 0 until the first successful
                // calculation.
                if (resultbmi > 0) {
                    // The bands are open intervals with gaps between them. A value such as 18.45,
                    // 22.95, 24.95 or exactly 25.00 matches no branch and leaves every colour as
                    // it was. The 23.51 example falls in the 23.00 to 24.90 band. Each branch
                    // colours its own threshold text, its label and the result, and turns the
                    // other three pairs black, so only one category is highlighted.
                    if (resultbmi < 18.40) {
                        underweighttext.setTextColor(Color.RED);
                        bmiresulttext.setTextColor(Color.RED);
                        normaltext.setTextColor(Color.BLACK);
                        overweighttext.setTextColor(Color.BLACK);
                        obesetext.setTextColor(Color.BLACK);

                        underweight.setTextColor(Color.RED);
                        normal.setTextColor(Color.BLACK);
                        overweight.setTextColor(Color.BLACK);
                        obese.setTextColor(Color.BLACK);

                    } else if (resultbmi > 18.50 && resultbmi < 22.90) {
                        normaltext.setTextColor(Color.parseColor("#9ab83a"));
                        bmiresulttext.setTextColor(Color.parseColor("#9ab83a"));
                        underweighttext.setTextColor(Color.BLACK);
                        overweighttext.setTextColor(Color.BLACK);
                        obesetext.setTextColor(Color.BLACK);

                        underweight.setTextColor(Color.BLACK);
                        normal.setTextColor(Color.parseColor("#9ab83a"));
                        overweight.setTextColor(Color.BLACK);
                        obese.setTextColor(Color.BLACK);

                    } else if (resultbmi > 23.00 && resultbmi < 24.90) {
                        overweighttext.setTextColor(Color.RED);
                        bmiresulttext.setTextColor(Color.RED);
                        normaltext.setTextColor(Color.BLACK);
                        underweighttext.setTextColor(Color.BLACK);
                        obesetext.setTextColor(Color.BLACK);

                        underweight.setTextColor(Color.BLACK);
                        normal.setTextColor(Color.BLACK);
                        overweight.setTextColor(Color.RED);
                        obese.setTextColor(Color.BLACK);

                    } else if (resultbmi > 25.00) {
                        obesetext.setTextColor(Color.RED);
                        bmiresulttext.setTextColor(Color.RED);
                        overweighttext.setTextColor(Color.BLACK);
                        normaltext.setTextColor(Color.BLACK);
                        underweighttext.setTextColor(Color.BLACK);

                        underweight.setTextColor(Color.BLACK);
                        normal.setTextColor(Color.BLACK);
                        overweight.setTextColor(Color.BLACK);
                        obese.setTextColor(Color.RED);
                    }
                } else {
                    underweighttext.setTextColor(Color.BLACK);
                    underweight.setTextColor(Color.BLACK);

                }
            }
        });

        // Clears the inputs, hides the result and turns every category black. resultbmi, the
        // parsed numbers and the radio selections keep their values.
        reset.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                heightincmedit.setText("");
                heightinftedit.setText("");
                heightininchesedit.setText("");
                weightinkgedit.setText("");
                weightinlbsedit.setText("");
                bmiresulttext.setVisibility(View.GONE);
                bmiistext.setVisibility(View.GONE);

                underweighttext.setTextColor(Color.BLACK);
                normaltext.setTextColor(Color.BLACK);
                overweighttext.setTextColor(Color.BLACK);
                obesetext.setTextColor(Color.BLACK);

                underweight.setTextColor(Color.BLACK);
                normal.setTextColor(Color.BLACK);
                overweight.setTextColor(Color.BLACK);
                obese.setTextColor(Color.BLACK);
            }
        });
    }

    /**
     * Parses all five fields at once and derives centimetres and kilograms for both unit systems.
     * Because Integer.parseInt throws on empty text, every field must hold a whole number before
     * this is called.
     */
    public void getdatafromfields() {
        ft = Integer.parseInt(heightinftedit.getText().toString().trim());
        ftincm = (ft * 30.48);
        inches = Integer.parseInt(heightininchesedit.getText().toString().trim());
        inchesincm = (inches * 2.54);
        totalftincm = ftincm + inchesincm;
        cms = Integer.parseInt(heightincmedit.getText().toString().trim());
        kg = Integer.parseInt(weightinkgedit.getText().toString().trim());
        pound = Integer.parseInt(weightinlbsedit.getText().toString().trim());
        poundinkg = (pound * 0.4539);
    }

    /**
     * The default back handling runs first; then HomeScreen is started as a new activity and this
     * one is finished.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        startActivity(new Intent(getApplicationContext(), HomeScreen.class));
        finish();
    }
}
