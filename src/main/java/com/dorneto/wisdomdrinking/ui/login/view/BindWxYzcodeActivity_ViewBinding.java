/*
 * Binds the code-entry view, top title, phone message, countdown label and back button of the
 * WeChat code screen to views looked up by id. The one-argument constructor searches the window's
 * decor view, so the layout must be set first. unbind nulls each field and the target, so a second
 * unbind throws IllegalStateException.
 */
package com.dorneto.wisdomdrinking.ui.login.view;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorneto.wisdomdrinking.R;
import com.jyn.vcview.VerificationCodeView;

public class BindWxYzcodeActivity_ViewBinding implements Unbinder {
  private BindWxYzcodeActivity target;

  public BindWxYzcodeActivity_ViewBinding(BindWxYzcodeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Required lookups: a missing id or a mismatched view type makes binding throw instead of
   * leaving a field null.
   */
  public BindWxYzcodeActivity_ViewBinding(BindWxYzcodeActivity target, View source) {
    this.target = target;

    target.mCode = Utils.findRequiredViewAsType(source, R.id.verificationcodeview, "field 'mCode'", VerificationCodeView.class);
    target.mTvTopName = Utils.findRequiredViewAsType(source, R.id.tv_top_name, "field 'mTvTopName'", TextView.class);
    target.mTvPhoneMessage = Utils.findRequiredViewAsType(source, R.id.tv_phone_message, "field 'mTvPhoneMessage'", TextView.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_yzcode_time, "field 'mTvTime'", TextView.class);
    target.mIbBack = Utils.findRequiredViewAsType(source, R.id.ib_back_yzcode, "field 'mIbBack'", ImageButton.class);
  }

  @Override
  public void unbind() {
    BindWxYzcodeActivity target = this.target;
    // The target is cleared before the fields, so any later unbind fails at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCode = null;
    target.mTvTopName = null;
    target.mTvPhoneMessage = null;
    target.mTvTime = null;
    target.mIbBack = null;
  }
}
