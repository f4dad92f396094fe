// Stand-in for MPAndroidChart (not served), written from the app's calls.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.interfaces.dataprovider.BarLineScatterCandleBubbleDataProvider;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.github.mikephil.charting.utils.Transformer;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;

/**
 * A chart with an x axis and left/right y axes. Drawing: grid, data (clipped to the content
 * area), axis lines, labels, values, description. X labels sit at the entries' x values; y labels
 * at even steps. Zoom, drag and highlight settings are kept but do nothing.
 */
public abstract class BarLineChartBase<T extends ChartData<? extends IDataSet<? extends Entry>>> extends Chart<T>
        implements BarLineScatterCandleBubbleDataProvider {
    protected YAxis mAxisLeft = new YAxis(YAxis.AxisDependency.LEFT);
    protected YAxis mAxisRight = new YAxis(YAxis.AxisDependency.RIGHT);
    protected Transformer mLeftAxisTransformer = new Transformer(mViewPortHandler);
    protected Transformer mRightAxisTransformer = new Transformer(mViewPortHandler);
    protected boolean mDragEnabled = true;
    protected boolean mScaleXEnabled = true;
    protected boolean mScaleYEnabled = true;
    protected boolean mPinchZoomEnabled = false;
    protected boolean mDrawGridBackground = false;
    protected boolean mDrawBorders = false;
    protected boolean mHighlightPerDragEnabled = true;
    private final Paint mLabelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public BarLineChartBase(Context context) {
        super(context);
    }

    public BarLineChartBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BarLineChartBase(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public YAxis getAxisLeft() { return mAxisLeft; }
    public YAxis getAxisRight() { return mAxisRight; }

    public YAxis getAxis(YAxis.AxisDependency axis) {
        return axis == YAxis.AxisDependency.RIGHT ? mAxisRight : mAxisLeft;
    }

    @Override
    public Transformer getTransformer(YAxis.AxisDependency axis) {
        return axis == YAxis.AxisDependency.RIGHT ? mRightAxisTransformer : mLeftAxisTransformer;
    }

    @Override
    public boolean isInverted(YAxis.AxisDependency axis) {
        return getAxis(axis).isInverted();
    }

    public void setDragEnabled(boolean enabled) { mDragEnabled = enabled; }
    public boolean isDragEnabled() { return mDragEnabled; }

    public void setScaleEnabled(boolean enabled) {
        mScaleXEnabled = enabled;
        mScaleYEnabled = enabled;
    }

    public void setScaleXEnabled(boolean enabled) { mScaleXEnabled = enabled; }
    public boolean isScaleXEnabled() { return mScaleXEnabled; }
    public void setScaleYEnabled(boolean enabled) { mScaleYEnabled = enabled; }
    public boolean isScaleYEnabled() { return mScaleYEnabled; }
    public void setPinchZoom(boolean enabled) { mPinchZoomEnabled = enabled; }
    public boolean isPinchZoomEnabled() { return mPinchZoomEnabled; }
    public void setDrawGridBackground(boolean enabled) { mDrawGridBackground = enabled; }
    public void setDrawBorders(boolean enabled) { mDrawBorders = enabled; }
    public void setHighlightPerDragEnabled(boolean enabled) { mHighlightPerDragEnabled = enabled; }
    public boolean isHighlightPerDragEnabled() { return mHighlightPerDragEnabled; }

    @Override
    public void notifyDataSetChanged() {
        if (mData != null) calcMinMax();
        if (mRenderer != null) mRenderer.initBuffers();
        invalidate();
    }

    protected void calcMinMax() {
        mXAxis.calculate(mData.getXMin(), mData.getXMax());
        mAxisLeft.calculate(mData.getYMin(YAxis.AxisDependency.LEFT), mData.getYMax(YAxis.AxisDependency.LEFT));
        mAxisRight.calculate(mData.getYMin(YAxis.AxisDependency.RIGHT), mData.getYMax(YAxis.AxisDependency.RIGHT));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mData == null || mRenderer == null) return;
        mViewPortHandler.setChartDimens(getWidth(), getHeight());
        calcMinMax();
        calculateOffsets();
        prepareValuePx();

        if (mDrawGridBackground) {
            Paint bg = new Paint();
            bg.setColor(Color.rgb(240, 240, 240));
            canvas.drawRect(mViewPortHandler.getContentRect(), bg);
        }
        drawGridLines(canvas);

        canvas.save();
        canvas.clipRect(mViewPortHandler.getContentRect());
        mRenderer.drawData(canvas);
        canvas.restore();

        // Axis lines are drawn over the data here. The library draws them before the data, and it
        // also draws highlights, limit lines and the legend, none of which this stub ever draws.
        drawAxisLines(canvas);
        drawLabels(canvas);
        mRenderer.drawValues(canvas);
        if (mDrawBorders) {
            mLinePaint.setStyle(Paint.Style.STROKE);
            mLinePaint.setPathEffect(null);
            mLinePaint.setColor(Color.BLACK);
            mLinePaint.setStrokeWidth(dp(1f));
            canvas.drawRect(mViewPortHandler.getContentRect(), mLinePaint);
        }
        drawDescription(canvas);
    }

    protected void prepareValuePx() {
        mLeftAxisTransformer.prepareMatrixValuePx(mXAxis.getAxisMinimum(), mXAxis.getAxisRange(),
                mAxisLeft.getAxisRange(), mAxisLeft.getAxisMinimum());
        mLeftAxisTransformer.setInverted(mAxisLeft.isInverted());
        mRightAxisTransformer.prepareMatrixValuePx(mXAxis.getAxisMinimum(), mXAxis.getAxisRange(),
                mAxisRight.getAxisRange(), mAxisRight.getAxisMinimum());
        mRightAxisTransformer.setInverted(mAxisRight.isInverted());
    }

    private boolean labelsOutside(YAxis axis) {
        return axis.isEnabled() && axis.isDrawLabelsEnabled()
                && axis.getLabelPosition() == YAxis.YAxisLabelPosition.OUTSIDE_CHART;
    }

    private float maxLabelWidth(YAxis axis) {
        mLabelPaint.setTextSize(dp(axis.getTextSize()));
        float max = 0f;
        for (float v : yLabelValues(axis)) {
            max = Math.max(max, mLabelPaint.measureText(axis.getFormattedLabel(v)));
        }
        return max;
    }

    private float labelHeight(AxisBase axis) {
        mLabelPaint.setTextSize(dp(axis.getTextSize()));
        Paint.FontMetrics fm = mLabelPaint.getFontMetrics();
        return fm.descent - fm.ascent;
    }

    protected void calculateOffsets() {
        // Each side starts at 10 dp here, where the library's default minimum offset is 15 dp. The
        // legend and any extra offsets get no room.
        float min = dp(10f);
        float left = min, right = min, top = min, bottom = min;
        if (labelsOutside(mAxisLeft)) left += maxLabelWidth(mAxisLeft) + dp(5f);
        if (labelsOutside(mAxisRight)) right += maxLabelWidth(mAxisRight) + dp(5f);
        if (mXAxis.isEnabled() && mXAxis.isDrawLabelsEnabled()) {
            float h = labelHeight(mXAxis) + dp(4f);
            XAxis.XAxisPosition pos = mXAxis.getPosition();
            if (pos == XAxis.XAxisPosition.BOTTOM || pos == XAxis.XAxisPosition.BOTH_SIDED) bottom += h;
            if (pos == XAxis.XAxisPosition.TOP || pos == XAxis.XAxisPosition.BOTH_SIDED) top += h;
        }
        mViewPortHandler.restrainViewPort(left, top, right, bottom);
    }

    /** Label values of a y axis: even steps over its range (rounded steps unless forced). */
    protected float[] yLabelValues(YAxis axis) {
        int count = Math.max(2, axis.getLabelCount());
        float min = axis.getAxisMinimum();
        float range = axis.getAxisRange();
        if (range <= 0f) return new float[]{min};
        if (axis.isForceLabelsEnabled()) {
            float[] out = new float[count];
            for (int i = 0; i < count; i++) out[i] = min + range * i / (count - 1);
            return out;
        }
        // The stub takes range/(count-1) and rounds it up to 1, 2, 5 or 10 times a power of ten.
        // The library instead divides by the label count and rounds to one significant digit. For
        // example, a range of 0 to 47 with 6 labels gives a raw step of 9.4, a step of 10 and
        // labels 0, 10, 20, 30 and 40.
        double raw = range / (count - 1);
        double mag = Math.pow(10, Math.floor(Math.log10(raw)));
        double norm = raw / mag;
        double step = (norm <= 1 ? 1 : norm <= 2 ? 2 : norm <= 5 ? 5 : 10) * mag;
        if (axis.isGranularityEnabled() && step < axis.getGranularity()) step = axis.getGranularity();
        List<Float> values = new ArrayList<>();
        double first = Math.ceil(min / step) * step;
        double max = axis.getAxisMaximum() + step * 1e-4;
        for (double v = first; v <= max && values.size() < 100; v += step) {
            values.add((float) (Math.abs(v) < step * 1e-4 ? 0.0 : v));
        }
        float[] out = new float[values.size()];
        for (int i = 0; i < out.length; i++) out[i] = values.get(i);
        return out;
    }

    /** Label values of the x axis: the entries' x values inside the axis range. */
    protected float[] xLabelValues() {
        // The library spaces x labels by the same interval rule as y labels. Here every distinct x
        // value of a visible set inside the range gets its own label and grid line, so 31 bars at
        // x 0 to 30 give 31 labels with none skipped.
        TreeSet<Float> xs = new TreeSet<>();
        float min = mXAxis.getAxisMinimum();
        float max = mXAxis.getAxisMaximum();
        for (IDataSet<? extends Entry> set : mData.getDataSets()) {
            if (set == null || !set.isVisible()) continue;
            for (int i = 0; i < set.getEntryCount(); i++) {
                float x = set.getEntryForIndex(i).getX();
                if (x >= min && x <= max) xs.add(x);
            }
        }
        float[] out = new float[xs.size()];
        int i = 0;
        for (Float x : xs) out[i++] = x;
        return out;
    }

    private void setupLinePaint(AxisBase axis, boolean grid) {
        mLinePaint.setStyle(Paint.Style.STROKE);
        mLinePaint.setColor(grid ? axis.getGridColor() : axis.getAxisLineColor());
        mLinePaint.setStrokeWidth(dp(grid ? axis.getGridLineWidth() : axis.getAxisLineWidth()));
        mLinePaint.setPathEffect(grid ? axis.getGridDashPathEffect() : null);
    }

    protected void drawGridLines(Canvas c) {
        float left = mViewPortHandler.contentLeft(), right = mViewPortHandler.contentRight();
        float top = mViewPortHandler.contentTop(), bottom = mViewPortHandler.contentBottom();
        if (mXAxis.isEnabled() && mXAxis.isDrawGridLinesEnabled()) {
            setupLinePaint(mXAxis, true);
            for (float x : xLabelValues()) {
                float[] pt = {x, 0f};
                mLeftAxisTransformer.pointValuesToPixel(pt);
                c.drawLine(pt[0], top, pt[0], bottom, mLinePaint);
            }
        }
        YAxis[] axes = {mAxisLeft, mAxisRight};
        for (YAxis axis : axes) {
            if (!axis.isEnabled() || !axis.isDrawGridLinesEnabled()) continue;
            setupLinePaint(axis, true);
            Transformer trans = getTransformer(axis.getAxisDependency());
            for (float v : yLabelValues(axis)) {
                float[] pt = {0f, v};
                trans.pointValuesToPixel(pt);
                c.drawLine(left, pt[1], right, pt[1], mLinePaint);
            }
        }
    }

    protected void drawAxisLines(Canvas c) {
        float left = mViewPortHandler.contentLeft(), right = mViewPortHandler.contentRight();
        float top = mViewPortHandler.contentTop(), bottom = mViewPortHandler.contentBottom();
        if (mXAxis.isEnabled() && mXAxis.isDrawAxisLineEnabled()) {
            setupLinePaint(mXAxis, false);
            XAxis.XAxisPosition pos = mXAxis.getPosition();
            if (pos != XAxis.XAxisPosition.TOP && pos != XAxis.XAxisPosition.TOP_INSIDE) {
                c.drawLine(left, bottom, right, bottom, mLinePaint);
            }
            if (pos != XAxis.XAxisPosition.BOTTOM && pos != XAxis.XAxisPosition.BOTTOM_INSIDE) {
                c.drawLine(left, top, right, top, mLinePaint);
            }
        }
        if (mAxisLeft.isEnabled() && mAxisLeft.isDrawAxisLineEnabled()) {
            setupLinePaint(mAxisLeft, false);
            c.drawLine(left, top, left, bottom, mLinePaint);
        }
        if (mAxisRight.isEnabled() && mAxisRight.isDrawAxisLineEnabled()) {
            setupLinePaint(mAxisRight, false);
            c.drawLine(right, top, right, bottom, mLinePaint);
        }
    }

    protected void drawLabels(Canvas c) {
        float left = mViewPortHandler.contentLeft(), right = mViewPortHandler.contentRight();
        float top = mViewPortHandler.contentTop(), bottom = mViewPortHandler.contentBottom();
        if (mXAxis.isEnabled() && mXAxis.isDrawLabelsEnabled()) {
            mLabelPaint.setTextSize(dp(mXAxis.getTextSize()));
            mLabelPaint.setColor(mXAxis.getTextColor());
            mLabelPaint.setTextAlign(Paint.Align.CENTER);
            Paint.FontMetrics fm = mLabelPaint.getFontMetrics();
            XAxis.XAxisPosition pos = mXAxis.getPosition();
            for (float x : xLabelValues()) {
                String label = mXAxis.getFormattedLabel(x);
                if (label == null) continue;
                float[] pt = {x, 0f};
                mLeftAxisTransformer.pointValuesToPixel(pt);
                if (pos == XAxis.XAxisPosition.BOTTOM || pos == XAxis.XAxisPosition.BOTH_SIDED) {
                    c.drawText(label, pt[0], bottom + dp(4f) - fm.ascent, mLabelPaint);
                }
                if (pos == XAxis.XAxisPosition.TOP || pos == XAxis.XAxisPosition.BOTH_SIDED) {
                    c.drawText(label, pt[0], top - dp(4f) - fm.descent, mLabelPaint);
                }
                if (pos == XAxis.XAxisPosition.BOTTOM_INSIDE) {
                    c.drawText(label, pt[0], bottom - dp(4f) - fm.descent, mLabelPaint);
                }
                if (pos == XAxis.XAxisPosition.TOP_INSIDE) {
                    c.drawText(label, pt[0], top + dp(4f) - fm.ascent, mLabelPaint);
                }
            }
        }
        YAxis[] axes = {mAxisLeft, mAxisRight};
        for (YAxis axis : axes) {
            if (!axis.isEnabled() || !axis.isDrawLabelsEnabled()) continue;
            boolean isLeft = axis.getAxisDependency() == YAxis.AxisDependency.LEFT;
            boolean outside = axis.getLabelPosition() == YAxis.YAxisLabelPosition.OUTSIDE_CHART;
            mLabelPaint.setTextSize(dp(axis.getTextSize()));
            mLabelPaint.setColor(axis.getTextColor());
            mLabelPaint.setTextAlign(isLeft == outside ? Paint.Align.RIGHT : Paint.Align.LEFT);
            float x;
            if (isLeft) {
                // The 5 dp gap is fixed here. The library takes it from the axis's x offset, which
                // defaults to 5 dp.
                x = outside ? left - dp(5f) : left + dp(5f);
            } else {
                x = outside ? right + dp(5f) : right - dp(5f);
            }
            Paint.FontMetrics fm = mLabelPaint.getFontMetrics();
            Transformer trans = getTransformer(axis.getAxisDependency());
            for (float v : yLabelValues(axis)) {
                String label = axis.getFormattedLabel(v);
                if (label == null) continue;
                float[] pt = {0f, v};
                trans.pointValuesToPixel(pt);
                c.drawText(label, x, pt[1] - (fm.ascent + fm.descent) / 2f, mLabelPaint);
            }
        }
    }
}
