/*
 * Connects the address form's view fields to their layout views and releases them again. The
 * constructor looks up each id in the source view, casts it to the declared type and assigns it to
 * the activity field. unbind nulls the same fields so the activity no longer holds its views.
 */
package com.dorneto.wisdomdrinking.ui.shop.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorneto.wisdomdrinking.R;

public class AddAddresssActivity_ViewBinding implements Unbinder {
  private AddAddresssActivity target;

  public AddAddresssActivity_ViewBinding(AddAddresssActivity target) {
    // Without an explicit root, lookups start from the window's decor view, which contains the
    // whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  public AddAddresssActivity_ViewBinding(AddAddresssActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or of another type, naming the field in
    // the message. A layout mismatch therefore surfaces here at bind time.
    target.mEtName = Utils.findRequiredViewAsType(source, R.id.et_address_name, "field 'mEtName'", EditText.class);
    target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.et_address_phone, "field 'mEtPhone'", EditText.class);
    target.mIbSelectAddress = Utils.findRequiredViewAsType(source, R.id.ib_select_address, "field 'mIbSelectAddress'", ImageButton.class);
    target.mEtDetail = Utils.findRequiredViewAsType(source, R.id.et_address_detail, "field 'mEtDetail'", EditText.class);
    target.mIvToggle = Utils.findRequiredViewAsType(source, R.id.iv_toggle, "field 'mIvToggle'", ImageView.class);
    target.mTvProvinceCityArea = Utils.findRequiredViewAsType(source, R.id.tv_province_city_area, "field 'mTvProvinceCityArea'", TextView.class);
    target.mTvBack = Utils.findRequiredViewAsType(source, R.id.tv_back_titlebar, "field 'mTvBack'", TextView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_name_titlebar, "field 'mTvTitle'", TextView.class);
    target.mTvRight = Utils.findRequiredViewAsType(source, R.id.tv_right_titlebar, "field 'mTvRight'", TextView.class);
  }

  @Override
  public void unbind() {
    AddAddresssActivity target = this.target;
    // Clearing target first makes a second unbind fail with this exception instead of running
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtName = null;
    target.mEtPhone = null;
    target.mIbSelectAddress = null;
    target.mEtDetail = null;
    target.mIvToggle = null;
    target.mTvProvinceCityArea = null;
    target.mTvBack = null;
    target.mTvTitle = null;
    target.mTvRight = null;
  }
}
