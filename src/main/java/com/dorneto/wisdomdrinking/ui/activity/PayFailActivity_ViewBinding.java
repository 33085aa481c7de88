/*
 * Connects PayFailActivity's four TextView fields to their views in the layout and clears them
 * again on unbind. Lookups start from the activity's decor view unless a root view is passed in.
 */
package com.dorneto.wisdomdrinking.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorneto.wisdomdrinking.R;

public class PayFailActivity_ViewBinding implements Unbinder {
  private PayFailActivity target;

  public PayFailActivity_ViewBinding(PayFailActivity target) {
    // With no root given, the window's decor view is used, so the layout must be set before this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  public PayFailActivity_ViewBinding(PayFailActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view is not a TextView. The quoted
    // field name only appears in that error message.
    target.mTvBack = Utils.findRequiredViewAsType(source, R.id.tv_back_titlebar, "field 'mTvBack'", TextView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_name_titlebar, "field 'mTvTitle'", TextView.class);
    target.mTvPayAgain = Utils.findRequiredViewAsType(source, R.id.tv_pay_again, "field 'mTvPayAgain'", TextView.class);
    target.mTvBackHome = Utils.findRequiredViewAsType(source, R.id.tv_back_home_fail, "field 'mTvBackHome'", TextView.class);
  }

  @Override
  public void unbind() {
    PayFailActivity target = this.target;
    // A second unbind throws, because target was already cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to the views once they are unbound.
    target.mTvBack = null;
    target.mTvTitle = null;
    target.mTvPayAgain = null;
    target.mTvBackHome = null;
  }
}
