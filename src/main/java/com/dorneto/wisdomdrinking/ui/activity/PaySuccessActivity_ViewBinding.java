/*
 * Connects PaySuccessActivity's four TextView fields to their layout views and clears them on
 * unbind. By default, views are looked up under the activity's decor view.
 */
package com.dorneto.wisdomdrinking.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorneto.wisdomdrinking.R;

public class PaySuccessActivity_ViewBinding implements Unbinder {
  private PaySuccessActivity target;

  public PaySuccessActivity_ViewBinding(PaySuccessActivity target) {
    // Uses the decor view as the search root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public PaySuccessActivity_ViewBinding(PaySuccessActivity target, View source) {
    this.target = target;

    // Throws if any of these ids is absent or is not a TextView. The quoted name is only used in
    // that message.
    target.mTvBack = Utils.findRequiredViewAsType(source, R.id.tv_back_titlebar, "field 'mTvBack'", TextView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_name_titlebar, "field 'mTvTitle'", TextView.class);
    target.mTvBackHome = Utils.findRequiredViewAsType(source, R.id.tv_back_home_success, "field 'mTvBackHome'", TextView.class);
    target.mTvLookOrder = Utils.findRequiredViewAsType(source, R.id.tv_look_order_success, "field 'mTvLookOrder'", TextView.class);
  }

  @Override
  public void unbind() {
    PaySuccessActivity target = this.target;
    // Guards against unbinding twice: the first call clears target, and a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Releasing the view references lets the views be freed after unbinding.
    target.mTvBack = null;
    target.mTvTitle = null;
    target.mTvBackHome = null;
    target.mTvLookOrder = null;
  }
}
