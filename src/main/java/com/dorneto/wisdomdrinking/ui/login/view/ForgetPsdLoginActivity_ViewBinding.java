/*
 * Connects ForgetPsdLoginActivity's five @BindView fields to views in its layout, and clears them
 * again on unbind.
 */
package com.dorneto.wisdomdrinking.ui.login.view;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorneto.wisdomdrinking.R;
import com.jyn.vcview.VerificationCodeView;

public class ForgetPsdLoginActivity_ViewBinding implements Unbinder {
  private ForgetPsdLoginActivity target;

  public ForgetPsdLoginActivity_ViewBinding(ForgetPsdLoginActivity target) {
    // Uses the window's decor view as the search root, so the layout must already be attached when
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  public ForgetPsdLoginActivity_ViewBinding(ForgetPsdLoginActivity target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is not found or the view has a
    // different type.
    target.mCode = Utils.findRequiredViewAsType(source, R.id.verificationcodeview, "field 'mCode'", VerificationCodeView.class);
    target.mTvTopName = Utils.findRequiredViewAsType(source, R.id.tv_top_name, "field 'mTvTopName'", TextView.class);
    target.mTvPhoneMessage = Utils.findRequiredViewAsType(source, R.id.tv_phone_message, "field 'mTvPhoneMessage'", TextView.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_yzcode_time, "field 'mTvTime'", TextView.class);
    target.mIbBack = Utils.findRequiredViewAsType(source, R.id.ib_back_yzcode, "field 'mIbBack'", ImageButton.class);
  }

  @Override
  public void unbind() {
    ForgetPsdLoginActivity target = this.target;
    // A second unbind throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views.
    target.mCode = null;
    target.mTvTopName = null;
    target.mTvPhoneMessage = null;
    target.mTvTime = null;
    target.mIbBack = null;
  }
}
