/*
 * Three no-argument request triggers, implemented by WaterModel.
 */
package com.dorneto.wisdomdrinking.ui.drinkwater.house.model;

public interface WaterPresenter {
    public void getWaterUserId();

    public void getWaterList();

    public void getWaterDetail();

}
