/*
 * Builds a three-tab screen whose tabs host the Causes, RiskFactors and Precautions activities,
 * each labelled by a bold, centred black TextView. onCreate adds the tabs, resets every indicator
 * to tab_normal and puts the shared gradient on the first; onTabChanged repeats that reset and
 * moves the gradient to the current tab, so one indicator carries it at a time.
 */
package com.calbedor.diatracker.knowdiabetics;

import android.app.TabActivity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.Html;
import android.view.Gravity;
import android.widget.TabHost;
import android.widget.TextView;

import com.calbedor.diatracker.R;

public class FactorsDashTabs extends TabActivity implements TabHost.OnTabChangeListener {

    public TabHost tabHost;

    /**
     * Tab labels passed to setIndicator; preventions uses text size 14, one less than the other
     * two.
     */
    public TextView causes, riskfactors, preventions;

    /**
     * Vertical three-stop gradient whose first and last colours match; the single instance is
     * moved between indicators, which works because every other indicator is reset to tab_normal
     * first.
     */
    GradientDrawable tabGradient;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dash_tabs);

        tabHost = getTabHost();
        tabHost.setOnTabChangedListener(this);

        causes = new TextView(this);
        causes.setText(Html.fromHtml("<b>Causes"));
        causes.setPadding(8, 9, 8, 9);
        causes.setTextColor(Color.BLACK);
        causes.setTextSize(15);
        causes.setGravity(Gravity.CENTER);

        riskfactors = new TextView(this);
        riskfactors.setText(Html.fromHtml("<b>Risk Factors"));
        riskfactors.setPadding(8, 9, 8, 9);
        riskfactors.setTextColor(Color.BLACK);
        riskfactors.setTextSize(15);
        riskfactors.setGravity(Gravity.CENTER);

        preventions = new TextView(this);
        preventions.setText(Html.fromHtml("<b>Preventions"));
        preventions.setPadding(8, 9, 8, 9);
        preventions.setTextColor(Color.BLACK);
        preventions.setTextSize(14);
        preventions.setGravity(Gravity.CENTER);

        Intent causesIntent = new Intent().setClass(this, Causes.class);

        // Tab ids carry spaces and differ from the labels; onTabChanged ignores the id and uses
        // getCurrentTab instead.
        TabHost.TabSpec spec = tabHost.newTabSpec(" Causes ").setIndicator(causes)
            .setContent(causesIntent);

        tabHost.addTab(spec);

        Intent riskFactorsIntent = new Intent().setClass(this, RiskFactors.class);

        spec = tabHost.newTabSpec(" Risk Factors ").setIndicator(riskfactors)
            .setContent(riskFactorsIntent);

        tabHost.addTab(spec);

        Intent precautionsIntent = new Intent().setClass(this, Precautions.class);

        spec = tabHost.newTabSpec("Preventions").setIndicator(preventions)
            .setContent(precautionsIntent);

        tabHost.addTab(spec);

        tabGradient = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{
            0xFFF99322, 0xFFF3AB21, 0xFFF99322});

        // Indicator views exist only once their tab is added, so this reset must follow all three
        // addTab calls.
        for (int i = 0; i < tabHost.getTabWidget().getChildCount(); i++) {
            tabHost.getTabWidget().getChildAt(i)
                .setBackgroundResource(R.drawable.tab_normal);
        }

        // The starting tab is highlighted by hand, since onTabChanged covers only later switches.
        tabHost.getTabWidget().setCurrentTab(0);
        tabHost.getTabWidget().getChildAt(0)
            .setBackgroundDrawable(tabGradient);

    }

    @Override
    public void onTabChanged(String tabId) {
        // E.g. moving from tab 0 to tab 2 resets indexes 0 to 2, then gives index 2 the gradient.
        for (int i = 0; i < tabHost.getTabWidget().getChildCount(); i++) {
            tabHost.getTabWidget().getChildAt(i)
                .setBackgroundResource(R.drawable.tab_normal);
        }

        tabHost.getTabWidget().getChildAt(tabHost.getCurrentTab())
            .setBackgroundDrawable(tabGradient);
    }

}
