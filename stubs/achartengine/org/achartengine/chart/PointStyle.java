// Stand-in for org.achartengine.chart.PointStyle of the AChartEngine chart library (not served by
// any registry): only the style the graph screens use.
package org.achartengine.chart;

public enum PointStyle {
	CIRCLE
}
