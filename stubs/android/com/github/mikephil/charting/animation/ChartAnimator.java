// Stand-in for MPAndroidChart (not served), written from the app's calls.
package com.github.mikephil.charting.animation;

/** Holds the drawing phases. No animation runs: the phases stay at 1 and animate* only redraws. */
public class ChartAnimator {
    private final Runnable mOnUpdate;
    protected float mPhaseX = 1f;
    protected float mPhaseY = 1f;

    public ChartAnimator() {
        this(null);
    }

    public ChartAnimator(Runnable onUpdate) {
        mOnUpdate = onUpdate;
    }

    public float getPhaseX() { return mPhaseX; }
    public float getPhaseY() { return mPhaseY; }
    public void setPhaseX(float phase) { mPhaseX = phase; }
    public void setPhaseY(float phase) { mPhaseY = phase; }

    /**
     * Durations are ignored here; MPAndroidChart animates both phases from 0 to 1.
     */
    public void animateXY(int durationMillisX, int durationMillisY) {
        mPhaseX = 1f;
        mPhaseY = 1f;
        update();
    }

    public void animateX(int durationMillis) { animateXY(durationMillis, 0); }
    public void animateY(int durationMillis) { animateXY(0, durationMillis); }

    private void update() {
        if (mOnUpdate != null) mOnUpdate.run();
    }
}
