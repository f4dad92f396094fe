// Stand-in for MPAndroidChart (not served), written from the app's calls.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.renderer.LineChartRenderer;

/** A line chart. */
public class LineChart extends BarLineChartBase<LineData> {
    public LineChart(Context context) {
        super(context);
        setupRenderer();
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupRenderer();
    }

    public LineChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setupRenderer();
    }

    private void setupRenderer() {
        mRenderer = new LineChartRenderer(this, mAnimator, mViewPortHandler);
    }

    public LineData getLineData() { return mData; }
}
