/*
 * Links AfterDetailActivity's view fields to the views in its window. Construction looks up each
 * of the 31 ids and stores the typed view in the matching activity field. unbind later sets the
 * same 31 fields to null and can succeed only once. The activity's layout must already be in place
 * when the binding is built, because every lookup is required and fails when its view is absent.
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
 * One instance binds one activity; through the Unbinder interface its owner can release the views
 * with unbind.
 */
public class AfterDetailActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity; unbind sets it to null, and that is how a second unbind call is detected.
   */
  private AfterDetailActivity target;

  /**
   * Searches from the window's decor view, so any view in the activity's layout hierarchy can be
   * found.
   */
  public AfterDetailActivity_ViewBinding(AfterDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup is required: if an id is missing under source, or the view has a different class,
   * findRequiredViewAsType throws. The quoted "field '...'" text names the field in that error.
   * Lookups run in this fixed order, so the first failure stops binding with the earlier fields
   * already assigned.
   */
  public AfterDetailActivity_ViewBinding(AfterDetailActivity target, View source) {
    this.target = target;

    // The class passed in each line must match both the field type in AfterDetailActivity and the
    // view class in the layout; changing one without the others breaks binding.
    target.mReasonDetailTv = Utils.findRequiredViewAsType(source, R.id.tv_reason_detail_only, "field 'mReasonDetailTv'", TextView.class);
    target.mDescribeDetailTv = Utils.findRequiredViewAsType(source, R.id.tv_describe_detail_only, "field 'mDescribeDetailTv'", TextView.class);
    target.mRefundPriceDetailTv = Utils.findRequiredViewAsType(source, R.id.tv_refund_price_detail_only, "field 'mRefundPriceDetailTv'", TextView.class);
    target.mNumberDetailTv = Utils.findRequiredViewAsType(source, R.id.tv_aftersale_num_detail_only, "field 'mNumberDetailTv'", TextView.class);
    target.mTvMoneyOnly = Utils.findRequiredViewAsType(source, R.id.tv_money_refund_only, "field 'mTvMoneyOnly'", TextView.class);
    target.mBuyNumberDetailTv = Utils.findRequiredViewAsType(source, R.id.tv_buy_num_detail_only, "field 'mBuyNumberDetailTv'", TextView.class);
    target.mTimeApplyTv = Utils.findRequiredViewAsType(source, R.id.tv_time_afterslae_apply_only, "field 'mTimeApplyTv'", TextView.class);
    target.mTimeAcceptTv = Utils.findRequiredViewAsType(source, R.id.tv_time_afterslae_accept_only, "field 'mTimeAcceptTv'", TextView.class);
    target.mTimeBackTv = Utils.findRequiredViewAsType(source, R.id.tv_time_afterslae_back_only, "field 'mTimeBackTv'", TextView.class);
    target.mImageAfterSaleDtailIv = Utils.findRequiredViewAsType(source, R.id.iv_image_aftersale_detail_only, "field 'mImageAfterSaleDtailIv'", ImageView.class);
    target.mGoodsNameDetailTv = Utils.findRequiredViewAsType(source, R.id.tv_goodname_aftersale_detail_only, "field 'mGoodsNameDetailTv'", TextView.class);
    target.mStyleAfterSaleTv = Utils.findRequiredViewAsType(source, R.id.tv_style_aftersale_detail_only, "field 'mStyleAfterSaleTv'", TextView.class);
    target.mPriceAfterSaleTv = Utils.findRequiredViewAsType(source, R.id.tv_price_aftersale_detail_only, "field 'mPriceAfterSaleTv'", TextView.class);
    target.mCountAfterSaleTv = Utils.findRequiredViewAsType(source, R.id.tv_count_aftersale_detail_only, "field 'mCountAfterSaleTv'", TextView.class);
    target.mTotalNumAfterSaleTv = Utils.findRequiredViewAsType(source, R.id.tv_num_aftersale_detail_only, "field 'mTotalNumAfterSaleTv'", TextView.class);
    target.mTotalPriceAfterSaleDetailTv = Utils.findRequiredViewAsType(source, R.id.tv_totalprice_aftersale_detail_only, "field 'mTotalPriceAfterSaleDetailTv'", TextView.class);
    target.mPassedOnlyRefundLl = Utils.findRequiredViewAsType(source, R.id.ll_passed_only_refund, "field 'mPassedOnlyRefundLl'", LinearLayout.class);
    target.mUnadoptOnlyLl = Utils.findRequiredViewAsType(source, R.id.ll_unadopt_only, "field 'mUnadoptOnlyLl'", LinearLayout.class);
    target.mWaitShenheOnlyTv = Utils.findRequiredViewAsType(source, R.id.tv_wait_shenhe_only, "field 'mWaitShenheOnlyTv'", TextView.class);
    target.mReasonUNadoptOnlyTv = Utils.findRequiredViewAsType(source, R.id.tv_reason_unadopt_only, "field 'mReasonUNadoptOnlyTv'", TextView.class);
    target.mPhoneOnlyRefundTv = Utils.findRequiredViewAsType(source, R.id.tv_phone_only_refund, "field 'mPhoneOnlyRefundTv'", TextView.class);
    target.mBackTv = Utils.findRequiredViewAsType(source, R.id.tv_back_titlebar, "field 'mBackTv'", TextView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_name_titlebar, "field 'mTvTitle'", TextView.class);
    target.mPhoneNumTv = Utils.findRequiredViewAsType(source, R.id.tv_aftersale_phone, "field 'mPhoneNumTv'", TextView.class);
    target.mRefundonlyIv = Utils.findRequiredViewAsType(source, R.id.iv_aftersale_refund_only, "field 'mRefundonlyIv'", ImageView.class);
    target.mCustomerTimeOnlyTv = Utils.findRequiredViewAsType(source, R.id.tv_customer_accpet_time_only, "field 'mCustomerTimeOnlyTv'", TextView.class);
    target.mFinishRefundTimeOnlyTv = Utils.findRequiredViewAsType(source, R.id.tv_goods_return_time_only, "field 'mFinishRefundTimeOnlyTv'", TextView.class);
    target.mTvAfterSalePrice = Utils.findRequiredViewAsType(source, R.id.tv_aftersale_price, "field 'mTvAfterSalePrice'", TextView.class);
    target.mTvAfterSaleCouponPrice = Utils.findRequiredViewAsType(source, R.id.tv_aftersale_coupon_price, "field 'mTvAfterSaleCouponPrice'", TextView.class);
    target.mTvAfterSaleApplyPrice = Utils.findRequiredViewAsType(source, R.id.tv_aftersale_apply_price, "field 'mTvAfterSaleApplyPrice'", TextView.class);
    target.mRlAfterSaleCoupon = Utils.findRequiredViewAsType(source, R.id.rl_aftersale_coupon, "field 'mRlAfterSaleCoupon'", RelativeLayout.class);
  }

  /**
   * Clears target before nulling the fields, so a repeated call throws IllegalStateException
   * instead of clearing twice.
   */
  @Override
  public void unbind() {
    AfterDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the activity's references to its views; any code that uses these
    // fields after unbind gets null.
    target.mReasonDetailTv = null;
    target.mDescribeDetailTv = null;
    target.mRefundPriceDetailTv = null;
    target.mNumberDetailTv = null;
    target.mTvMoneyOnly = null;
    target.mBuyNumberDetailTv = null;
    target.mTimeApplyTv = null;
    target.mTimeAcceptTv = null;
    target.mTimeBackTv = null;
    target.mImageAfterSaleDtailIv = null;
    target.mGoodsNameDetailTv = null;
    target.mStyleAfterSaleTv = null;
    target.mPriceAfterSaleTv = null;
    target.mCountAfterSaleTv = null;
    target.mTotalNumAfterSaleTv = null;
    target.mTotalPriceAfterSaleDetailTv = null;
    target.mPassedOnlyRefundLl = null;
    target.mUnadoptOnlyLl = null;
    target.mWaitShenheOnlyTv = null;
    target.mReasonUNadoptOnlyTv = null;
    target.mPhoneOnlyRefundTv = null;
    target.mBackTv = null;
    target.mTvTitle = null;
    target.mPhoneNumTv = null;
    target.mRefundonlyIv = null;
    target.mCustomerTimeOnlyTv = null;
    target.mFinishRefundTimeOnlyTv = null;
    target.mTvAfterSalePrice = null;
    target.mTvAfterSaleCouponPrice = null;
    target.mTvAfterSaleApplyPrice = null;
    target.mRlAfterSaleCoupon = null;
  }
}
