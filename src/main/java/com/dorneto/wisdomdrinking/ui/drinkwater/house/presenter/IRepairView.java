/*
 * Supplies the fields of a repair request as strings (address, region, contact, appointment time,
 * details, repair type, device, service status, token) and receives results through onSuccess
 * overloads for RepairListBean and BaseInfoBean.
 */
package com.dorneto.wisdomdrinking.ui.drinkwater.house.presenter;

import com.dorneto.wisdomdrinking.ui.drinkwater.house.entity.BaseInfoBean;
import com.dorneto.wisdomdrinking.ui.drinkwater.house.entity.RepairListBean;

public interface IRepairView {

    public String getAddressId();

    public String getArea();

    public String getMobile();

    public String getName();

    public String getAppointmentTime();

    public String getDetails();

    public String getCity();

    public String getProvince();

    public String getToken();

    public void onSuccess(RepairListBean repairList);

    public void onSuccess(BaseInfoBean baseInfo);

    /**
     * Shared by both operations, so the throwable does not identify which one failed.
     */
    public void onError(Throwable throwable);

    public String getRepairType();

    public String getDeiveceId();

    public String moveAddressId();

    public String getAddress();

    public String getSeviceStatus();
}
