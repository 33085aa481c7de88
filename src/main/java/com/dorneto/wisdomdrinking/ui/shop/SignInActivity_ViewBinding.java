/*
 * Binds SignInActivity's four view fields by id on construction and sets them back to null on
 * unbind. A second unbind throws, because target has already been cleared.
 */
package com.dorneto.wisdomdrinking.ui.shop;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorneto.wisdomdrinking.R;

/**
 * Looks up each bound view by id and stores it in the matching SignInActivity field.
 */
public class SignInActivity_ViewBinding implements Unbinder {
  private SignInActivity target;

  public SignInActivity_ViewBinding(SignInActivity target) {
    // Searches the activity's window decor view when no root view is given.
    this(target, target.getWindow().getDecorView());
  }

  public SignInActivity_ViewBinding(SignInActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails instead of returning null when the id is missing or belongs to
    // another view type, and names the field in its message.
    target.mTvBack = Utils.findRequiredViewAsType(source, R.id.tv_back_titlebar, "field 'mTvBack'", TextView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_name_titlebar, "field 'mTvTitle'", TextView.class);
    target.mIvThumbnail = Utils.findRequiredViewAsType(source, R.id.iv_thumbnail_signin, "field 'mIvThumbnail'", ImageView.class);
    target.mVideoView = Utils.findRequiredViewAsType(source, R.id.videoview_signin, "field 'mVideoView'", VideoView.class);
  }

  @Override
  public void unbind() {
    SignInActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so a repeat call hits the check above.
    this.target = null;

    target.mTvBack = null;
    target.mTvTitle = null;
    target.mIvThumbnail = null;
    target.mVideoView = null;
  }
}
