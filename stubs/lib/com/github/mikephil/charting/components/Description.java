package com.github.mikephil.charting.components;

/** Stand-in for MPAndroidChart (not served in this form): the text written in the chart's corner. */
public class Description {
    private String mText = "";

    public void setText(String text) {
        mText = text;
    }

    public String getText() {
        return mText;
    }
}
