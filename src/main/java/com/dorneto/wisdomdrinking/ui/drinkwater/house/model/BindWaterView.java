/*
 * The binding screen implements this contract. It supplies the token and form values, which are
 * read once per bindWater call, and it receives either the parsed result or the network error.
 */
package com.dorneto.wisdomdrinking.ui.drinkwater.house.model;

import com.dorneto.wisdomdrinking.ui.drinkwater.house.entity.BindWaterBean;

public interface BindWaterView {

    //绑定设备

    String getToken();

    String getDeviceCode();

    String getDeviceName();

    String getUserName();

    String getMobile();

    String getProvince();

    String getCity();

    String getArea();

    String getAddress();

    void onSuccess(BindWaterBean bindWaterBean);

    void onError(Throwable t);
}
