package com.github.mikephil.charting.components;

/** Stand-in for MPAndroidChart (not served in this form): whether the chart shows its legend. */
public class Legend {
    private boolean mEnabled = true;

    public void setEnabled(boolean enabled) {
        mEnabled = enabled;
    }

    public boolean isEnabled() {
        return mEnabled;
    }
}
