/*
 * Looks up five views of AfterSaleActivity by id (three list rows plus the title-bar back and
 * title texts), stores them in the activity's fields, and clears those fields again on unbind.
 */
package com.dorneto.wisdomdrinking.ui.mydata;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorneto.wisdomdrinking.R;

public class AfterSaleActivity_ViewBinding implements Unbinder {
  private AfterSaleActivity target;

  /**
   * With no root view given, the window's decor view is searched, so the activity's content must
   * already be set when this runs.
   */
  public AfterSaleActivity_ViewBinding(AfterSaleActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup fails if the id is missing or the view is not of the stated class; the quoted
   * field name is put into that error.
   */
  public AfterSaleActivity_ViewBinding(AfterSaleActivity target, View source) {
    this.target = target;

    target.mAfterListRl = Utils.findRequiredViewAsType(source, R.id.rl_after_list, "field 'mAfterListRl'", RelativeLayout.class);
    target.mReturnRefundRl = Utils.findRequiredViewAsType(source, R.id.rl_return_refund, "field 'mReturnRefundRl'", RelativeLayout.class);
    target.mOnlyRefundRl = Utils.findRequiredViewAsType(source, R.id.rl_only_refund, "field 'mOnlyRefundRl'", RelativeLayout.class);
    target.mTvBack = Utils.findRequiredViewAsType(source, R.id.tv_back_titlebar, "field 'mTvBack'", TextView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_name_titlebar, "field 'mTvTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    AfterSaleActivity target = this.target;
    // A second unbind throws, because target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAfterListRl = null;
    target.mReturnRefundRl = null;
    target.mOnlyRefundRl = null;
    target.mTvBack = null;
    target.mTvTitle = null;
  }
}
