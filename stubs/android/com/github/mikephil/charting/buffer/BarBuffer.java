// Stand-in for MPAndroidChart (not served), written from the app's calls.
package com.github.mikephil.charting.buffer;

import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

/**
 * The corners of a data set's bars in chart values, four floats per bar (left, top, right,
 * bottom), to be turned into pixels by a Transformer.
 */
public class BarBuffer {
    public float[] buffer;
    protected int index = 0;
    protected float phaseX = 1f;
    protected float phaseY = 1f;
    protected int mDataSetIndex = 0;
    protected int mDataSetCount = 1;
    protected boolean mContainsStacks;
    protected boolean mInverted;
    protected float mBarWidth = 1f;

    public BarBuffer(int size, int dataSetCount, boolean containsStacks) {
        buffer = new float[Math.max(0, size)];
        mDataSetCount = dataSetCount;
        mContainsStacks = containsStacks;
    }

    public void setPhases(float phaseX, float phaseY) {
        this.phaseX = phaseX;
        this.phaseY = phaseY;
    }

    public void setDataSet(int index) { mDataSetIndex = index; }
    public void setInverted(boolean inverted) { mInverted = inverted; }
    public void setBarWidth(float barWidth) { mBarWidth = barWidth; }

    /** The number of floats the last feed wrote. */
    public int size() { return index; }

    public void reset() { index = 0; }

    /** Fills the buffer with the bars of the set, as far as phaseX reaches. */
    public void feed(IBarDataSet data) {
        reset();
        // Stacked values are ignored here; MPAndroidChart splits a stacked entry into one bar per
        // segment.
        int count = (int) Math.ceil(data.getEntryCount() * phaseX);
        if (buffer.length < count * 4) buffer = new float[count * 4];
        float half = mBarWidth / 2f;
        for (int i = 0; i < count; i++) {
            BarEntry e = data.getEntryForIndex(i);
            if (e == null) continue;
            float x = e.getX();
            float y = e.getY() * phaseY;
            float top;
            float bottom;
            if (mInverted) {
                bottom = y >= 0 ? y : 0f;
                top = y <= 0 ? y : 0f;
            } else {
                top = y >= 0 ? y : 0f;
                bottom = y <= 0 ? y : 0f;
            }
            buffer[index++] = x - half;
            buffer[index++] = top;
            buffer[index++] = x + half;
            buffer[index++] = bottom;
        }
    }
}
