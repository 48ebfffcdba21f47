// Stand-in for org.achartengine.GraphicalView of the AChartEngine chart library (not served by any
// registry): a plain View that draws each series of its dataset as a line, in the axis range and
// the colour and line width of the renderer it was given.
package org.achartengine;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import org.achartengine.model.XYMultipleSeriesDataset;
import org.achartengine.model.XYSeries;
import org.achartengine.renderer.XYMultipleSeriesRenderer;
import org.achartengine.renderer.XYSeriesRenderer;

/**
 * Scales each series into the padded view and draws it as straight segments. Axis bounds come from
 * the renderer or, where unset, from the data. Unlike AChartEngine's GraphicalView, it draws no
 * axes, labels, titles, legend or point markers.
 */
public class GraphicalView extends View {

	private final XYMultipleSeriesDataset mDataset;
	private final XYMultipleSeriesRenderer mRenderer;
	private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

	GraphicalView(Context context, XYMultipleSeriesDataset dataset, XYMultipleSeriesRenderer renderer) {
		super(context);
		mDataset = dataset;
		mRenderer = renderer;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		double minX = mRenderer.getXAxisMin(), maxX = mRenderer.getXAxisMax();
		double minY = mRenderer.getYAxisMin(), maxY = mRenderer.getYAxisMax();
		// A bound the renderer leaves unset follows the data.
		double dataMinX = Double.MAX_VALUE, dataMaxX = -Double.MAX_VALUE;
		double dataMinY = Double.MAX_VALUE, dataMaxY = -Double.MAX_VALUE;
		for (int s = 0; s < mDataset.getSeriesCount(); s++) {
			XYSeries series = mDataset.getSeriesAt(s);
			for (int i = 0; i < series.getItemCount(); i++) {
				dataMinX = Math.min(dataMinX, series.getX(i));
				dataMaxX = Math.max(dataMaxX, series.getX(i));
				dataMinY = Math.min(dataMinY, series.getY(i));
				dataMaxY = Math.max(dataMaxY, series.getY(i));
			}
		}
		if (Double.isNaN(minX)) minX = dataMinX;
		if (Double.isNaN(maxX)) maxX = dataMaxX;
		if (Double.isNaN(minY)) minY = dataMinY;
		if (Double.isNaN(maxY)) maxY = dataMaxY;
		if (maxX <= minX || maxY <= minY) {
			return;
		}
		float left = getPaddingLeft(), top = getPaddingTop();
		float width = getWidth() - left - getPaddingRight();
		float height = getHeight() - top - getPaddingBottom();
		canvas.clipRect(left, top, left + width, top + height);
		mPaint.setStyle(Paint.Style.STROKE);
		for (int s = 0; s < mDataset.getSeriesCount(); s++) {
			XYSeries series = mDataset.getSeriesAt(s);
			XYSeriesRenderer seriesRenderer = mRenderer.getSeriesRendererAt(s);
			mPaint.setColor(seriesRenderer.getColor());
			mPaint.setStrokeWidth(seriesRenderer.getLineWidth());
			for (int i = 1; i < series.getItemCount(); i++) {
				canvas.drawLine(
						left + (float) ((series.getX(i - 1) - minX) / (maxX - minX) * width),
						top + height - (float) ((series.getY(i - 1) - minY) / (maxY - minY) * height),
						left + (float) ((series.getX(i) - minX) / (maxX - minX) * width),
						top + height - (float) ((series.getY(i) - minY) / (maxY - minY) * height),
						mPaint);
			}
		}
	}
}
