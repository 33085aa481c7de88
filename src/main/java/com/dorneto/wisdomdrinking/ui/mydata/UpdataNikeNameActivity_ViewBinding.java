/*
 * Wires UpdataNikeNameActivity's four annotated view fields to views found by id in its window,
 * and clears them in unbind. findRequiredViewAsType throws, naming the field, when an id is absent
 * or its view has another type.
 */
package com.dorneto.wisdomdrinking.ui.mydata;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorneto.wisdomdrinking.R;

public class UpdataNikeNameActivity_ViewBinding implements Unbinder {
  private UpdataNikeNameActivity target;

  public UpdataNikeNameActivity_ViewBinding(UpdataNikeNameActivity target) {
    // The decor view is the root, so ids are looked up across the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  public UpdataNikeNameActivity_ViewBinding(UpdataNikeNameActivity target, View source) {
    this.target = target;

    target.mTvBack = Utils.findRequiredViewAsType(source, R.id.tv_back_titlebar, "field 'mTvBack'", TextView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_name_titlebar, "field 'mTvTitle'", TextView.class);
    target.mTvRight = Utils.findRequiredViewAsType(source, R.id.tv_right_titlebar, "field 'mTvRight'", TextView.class);
    target.mEtName = Utils.findRequiredViewAsType(source, R.id.et_nickname, "field 'mEtName'", EditText.class);
  }

  @Override
  public void unbind() {
    UpdataNikeNameActivity target = this.target;
    // Guards against a second unbind; a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvBack = null;
    target.mTvTitle = null;
    target.mTvRight = null;
    target.mEtName = null;
  }
}
