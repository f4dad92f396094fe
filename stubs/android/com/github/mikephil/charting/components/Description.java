// Stand-in for MPAndroidChart (not served), written from the app's calls.
package com.github.mikephil.charting.components;

/** Text drawn at the chart's lower right corner while enabled and not empty. */
public class Description extends ComponentBase {
    /**
     * Empty by default in this stub; MPAndroidChart starts with "Description Label".
     */
    private String mText = "";

    public void setText(String text) { mText = text; }
    public String getText() { return mText; }
}
