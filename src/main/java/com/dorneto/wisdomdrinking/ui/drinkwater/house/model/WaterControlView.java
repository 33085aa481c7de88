/*
 * Inputs and callbacks for device control. Getters are read each time an action runs, except the
 * token, which is read only when the model is built. Each action has its own success callback,
 * while all failures share onError.
 */
package com.dorneto.wisdomdrinking.ui.drinkwater.house.model;

import com.dorneto.wisdomdrinking.ui.drinkwater.house.entity.BaseInfoBean;
import com.dorneto.wisdomdrinking.ui.drinkwater.house.entity.CoreInfoBean;

public interface WaterControlView {

    //开机
    String getToken();

    String getWaterUserId();

    void onSuccessOpen(BaseInfoBean baseInfoBean);

    //关机

    void onSuccessClose(BaseInfoBean baseInfoBean);

    //冲洗

    String getDeviceType();

    void onSuccessRinse(BaseInfoBean baseInfoBean);

    //滤芯信息
    String getCoreType();

    void onSuccessCoreInfo(CoreInfoBean coreInfoBean);

    //滤芯重置
    String getCoreNum();

    void onSuccessReset(BaseInfoBean baseInfoBean);


    void onError(Throwable t);
}
