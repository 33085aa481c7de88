/*
 * Binds the views of BindHouseActivity: each @BindView field of the target is given the view found
 * by its id in the source view, typed to the field's class. The one-argument constructor uses the
 * activity window's decor view as the source, so the layout must already be set. unbind sets every
 * bound field and the stored target to null, and a second call finds no target and throws
 * IllegalStateException.
 */
package com.dorneto.wisdomdrinking.ui.drinkwater.house;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorneto.wisdomdrinking.R;

public class BindHouseActivity_ViewBinding implements Unbinder {
  private BindHouseActivity target;

  /**
   * Delegates to the two-argument constructor, searching the whole window.
   */
  public BindHouseActivity_ViewBinding(BindHouseActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BindHouseActivity_ViewBinding(BindHouseActivity target, View source) {
    this.target = target;

    // The description string names the field, for use in the message when the lookup fails.
    target.mEtDeviceName = Utils.findRequiredViewAsType(source, R.id.et_device_name, "field 'mEtDeviceName'", EditText.class);
    target.mEtDeviceId = Utils.findRequiredViewAsType(source, R.id.et_device_id, "field 'mEtDeviceId'", EditText.class);
    target.mIbSelectCity = Utils.findRequiredViewAsType(source, R.id.ib_select_city, "field 'mIbSelectCity'", ImageButton.class);
    target.mEtCustomerName = Utils.findRequiredViewAsType(source, R.id.et_customer_name, "field 'mEtCustomerName'", EditText.class);
    target.mEtCustomerPhone = Utils.findRequiredViewAsType(source, R.id.et_customer_phone, "field 'mEtCustomerPhone'", EditText.class);
    target.mEtAddress = Utils.findRequiredViewAsType(source, R.id.et_address, "field 'mEtAddress'", EditText.class);
    target.mTvAdd = Utils.findRequiredViewAsType(source, R.id.tv_add_now, "field 'mTvAdd'", TextView.class);
    target.mTvBack = Utils.findRequiredViewAsType(source, R.id.tv_back_titlebar, "field 'mTvBack'", TextView.class);
    target.mTvTetle = Utils.findRequiredViewAsType(source, R.id.tv_name_titlebar, "field 'mTvTetle'", TextView.class);
    target.mTvCity = Utils.findRequiredViewAsType(source, R.id.tv_eq_address, "field 'mTvCity'", TextView.class);
    target.mIbScan = Utils.findRequiredViewAsType(source, R.id.ib_scan_device, "field 'mIbScan'", ImageButton.class);
  }

  @Override
  public void unbind() {
    BindHouseActivity target = this.target;
    // Guards against unbinding twice, since target is cleared right after this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtDeviceName = null;
    target.mEtDeviceId = null;
    target.mIbSelectCity = null;
    target.mEtCustomerName = null;
    target.mEtCustomerPhone = null;
    target.mEtAddress = null;
    target.mTvAdd = null;
    target.mTvBack = null;
    target.mTvTetle = null;
    target.mTvCity = null;
    target.mIbScan = null;
  }
}
