/*
 * Binds CouponGoodsActivity's six views into its fields by id: the goods grid, back button, search
 * box, cancel text, and the coupon name and validity texts. unbind nulls them again. The
 * one-argument constructor looks them up under the window's decor view, so the layout must already
 * be set.
 */
package com.dorneto.wisdomdrinking.ui.mydata;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorneto.wisdomdrinking.R;

public class CouponGoodsActivity_ViewBinding implements Unbinder {
  private CouponGoodsActivity target;

  public CouponGoodsActivity_ViewBinding(CouponGoodsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CouponGoodsActivity_ViewBinding(CouponGoodsActivity target, View source) {
    this.target = target;

    // Each lookup throws, quoting the field description, when the id is missing or the view is of
    // another type.
    target.mRvCouponGoods = Utils.findRequiredViewAsType(source, R.id.rv_coupon_goods, "field 'mRvCouponGoods'", RecyclerView.class);
    target.mIbBack = Utils.findRequiredViewAsType(source, R.id.ib_coupon_goods_back, "field 'mIbBack'", ImageButton.class);
    target.mEtGoodsCoupon = Utils.findRequiredViewAsType(source, R.id.et_search_good_coupon, "field 'mEtGoodsCoupon'", EditText.class);
    target.mTvGoodsCancle = Utils.findRequiredViewAsType(source, R.id.tv_coupon_goods_cancle, "field 'mTvGoodsCancle'", TextView.class);
    target.mTvCouponName = Utils.findRequiredViewAsType(source, R.id.tv_coupon_name_apply, "field 'mTvCouponName'", TextView.class);
    target.mTvCouponTime = Utils.findRequiredViewAsType(source, R.id.tv_coupon_time_apply, "field 'mTvCouponTime'", TextView.class);
  }

  @Override
  public void unbind() {
    CouponGoodsActivity target = this.target;
    // Clearing target before the fields makes any later unbind call throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvCouponGoods = null;
    target.mIbBack = null;
    target.mEtGoodsCoupon = null;
    target.mTvGoodsCancle = null;
    target.mTvCouponName = null;
    target.mTvCouponTime = null;
  }
}
