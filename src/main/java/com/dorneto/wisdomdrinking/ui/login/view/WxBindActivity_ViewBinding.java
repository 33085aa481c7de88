/*
 * Finds WxBindActivity's back button, password field and bind button inside a root view and stores
 * them in its fields. The root defaults to the window decor view. unbind clears the fields and
 * throws if called twice.
 */
package com.dorneto.wisdomdrinking.ui.login.view;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorneto.wisdomdrinking.R;

public class WxBindActivity_ViewBinding implements Unbinder {
  private WxBindActivity target;

  public WxBindActivity_ViewBinding(WxBindActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public WxBindActivity_ViewBinding(WxBindActivity target, View source) {
    this.target = target;

    // Throws if the id is missing or the view has another type, and the error names the quoted
    // field.
    target.mIbBack = Utils.findRequiredViewAsType(source, R.id.ib_back_wxbind, "field 'mIbBack'", ImageButton.class);
    target.mEtPsd = Utils.findRequiredViewAsType(source, R.id.et_wxbind_psd, "field 'mEtPsd'", EditText.class);
    target.mTvBind = Utils.findRequiredViewAsType(source, R.id.tv_wxbind, "field 'mTvBind'", TextView.class);
  }

  @Override
  public void unbind() {
    WxBindActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIbBack = null;
    target.mEtPsd = null;
    target.mTvBind = null;
  }
}
