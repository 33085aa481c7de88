/*
 * Connects GetYzcodeActivity's seven @BindView fields, including the code field and the login
 * button, to views in its layout, and clears them on unbind.
 */
package com.dorneto.wisdomdrinking.ui.login.view;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorneto.wisdomdrinking.R;
import com.jyn.vcview.VerificationCodeView;

public class GetYzcodeActivity_ViewBinding implements Unbinder {
  private GetYzcodeActivity target;

  public GetYzcodeActivity_ViewBinding(GetYzcodeActivity target) {
    // Searches from the window's decor view, so the layout must already be attached when this
    // constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  public GetYzcodeActivity_ViewBinding(GetYzcodeActivity target, View source) {
    this.target = target;

    // Each lookup throws with the field name in its message when the id is not found or the view
    // has an unexpected type, so every id must exist in the bound layout.
    target.mCode = Utils.findRequiredViewAsType(source, R.id.verificationcodeview, "field 'mCode'", VerificationCodeView.class);
    target.mTvTopName = Utils.findRequiredViewAsType(source, R.id.tv_top_name, "field 'mTvTopName'", TextView.class);
    target.mTvPhoneMessage = Utils.findRequiredViewAsType(source, R.id.tv_phone_message, "field 'mTvPhoneMessage'", TextView.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_yzcode_time, "field 'mTvTime'", TextView.class);
    target.mIbBack = Utils.findRequiredViewAsType(source, R.id.ib_back_yzcode, "field 'mIbBack'", ImageButton.class);
    // These two bindings belong only to this activity; ForgetPsdLoginActivity uses the same layout
    // id without binding them.
    target.mEtTestCode = Utils.findRequiredViewAsType(source, R.id.et_test_code, "field 'mEtTestCode'", EditText.class);
    target.mTvLogin = Utils.findRequiredViewAsType(source, R.id.tv_login_yzcode, "field 'mTvLogin'", TextView.class);
  }

  @Override
  public void unbind() {
    GetYzcodeActivity target = this.target;
    // Calling unbind again throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every field, the two extra ones included, releases the activity's view references.
    target.mCode = null;
    target.mTvTopName = null;
    target.mTvPhoneMessage = null;
    target.mTvTime = null;
    target.mIbBack = null;
    target.mEtTestCode = null;
    target.mTvLogin = null;
  }
}
