/*
 * Finds the views of the "my" page inside an inflated layout and stores each one in a field of a
 * MyFragment. Later, unbind clears those same fields. The constructor does every lookup at once,
 * so the source view must already hold every id listed below. unbind may run only once per
 * instance. After it, the fragment's view fields are null until a new binding is made.
 */
package com.dorneto.wisdomdrinking.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorneto.wisdomdrinking.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Each instance binds exactly one MyFragment and can release it once. It cannot be rebound
 * afterwards.
 */
public class MyFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound. The constructor sets it and unbind nulls it, and that null marks a
   * binding as already released.
   */
  private MyFragment target;

  /**
   * source is the root view that is searched for each id. Each lookup throws IllegalStateException
   * naming the quoted field if the id is absent or the view is not of the given class. A layout
   * change that drops or retypes one of these ids therefore fails here, not later.
   */
  public MyFragment_ViewBinding(MyFragment target, View source) {
    this.target = target;

    // The class passed must match both the field's declared type and the layout element. For
    // example, mLlMyorder is looked up as a RelativeLayout and mRlRecharge as a LinearLayout.
    // Retyping either one in the layout means changing it here too.
    target.mLlMyorder = Utils.findRequiredViewAsType(source, R.id.ll_myorder_my, "field 'mLlMyorder'", RelativeLayout.class);
    target.mOrderAllTv = Utils.findRequiredViewAsType(source, R.id.tv_order_all, "field 'mOrderAllTv'", TextView.class);
    target.mLlWaitGet = Utils.findRequiredViewAsType(source, R.id.ll_waitget, "field 'mLlWaitGet'", LinearLayout.class);
    target.mLlWaitPay = Utils.findRequiredViewAsType(source, R.id.ll_waitpay, "field 'mLlWaitPay'", LinearLayout.class);
    target.mLlWaitSend = Utils.findRequiredViewAsType(source, R.id.ll_waitsend, "field 'mLlWaitSend'", LinearLayout.class);
    target.mIvHeader = Utils.findRequiredViewAsType(source, R.id.iv_header_my, "field 'mIvHeader'", CircleImageView.class);
    target.mRlRecharge = Utils.findRequiredViewAsType(source, R.id.rl_recharge, "field 'mRlRecharge'", LinearLayout.class);
    target.mRlAddress = Utils.findRequiredViewAsType(source, R.id.rl_address_list, "field 'mRlAddress'", LinearLayout.class);
    target.mRlPartner = Utils.findRequiredViewAsType(source, R.id.rl_partner, "field 'mRlPartner'", LinearLayout.class);
    target.mRlAboutUs = Utils.findRequiredViewAsType(source, R.id.rl_aboutus, "field 'mRlAboutUs'", LinearLayout.class);
    target.mRlCustmer = Utils.findRequiredViewAsType(source, R.id.rl_custmer, "field 'mRlCustmer'", LinearLayout.class);
    target.mTvScore = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'mTvScore'", TextView.class);
    target.mTvNickName = Utils.findRequiredViewAsType(source, R.id.tv_nicename, "field 'mTvNickName'", TextView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartrefreshlayout_my, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mRlQuestion = Utils.findRequiredViewAsType(source, R.id.rl_common_question, "field 'mRlQuestion'", LinearLayout.class);
    target.mRlAfterSale = Utils.findRequiredViewAsType(source, R.id.rl_aftersale, "field 'mRlAfterSale'", LinearLayout.class);
    target.mAfterSaleLl = Utils.findRequiredViewAsType(source, R.id.ll_aftersale, "field 'mAfterSaleLl'", LinearLayout.class);
    target.mLimiteBuyLl = Utils.findRequiredViewAsType(source, R.id.ll_my_limite_buy, "field 'mLimiteBuyLl'", LinearLayout.class);
    target.mLlMyCoupon = Utils.findRequiredViewAsType(source, R.id.ll_my_coupon, "field 'mLlMyCoupon'", LinearLayout.class);
    // The count TextViews are bound apart from the row containers above, so each row and its count
    // need their own id in the layout.
    target.mTvWaitPayNum = Utils.findRequiredViewAsType(source, R.id.tv_num_waitpay, "field 'mTvWaitPayNum'", TextView.class);
    target.mTvWaitSendNum = Utils.findRequiredViewAsType(source, R.id.tv_num_waitsend, "field 'mTvWaitSendNum'", TextView.class);
    target.mTvWaitGetNum = Utils.findRequiredViewAsType(source, R.id.tv_num_waitget, "field 'mTvWaitGetNum'", TextView.class);
    target.mTvAfterSaleNum = Utils.findRequiredViewAsType(source, R.id.tv_num_aftersale, "field 'mTvAfterSaleNum'", TextView.class);
    target.mLlMyDistribution = Utils.findRequiredViewAsType(source, R.id.ll_my_distribution, "field 'mLlMyDistribution'", LinearLayout.class);
    // Only the RecyclerView itself is bound here; no adapter or layout manager is set.
    target.mRvService = Utils.findRequiredViewAsType(source, R.id.rv_my_service, "field 'mRvService'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    // The target is copied to a local and the field is cleared before the views are released. A
    // second call then hits the null check and throws instead of repeating silently.
    MyFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the fragment's references to these views. Code in the fragment that
    // reads them after unbind sees null.
    target.mLlMyorder = null;
    target.mOrderAllTv = null;
    target.mLlWaitGet = null;
    target.mLlWaitPay = null;
    target.mLlWaitSend = null;
    target.mIvHeader = null;
    target.mRlRecharge = null;
    target.mRlAddress = null;
    target.mRlPartner = null;
    target.mRlAboutUs = null;
    target.mRlCustmer = null;
    target.mTvScore = null;
    target.mTvNickName = null;
    target.mRefreshLayout = null;
    target.mRlQuestion = null;
    target.mRlAfterSale = null;
    target.mAfterSaleLl = null;
    target.mLimiteBuyLl = null;
    target.mLlMyCoupon = null;
    target.mTvWaitPayNum = null;
    target.mTvWaitSendNum = null;
    target.mTvWaitGetNum = null;
    target.mTvAfterSaleNum = null;
    target.mLlMyDistribution = null;
    target.mRvService = null;
  }
}
