/*
 * Binds the edit-address screen's views onto the activity's fields and clears them again. The
 * one-argument constructor searches the activity window's decor view. The two-argument one takes
 * any root view, finds each id there and casts it to its field's type. unbind works once per
 * instance: it drops its target first, so a second call throws.
 */
package com.dorneto.wisdomdrinking.ui.shop.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorneto.wisdomdrinking.R;

public class EditAddressActivity_ViewBinding implements Unbinder {
  private EditAddressActivity target;

  /**
   * The decor view is the search root, so the activity's content view must already be set when
   * this runs, or the required lookups fail.
   */
  public EditAddressActivity_ViewBinding(EditAddressActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * findRequiredViewAsType throws, naming the field label given as the third argument, when an id
   * is absent under source or the view is not of the stated class.
   */
  public EditAddressActivity_ViewBinding(EditAddressActivity target, View source) {
    this.target = target;

    target.mEtName = Utils.findRequiredViewAsType(source, R.id.et_edit_name, "field 'mEtName'", EditText.class);
    target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.et_edit_phone, "field 'mEtPhone'", EditText.class);
    target.mTvProvince = Utils.findRequiredViewAsType(source, R.id.tv_edit_province, "field 'mTvProvince'", TextView.class);
    target.mEtDetail = Utils.findRequiredViewAsType(source, R.id.et_edit_detail, "field 'mEtDetail'", EditText.class);
    target.mIvToggle = Utils.findRequiredViewAsType(source, R.id.iv_toggle_edit, "field 'mIvToggle'", ImageView.class);
    target.mRlDelete = Utils.findRequiredViewAsType(source, R.id.rl_delete_address, "field 'mRlDelete'", RelativeLayout.class);
    target.mIbSelect = Utils.findRequiredViewAsType(source, R.id.ib_select_edit, "field 'mIbSelect'", ImageButton.class);
    target.mTvBack = Utils.findRequiredViewAsType(source, R.id.tv_back_titlebar, "field 'mTvBack'", TextView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_name_titlebar, "field 'mTvTitle'", TextView.class);
    target.mTvRight = Utils.findRequiredViewAsType(source, R.id.tv_right_titlebar, "field 'mTvRight'", TextView.class);
  }

  @Override
  public void unbind() {
    // Reading the target into a local and nulling the field first means a repeated unbind hits the
    // null check below instead of clearing fields twice.
    EditAddressActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, every bound field on the activity reads null, so code running after unbind must
    // not touch these views.
    target.mEtName = null;
    target.mEtPhone = null;
    target.mTvProvince = null;
    target.mEtDetail = null;
    target.mIvToggle = null;
    target.mRlDelete = null;
    target.mIbSelect = null;
    target.mTvBack = null;
    target.mTvTitle = null;
    target.mTvRight = null;
  }
}
