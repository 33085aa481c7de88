/*
 * Binds the activity's title-bar back and title TextViews and its group RecyclerView by id, and
 * clears them on unbind. The one-argument constructor searches under the window's decor view, and
 * findRequiredViewAsType throws if a view is missing or of another type.
 */
package com.dorneto.wisdomdrinking.ui.groupbuy;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorneto.wisdomdrinking.R;

public class AllGroupsActivity_ViewBinding implements Unbinder {
  private AllGroupsActivity target;

  @UiThread
  public AllGroupsActivity_ViewBinding(AllGroupsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AllGroupsActivity_ViewBinding(AllGroupsActivity target, View source) {
    this.target = target;

    target.mTvBack = Utils.findRequiredViewAsType(source, R.id.tv_back_titlebar, "field 'mTvBack'", TextView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_name_titlebar, "field 'mTvTitle'", TextView.class);
    target.mRvAllGroups = Utils.findRequiredViewAsType(source, R.id.rv_all_groups, "field 'mRvAllGroups'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AllGroupsActivity target = this.target;
    // The first call clears target, so a second unbind throws instead of touching the activity
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvBack = null;
    target.mTvTitle = null;
    target.mRvAllGroups = null;
  }
}
