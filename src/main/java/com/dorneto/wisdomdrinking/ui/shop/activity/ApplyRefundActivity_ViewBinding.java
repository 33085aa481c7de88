/*
 * Binds the refund screen's title bar, reason row and picture button onto ApplyRefundActivity's
 * fields, and unbind() clears the same four fields.
 */
package com.dorneto.wisdomdrinking.ui.shop.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorneto.wisdomdrinking.R;

public class ApplyRefundActivity_ViewBinding implements Unbinder {
  private ApplyRefundActivity target;

  public ApplyRefundActivity_ViewBinding(ApplyRefundActivity target) {
    // Uses the window's decor view as the search root.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup is required: a missing id or a view of another type fails here with an exception
   * naming the field.
   */
  public ApplyRefundActivity_ViewBinding(ApplyRefundActivity target, View source) {
    this.target = target;

    target.mTvBack = Utils.findRequiredViewAsType(source, R.id.tv_back_titlebar, "field 'mTvBack'", TextView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_name_titlebar, "field 'mTvTitle'", TextView.class);
    target.mLlChooseReson = Utils.findRequiredViewAsType(source, R.id.ll_choose_reson, "field 'mLlChooseReson'", LinearLayout.class);
    target.mIvSearch = Utils.findRequiredViewAsType(source, R.id.iv_search_image, "field 'mIvSearch'", ImageView.class);
  }

  @Override
  public void unbind() {
    ApplyRefundActivity target = this.target;
    // Guards against a second unbind(); target is nulled right after so the check works.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvBack = null;
    target.mTvTitle = null;
    target.mLlChooseReson = null;
    target.mIvSearch = null;
  }
}
