/*
 * Binds the after-sale list activity's four view fields by resource id and clears them again on
 * unbind. Lookups start from the window's decor view unless a root is passed, and each one throws
 * if its id is missing or has the wrong type. The held target going null marks the binding as
 * released.
 */
package com.dorneto.wisdomdrinking.ui.mydata;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorneto.wisdomdrinking.R;

public class AfterSaleListActivity_ViewBinding implements Unbinder {
  private AfterSaleListActivity target;

  public AfterSaleListActivity_ViewBinding(AfterSaleListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AfterSaleListActivity_ViewBinding(AfterSaleListActivity target, View source) {
    this.target = target;

    target.mAfterlistRv = Utils.findRequiredViewAsType(source, R.id.recyclerview_after_list, "field 'mAfterlistRv'", RecyclerView.class);
    target.mBackTv = Utils.findRequiredViewAsType(source, R.id.tv_back_titlebar, "field 'mBackTv'", TextView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_name_titlebar, "field 'mTvTitle'", TextView.class);
    target.mNoAfterSaledDataLl = Utils.findRequiredViewAsType(source, R.id.ll_no_aftersaled_data, "field 'mNoAfterSaledDataLl'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    AfterSaleListActivity target = this.target;
    // A repeated unbind finds target null and throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAfterlistRv = null;
    target.mBackTv = null;
    target.mTvTitle = null;
    target.mNoAfterSaledDataLl = null;
  }
}
