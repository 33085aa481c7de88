/*
 * Attaches the order confirmation screen's views to ConfirmOrderActivity's fields and detaches
 * them. The constructor resolves each id against a root view and writes the result straight into
 * the activity's fields, which must therefore be reachable from this package; unbind() later nulls
 * every one of those fields, so the activity must not touch them afterwards. Views cover the
 * address block in its two states, two RecyclerViews, the two pay options with their icons, cash
 * and score totals, a remark box, the title bar and the coupon row.
 */
package com.dorneto.wisdomdrinking.ui.shop.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorneto.wisdomdrinking.R;

public class ConfirmOrderActivity_ViewBinding implements Unbinder {
  /**
   * Held only between construction and unbind(); a null value marks that the bindings were already
   * cleared.
   */
  private ConfirmOrderActivity target;

  public ConfirmOrderActivity_ViewBinding(ConfirmOrderActivity target) {
    // Convenience form that searches the whole window; the activity's layout has to be in place
    // before this runs.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each findRequiredViewAsType call throws if the id is absent under source or the view has a
   * different class, with the quoted field description in the message, so a layout change that
   * drops or retypes any of these views fails at bind time rather than later.
   */
  public ConfirmOrderActivity_ViewBinding(ConfirmOrderActivity target, View source) {
    this.target = target;

    // The change-address control is bound as an ImageButton, so the layout must declare it with
    // that type or a subclass.
    target.mIvChangeAddress = Utils.findRequiredViewAsType(source, R.id.iv_change_address, "field 'mIvChangeAddress'", ImageButton.class);
    target.mLvMoneyPay = Utils.findRequiredViewAsType(source, R.id.lv_money_pay, "field 'mLvMoneyPay'", RecyclerView.class);
    target.mRvJinfenPay = Utils.findRequiredViewAsType(source, R.id.lv_jifen_pay, "field 'mRvJinfenPay'", RecyclerView.class);
    target.mAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'mAddress'", TextView.class);
    target.mMobile = Utils.findRequiredViewAsType(source, R.id.tv_mobile, "field 'mMobile'", TextView.class);
    target.mName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mName'", TextView.class);
    target.mRlWeixinPay = Utils.findRequiredViewAsType(source, R.id.rl_wexin_pay, "field 'mRlWeixinPay'", RelativeLayout.class);
    target.mRlZhifubaoPay = Utils.findRequiredViewAsType(source, R.id.rl_zhifubao_pay, "field 'mRlZhifubaoPay'", RelativeLayout.class);
    target.mIvWeixinPay = Utils.findRequiredViewAsType(source, R.id.iv_weixin_pay, "field 'mIvWeixinPay'", ImageView.class);
    target.mIvZhifubaoPay = Utils.findRequiredViewAsType(source, R.id.iv_zhifubao_pay, "field 'mIvZhifubaoPay'", ImageView.class);
    target.mTvPayNow = Utils.findRequiredViewAsType(source, R.id.tv_pay_rightnow, "field 'mTvPayNow'", TextView.class);
    // Both the no-address and the has-address containers are bound, so the layout must hold both.
    target.mRlNoaddress = Utils.findRequiredViewAsType(source, R.id.rl_noaddress, "field 'mRlNoaddress'", RelativeLayout.class);
    target.mLlHaveaddress = Utils.findRequiredViewAsType(source, R.id.ll_haveaddress, "field 'mLlHaveaddress'", LinearLayout.class);
    target.mTvScroeDetail = Utils.findRequiredViewAsType(source, R.id.tv_confir_scroe_detail, "field 'mTvScroeDetail'", TextView.class);
    target.mTvCashDetail = Utils.findRequiredViewAsType(source, R.id.tv_confir_cash_detail, "field 'mTvCashDetail'", TextView.class);
    target.mTvConfirScroe = Utils.findRequiredViewAsType(source, R.id.tv_confir_scroe, "field 'mTvConfirScroe'", TextView.class);
    target.tvConfirCash = Utils.findRequiredViewAsType(source, R.id.tv_confir_cash, "field 'tvConfirCash'", TextView.class);
    target.mTvCashTatal = Utils.findRequiredViewAsType(source, R.id.tv_cash_tatal, "field 'mTvCashTatal'", TextView.class);
    target.mTvScoreTatal = Utils.findRequiredViewAsType(source, R.id.tv_score_tatal, "field 'mTvScoreTatal'", TextView.class);
    target.mLlPayStyle = Utils.findRequiredViewAsType(source, R.id.ll_payfor_style_confir, "field 'mLlPayStyle'", LinearLayout.class);
    target.ll_confir_cash = Utils.findRequiredViewAsType(source, R.id.ll_confir_cash, "field 'll_confir_cash'", LinearLayout.class);
    target.ll_confir_score = Utils.findRequiredViewAsType(source, R.id.ll_confir_score, "field 'll_confir_score'", LinearLayout.class);
    target.mEtRemark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'mEtRemark'", EditText.class);
    target.mTvBack = Utils.findRequiredViewAsType(source, R.id.tv_back_titlebar, "field 'mTvBack'", TextView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_name_titlebar, "field 'mTvTitle'", TextView.class);
    // The four coupon views are required too, so the layout must include them even if the activity
    // hides them.
    target.mTvCouponNum = Utils.findRequiredViewAsType(source, R.id.tv_order_coupon_num, "field 'mTvCouponNum'", TextView.class);
    target.mTvCouponOrderName = Utils.findRequiredViewAsType(source, R.id.tv_order_coupon_name, "field 'mTvCouponOrderName'", TextView.class);
    target.mRlCouponDisamountOver = Utils.findRequiredViewAsType(source, R.id.rl_coupon_disamount_over, "field 'mRlCouponDisamountOver'", RelativeLayout.class);
    target.mIvSelectDisount = Utils.findRequiredViewAsType(source, R.id.iv_select_discount, "field 'mIvSelectDisount'", ImageView.class);
  }

  @Override
  public void unbind() {
    ConfirmOrderActivity target = this.target;
    // Calling unbind() twice throws; the local copy lets target be nulled before the fields are
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every field set by the constructor, one for one, so the activity no longer holds these
    // views.
    target.mIvChangeAddress = null;
    target.mLvMoneyPay = null;
    target.mRvJinfenPay = null;
    target.mAddress = null;
    target.mMobile = null;
    target.mName = null;
    target.mRlWeixinPay = null;
    target.mRlZhifubaoPay = null;
    target.mIvWeixinPay = null;
    target.mIvZhifubaoPay = null;
    target.mTvPayNow = null;
    target.mRlNoaddress = null;
    target.mLlHaveaddress = null;
    target.mTvScroeDetail = null;
    target.mTvCashDetail = null;
    target.mTvConfirScroe = null;
    target.tvConfirCash = null;
    target.mTvCashTatal = null;
    target.mTvScoreTatal = null;
    target.mLlPayStyle = null;
    target.ll_confir_cash = null;
    target.ll_confir_score = null;
    target.mEtRemark = null;
    target.mTvBack = null;
    target.mTvTitle = null;
    target.mTvCouponNum = null;
    target.mTvCouponOrderName = null;
    target.mRlCouponDisamountOver = null;
    target.mIvSelectDisount = null;
  }
}
