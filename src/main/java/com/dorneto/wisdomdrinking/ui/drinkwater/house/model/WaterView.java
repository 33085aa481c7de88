/*
 * Contract WaterModel calls back into: its getters are read when each request starts, onSuccess
 * overloads are picked by bean type, and a single onError serves every request.
 */
package com.dorneto.wisdomdrinking.ui.drinkwater.house.model;

import com.dorneto.wisdomdrinking.ui.drinkwater.house.entity.DrinkWaterUserBean;
import com.dorneto.wisdomdrinking.ui.drinkwater.house.entity.WaterDetailBean;
import com.dorneto.wisdomdrinking.ui.drinkwater.house.entity.WaterListBean;

public interface WaterView {

    public String getToken();

    public String getWaterUserId();

    public void onSuccess(DrinkWaterUserBean water);

    public void onSuccess(WaterListBean waterList);

    public void onError(Throwable throwable);

    public void onSuccess(WaterDetailBean detailBean);

    public String getWaterType();

}
