/*
 * Connects AfterSaleMessageActivity's view fields to the views in its layout and clears them
 * again. Binding looks up each id under a root view and casts it to the field's type. unbind()
 * drops every reference and may run only once.
 */
package com.dorneto.wisdomdrinking.ui.mydata;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorneto.wisdomdrinking.R;

public class AfterSaleMessageActivity_ViewBinding implements Unbinder {
  private AfterSaleMessageActivity target;

  /**
   * Uses the window's decor view as root, so the activity's content view must already be set
   * before this is called.
   */
  @UiThread
  public AfterSaleMessageActivity_ViewBinding(AfterSaleMessageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AfterSaleMessageActivity_ViewBinding(AfterSaleMessageActivity target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field when the id is absent or the view has
    // another type. A layout change that removes one of these ids therefore fails at bind time
    // rather than on first use.
    target.mCommitAftersaleTv = Utils.findRequiredViewAsType(source, R.id.tv_commit_after, "field 'mCommitAftersaleTv'", TextView.class);
    target.mPhoneEt = Utils.findRequiredViewAsType(source, R.id.et_phone_aftersale, "field 'mPhoneEt'", EditText.class);
    target.mSelectReasonRl = Utils.findRequiredViewAsType(source, R.id.rl_select_reason, "field 'mSelectReasonRl'", RelativeLayout.class);
    target.mDetailReasonEt = Utils.findRequiredViewAsType(source, R.id.et_detailreason_aftersale, "field 'mDetailReasonEt'", EditText.class);
    target.mReasonTypeTv = Utils.findRequiredViewAsType(source, R.id.tv_reasontype, "field 'mReasonTypeTv'", TextView.class);
    target.mGoodsReturnRl = Utils.findRequiredViewAsType(source, R.id.rl_aftersale_goods_return_message, "field 'mGoodsReturnRl'", RelativeLayout.class);
    // Bound as a plain View, so only the id has to exist.
    target.mAftersaleMessageView = Utils.findRequiredView(source, R.id.view_aftersale_message, "field 'mAftersaleMessageView'");
    target.mBackTv = Utils.findRequiredViewAsType(source, R.id.tv_back_titlebar, "field 'mBackTv'", TextView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_name_titlebar, "field 'mTvTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AfterSaleMessageActivity target = this.target;
    // A second unbind() throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCommitAftersaleTv = null;
    target.mPhoneEt = null;
    target.mSelectReasonRl = null;
    target.mDetailReasonEt = null;
    target.mReasonTypeTv = null;
    target.mGoodsReturnRl = null;
    target.mAftersaleMessageView = null;
    target.mBackTv = null;
    target.mTvTitle = null;
  }
}
