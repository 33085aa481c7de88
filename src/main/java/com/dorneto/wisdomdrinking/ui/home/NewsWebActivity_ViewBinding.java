/*
 * Looks up NewsWebActivity's back button and news container by id, searching the window's decor
 * view when only the activity is given, and clears both fields on unbind.
 */
package com.dorneto.wisdomdrinking.ui.home;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorneto.wisdomdrinking.R;

public class NewsWebActivity_ViewBinding implements Unbinder {
    private NewsWebActivity target;

    public NewsWebActivity_ViewBinding(NewsWebActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public NewsWebActivity_ViewBinding(NewsWebActivity target, View source) {
        this.target = target;

        target.mTvBack = Utils.findRequiredViewAsType(source, R.id.tv_back_titlebar, "field 'mTvBack'", TextView.class);
        // The view with id webview_news is bound as a LinearLayout, so a view of another type
        // there makes binding fail.
        target.mLlNews = Utils.findRequiredViewAsType(source, R.id.webview_news, "field 'mLlNews'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        NewsWebActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvBack = null;
        target.mLlNews = null;
    }
}
