// Stand-in for MPAndroidChart (not served), written from the app's calls.
package com.github.mikephil.charting.components;

/** A vertical axis, left or right. */
public class YAxis extends AxisBase {
    public enum AxisDependency { LEFT, RIGHT }

    public enum YAxisLabelPosition { OUTSIDE_CHART, INSIDE_CHART }

    private final AxisDependency mAxisDependency;
    private YAxisLabelPosition mPosition = YAxisLabelPosition.OUTSIDE_CHART;
    private boolean mInverted;
    /** Space added above and below the data, in percent of its range, where not fixed by the app. */
    protected float mSpacePercentTop = 10f;
    protected float mSpacePercentBottom = 10f;

    public YAxis() {
        this(AxisDependency.LEFT);
    }

    public YAxis(AxisDependency position) {
        mAxisDependency = position;
    }

    public AxisDependency getAxisDependency() { return mAxisDependency; }
    public void setPosition(YAxisLabelPosition position) { mPosition = position; }
    public YAxisLabelPosition getLabelPosition() { return mPosition; }
    public void setInverted(boolean inverted) { mInverted = inverted; }
    public boolean isInverted() { return mInverted; }
    public void setSpaceTop(float percent) { mSpacePercentTop = percent; }
    public void setSpaceBottom(float percent) { mSpacePercentBottom = percent; }

    @Override
    public void calculate(float dataMin, float dataMax) {
        float min = mCustomAxisMin ? mAxisMinimum : dataMin;
        float max = mCustomAxisMax ? mAxisMaximum : dataMax;
        // The padding is based on the span between the chosen bounds, custom ones included;
        // MPAndroidChart bases it on dataMin and dataMax alone, so with one bound fixed the padded
        // range can differ.
        float range = Math.abs(max - min);
        if (range == 0f) {
            if (!mCustomAxisMax) max += 1f;
            if (!mCustomAxisMin) min -= 1f;
            range = Math.abs(max - min);
        }
        if (!mCustomAxisMin) min -= range / 100f * mSpacePercentBottom;
        if (!mCustomAxisMax) max += range / 100f * mSpacePercentTop;
        mAxisMinimum = min;
        mAxisMaximum = max;
        mAxisRange = Math.abs(max - min);
    }
}
