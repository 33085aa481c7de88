/*
 * Connects the after-sale detail activity's view fields to views in its layout by resource id, and
 * later disconnects them. A constructor fills each field in turn with Butter Knife's required-view
 * lookup, which fails fast if an id is missing or the view has another type. unbind reverses this
 * by setting the same fields back to null. Between the two calls the binding keeps the activity in
 * its target field, and a null target is how a repeated unbind is detected.
 */
package com.dorneto.wisdomdrinking.ui.mydata;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorneto.wisdomdrinking.R;

/**
 * Implements Butter Knife's Unbinder, so whoever creates it can release the activity's view
 * references by calling unbind.
 */
public class AfterSaleDetailActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled. unbind sets it to null, and any later unbind then throws.
   */
  private AfterSaleDetailActivity target;

  /**
   * Uses the window's decor view as the search root, so every id is looked up across the whole
   * activity window. The activity must already have its content view set, or the required lookups
   * below fail.
   */
  public AfterSaleDetailActivity_ViewBinding(AfterSaleDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Takes the root explicitly, so lookups can be scoped to any view tree.
   * Utils.findRequiredViewAsType throws IllegalStateException when an id is absent under source,
   * naming the field from the description string. It also fails when the view is not of the given
   * class. A layout change that drops or retypes one of these ids therefore breaks construction
   * instead of leaving a null field.
   */
  public AfterSaleDetailActivity_ViewBinding(AfterSaleDetailActivity target, View source) {
    this.target = target;

    // The quoted description only feeds the error message, so it must match the field for the
    // message to point at the right member.
    target.mReasonDetailTv = Utils.findRequiredViewAsType(source, R.id.tv_reason_detail, "field 'mReasonDetailTv'", TextView.class);
    target.mDescribeDetailTv = Utils.findRequiredViewAsType(source, R.id.tv_describe_detail, "field 'mDescribeDetailTv'", TextView.class);
    target.mRefundPriceDetailTv = Utils.findRequiredViewAsType(source, R.id.tv_refund_price_detail, "field 'mRefundPriceDetailTv'", TextView.class);
    target.mNumberDetailTv = Utils.findRequiredViewAsType(source, R.id.tv_aftersale_num_detail, "field 'mNumberDetailTv'", TextView.class);
    target.mBuyNumberDetailTv = Utils.findRequiredViewAsType(source, R.id.tv_buy_num_detail, "field 'mBuyNumberDetailTv'", TextView.class);
    target.mTimeApplyTv = Utils.findRequiredViewAsType(source, R.id.tv_time_afterslae_apply, "field 'mTimeApplyTv'", TextView.class);
    target.mTimeAcceptTv = Utils.findRequiredViewAsType(source, R.id.tv_time_afterslae_accept, "field 'mTimeAcceptTv'", TextView.class);
    target.mTimeBackTv = Utils.findRequiredViewAsType(source, R.id.tv_time_afterslae_back, "field 'mTimeBackTv'", TextView.class);
    // Cast to ImageView, so the view with this id must be an ImageView or a subclass.
    target.mImageAfterSaleDtailIv = Utils.findRequiredViewAsType(source, R.id.iv_image_aftersale_detail, "field 'mImageAfterSaleDtailIv'", ImageView.class);
    target.mTvMoneyRefund = Utils.findRequiredViewAsType(source, R.id.tv_money_refund, "field 'mTvMoneyRefund'", TextView.class);
    target.mGoodsNameDetailTv = Utils.findRequiredViewAsType(source, R.id.tv_goodname_aftersale_detail, "field 'mGoodsNameDetailTv'", TextView.class);
    target.mStyleAfterSaleTv = Utils.findRequiredViewAsType(source, R.id.tv_style_aftersale_detail, "field 'mStyleAfterSaleTv'", TextView.class);
    target.mPriceAfterSaleTv = Utils.findRequiredViewAsType(source, R.id.tv_price_aftersale_detail, "field 'mPriceAfterSaleTv'", TextView.class);
    target.mCountAfterSaleTv = Utils.findRequiredViewAsType(source, R.id.tv_count_aftersale_detail, "field 'mCountAfterSaleTv'", TextView.class);
    target.mTotalNumAfterSaleTv = Utils.findRequiredViewAsType(source, R.id.tv_num_aftersale_detail, "field 'mTotalNumAfterSaleTv'", TextView.class);
    target.mTotalPriceAfterSaleDetailTv = Utils.findRequiredViewAsType(source, R.id.tv_totalprice_aftersale_detail, "field 'mTotalPriceAfterSaleDetailTv'", TextView.class);
    target.mEidtNumTv = Utils.findRequiredViewAsType(source, R.id.tv_edit_num, "field 'mEidtNumTv'", TextView.class);
    // The list screen's binding looks up these same two title-bar ids.
    target.mBackTv = Utils.findRequiredViewAsType(source, R.id.tv_back_titlebar, "field 'mBackTv'", TextView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_name_titlebar, "field 'mTvTitle'", TextView.class);
    // Container views are bound as LinearLayout; declaring one of these ids with another layout
    // type fails the cast check.
    target.mLlReturnGoods = Utils.findRequiredViewAsType(source, R.id.ll_return_goods, "field 'mLlReturnGoods'", LinearLayout.class);
    target.mWillBeCompleteTv = Utils.findRequiredViewAsType(source, R.id.tv_willbe_complete, "field 'mWillBeCompleteTv'", TextView.class);
    target.mExamineUnadoptLl = Utils.findRequiredViewAsType(source, R.id.ll_examine_unadopt, "field 'mExamineUnadoptLl'", LinearLayout.class);
    target.mReasonUnadopt = Utils.findRequiredViewAsType(source, R.id.tv_reason_unadopt, "field 'mReasonUnadopt'", TextView.class);
    target.mPhoneNumTv = Utils.findRequiredViewAsType(source, R.id.tv_aftersale_phone, "field 'mPhoneNumTv'", TextView.class);
    target.mAfterCloseLl = Utils.findRequiredViewAsType(source, R.id.ll_aftersale_close, "field 'mAfterCloseLl'", LinearLayout.class);
    target.mExpressNumTv = Utils.findRequiredViewAsType(source, R.id.tv_aftersale_num_close, "field 'mExpressNumTv'", TextView.class);
    target.mAfterReasonTv = Utils.findRequiredViewAsType(source, R.id.tv_aftersale_reason_close, "field 'mAfterReasonTv'", TextView.class);
    target.mAfterCompleteLl = Utils.findRequiredViewAsType(source, R.id.ll_aftersale_complete, "field 'mAfterCompleteLl'", LinearLayout.class);
    target.mExpressNoCompleteTv = Utils.findRequiredViewAsType(source, R.id.tv_expressno_complete, "field 'mExpressNoCompleteTv'", TextView.class);
    target.mBuyNumberTv = Utils.findRequiredViewAsType(source, R.id.tv_buy_number, "field 'mBuyNumberTv'", TextView.class);
    target.mCustomerTimeTv = Utils.findRequiredViewAsType(source, R.id.tv_customer_accpet_time, "field 'mCustomerTimeTv'", TextView.class);
    // This field name lacks the m prefix used elsewhere. The description string matches it
    // exactly, and unbind clears it under the same name.
    target.GoodsReturnTimeTv = Utils.findRequiredViewAsType(source, R.id.tv_goods_return_time, "field 'GoodsReturnTimeTv'", TextView.class);
    target.mCustomerAcceptIv = Utils.findRequiredViewAsType(source, R.id.iv_customer_accept, "field 'mCustomerAcceptIv'", ImageView.class);
    target.mGoodsReturnIv = Utils.findRequiredViewAsType(source, R.id.iv_goods_return, "field 'mGoodsReturnIv'", ImageView.class);
    target.mRefundIv = Utils.findRequiredViewAsType(source, R.id.iv_refund, "field 'mRefundIv'", ImageView.class);

    // The price text views and the coupon row are bound after the rest. Their order does not
    // matter, because each lookup is independent of the others.
    target.mTvAfterSalePrice = Utils.findRequiredViewAsType(source, R.id.tv_aftersale_price, "field 'mTvAfterSalePrice'", TextView.class);
    target.mTvAfterSaleCouponPrice = Utils.findRequiredViewAsType(source, R.id.tv_aftersale_coupon_price, "field 'mTvAfterSaleCouponPrice'", TextView.class);
    target.mTvAfterSaleApplyPrice = Utils.findRequiredViewAsType(source, R.id.tv_aftersale_apply_price, "field 'mTvAfterSaleApplyPrice'", TextView.class);

    // This is the only RelativeLayout binding; the view with this id must be that type or a
    // subclass.
    target.mRlAfterSaleCoupon = Utils.findRequiredViewAsType(source, R.id.rl_aftersale_coupon, "field 'mRlAfterSaleCoupon'", RelativeLayout.class);
  }

  /**
   * Releases the views so the activity no longer reaches them through these fields.
   */
  @Override
  public void unbind() {
    AfterSaleDetailActivity target = this.target;
    // Reading into a local first lets the check and the clearing act on one value. A second call
    // finds null and throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so from here on this binding itself no longer holds the activity.
    this.target = null;

    // Every field set in the constructor is nulled here. A field added there needs a matching line
    // here, or the activity keeps that view.
    target.mReasonDetailTv = null;
    target.mDescribeDetailTv = null;
    target.mRefundPriceDetailTv = null;
    target.mNumberDetailTv = null;
    target.mBuyNumberDetailTv = null;
    target.mTimeApplyTv = null;
    target.mTimeAcceptTv = null;
    target.mTimeBackTv = null;
    target.mImageAfterSaleDtailIv = null;
    target.mTvMoneyRefund = null;
    target.mGoodsNameDetailTv = null;
    target.mStyleAfterSaleTv = null;
    target.mPriceAfterSaleTv = null;
    target.mCountAfterSaleTv = null;
    target.mTotalNumAfterSaleTv = null;
    target.mTotalPriceAfterSaleDetailTv = null;
    target.mEidtNumTv = null;
    target.mBackTv = null;
    target.mTvTitle = null;
    target.mLlReturnGoods = null;
    target.mWillBeCompleteTv = null;
    target.mExamineUnadoptLl = null;
    target.mReasonUnadopt = null;
    target.mPhoneNumTv = null;
    target.mAfterCloseLl = null;
    target.mExpressNumTv = null;
    target.mAfterReasonTv = null;
    target.mAfterCompleteLl = null;
    target.mExpressNoCompleteTv = null;
    target.mBuyNumberTv = null;
    target.mCustomerTimeTv = null;
    target.GoodsReturnTimeTv = null;
    target.mCustomerAcceptIv = null;
    target.mGoodsReturnIv = null;
    target.mRefundIv = null;
    target.mTvAfterSalePrice=null;
    target.mTvAfterSaleCouponPrice = null;
    target.mTvAfterSaleApplyPrice=null;
    target.mRlAfterSaleCoupon = null;
  }
}
