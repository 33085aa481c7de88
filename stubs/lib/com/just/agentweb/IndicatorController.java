package com.just.agentweb;

import android.view.View;
import android.widget.ProgressBar;

/**
 * Stand-in for AgentWeb (no registry serves it): moves the progress bar on top of the page and
 * hides it when the page is loaded.
 */
public class IndicatorController {
    private final ProgressBar mBar;

    IndicatorController(ProgressBar bar) {
        mBar = bar;
    }

    public void setProgress(int newProgress) {
        if (mBar == null) {
            return;
        }
        mBar.setProgress(newProgress);
        mBar.setVisibility(newProgress >= 100 ? View.GONE : View.VISIBLE);
    }
}
