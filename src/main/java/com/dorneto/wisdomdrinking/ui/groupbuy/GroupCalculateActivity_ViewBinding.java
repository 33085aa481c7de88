/*
 * Looks up 28 views by resource id under a root view, casts each one to a widget class, and stores
 * it in a field of a GroupCalculateActivity; unbind later sets those same 28 fields back to null.
 * One constructor searches the window's decor view, and the other searches whatever root the
 * caller passes in. The target field is the only state the two steps share: it is set while the
 * views are bound and cleared when unbind starts.
 */
package com.dorneto.wisdomdrinking.ui.groupbuy;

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

public class GroupCalculateActivity_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and unbind, so a null value is how unbind detects a second
   * call.
   */
  private GroupCalculateActivity target;

  /**
   * Searches the decor view, which holds the activity's layout only after its content view is set;
   * called earlier, the first lookup finds nothing and throws.
   */
  public GroupCalculateActivity_ViewBinding(GroupCalculateActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Lookups run in order, and each one throws IllegalStateException if its id is absent under
   * source or the view found is not of the requested class. The first failure stops binding, so
   * the fields after it are never set.
   */
  public GroupCalculateActivity_ViewBinding(GroupCalculateActivity target, View source) {
    this.target = target;

    // The quoted text only labels the error message; the lookup itself uses the id.
    target.mTvBack = Utils.findRequiredViewAsType(source, R.id.tv_back_titlebar, "field 'mTvBack'", TextView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_name_titlebar, "field 'mTvTitle'", TextView.class);
    target.mTvScroeDetail = Utils.findRequiredViewAsType(source, R.id.tv_confir_scroe_detail, "field 'mTvScroeDetail'", TextView.class);
    target.mTvCashDetail = Utils.findRequiredViewAsType(source, R.id.tv_confir_cash_detail, "field 'mTvCashDetail'", TextView.class);
    target.mTvConfirScroe = Utils.findRequiredViewAsType(source, R.id.tv_confir_scroe, "field 'mTvConfirScroe'", TextView.class);
    target.mTvConfirCash = Utils.findRequiredViewAsType(source, R.id.tv_confir_cash, "field 'mTvConfirCash'", TextView.class);
    target.mRlCouponDisamountOver = Utils.findRequiredViewAsType(source, R.id.rl_coupon_disamount_over, "field 'mRlCouponDisamountOver'", RelativeLayout.class);
    target.ll_confir_cash = Utils.findRequiredViewAsType(source, R.id.ll_confir_cash, "field 'll_confir_cash'", LinearLayout.class);
    target.ll_confir_score = Utils.findRequiredViewAsType(source, R.id.ll_confir_score, "field 'll_confir_score'", LinearLayout.class);
    // Both payment lists are cast to RecyclerView, so the activity fields must be declared as
    // RecyclerView or a supertype.
    target.mLvMoneyPay = Utils.findRequiredViewAsType(source, R.id.lv_money_pay, "field 'mLvMoneyPay'", RecyclerView.class);
    target.mRvJinfenPay = Utils.findRequiredViewAsType(source, R.id.lv_jifen_pay, "field 'mRvJinfenPay'", RecyclerView.class);
    target.mLlPayStyle = Utils.findRequiredViewAsType(source, R.id.ll_payfor_style_confir, "field 'mLlPayStyle'", LinearLayout.class);
    target.mRlWeixinPay = Utils.findRequiredViewAsType(source, R.id.rl_wexin_pay, "field 'mRlWeixinPay'", RelativeLayout.class);
    target.mRlZhifubaoPay = Utils.findRequiredViewAsType(source, R.id.rl_zhifubao_pay, "field 'mRlZhifubaoPay'", RelativeLayout.class);
    target.mIvWeixinPay = Utils.findRequiredViewAsType(source, R.id.iv_weixin_pay, "field 'mIvWeixinPay'", ImageView.class);
    target.mIvZhifubaoPay = Utils.findRequiredViewAsType(source, R.id.iv_zhifubao_pay, "field 'mIvZhifubaoPay'", ImageView.class);
    target.mTvPayNow = Utils.findRequiredViewAsType(source, R.id.tv_pay_rightnow, "field 'mTvPayNow'", TextView.class);
    target.mRlNoaddress = Utils.findRequiredViewAsType(source, R.id.rl_noaddress, "field 'mRlNoaddress'", RelativeLayout.class);
    target.mLlHaveaddress = Utils.findRequiredViewAsType(source, R.id.ll_haveaddress, "field 'mLlHaveaddress'", LinearLayout.class);
    // The view is cast to ImageButton, so the layout must use an ImageButton or a subclass at this
    // id, or binding throws.
    target.mIvChangeAddress = Utils.findRequiredViewAsType(source, R.id.iv_change_address, "field 'mIvChangeAddress'", ImageButton.class);
    target.mAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'mAddress'", TextView.class);
    target.mMobile = Utils.findRequiredViewAsType(source, R.id.tv_mobile, "field 'mMobile'", TextView.class);
    target.mName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mName'", TextView.class);
    target.mTvScoreTatal = Utils.findRequiredViewAsType(source, R.id.tv_score_tatal, "field 'mTvScoreTatal'", TextView.class);
    target.mTvCashTatal = Utils.findRequiredViewAsType(source, R.id.tv_cash_tatal, "field 'mTvCashTatal'", TextView.class);
    target.mTvGoodsCountCash = Utils.findRequiredViewAsType(source, R.id.tv_goods_capital, "field 'mTvGoodsCountCash'", TextView.class);
    target.mTvGoodsCountScore = Utils.findRequiredViewAsType(source, R.id.tv_goods_capitalization, "field 'mTvGoodsCountScore'", TextView.class);
    target.mEtRemark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'mEtRemark'", EditText.class);
  }

  @Override
  public void unbind() {
    // The local copy keeps the activity reachable after this.target is nulled on the next lines.
    GroupCalculateActivity target = this.target;
    // A repeated unbind fails loudly here instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this point every one of these fields is null, so activity code that runs after unbind
    // must check them before use.
    target.mTvBack = null;
    target.mTvTitle = null;
    target.mTvScroeDetail = null;
    target.mTvCashDetail = null;
    target.mTvConfirScroe = null;
    target.mTvConfirCash = null;
    target.mRlCouponDisamountOver = null;
    target.ll_confir_cash = null;
    target.ll_confir_score = null;
    target.mLvMoneyPay = null;
    target.mRvJinfenPay = null;
    target.mLlPayStyle = null;
    target.mRlWeixinPay = null;
    target.mRlZhifubaoPay = null;
    target.mIvWeixinPay = null;
    target.mIvZhifubaoPay = null;
    target.mTvPayNow = null;
    target.mRlNoaddress = null;
    target.mLlHaveaddress = null;
    target.mIvChangeAddress = null;
    target.mAddress = null;
    target.mMobile = null;
    target.mName = null;
    target.mTvScoreTatal = null;
    target.mTvCashTatal = null;
    target.mTvGoodsCountCash = null;
    target.mTvGoodsCountScore = null;
    target.mEtRemark = null;
  }
}
