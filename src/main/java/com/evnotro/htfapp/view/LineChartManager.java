/*
 * Keeps one LineChart and styles it once in the constructor. showLineChart then replaces the
 * chart's data with a single filled, smoothed curve whose points take their x from list position.
 * setDescription and setYAxis adjust the chart afterwards, and each of these three methods redraws
 * it.
 */
package com.evnotro.htfapp.view;

import android.graphics.drawable.Drawable;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter;

import java.util.ArrayList;
import java.util.List;

/**
 * 折线图：x 轴为日期文字，y 轴为每天的学习时长
 */
public class LineChartManager {
    private final LineChart lineChart;

    public LineChartManager(LineChart lineChart) {
        this.lineChart = lineChart;
        lineChart.setDrawGridBackground(false);
        lineChart.getAxisRight().setEnabled(false);
        XAxis xAxis = lineChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        // Granularity 1 stops the axis from labelling fractional positions, which have no label
        // because entries sit only on whole indexes.
        xAxis.setGranularity(1f);
        xAxis.setDrawGridLines(false);
    }

    /**
     * 一条折线：values 与 xLabels 一一对应，线下以 fill 填充
     */
    public void showLineChart(List<String> xLabels, List<Integer> values, String label, int color, Drawable fill) {
        List<Entry> entries = new ArrayList<>();
        for (int i = 0; i < values.size(); i++) {
            // x is the index, so IndexAxisValueFormatter maps it back to xLabels.get(i): labels
            // ["11-13","11-14"] with values [30, 45] give points (0,30) and (1,45) under those
            // dates.
            entries.add(new Entry(i, values.get(i)));
        }
        LineDataSet dataSet = new LineDataSet(entries, label);
        dataSet.setColor(color);
        dataSet.setCircleColor(color);
        dataSet.setLineWidth(2f);
        dataSet.setDrawValues(false);
        dataSet.setDrawFilled(true);
        dataSet.setFillDrawable(fill);
        dataSet.setMode(LineDataSet.Mode.CUBIC_BEZIER);
        // One label per entry, as long as xLabels and values have the same size.
        lineChart.getXAxis().setLabelCount(xLabels.size());
        lineChart.getXAxis().setValueFormatter(new IndexAxisValueFormatter(xLabels));
        lineChart.setData(new LineData(dataSet));
        lineChart.invalidate();
    }

    public void setDescription(String text) {
        lineChart.getDescription().setText(text);
        lineChart.invalidate();
    }

    public void setYAxis(int max, float min, int labelCount) {
        YAxis leftAxis = lineChart.getAxisLeft();
        leftAxis.setAxisMaximum(max);
        leftAxis.setAxisMinimum(min);
        // With force false, the library may round label positions instead of spreading exactly
        // labelCount labels from min to max.
        leftAxis.setLabelCount(labelCount, false);
        lineChart.invalidate();
    }
}
