/*
 * Binds about thirty views of the order detail screen onto fields of the activity, then clears
 * them again. The activity later fills these views itself: two lists, contact and address text,
 * score and cash totals, order state, time stamps, remark, logistics and discount rows.
 * Construction looks up each id under the given root and casts it, failing at once on any missing
 * or mistyped view. unbind nulls the same fields, and its own target reference first, so it can
 * succeed only once.
 */
package com.dorneto.wisdomdrinking.ui.shop.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorneto.wisdomdrinking.R;

public class OrderDetailActivity_ViewBinding implements Unbinder {
  private OrderDetailActivity target;

  /**
   * Uses the window's decor view as the root, which requires the content view to be set before the
   * binding is created.
   */
  public OrderDetailActivity_ViewBinding(OrderDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup below is required, so the layout in use must contain all these ids with matching
   * view classes, or construction throws before the activity gets any field.
   */
  public OrderDetailActivity_ViewBinding(OrderDetailActivity target, View source) {
    this.target = target;

    // Both lists are only located here; adapters and layout managers are not set, so the activity
    // has to attach them before they show anything.
    target.mRvMoney = Utils.findRequiredViewAsType(source, R.id.rv_money_order_detail, "field 'mRvMoney'", RecyclerView.class);
    target.mRvJifen = Utils.findRequiredViewAsType(source, R.id.rv_jifen_order_detail, "field 'mRvJifen'", RecyclerView.class);
    target.mTakePhone = Utils.findRequiredViewAsType(source, R.id.iv_take_phone, "field 'mTakePhone'", ImageView.class);
    target.mTvBack = Utils.findRequiredViewAsType(source, R.id.tv_back_orderdetail, "field 'mTvBack'", TextView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name_orderdetail, "field 'mTvName'", TextView.class);
    target.mTvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone_orderdetail, "field 'mTvPhone'", TextView.class);
    target.mTvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address_orderdetail, "field 'mTvAddress'", TextView.class);
    // Field names and ids do not always match, as with mTvCashGoods and mTvOrderDiscount further
    // down, so when renaming a view go by the id string in this call, not by the field name.
    target.mTvScoreGoods = Utils.findRequiredViewAsType(source, R.id.tv_total_score_goods, "field 'mTvScoreGoods'", TextView.class);
    target.mTvScoreTotal = Utils.findRequiredViewAsType(source, R.id.tv_total_score, "field 'mTvScoreTotal'", TextView.class);
    target.mTvCashGoods = Utils.findRequiredViewAsType(source, R.id.tv_tatal_cash_goods, "field 'mTvCashGoods'", TextView.class);
    target.mTvCashTotal = Utils.findRequiredViewAsType(source, R.id.tv_total_cash, "field 'mTvCashTotal'", TextView.class);
    target.mTvScoreTotalDetail = Utils.findRequiredViewAsType(source, R.id.tv_score_total_detail, "field 'mTvScoreTotalDetail'", TextView.class);
    target.mTvCashTotalDetail = Utils.findRequiredViewAsType(source, R.id.tv_cash_total_detail, "field 'mTvCashTotalDetail'", TextView.class);
    target.mTvCashShifu = Utils.findRequiredViewAsType(source, R.id.tv_cash_total_shifu, "field 'mTvCashShifu'", TextView.class);
    target.mTvScoreShifu = Utils.findRequiredViewAsType(source, R.id.tv_score_total_shifu, "field 'mTvScoreShifu'", TextView.class);
    target.mTvOrderState = Utils.findRequiredViewAsType(source, R.id.tv_order_state, "field 'mTvOrderState'", TextView.class);
    target.mIvOrderState = Utils.findRequiredViewAsType(source, R.id.iv_order_state, "field 'mIvOrderState'", ImageView.class);
    target.mTvMessage = Utils.findRequiredViewAsType(source, R.id.tv_message_detail, "field 'mTvMessage'", TextView.class);
    target.mTvOrderDetailPay = Utils.findRequiredViewAsType(source, R.id.tv_orderdetail_pay, "field 'mTvOrderDetailPay'", TextView.class);
    target.mTvOrderNumber = Utils.findRequiredViewAsType(source, R.id.tv_orderdetail_number, "field 'mTvOrderNumber'", TextView.class);
    target.mTvOrderCreatTime = Utils.findRequiredViewAsType(source, R.id.tv_orderdetail_creattime, "field 'mTvOrderCreatTime'", TextView.class);
    target.mTvOrderPaytime = Utils.findRequiredViewAsType(source, R.id.tv_orderdetail_paytime, "field 'mTvOrderPaytime'", TextView.class);
    target.mTvOrderSendtime = Utils.findRequiredViewAsType(source, R.id.tv_orderdetail_sendtime, "field 'mTvOrderSendtime'", TextView.class);
    target.mTvOrderTransaction = Utils.findRequiredViewAsType(source, R.id.tv_orderdetail_transaction, "field 'mTvOrderTransaction'", TextView.class);
    // These two fields keep underscore names unlike the rest, and the activity must declare them
    // with exactly these names and types for the assignment to compile.
    target.ll_order_detail_score = Utils.findRequiredViewAsType(source, R.id.ll_order_detail_score, "field 'll_order_detail_score'", LinearLayout.class);
    target.ll_order_detail_cash = Utils.findRequiredViewAsType(source, R.id.ll_order_detail_cash, "field 'll_order_detail_cash'", LinearLayout.class);
    target.mTvRemark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'mTvRemark'", TextView.class);
    target.mLlRemark = Utils.findRequiredViewAsType(source, R.id.ll_remark, "field 'mLlRemark'", LinearLayout.class);
    target.mTvLookLogistics = Utils.findRequiredViewAsType(source, R.id.tv_look_logistics, "field 'mTvLookLogistics'", TextView.class);
    target.mLlPayLogistics = Utils.findRequiredViewAsType(source, R.id.ll_pay_logistics, "field 'mLlPayLogistics'", LinearLayout.class);
    target.mTvComfirGet = Utils.findRequiredViewAsType(source, R.id.tv_comfir_getgoods, "field 'mTvComfirGet'", TextView.class);
    // The discount row container and its count text are bound separately, so the activity can hide
    // the whole row or just change the number.
    target.mRlOrderDiscount = Utils.findRequiredViewAsType(source, R.id.rl_order_discount, "field 'mRlOrderDiscount'", RelativeLayout.class);
    target.mTvOrderDiscount = Utils.findRequiredViewAsType(source, R.id.tv_order_coupon_num, "field 'mTvOrderDiscount'", TextView.class);
  }

  @Override
  public void unbind() {
    // Taking the target into a local and clearing the field before the nulling steps makes a
    // second unbind throw rather than repeat the work.
    OrderDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each field set in the constructor is nulled here, in the same order, so a field added above
    // needs a matching line here or it keeps its view after unbind.
    target.mRvMoney = null;
    target.mRvJifen = null;
    target.mTakePhone = null;
    target.mTvBack = null;
    target.mTvName = null;
    target.mTvPhone = null;
    target.mTvAddress = null;
    target.mTvScoreGoods = null;
    target.mTvScoreTotal = null;
    target.mTvCashGoods = null;
    target.mTvCashTotal = null;
    target.mTvScoreTotalDetail = null;
    target.mTvCashTotalDetail = null;
    target.mTvCashShifu = null;
    target.mTvScoreShifu = null;
    target.mTvOrderState = null;
    target.mIvOrderState = null;
    target.mTvMessage = null;
    target.mTvOrderDetailPay = null;
    target.mTvOrderNumber = null;
    target.mTvOrderCreatTime = null;
    target.mTvOrderPaytime = null;
    target.mTvOrderSendtime = null;
    target.mTvOrderTransaction = null;
    target.ll_order_detail_score = null;
    target.ll_order_detail_cash = null;
    target.mTvRemark = null;
    target.mLlRemark = null;
    target.mTvLookLogistics = null;
    target.mLlPayLogistics = null;
    target.mTvComfirGet = null;
    target.mRlOrderDiscount = null;
    target.mTvOrderDiscount = null;
  }
}
