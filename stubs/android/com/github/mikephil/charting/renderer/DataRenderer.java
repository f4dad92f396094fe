// Stand-in for MPAndroidChart (not served), written from the app's calls.
package com.github.mikephil.charting.renderer;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.utils.ViewPortHandler;

/** Draws a chart's data into the view port. */
public abstract class DataRenderer {
    protected ChartAnimator mAnimator;
    protected ViewPortHandler mViewPortHandler;
    protected Paint mRenderPaint;
    protected Paint mValuePaint;

    public DataRenderer(ChartAnimator animator, ViewPortHandler viewPortHandler) {
        mAnimator = animator;
        mViewPortHandler = viewPortHandler;
        mRenderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mRenderPaint.setStyle(Paint.Style.FILL);
        mValuePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mValuePaint.setTextAlign(Paint.Align.CENTER);
    }

    /** Called when the data changed. */
    public abstract void initBuffers();

    public abstract void drawData(Canvas c);

    public abstract void drawValues(Canvas c);

    protected static float dp(float value) {
        return value * Resources.getSystem().getDisplayMetrics().density;
    }

    /** Writes a value centred on x, above y (below it when below is true). */
    protected void drawValue(Canvas c, String text, float x, float y, boolean below, int color, float textSizeDp) {
        if (text == null) return;
        mValuePaint.setColor(color);
        mValuePaint.setTextSize(dp(textSizeDp));
        float offset = dp(4f);
        float baseline = below ? y + offset - mValuePaint.ascent() : y - offset;
        c.drawText(text, x, baseline, mValuePaint);
    }
}
