/*
 * Wires MyOrderActivity's tab layout, pager and title-bar text views to their ids, and clears them
 * on unbind. Each lookup requires the view to exist with the stated type.
 */
package com.dorneto.wisdomdrinking.ui.shop;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorneto.wisdomdrinking.R;
import com.google.android.material.tabs.TabLayout;

public class MyOrderActivity_ViewBinding implements Unbinder {
  private MyOrderActivity target;

  @UiThread
  public MyOrderActivity_ViewBinding(MyOrderActivity target) {
    // Using the decor view as the root lets the ids be found anywhere in the activity's window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyOrderActivity_ViewBinding(MyOrderActivity target, View source) {
    this.target = target;

    target.mTabOrder = Utils.findRequiredViewAsType(source, R.id.tablayout_myorder, "field 'mTabOrder'", TabLayout.class);
    target.mOrderViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager_myorder, "field 'mOrderViewPager'", ViewPager.class);
    target.mLlback = Utils.findRequiredViewAsType(source, R.id.tv_back_titlebar, "field 'mLlback'", TextView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_name_titlebar, "field 'mTvTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyOrderActivity target = this.target;
    // A cleared target means unbind already ran; since it is nulled first, a repeat call fails
    // here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabOrder = null;
    target.mOrderViewPager = null;
    target.mLlback = null;
    target.mTvTitle = null;
  }
}
