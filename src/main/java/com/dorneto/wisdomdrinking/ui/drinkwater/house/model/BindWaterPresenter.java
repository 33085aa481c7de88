/*
 * Single entry point that starts the asynchronous device-binding request.
 */
package com.dorneto.wisdomdrinking.ui.drinkwater.house.model;

public interface BindWaterPresenter {
    void bindWater();
}
