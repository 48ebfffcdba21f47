// Stand-in for org.achartengine.renderer.XYMultipleSeriesRenderer of the AChartEngine chart
// library (not served by any registry): titles, axis range, x text labels and one renderer per
// series of a chart. An axis bound never set is NaN, and the chart then takes it from the data.
package org.achartengine.renderer;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class XYMultipleSeriesRenderer {

	private final List<XYSeriesRenderer> mRenderers = new ArrayList<XYSeriesRenderer>();
	private final Map<Double, String> mXTextLabels = new LinkedHashMap<Double, String>();
	/**
	 * Titles, x text labels and zoom buttons are only stored; the stub view draws none of them,
	 * unlike AChartEngine.
	 */
	private String mChartTitle = "";
	private String mXTitle = "";
	private String mYTitle = "";
	private int mXLabels = 5;
	private boolean mZoomButtonsVisible;
	private double mXAxisMin = Double.NaN;
	private double mXAxisMax = Double.NaN;
	private double mYAxisMin = Double.NaN;
	private double mYAxisMax = Double.NaN;

	public void addSeriesRenderer(XYSeriesRenderer renderer) {
		mRenderers.add(renderer);
	}

	public XYSeriesRenderer getSeriesRendererAt(int index) {
		return mRenderers.get(index);
	}

	public void setChartTitle(String title) {
		mChartTitle = title;
	}

	public void setXTitle(String title) {
		mXTitle = title;
	}

	public void setYTitle(String title) {
		mYTitle = title;
	}

	public void setXLabels(int xLabels) {
		mXLabels = xLabels;
	}

	public void addXTextLabel(double x, String text) {
		mXTextLabels.put(x, text);
	}

	public void setZoomButtonsVisible(boolean visible) {
		mZoomButtonsVisible = visible;
	}

	public void setXAxisMin(double min) {
		mXAxisMin = min;
	}

	public double getXAxisMin() {
		return mXAxisMin;
	}

	public void setXAxisMax(double max) {
		mXAxisMax = max;
	}

	public double getXAxisMax() {
		return mXAxisMax;
	}

	public void setYAxisMin(double min) {
		mYAxisMin = min;
	}

	public double getYAxisMin() {
		return mYAxisMin;
	}

	public double getYAxisMax() {
		return mYAxisMax;
	}
}
