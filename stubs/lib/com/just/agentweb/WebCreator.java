package com.just.agentweb;

import android.webkit.WebView;

/** Stand-in for AgentWeb (no registry serves it): gives the wrapped WebView. */
public class WebCreator {
    private final WebView mWebView;

    WebCreator(WebView webView) {
        mWebView = webView;
    }

    public WebView getWebView() {
        return mWebView;
    }
}
