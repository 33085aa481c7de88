/*
 * Binds the eight TextViews of DeviceDetailActivity to their layout ids and later clears them. The
 * one-argument constructor searches the activity's window decor view, while the two-argument one
 * searches any given root. unbind nulls every field and the stored target, and a second call
 * throws.
 */
package com.dorneto.wisdomdrinking.ui.drinkwater.house;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorneto.wisdomdrinking.R;

public class DeviceDetailActivity_ViewBinding implements Unbinder {
  /**
   * Held only so unbind can reach the activity; null marks the bindings as cleared.
   */
  private DeviceDetailActivity target;

  public DeviceDetailActivity_ViewBinding(DeviceDetailActivity target) {
    // The decor view is the window root, so this must run after setContentView for the lookups to
    // find the layout views.
    this(target, target.getWindow().getDecorView());
  }

  public DeviceDetailActivity_ViewBinding(DeviceDetailActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the source view or the view is not a TextView,
    // naming the field in the message.
    target.mTvBack = Utils.findRequiredViewAsType(source, R.id.tv_back_detail, "field 'mTvBack'", TextView.class);
    target.mIvModify = Utils.findRequiredViewAsType(source, R.id.iv_modify, "field 'mIvModify'", TextView.class);
    target.mTvDeviceName = Utils.findRequiredViewAsType(source, R.id.tv_device_name, "field 'mTvDeviceName'", TextView.class);
    target.mTvDeviceId = Utils.findRequiredViewAsType(source, R.id.tv_device_id, "field 'mTvDeviceId'", TextView.class);
    target.mTvUserName = Utils.findRequiredViewAsType(source, R.id.tv_customer_name, "field 'mTvUserName'", TextView.class);
    target.mTvUserPhone = Utils.findRequiredViewAsType(source, R.id.tv_customer_phone, "field 'mTvUserPhone'", TextView.class);
    target.mTvDeviceAddress = Utils.findRequiredViewAsType(source, R.id.tv_address_device, "field 'mTvDeviceAddress'", TextView.class);
    target.mTvRelieveDevice = Utils.findRequiredViewAsType(source, R.id.tv_relieve_device, "field 'mTvRelieveDevice'", TextView.class);
  }

  @Override
  public void unbind() {
    DeviceDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvBack = null;
    target.mIvModify = null;
    target.mTvDeviceName = null;
    target.mTvDeviceId = null;
    target.mTvUserName = null;
    target.mTvUserPhone = null;
    target.mTvDeviceAddress = null;
    target.mTvRelieveDevice = null;
  }
}
