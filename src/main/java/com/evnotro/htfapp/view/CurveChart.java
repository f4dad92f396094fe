package com.evnotro.htfapp.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * A chart view for the study records. The record screens only declare a field of this type and
 * never set or draw it, so it is a plain view that layouts can hold.
 */
public class CurveChart extends View {

    public CurveChart(Context context) {
        super(context);
    }

    /**
     * The two-argument constructor is the one layout inflation calls.
     */
    public CurveChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CurveChart(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
