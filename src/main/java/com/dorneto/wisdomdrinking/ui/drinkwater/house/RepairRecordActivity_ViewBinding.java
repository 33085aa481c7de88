/*
 * Binds RepairRecordActivity's four annotated view fields by id and nulls them on unbind.
 */
package com.dorneto.wisdomdrinking.ui.drinkwater.house;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorneto.wisdomdrinking.R;
import com.google.android.material.tabs.TabLayout;

public class RepairRecordActivity_ViewBinding implements Unbinder {
  private RepairRecordActivity target;

  public RepairRecordActivity_ViewBinding(RepairRecordActivity target) {
    // Searches from the window's decor view, so the activity's layout must be in place first.
    this(target, target.getWindow().getDecorView());
  }

  public RepairRecordActivity_ViewBinding(RepairRecordActivity target, View source) {
    this.target = target;

    // A missing id or a view of the wrong type makes the lookup throw, naming the field in the
    // message.
    target.mTvBack = Utils.findRequiredViewAsType(source, R.id.tv_back_titlebar, "field 'mTvBack'", TextView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_name_titlebar, "field 'mTvTitle'", TextView.class);
    target.mTabServiceProgress = Utils.findRequiredViewAsType(source, R.id.tablayout_service_progress, "field 'mTabServiceProgress'", TabLayout.class);
    target.mVpServiceProgress = Utils.findRequiredViewAsType(source, R.id.viewpager_service_progress, "field 'mVpServiceProgress'", ViewPager.class);
  }

  @Override
  public void unbind() {
    RepairRecordActivity target = this.target;
    // Guards against unbinding twice: target is cleared before the fields, so a repeat call throws
    // here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvBack = null;
    target.mTvTitle = null;
    target.mTabServiceProgress = null;
    target.mVpServiceProgress = null;
  }
}
