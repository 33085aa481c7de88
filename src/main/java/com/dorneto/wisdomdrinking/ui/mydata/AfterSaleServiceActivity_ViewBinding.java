/*
 * Binds the four @BindView fields of AfterSaleServiceActivity. The constructor looks up each id
 * under the source view and casts it, failing if a view is missing or has another type. unbind
 * nulls the same four fields.
 */
package com.dorneto.wisdomdrinking.ui.mydata;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorneto.wisdomdrinking.R;

public class AfterSaleServiceActivity_ViewBinding implements Unbinder {
  private AfterSaleServiceActivity target;

  public AfterSaleServiceActivity_ViewBinding(AfterSaleServiceActivity target) {
    // Uses the window's decor view as the root, so the layout must already be set when binding
    // runs, as it is in onCreate after super.onCreate.
    this(target, target.getWindow().getDecorView());
  }

  public AfterSaleServiceActivity_ViewBinding(AfterSaleServiceActivity target, View source) {
    this.target = target;

    target.mAfterSaleServicelistRv = Utils.findRequiredViewAsType(source, R.id.recyclerview_aftersale_service_list, "field 'mAfterSaleServicelistRv'", RecyclerView.class);
    target.mBackTv = Utils.findRequiredViewAsType(source, R.id.tv_back_titlebar, "field 'mBackTv'", TextView.class);
    target.mTvTilte = Utils.findRequiredViewAsType(source, R.id.tv_name_titlebar, "field 'mTvTilte'", TextView.class);
    target.mNoAftersaleDataLl = Utils.findRequiredViewAsType(source, R.id.ll_no_aftersale_data, "field 'mNoAftersaleDataLl'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    AfterSaleServiceActivity target = this.target;
    // A second unbind throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAfterSaleServicelistRv = null;
    target.mBackTv = null;
    target.mTvTilte = null;
    target.mNoAftersaleDataLl = null;
  }
}
