/*
 * Fills the six view fields of SelectCouponActivity by id and later clears them. The one-argument
 * constructor searches the window's decor view. Each lookup throws if the id is missing or the
 * view has another type, so binding succeeds only when every view exists.
 */
package com.dorneto.wisdomdrinking.ui.coupon;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorneto.wisdomdrinking.R;
import com.google.android.material.tabs.TabLayout;

public class SelectCouponActivity_ViewBinding implements Unbinder {
    private SelectCouponActivity target;

    public SelectCouponActivity_ViewBinding(SelectCouponActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public SelectCouponActivity_ViewBinding(SelectCouponActivity target, View source) {
        this.target = target;

        target.mTvBack = Utils.findRequiredViewAsType(source, R.id.tv_back_titlebar, "field 'mTvBack'", TextView.class);
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_name_titlebar, "field 'mTvTitle'", TextView.class);
        target.mTabCouponSelect = Utils.findRequiredViewAsType(source, R.id.tablayout_coupon_select, "field 'mTabCouponSelect'", TabLayout.class);
        target.mVpCouponSelect = Utils.findRequiredViewAsType(source, R.id.viewpager_coupon_select, "field 'mVpCouponSelect'", ViewPager.class);
        target.mTvConfirm = Utils.findRequiredViewAsType(source, R.id.tv_confirm_coupon, "field 'mTvConfirm'", TextView.class);
        target.mTvDiscountNumber = Utils.findRequiredViewAsType(source, R.id.tv_order_discount_number, "field 'mTvDiscountNumber'", TextView.class);
    }

    @Override
    public void unbind() {
        SelectCouponActivity target = this.target;
        // Unbinding works once: it nulls the target first, so a second call throws, and then
        // clears every bound field.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvBack = null;
        target.mTvTitle = null;
        target.mTabCouponSelect = null;
        target.mVpCouponSelect = null;
        target.mTvConfirm = null;
        target.mTvDiscountNumber = null;
    }
}
