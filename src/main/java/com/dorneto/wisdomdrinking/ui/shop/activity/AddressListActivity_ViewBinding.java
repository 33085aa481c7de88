/*
 * Binds the address list screen's views onto AddressListActivity's fields and clears them again.
 * Each constructor looks up a RecyclerView, an empty-state LinearLayout and three title bar views
 * by id, and unbind() nulls the same five fields once.
 */
package com.dorneto.wisdomdrinking.ui.shop.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorneto.wisdomdrinking.R;

public class AddressListActivity_ViewBinding implements Unbinder {
  private AddressListActivity target;

  public AddressListActivity_ViewBinding(AddressListActivity target) {
    // With no root given, lookups search the whole window, so the activity's content must already
    // be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public AddressListActivity_ViewBinding(AddressListActivity target, View source) {
    this.target = target;

    target.mRvAddlist = Utils.findRequiredViewAsType(source, R.id.rv_addresslist, "field 'mRvAddlist'", RecyclerView.class);
    target.mLlNoaddress = Utils.findRequiredViewAsType(source, R.id.ll_noaddress, "field 'mLlNoaddress'", LinearLayout.class);
    target.mTvBack = Utils.findRequiredViewAsType(source, R.id.tv_back_titlebar, "field 'mTvBack'", TextView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_name_titlebar, "field 'mTvTitle'", TextView.class);
    target.mIvRight = Utils.findRequiredViewAsType(source, R.id.iv_right_titlebar, "field 'mIvRight'", ImageView.class);
  }

  @Override
  public void unbind() {
    AddressListActivity target = this.target;
    // A second unbind() throws instead of passing silently, because target was nulled on the first
    // call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvAddlist = null;
    target.mLlNoaddress = null;
    target.mTvBack = null;
    target.mTvTitle = null;
    target.mIvRight = null;
  }
}
