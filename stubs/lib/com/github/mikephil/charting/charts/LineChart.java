package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;

import java.util.List;

/**
 * Stand-in for MPAndroidChart's LineChart (not served in this form): a View that holds its data,
 * axes, legend and description and draws the lines plainly: grid, x labels from the axis
 * formatter, each data set as a polyline with its fill, circles and values. Touch, drag and zoom
 * are only recorded.
 */
public class LineChart extends View {
    private final XAxis mXAxis = new XAxis();
    private final YAxis mAxisLeft = new YAxis();
    /**
     * The right axis is kept only for its setters and is never read while drawing; MPAndroidChart
     * draws a right axis with labels unless it is disabled.
     */
    private final YAxis mAxisRight = new YAxis();
    /**
     * The legend is kept only for its setters and is never drawn; MPAndroidChart draws the legend
     * unless it is disabled.
     */
    private final Legend mLegend = new Legend();
    private Description mDescription = new Description();
    private LineData mData;
    private String mNoDataText = "No chart data available.";
    private float mVisibleXRangeMaximum = Float.MAX_VALUE;
    private boolean mDrawBorders;
    private float mBorderWidth = 1f;
    private int mBorderColor = Color.BLACK;
    private boolean mTouchEnabled = true;
    private boolean mDragEnabled = true;
    private boolean mPinchZoom;
    private boolean mScaleEnabled = true;
    private boolean mDoubleTapToZoomEnabled = true;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public LineChart(Context context) {
        super(context);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LineChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public XAxis getXAxis() {
        return mXAxis;
    }

    public YAxis getAxisLeft() {
        return mAxisLeft;
    }

    public YAxis getAxisRight() {
        return mAxisRight;
    }

    public Legend getLegend() {
        return mLegend;
    }

    public void setDescription(Description description) {
        mDescription = description;
    }

    public Description getDescription() {
        return mDescription;
    }

    public void setData(LineData data) {
        mData = data;
        if (data != null) {
            data.notifyDataChanged();
        }
        invalidate();
    }

    public LineData getData() {
        return mData;
    }

    public void notifyDataSetChanged() {
        if (mData != null) {
            mData.notifyDataChanged();
        }
    }

    public void setVisibleXRangeMaximum(float maxXRange) {
        mVisibleXRangeMaximum = maxXRange;
    }

    public void setNoDataText(String text) {
        mNoDataText = text;
    }

    public String getNoDataText() {
        return mNoDataText;
    }

    public void setDrawBorders(boolean enabled) {
        mDrawBorders = enabled;
    }

    public void setBorderWidth(float width) {
        mBorderWidth = width;
    }

    public void setBorderColor(int color) {
        mBorderColor = color;
    }

    public void setTouchEnabled(boolean enabled) {
        mTouchEnabled = enabled;
    }

    public void setDragEnabled(boolean enabled) {
        mDragEnabled = enabled;
    }

    public void setPinchZoom(boolean enabled) {
        mPinchZoom = enabled;
    }

    public void setScaleEnabled(boolean enabled) {
        mScaleEnabled = enabled;
    }

    public void setDoubleTapToZoomEnabled(boolean enabled) {
        mDoubleTapToZoomEnabled = enabled;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float density = getResources().getDisplayMetrics().density;
        mPaint.setTextSize(10 * density);
        if (mData == null || mData.getEntryCount() == 0) {
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setColor(Color.rgb(247, 189, 51));
            mPaint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText(mNoDataText, getWidth() / 2f, getHeight() / 2f, mPaint);
            return;
        }
        float pad = 16 * density;
        float left = getPaddingLeft() + pad;
        float top = getPaddingTop() + pad;
        float right = getWidth() - getPaddingRight() - pad;
        float bottom = getHeight() - getPaddingBottom() - 2 * pad;
        if (right <= left || bottom <= top) {
            return;
        }
        float xMin = mData.getXMin();
        // Only the window from the lowest x up to xMin + maxXRange is drawn, and it never scrolls;
        // in MPAndroidChart this setting limits zooming out, and the rest of the data can be
        // scrolled into view.
        float xMax = Math.min(mData.getXMax(), xMin + mVisibleXRangeMaximum);
        float yMax = mData.getYMax();
        float yMin = mAxisLeft.isAxisMinimumSet() ? mAxisLeft.getAxisMinimum() : mData.getYMin();
        float range = yMax - yMin;
        if (range <= 0) {
            range = 1f;
        }
        if (!mAxisLeft.isAxisMinimumSet()) {
            yMin -= range * mAxisLeft.getSpaceBottom() / 100f;
        }
        yMax += range * 0.1f;
        float xSpan = xMax - xMin == 0 ? 1f : xMax - xMin;
        float ySpan = yMax - yMin;

        // y grid lines
        if (mAxisLeft.isEnabled() && mAxisLeft.isDrawGridLinesEnabled() && mAxisLeft.getLabelCount() > 1) {
            // The left axis gets grid lines only, with no labels and no axis line; MPAndroidChart
            // also draws the axis labels.
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setStrokeWidth(density / 2);
            mPaint.setColor(mAxisLeft.getGridColor());
            int n = mAxisLeft.getLabelCount();
            for (int i = 0; i < n; i++) {
                float y = bottom - (bottom - top) * i / (n - 1);
                canvas.drawLine(left, y, right, y, mPaint);
            }
        }
        // x axis line and labels
        if (mXAxis.isEnabled()) {
            float axisY = mXAxis.getPosition() == XAxis.XAxisPosition.BOTTOM ? bottom : top;
            if (mXAxis.isDrawAxisLineEnabled() && mXAxis.getAxisLineWidth() > 0) {
                mPaint.setStyle(Paint.Style.STROKE);
                mPaint.setStrokeWidth(mXAxis.getAxisLineWidth() * density);
                mPaint.setColor(mXAxis.getGridColor());
                canvas.drawLine(left, axisY, right, axisY, mPaint);
            }
            if (mXAxis.isDrawLabelsEnabled()) {
                mPaint.setStyle(Paint.Style.FILL);
                mPaint.setColor(mXAxis.getTextColor());
                mPaint.setTextAlign(Paint.Align.CENTER);
                float step = mXAxis.getGranularity() > 0 ? mXAxis.getGranularity() : 1f;
                float textY = mXAxis.getPosition() == XAxis.XAxisPosition.BOTTOM ? bottom + pad : top - pad / 2;
                for (float x = xMin; x <= xMax; x += step) {
                    float px = left + (right - left) * (x - xMin) / xSpan;
                    canvas.drawText(mXAxis.getFormattedLabel(x), px, textY, mPaint);
                }
            }
        }
        // data sets
        for (LineDataSet set : mData.getDataSets()) {
            List<Entry> entries = set.getEntries();
            if (entries.isEmpty()) {
                continue;
            }
            Path line = new Path();
            for (int i = 0; i < entries.size(); i++) {
                float px = left + (right - left) * (entries.get(i).getX() - xMin) / xSpan;
                float py = bottom - (bottom - top) * (entries.get(i).getY() - yMin) / ySpan;
                if (i == 0) {
                    line.moveTo(px, py);
                } else {
                    line.lineTo(px, py);
                }
            }
            if (set.isDrawFilledEnabled()) {
                Path fill = new Path(line);
                fill.lineTo(left + (right - left) * (entries.get(entries.size() - 1).getX() - xMin) / xSpan, bottom);
                fill.lineTo(left + (right - left) * (entries.get(0).getX() - xMin) / xSpan, bottom);
                fill.close();
                mPaint.setStyle(Paint.Style.FILL);
                mPaint.setColor(set.getFillColor());
                mPaint.setAlpha(85);
                canvas.drawPath(fill, mPaint);
                mPaint.setAlpha(255);
            }
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setStrokeWidth(set.getLineWidth() * density);
            mPaint.setColor(set.getColor());
            canvas.drawPath(line, mPaint);
            for (Entry e : entries) {
                float px = left + (right - left) * (e.getX() - xMin) / xSpan;
                float py = bottom - (bottom - top) * (e.getY() - yMin) / ySpan;
                if (set.isDrawCirclesEnabled()) {
                    mPaint.setStyle(Paint.Style.FILL);
                    mPaint.setColor(set.getCircleColor());
                    canvas.drawCircle(px, py, set.getCircleRadius() * density, mPaint);
                }
                if (set.isDrawValuesEnabled()) {
                    mPaint.setStyle(Paint.Style.FILL);
                    mPaint.setColor(set.getValueTextColor());
                    mPaint.setTextSize(set.getValueTextSize() * density);
                    mPaint.setTextAlign(Paint.Align.CENTER);
                    canvas.drawText(String.valueOf(e.getY()), px, py - set.getCircleRadius() * density - 2 * density, mPaint);
                    mPaint.setTextSize(10 * density);
                }
            }
        }
        if (mDrawBorders) {
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setStrokeWidth(mBorderWidth * density);
            mPaint.setColor(mBorderColor);
            canvas.drawRect(left, top, right, bottom, mPaint);
        }
        if (mDescription != null && mDescription.getText() != null && !mDescription.getText().isEmpty()) {
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setColor(Color.BLACK);
            mPaint.setTextAlign(Paint.Align.RIGHT);
            canvas.drawText(mDescription.getText(), right, getHeight() - getPaddingBottom() - density * 4, mPaint);
        }
    }
}
