package com.calbedor.diatracker;

import android.view.View;
import android.widget.TabHost;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowTabHost;

/**
 * Robolectric's TabHost never hands the indicator views to its TabWidget, so the tab screens'
 * getTabWidget().getChildAt(0) would be null. This shadow moves each spec's indicator there (the
 * base shadow adds it to the TabHost itself).
 */
@Implements(TabHost.class)
public class TabHostShadow extends ShadowTabHost {
	/**
	 * The real TabHost, from which each indicator is detached.
	 */
	@RealObject
	private TabHost host;

	@Implementation
	@Override
	protected void addTab(TabHost.TabSpec spec) {
		// super runs first because the base shadow attaches the indicator to the TabHost. It has
		// to be removed there before the TabWidget can take it, since a view with a parent can't
		// be added to another.
		super.addTab(spec);
		View indicator = Shadow.<ShadowTabSpec>extract(spec).getIndicatorAsView();
		host.removeView(indicator);
		host.getTabWidget().addView(indicator);
	}
}
