/*
 * Draws MPAndroidChart bars with only their top corners rounded by overriding the per-dataset
 * drawing of BarChartRenderer. For each dataset it sets up the shared bar buffer and converts
 * values to pixel rectangles. It then walks those rectangles four floats at a time, skipping bars
 * left of the viewport and stopping at the first bar past its right edge. Each visible bar is
 * painted as a square lower half plus a full rounded rectangle, and is outlined with the border
 * paint when the dataset asks for a border.
 */
package com.evnotro.htfapp.utils

import android.graphics.Canvas
import android.graphics.RectF
import com.github.mikephil.charting.animation.ChartAnimator
import com.github.mikephil.charting.buffer.BarBuffer
import com.github.mikephil.charting.interfaces.dataprovider.BarDataProvider
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet
import com.github.mikephil.charting.renderer.BarChartRenderer
import com.github.mikephil.charting.utils.Transformer
import com.github.mikephil.charting.utils.ViewPortHandler

/**
 * cornerRadius is the x and y radius in pixels given to every drawRoundRect call, 20 unless the
 * caller passes another value.
 */
class RoundedBarChartRenderer(
    chart: BarDataProvider,
    animator: ChartAnimator,
    viewPortHandler: ViewPortHandler,
    private val cornerRadius: Float = 20f
) : BarChartRenderer(chart, animator, viewPortHandler) {
    override fun drawDataSet(c: Canvas, dataSet: IBarDataSet, index: Int) {
        // The transformer for the dataset's axis maps chart values to screen pixels in the
        // pointValuesToPixel call below.
        val trans: Transformer = mChart.getTransformer(dataSet.axisDependency)
        mShadowPaint.color = dataSet.barShadowColor
        mBarBorderPaint.color = dataSet.barBorderColor
        // The border stroke is fixed at 5 pixels here; the dataset's barBorderWidth only decides
        // whether a border is drawn at all.
        mBarBorderPaint.strokeWidth = 5f

        val drawBorder = dataSet.barBorderWidth > 0f
        // The animation phases scale the positions fed into the buffer, so bars grow while an
        // animation runs.
        val phaseX = mAnimator.phaseX
        val phaseY = mAnimator.phaseY


            // initialize the buffer
            val buffer: BarBuffer = mBarBuffers[index]
            // The buffer at this dataset's index is reused between draws, so phases, inversion and
            // bar width must be set before feed fills it.
            buffer.setPhases(phaseX, phaseY)
            buffer.setDataSet(index)
            buffer.setInverted(mChart.isInverted(dataSet.axisDependency))
            buffer.setBarWidth(mChart.barData.barWidth)

            buffer.feed(dataSet)

            // The conversion happens in place; afterwards each bar takes four floats: left, top,
            // right and bottom in pixels.
            trans.pointValuesToPixel(buffer.buffer)

            // if multiple colors
            if (dataSet.colors.size > 1) {
                var j = 0
                while (j < buffer.size()) {
                    // Index j + 2 is the bar's right edge, so a bar that ends left of the viewport
                    // is skipped.
                    if (!mViewPortHandler.isInBoundsLeft(buffer.buffer[j + 2])) {
                        j += 4
                        continue
                    }

                    // Index j is the left edge; bars are laid out in increasing x, so once one
                    // starts past the right side the rest do too and the loop ends.
                    if (!mViewPortHandler.isInBoundsRight(buffer.buffer[j])) break

                    // j / 4 is the bar number; for example j = 8 selects getColor(2).
                    mRenderPaint.color = dataSet.getColor(j / 4)

                        val rectF = RectF(
                            buffer.buffer[j],
                            buffer.buffer[j + 1],
                            buffer.buffer[j + 2],
                            buffer.buffer[j + 3]
                        )
                        // square off the lower half so only the top corners look rounded
                        if (j % 4 == 0) {
                            c.drawRect(
                                buffer.buffer[j],
                                (buffer.buffer[j+1] + buffer.buffer[j + 3]) / 2,
                                buffer.buffer[j + 2],
                                buffer.buffer[j + 3],
                                mRenderPaint
                            )
                        } else {
                            c.drawRect(rectF, mRenderPaint)
                        }

                        // This is drawn over the square lower half. For top 100 and bottom 300,
                        // the plain rect covers 200 to 300 and hides the rounded bottom corners,
                        // while the top corners stay curved.
                        c.drawRoundRect(rectF, cornerRadius, cornerRadius, mRenderPaint)
                        if (drawBorder) {
                            c.drawRoundRect(rectF, cornerRadius, cornerRadius, mBarBorderPaint)
                        }


                    j += 4
                }
            } else {
                // With a single color, the paint is set once for every bar.
                mRenderPaint.color = dataSet.color

                for (j in 0 until buffer.size() step 4) {
                    if (!mViewPortHandler.isInBoundsLeft(buffer.buffer[j + 2])) {
                        continue
                    }

                    if (!mViewPortHandler.isInBoundsRight(buffer.buffer[j])) break

                    val rectF = RectF(
                        buffer.buffer[j],
                        buffer.buffer[j + 1],
                        buffer.buffer[j + 2],
                        buffer.buffer[j + 3]
                    )
                    if (j % 4 == 0) {
                        c.drawRect(
                            buffer.buffer[j],
                            (buffer.buffer[j + 1] + buffer.buffer[j + 3]) / 2,
                            buffer.buffer[j + 2],
                            buffer.buffer[j + 3],
                            mRenderPaint
                        )
                    } else {
                        c.drawRect(rectF, mRenderPaint)
                    }
                    c.drawRoundRect(rectF, cornerRadius, cornerRadius, mRenderPaint)
                    if (drawBorder) {
                        c.drawRoundRect(rectF, cornerRadius, cornerRadius, mBarBorderPaint)
                    }
                }
        }
    }
}
