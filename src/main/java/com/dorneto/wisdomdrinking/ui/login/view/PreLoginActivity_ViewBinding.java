/*
 * Connects PreLoginActivity's three @BindView fields to views in its layout and clears them on
 * unbind. The one-argument constructor searches the window's decor view, and each required lookup
 * fails with the quoted field name if the id is absent or the view has another type.
 */
package com.dorneto.wisdomdrinking.ui.login.view;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorneto.wisdomdrinking.R;

public class PreLoginActivity_ViewBinding implements Unbinder {
  private PreLoginActivity target;

  public PreLoginActivity_ViewBinding(PreLoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PreLoginActivity_ViewBinding(PreLoginActivity target, View source) {
    this.target = target;

    target.mTvPhoneLogin = Utils.findRequiredViewAsType(source, R.id.tv_phone_login, "field 'mTvPhoneLogin'", TextView.class);
    target.mTvWxLogin = Utils.findRequiredViewAsType(source, R.id.tv_wx_login, "field 'mTvWxLogin'", TextView.class);
    target.mIbClose = Utils.findRequiredViewAsType(source, R.id.ib_close_login, "field 'mIbClose'", ImageButton.class);
  }

  @Override
  public void unbind() {
    PreLoginActivity target = this.target;
    // Guards against a second unbind, since the first nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvPhoneLogin = null;
    target.mTvWxLogin = null;
    target.mIbClose = null;
  }
}
