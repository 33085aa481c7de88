/*
 * Finds each view of MainActivity's bottom bar and main frame by id in a given view tree and
 * assigns it to the matching field, then sets those fields back to null on unbind.
 */
package com.dorneto.wisdomdrinking;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  /**
   * Uses the window's decor view as the root, so the layout must already be set. onCreate calls
   * ButterKnife.bind after setContentView for this reason.
   */
  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if an id is missing or has the wrong view type, and puts the
    // quoted field name in the error message.
    target.mRlLife = Utils.findRequiredViewAsType(source, R.id.rl_bottom_life, "field 'mRlLife'", RelativeLayout.class);
    target.mRlShop = Utils.findRequiredViewAsType(source, R.id.rl_bottom_shop, "field 'mRlShop'", RelativeLayout.class);
    target.mRlMy = Utils.findRequiredViewAsType(source, R.id.rl_bottom_my, "field 'mRlMy'", RelativeLayout.class);
    target.mRlManager = Utils.findRequiredViewAsType(source, R.id.rl_bottom_manager, "field 'mRlManager'", RelativeLayout.class);
    target.mFrameLayout = Utils.findRequiredViewAsType(source, R.id.framelayout_main, "field 'mFrameLayout'", FrameLayout.class);
    target.mIvHome = Utils.findRequiredViewAsType(source, R.id.iv_home, "field 'mIvHome'", ImageView.class);
    target.mTvHome = Utils.findRequiredViewAsType(source, R.id.tv_home, "field 'mTvHome'", TextView.class);
    target.mTvShop = Utils.findRequiredViewAsType(source, R.id.tv_shop, "field 'mTvShop'", TextView.class);
    target.mIvShop = Utils.findRequiredViewAsType(source, R.id.iv_shop, "field 'mIvShop'", ImageView.class);
    target.mIvmy = Utils.findRequiredViewAsType(source, R.id.iv_my, "field 'mIvmy'", ImageView.class);
    target.mTvMy = Utils.findRequiredViewAsType(source, R.id.tv_my, "field 'mTvMy'", TextView.class);
    target.mTvLife = Utils.findRequiredViewAsType(source, R.id.tv_life, "field 'mTvLife'", TextView.class);
    target.mIvLife = Utils.findRequiredViewAsType(source, R.id.iv_life, "field 'mIvLife'", ImageView.class);
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    // A second unbind throws. The target reference is cleared before the fields, so after unbind
    // this object holds no reference to the activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRlLife = null;
    target.mRlShop = null;
    target.mRlMy = null;
    target.mRlManager = null;
    target.mFrameLayout = null;
    target.mIvHome = null;
    target.mTvHome = null;
    target.mTvShop = null;
    target.mIvShop = null;
    target.mIvmy = null;
    target.mTvMy = null;
    target.mTvLife = null;
    target.mIvLife = null;
  }
}
