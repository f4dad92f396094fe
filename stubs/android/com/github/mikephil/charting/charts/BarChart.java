// Stand-in for MPAndroidChart (not served), written from the app's calls.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.interfaces.dataprovider.BarDataProvider;
import com.github.mikephil.charting.renderer.BarChartRenderer;

/** A bar chart. With fit-bars the x range widens by half a bar on each side. */
public class BarChart extends BarLineChartBase<BarData> implements BarDataProvider {
    private boolean mDrawBarShadow = false;
    private boolean mFitBars = false;
    private boolean mHighlightFullBar = false;

    public BarChart(Context context) {
        super(context);
        setupRenderer();
    }

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupRenderer();
    }

    public BarChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setupRenderer();
    }

    private void setupRenderer() {
        // Only the renderer is set up here. The library's BarChart also installs a bar highlighter
        // and gives the x axis half a unit of space on each side, which this stub leaves out.
        mRenderer = new BarChartRenderer(this, mAnimator, mViewPortHandler);
    }

    @Override
    protected void calcMinMax() {
        super.calcMinMax();
        if (mFitBars) {
            float half = mData.getBarWidth() / 2f;
            mXAxis.calculate(mData.getXMin() - half, mData.getXMax() + half);
        }
    }

    @Override
    public BarData getBarData() { return mData; }

    public void setDrawBarShadow(boolean enabled) { mDrawBarShadow = enabled; }
    @Override public boolean isDrawBarShadowEnabled() { return mDrawBarShadow; }
    public void setFitBars(boolean enabled) { mFitBars = enabled; }
    public void setHighlightFullBarEnabled(boolean enabled) { mHighlightFullBar = enabled; }
    @Override public boolean isHighlightFullBarEnabled() { return mHighlightFullBar; }
}
