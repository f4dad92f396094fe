// Stand-in for MPAndroidChart (not served), written from the app's calls.
package com.github.mikephil.charting.utils;

/** Maps chart values to pixels inside the view port's content rectangle. */
public class Transformer {
    protected final ViewPortHandler mViewPortHandler;
    private float mXMin = 0f;
    private float mDeltaX = 1f;
    private float mYMin = 0f;
    private float mDeltaY = 1f;
    private boolean mInverted;

    public Transformer(ViewPortHandler viewPortHandler) {
        mViewPortHandler = viewPortHandler;
    }

    public void prepareMatrixValuePx(float xChartMin, float deltaX, float deltaY, float yChartMin) {
        mXMin = xChartMin;
        // A zero delta becomes 1 here; MPAndroidChart instead gives that axis a scale of 0.
        mDeltaX = deltaX == 0f ? 1f : deltaX;
        mYMin = yChartMin;
        mDeltaY = deltaY == 0f ? 1f : deltaY;
    }

    /** With an inverted axis larger values are drawn lower. */
    public void setInverted(boolean inverted) {
        mInverted = inverted;
    }

    /** Converts x/y value pairs in place to pixel coordinates. */
    public void pointValuesToPixel(float[] pts) {
        float left = mViewPortHandler.contentLeft();
        float top = mViewPortHandler.contentTop();
        float bottom = mViewPortHandler.contentBottom();
        float width = mViewPortHandler.contentWidth();
        float height = mViewPortHandler.contentHeight();
        for (int i = 0; i + 1 < pts.length; i += 2) {
            pts[i] = left + (pts[i] - mXMin) / mDeltaX * width;
            float fy = (pts[i + 1] - mYMin) / mDeltaY * height;
            pts[i + 1] = mInverted ? top + fy : bottom - fy;
        }
    }
}
