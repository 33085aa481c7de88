/*
 * Fills and clears the four view fields of CouponGoodsActivity by id. The one-argument constructor
 * searches the window's decor view. findRequiredViewAsType throws, naming the field, when an id is
 * absent or has another view type. unbind nulls the fields and its own target reference.
 */
package com.dorneto.wisdomdrinking.ui.coupon;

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

    target.mRvCouponGoods = Utils.findRequiredViewAsType(source, R.id.rv_coupon_goods, "field 'mRvCouponGoods'", RecyclerView.class);
    target.mIbBack = Utils.findRequiredViewAsType(source, R.id.ib_coupon_goods_back, "field 'mIbBack'", ImageButton.class);
    target.mEtGoodsCoupon = Utils.findRequiredViewAsType(source, R.id.et_search_good_coupon, "field 'mEtGoodsCoupon'", EditText.class);
    target.mTvGoodsCancle = Utils.findRequiredViewAsType(source, R.id.tv_coupon_goods_cancle, "field 'mTvGoodsCancle'", TextView.class);
  }

  @Override
  public void unbind() {
    CouponGoodsActivity target = this.target;
    // A second unbind lands here, because target is nulled just below on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvCouponGoods = null;
    target.mIbBack = null;
    target.mEtGoodsCoupon = null;
    target.mTvGoodsCancle = null;
  }
}
