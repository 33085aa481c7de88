/*
 * Fills the tab layout, the pager and the two title-bar text views of MyLimiteActivity from its
 * layout, and nulls them on unbind. Each lookup fails with an exception if its id is missing or
 * the view has another type.
 */
package com.dorneto.wisdomdrinking.ui.mydata;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorneto.wisdomdrinking.R;
import com.google.android.material.tabs.TabLayout;

public class MyLimiteActivity_ViewBinding implements Unbinder {
    private MyLimiteActivity target;

    @UiThread
    public MyLimiteActivity_ViewBinding(MyLimiteActivity target) {
        // Uses the window's decor view as the root to search, which needs the activity's content
        // view to be in place.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MyLimiteActivity_ViewBinding(MyLimiteActivity target, View source) {
        this.target = target;

        target.mTabLayoutLimite = Utils.findRequiredViewAsType(source, R.id.tablayout_my_limite, "field 'mTabLayoutLimite'", TabLayout.class);
        target.mViewPagerLimite = Utils.findRequiredViewAsType(source, R.id.viewpager_my_limite, "field 'mViewPagerLimite'", ViewPager.class);
        target.mBackTv = Utils.findRequiredViewAsType(source, R.id.tv_back_titlebar, "field 'mBackTv'", TextView.class);
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_name_titlebar, "field 'mTvTitle'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MyLimiteActivity target = this.target;
        // A second unbind finds target already null and throws, so each binding can be released
        // once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTabLayoutLimite = null;
        target.mViewPagerLimite = null;
        target.mBackTv = null;
        target.mTvTitle = null;
    }
}
