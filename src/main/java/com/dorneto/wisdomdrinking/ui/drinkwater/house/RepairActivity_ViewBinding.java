/*
 * Wires RepairActivity's five annotated view fields to views found by id, and clears them again on
 * unbind.
 */
package com.dorneto.wisdomdrinking.ui.drinkwater.house;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorneto.wisdomdrinking.R;
import com.google.android.material.tabs.TabLayout;

public class RepairActivity_ViewBinding implements Unbinder {
  private RepairActivity target;

  /**
   * Uses the window's decor view as the search root, so the activity's content must already be
   * set.
   */
  public RepairActivity_ViewBinding(RepairActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RepairActivity_ViewBinding(RepairActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, and the quoted field
    // name appears in that message.
    target.mTvBack = Utils.findRequiredViewAsType(source, R.id.tv_back_titlebar, "field 'mTvBack'", TextView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_name_titlebar, "field 'mTvTitle'", TextView.class);
    target.mIvRight = Utils.findRequiredViewAsType(source, R.id.iv_right_titlebar, "field 'mIvRight'", ImageView.class);
    target.mTabInstall = Utils.findRequiredViewAsType(source, R.id.tablayout_device_install, "field 'mTabInstall'", TabLayout.class);
    target.mVpInstall = Utils.findRequiredViewAsType(source, R.id.viewpager_device_install, "field 'mVpInstall'", ViewPager.class);
  }

  @Override
  public void unbind() {
    RepairActivity target = this.target;
    // A second unbind call throws here, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvBack = null;
    target.mTvTitle = null;
    target.mIvRight = null;
    target.mTabInstall = null;
    target.mVpInstall = null;
  }
}
