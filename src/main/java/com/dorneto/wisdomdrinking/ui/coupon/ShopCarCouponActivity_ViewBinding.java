/*
 * Finds the six ShopCarCouponActivity views by id under a root view and assigns them to the
 * activity's fields. unbind clears those fields and the held activity, and it may run only once.
 */
package com.dorneto.wisdomdrinking.ui.coupon;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorneto.wisdomdrinking.R;

public class ShopCarCouponActivity_ViewBinding implements Unbinder {
  private ShopCarCouponActivity target;

  @UiThread
  public ShopCarCouponActivity_ViewBinding(ShopCarCouponActivity target) {
    // With no root given, the activity window's decor view is used, so any view in the activity
    // can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShopCarCouponActivity_ViewBinding(ShopCarCouponActivity target, View source) {
    this.target = target;

    // Each lookup fails with an exception naming the field when the id is missing or the view has
    // another type.
    target.mTvBack = Utils.findRequiredViewAsType(source, R.id.tv_back_titlebar, "field 'mTvBack'", TextView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_name_titlebar, "field 'mTvTitle'", TextView.class);
    target.mTvRight = Utils.findRequiredViewAsType(source, R.id.tv_right_titlebar, "field 'mTvRight'", TextView.class);
    target.mRvShopcarCoupon = Utils.findRequiredViewAsType(source, R.id.rv_shopcar_coupon, "field 'mRvShopcarCoupon'", RecyclerView.class);
    target.mTvConfirm = Utils.findRequiredViewAsType(source, R.id.tv_confirm_available, "field 'mTvConfirm'", TextView.class);
    target.mTvReceiveAll = Utils.findRequiredViewAsType(source, R.id.tv_receive_all, "field 'mTvReceiveAll'", TextView.class);
  }

  @Override
  public void unbind() {
    ShopCarCouponActivity target = this.target;
    // A second unbind finds target already null and throws, so it must not be called twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvBack = null;
    target.mTvTitle = null;
    target.mTvRight = null;
    target.mRvShopcarCoupon = null;
    target.mTvConfirm = null;
    target.mTvReceiveAll = null;
  }
}
