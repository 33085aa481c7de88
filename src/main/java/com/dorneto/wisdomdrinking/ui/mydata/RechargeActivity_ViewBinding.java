/*
 * Binds the seven views RechargeActivity uses, each found by id and checked against its field's
 * type, and clears them again on unbind. The constructor needs the layout already present in the
 * source view. After unbind every one of those fields is null, so the activity's getters and click
 * handling can no longer use them.
 */
package com.dorneto.wisdomdrinking.ui.mydata;

import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorneto.wisdomdrinking.R;

/**
 * Looks up each bound view by id and stores it in the matching RechargeActivity field.
 */
public class RechargeActivity_ViewBinding implements Unbinder {
  private RechargeActivity target;

  public RechargeActivity_ViewBinding(RechargeActivity target) {
    // With no source given, the window's decor view is searched, so the layout must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  public RechargeActivity_ViewBinding(RechargeActivity target, View source) {
    this.target = target;

    target.mTvBack = Utils.findRequiredViewAsType(source, R.id.tv_back_titlebar, "field 'mTvBack'", TextView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_name_titlebar, "field 'mTvTitle'", TextView.class);
    target.mEtCode = Utils.findRequiredViewAsType(source, R.id.et_exchange_code, "field 'mEtCode'", EditText.class);
    target.mTvExchange = Utils.findRequiredViewAsType(source, R.id.tv_exchange_code, "field 'mTvExchange'", TextView.class);
    target.mEtScore = Utils.findRequiredViewAsType(source, R.id.et_recharge_score, "field 'mEtScore'", EditText.class);
    // Bound as a RadioGroup because getPayment reads its checked button id.
    target.mRgPayment = Utils.findRequiredViewAsType(source, R.id.rg_payment_recharge, "field 'mRgPayment'", RadioGroup.class);
    target.mTvRecharge = Utils.findRequiredViewAsType(source, R.id.tv_recharge_commit, "field 'mTvRecharge'", TextView.class);
  }

  @Override
  public void unbind() {
    RechargeActivity target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvBack = null;
    target.mTvTitle = null;
    target.mEtCode = null;
    target.mTvExchange = null;
    target.mEtScore = null;
    target.mRgPayment = null;
    target.mTvRecharge = null;
  }
}
