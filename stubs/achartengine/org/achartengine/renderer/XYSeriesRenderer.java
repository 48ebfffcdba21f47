// Stand-in for org.achartengine.renderer.XYSeriesRenderer of the AChartEngine chart library (not
// served by any registry): how one series is drawn.
package org.achartengine.renderer;

import android.graphics.Color;

import org.achartengine.chart.PointStyle;

public class XYSeriesRenderer {

	private int mColor = Color.BLUE;
	private float mLineWidth = 1;
	/**
	 * Unlike AChartEngine, points and values are never drawn.
	 */
	private PointStyle mPointStyle;
	private boolean mFillPoints;
	private boolean mDisplayChartValues;

	public void setColor(int color) {
		mColor = color;
	}

	public int getColor() {
		return mColor;
	}

	public void setLineWidth(float lineWidth) {
		mLineWidth = lineWidth;
	}

	public float getLineWidth() {
		return mLineWidth;
	}

	public void setPointStyle(PointStyle style) {
		mPointStyle = style;
	}

	public void setFillPoints(boolean fill) {
		mFillPoints = fill;
	}

	public void setDisplayChartValues(boolean display) {
		mDisplayChartValues = display;
	}
}
