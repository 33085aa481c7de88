package com.dorneto.wisdomdrinking.ui.shop;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorneto.wisdomdrinking.R;

/**
 * Looks up each bound view by id and stores it in the matching SignInActivity field.
 */
public class SignInActivity_ViewBinding implements Unbinder {
  private SignInActivity target;

  public SignInActivity_ViewBinding(SignInActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SignInActivity_ViewBinding(SignInActivity target, View source) {
    this.target = target;

    target.mTvBack = Utils.findRequiredViewAsType(source, R.id.tv_back_titlebar, "field 'mTvBack'", TextView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_name_titlebar, "field 'mTvTitle'", TextView.class);
    target.mTvScore = Utils.findRequiredViewAsType(source, R.id.tv_score_signin, "field 'mTvScore'", TextView.class);
    target.mTvSignIn = Utils.findRequiredViewAsType(source, R.id.tv_signin, "field 'mTvSignIn'", TextView.class);
    target.mTvJfDetail = Utils.findRequiredViewAsType(source, R.id.tv_jfdetail_signin, "field 'mTvJfDetail'", TextView.class);
    target.mTvExchange = Utils.findRequiredViewAsType(source, R.id.tv_exchange_signin, "field 'mTvExchange'", TextView.class);
  }

  @Override
  public void unbind() {
    SignInActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvBack = null;
    target.mTvTitle = null;
    target.mTvScore = null;
    target.mTvSignIn = null;
    target.mTvJfDetail = null;
    target.mTvExchange = null;
  }
}
