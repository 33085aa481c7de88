/*
 * Binds the five views of CouponActivity's layout into its fields: the back, title and right
 * title-bar texts, the tab bar and the pager. unbind nulls them again. The one-argument
 * constructor searches the window's decor view, so it needs the content view already set.
 */
package com.dorneto.wisdomdrinking.ui.mydata;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorneto.wisdomdrinking.R;
import com.google.android.material.tabs.TabLayout;

public class CouponActivity_ViewBinding implements Unbinder {
  private CouponActivity target;

  public CouponActivity_ViewBinding(CouponActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CouponActivity_ViewBinding(CouponActivity target, View source) {
    this.target = target;

    // A missing id or a view of another type makes the lookup throw, naming the field in the
    // message.
    target.mTvBack = Utils.findRequiredViewAsType(source, R.id.tv_back_titlebar, "field 'mTvBack'", TextView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_name_titlebar, "field 'mTvTitle'", TextView.class);
    target.mTvRight = Utils.findRequiredViewAsType(source, R.id.tv_right_titlebar, "field 'mTvRight'", TextView.class);
    target.mTablayoutCoupon = Utils.findRequiredViewAsType(source, R.id.tablayout_coupon, "field 'mTablayoutCoupon'", TabLayout.class);
    target.mViewPagerCoupon = Utils.findRequiredViewAsType(source, R.id.viewpager_coupon, "field 'mViewPagerCoupon'", ViewPager.class);
  }

  @Override
  public void unbind() {
    CouponActivity target = this.target;
    // A second unbind throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvBack = null;
    target.mTvTitle = null;
    target.mTvRight = null;
    target.mTablayoutCoupon = null;
    target.mViewPagerCoupon = null;
  }
}
