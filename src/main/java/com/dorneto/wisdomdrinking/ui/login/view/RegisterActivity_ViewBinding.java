/*
 * Looks up six views of a RegisterActivity inside a root view and stores each in the activity's
 * matching field; unbind sets those fields back to null. The one-argument constructor uses the
 * activity's window decor view as the root. unbind can run only once: it clears its own target
 * first, so a second call throws.
 */
package com.dorneto.wisdomdrinking.ui.login.view;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorneto.wisdomdrinking.R;

public class RegisterActivity_ViewBinding implements Unbinder {
  private RegisterActivity target;

  /**
   * The decor view must already hold the activity's content when this runs, or the lookups below
   * fail.
   */
  public RegisterActivity_ViewBinding(RegisterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RegisterActivity_ViewBinding(RegisterActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is not of the given class, and the error
    // names the quoted field.
    target.mTvYzcodeLogin = Utils.findRequiredViewAsType(source, R.id.tv_yzcode_login, "field 'mTvYzcodeLogin'", TextView.class);
    target.mTvForgetPsd = Utils.findRequiredViewAsType(source, R.id.tv_forgetpsd, "field 'mTvForgetPsd'", TextView.class);
    target.mIbBack = Utils.findRequiredViewAsType(source, R.id.ib_back_login, "field 'mIbBack'", ImageButton.class);
    target.mTvLogin = Utils.findRequiredViewAsType(source, R.id.tv_login, "field 'mTvLogin'", TextView.class);
    target.mEtPsd = Utils.findRequiredViewAsType(source, R.id.et_phone_psd, "field 'mEtPsd'", EditText.class);
    target.mTvLoginName = Utils.findRequiredViewAsType(source, R.id.tv_login_name, "field 'mTvLoginName'", TextView.class);
  }

  @Override
  public void unbind() {
    RegisterActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvYzcodeLogin = null;
    target.mTvForgetPsd = null;
    target.mIbBack = null;
    target.mTvLogin = null;
    target.mEtPsd = null;
    target.mTvLoginName = null;
  }
}
