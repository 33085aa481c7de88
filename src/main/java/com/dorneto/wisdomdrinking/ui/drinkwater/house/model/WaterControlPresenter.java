/*
 * Five device actions; each starts one asynchronous request whose result returns through
 * WaterControlView.
 */
package com.dorneto.wisdomdrinking.ui.drinkwater.house.model;

public interface WaterControlPresenter {

    void waterOpen();

    void waterClose();

    void waterRinse();

    void getCoreInfo();

    void waterReset();
}
