/*
 * Connects WelComeActivity's banner field to its layout view and clears it on unbind.
 */
package com.dorneto.wisdomdrinking.ui.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.dorneto.wisdomdrinking.R;

public class WelComeActivity_ViewBinding implements Unbinder {
  private WelComeActivity target;

  public WelComeActivity_ViewBinding(WelComeActivity target) {
    // Uses the decor view as the search root, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public WelComeActivity_ViewBinding(WelComeActivity target, View source) {
    this.target = target;

    // Throws if banner_guide_content is missing or is not a BGABanner.
    target.mBGABanner = Utils.findRequiredViewAsType(source, R.id.banner_guide_content, "field 'mBGABanner'", BGABanner.class);
  }

  @Override
  public void unbind() {
    WelComeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call throw.
    this.target = null;

    target.mBGABanner = null;
  }
}
