/*
 * Binds DrinkWaterActivity's single back TextView to R.id.tv_back, searching the window decor view
 * by default; unbind clears it and the stored target, and calling unbind twice throws
 * IllegalStateException.
 */
package com.dorneto.wisdomdrinking.ui.drinkwater.house;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorneto.wisdomdrinking.R;

public class DrinkWaterActivity_ViewBinding implements Unbinder {
  private DrinkWaterActivity target;

  public DrinkWaterActivity_ViewBinding(DrinkWaterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DrinkWaterActivity_ViewBinding(DrinkWaterActivity target, View source) {
    this.target = target;

    // Throws if tv_back is absent or not a TextView.
    target.mTvBack = Utils.findRequiredViewAsType(source, R.id.tv_back, "field 'mTvBack'", TextView.class);
  }

  @Override
  public void unbind() {
    DrinkWaterActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvBack = null;
  }
}
