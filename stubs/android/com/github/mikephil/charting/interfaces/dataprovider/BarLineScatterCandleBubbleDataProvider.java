// Stand-in for MPAndroidChart (not served), written from the app's calls.
package com.github.mikephil.charting.interfaces.dataprovider;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.utils.Transformer;

/** What a renderer asks of a chart with x/y axes. */
public interface BarLineScatterCandleBubbleDataProvider {
    Transformer getTransformer(YAxis.AxisDependency axis);
    boolean isInverted(YAxis.AxisDependency axis);

    /** Values are written on the chart only while it holds fewer entries than this. */
    int getMaxVisibleCount();
}
