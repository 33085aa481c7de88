/*
 * Wires UpdatePhoneActivity's eight annotated view fields to views found by id in its window, and
 * nulls them in unbind. findRequiredViewAsType throws, naming the field, when an id is absent or
 * its view type does not match. The one-argument constructor roots the lookup at the decor view.
 * The two-argument one accepts any root view.
 */
package com.dorneto.wisdomdrinking.ui.mydata;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorneto.wisdomdrinking.R;

public class UpdatePhoneActivity_ViewBinding implements Unbinder {
  private UpdatePhoneActivity target;

  public UpdatePhoneActivity_ViewBinding(UpdatePhoneActivity target) {
    // Delegates with the decor view, so lookups cover the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  public UpdatePhoneActivity_ViewBinding(UpdatePhoneActivity target, View source) {
    // The target is kept so unbind can clear the same fields later.
    this.target = target;

    target.mTvNext = Utils.findRequiredViewAsType(source, R.id.tv_next_updatephone, "field 'mTvNext'", TextView.class);
    target.mTvBack = Utils.findRequiredViewAsType(source, R.id.tv_back_titlebar, "field 'mTvBack'", TextView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_name_titlebar, "field 'mTvTitle'", TextView.class);
    target.mTvTestOldPhone = Utils.findRequiredViewAsType(source, R.id.tv_test_oldphone, "field 'mTvTestOldPhone'", TextView.class);
    target.mTvTestOldMessage = Utils.findRequiredViewAsType(source, R.id.tv_old_message, "field 'mTvTestOldMessage'", TextView.class);
    target.mRlOldCode = Utils.findRequiredViewAsType(source, R.id.rl_get_oldcode, "field 'mRlOldCode'", RelativeLayout.class);
    target.mEtOldPhone = Utils.findRequiredViewAsType(source, R.id.et_oldphone, "field 'mEtOldPhone'", EditText.class);
    target.mTvGetOldCode = Utils.findRequiredViewAsType(source, R.id.tv_get_oldcode, "field 'mTvGetOldCode'", TextView.class);
  }

  @Override
  public void unbind() {
    UpdatePhoneActivity target = this.target;
    // unbind works once; calling it again throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference first makes any later unbind take the throwing path above.
    this.target = null;

    target.mTvNext = null;
    target.mTvBack = null;
    target.mTvTitle = null;
    target.mTvTestOldPhone = null;
    target.mTvTestOldMessage = null;
    target.mRlOldCode = null;
    target.mEtOldPhone = null;
    target.mTvGetOldCode = null;
  }
}
