// Stand-in for MPAndroidChart (not served), written from the app's calls.
package com.github.mikephil.charting.formatter;

import com.github.mikephil.charting.components.AxisBase;

import java.util.Locale;

/** Turns values into label text. Whole numbers print without decimals, others with one. */
public abstract class ValueFormatter {
    /**
     * MPAndroidChart returns String.valueOf(value), so 5 reads "5.0" there.
     */
    public String getFormattedValue(float value) {
        if (value == (long) value) {
            return String.valueOf((long) value);
        }
        return String.format(Locale.US, "%.1f", value);
    }

    /** The text of an axis label; the chart calls this for its axes. */
    public String getAxisLabel(float value, AxisBase axis) {
        return getFormattedValue(value);
    }
}
