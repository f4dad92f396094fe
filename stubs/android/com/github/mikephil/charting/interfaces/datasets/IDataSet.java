// Stand-in for MPAndroidChart (not served), written from the app's calls.
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.ValueFormatter;

import java.util.List;

/** A labelled series of entries with its colours and value-text settings. */
public interface IDataSet<T extends Entry> {
    float getYMin();
    float getYMax();
    float getXMin();
    float getXMax();
    int getEntryCount();
    T getEntryForIndex(int index);
    void calcMinMax();

    String getLabel();
    void setLabel(String label);
    YAxis.AxisDependency getAxisDependency();
    void setAxisDependency(YAxis.AxisDependency dependency);

    List<Integer> getColors();
    int getColor();
    int getColor(int index);

    void setDrawValues(boolean enabled);
    boolean isDrawValuesEnabled();
    void setValueTextSize(float size);
    float getValueTextSize();
    void setValueTextColor(int color);
    int getValueTextColor();
    void setValueFormatter(ValueFormatter formatter);
    ValueFormatter getValueFormatter();
    void setHighlightEnabled(boolean enabled);
    boolean isHighlightEnabled();
    void setVisible(boolean visible);
    boolean isVisible();
}
