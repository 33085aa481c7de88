/*
 * Supplies the token and receives the instruction list, or an error.
 */
package com.dorneto.wisdomdrinking.ui.drinkwater.house.presenter;

import com.dorneto.wisdomdrinking.ui.drinkwater.house.entity.WaterModelListBean;

public interface IWaterInstructionView {

    public String getToken();

    public void onSuccess(WaterModelListBean modelList);

    public void onError(Throwable throwable);
}
