/*
 * Rounds an axis value to a whole number with grouping and appends the suffix: 1234.6 with "min"
 * gives "1,235min" under an English locale.
 */
package com.evnotro.htfapp.view;

import com.github.mikephil.charting.formatter.ValueFormatter;

import java.text.DecimalFormat;

/**
 * 数值加后缀的坐标格式
 */
public class MyValueFormatter extends ValueFormatter {
    private final DecimalFormat mFormat = new DecimalFormat("###,###,##0");
    private final String suffix;

    public MyValueFormatter(String suffix) {
        this.suffix = suffix;
    }

    @Override
    public String getFormattedValue(float value) {
        return mFormat.format(value) + suffix;
    }
}
