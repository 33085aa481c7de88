package com.just.agentweb;

import android.webkit.WebView;

/** Stand-in for AgentWeb (no registry serves it): global WebView settings. */
public class AgentWebConfig {
    /** Lets the pages be inspected from a desktop browser. */
    public static void debug() {
        WebView.setWebContentsDebuggingEnabled(true);
    }
}
