// Stand-in for MPAndroidChart (not served), written from the app's calls.
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.data.BarEntry;

/** A bar series. */
public interface IBarDataSet extends IDataSet<BarEntry> {
    int getBarShadowColor();
    int getBarBorderColor();
    float getBarBorderWidth();
}
