// Stand-in for MPAndroidChart (not served), written from the app's calls.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The data sets of a chart and their common extremes (0 when there are no entries). */
public abstract class ChartData<T extends IDataSet<? extends Entry>> {
    protected List<T> mDataSets;
    protected float mYMax, mYMin, mXMax, mXMin;
    protected float mLeftAxisMax, mLeftAxisMin, mRightAxisMax, mRightAxisMin;

    public ChartData() {
        mDataSets = new ArrayList<>();
        calcMinMax();
    }

    @SafeVarargs
    public ChartData(T... dataSets) {
        mDataSets = dataSets == null ? new ArrayList<T>() : new ArrayList<>(Arrays.asList(dataSets));
        calcMinMax();
    }

    public ChartData(List<T> dataSets) {
        mDataSets = dataSets == null ? new ArrayList<T>() : dataSets;
        calcMinMax();
    }

    /** Recomputes the extremes after the sets' entries changed. */
    public void notifyDataChanged() {
        calcMinMax();
    }

    protected void calcMinMax() {
        float yMax = -Float.MAX_VALUE, yMin = Float.MAX_VALUE, xMax = -Float.MAX_VALUE, xMin = Float.MAX_VALUE;
        float lMax = -Float.MAX_VALUE, lMin = Float.MAX_VALUE, rMax = -Float.MAX_VALUE, rMin = Float.MAX_VALUE;
        boolean any = false, anyLeft = false, anyRight = false;
        for (T set : mDataSets) {
            if (set == null) continue;
            // Each set's extremes are recomputed before they are read; MPAndroidChart only reads
            // what the set last computed, so there a set whose entries changed needs its own
            // notifyDataSetChanged first.
            set.calcMinMax();
            if (set.getEntryCount() == 0) continue;
            any = true;
            yMax = Math.max(yMax, set.getYMax());
            yMin = Math.min(yMin, set.getYMin());
            xMax = Math.max(xMax, set.getXMax());
            xMin = Math.min(xMin, set.getXMin());
            if (set.getAxisDependency() == YAxis.AxisDependency.RIGHT) {
                anyRight = true;
                rMax = Math.max(rMax, set.getYMax());
                rMin = Math.min(rMin, set.getYMin());
            } else {
                anyLeft = true;
                lMax = Math.max(lMax, set.getYMax());
                lMin = Math.min(lMin, set.getYMin());
            }
        }
        // With no entries every extreme becomes 0; MPAndroidChart leaves them at the far ends of
        // the float range, -Float.MAX_VALUE for maxima and Float.MAX_VALUE for minima.
        if (!any) {
            yMax = yMin = xMax = xMin = 0f;
        }
        mYMax = yMax;
        mYMin = yMin;
        mXMax = xMax;
        mXMin = xMin;
        // An axis without sets of its own follows the other one.
        mLeftAxisMax = anyLeft ? lMax : (anyRight ? rMax : yMax);
        mLeftAxisMin = anyLeft ? lMin : (anyRight ? rMin : yMin);
        mRightAxisMax = anyRight ? rMax : mLeftAxisMax;
        mRightAxisMin = anyRight ? rMin : mLeftAxisMin;
    }

    public float getYMin() { return mYMin; }
    public float getYMax() { return mYMax; }
    public float getXMin() { return mXMin; }
    public float getXMax() { return mXMax; }

    public float getYMin(YAxis.AxisDependency axis) {
        return axis == YAxis.AxisDependency.RIGHT ? mRightAxisMin : mLeftAxisMin;
    }

    public float getYMax(YAxis.AxisDependency axis) {
        return axis == YAxis.AxisDependency.RIGHT ? mRightAxisMax : mLeftAxisMax;
    }

    public int getDataSetCount() { return mDataSets.size(); }
    public List<T> getDataSets() { return mDataSets; }

    /** The set at that index, or null when there is none. */
    public T getDataSetByIndex(int index) {
        if (index < 0 || index >= mDataSets.size()) return null;
        return mDataSets.get(index);
    }

    public void addDataSet(T dataSet) {
        if (dataSet == null) return;
        mDataSets.add(dataSet);
        calcMinMax();
    }

    public int getEntryCount() {
        int count = 0;
        for (T set : mDataSets) count += set.getEntryCount();
        return count;
    }

    public void setValueTextSize(float size) {
        for (T set : mDataSets) set.setValueTextSize(size);
    }

    public void setValueTextColor(int color) {
        for (T set : mDataSets) set.setValueTextColor(color);
    }

    public void setValueFormatter(ValueFormatter formatter) {
        for (T set : mDataSets) set.setValueFormatter(formatter);
    }

    public void setDrawValues(boolean enabled) {
        for (T set : mDataSets) set.setDrawValues(enabled);
    }

    public void setHighlightEnabled(boolean enabled) {
        for (T set : mDataSets) set.setHighlightEnabled(enabled);
    }
}
