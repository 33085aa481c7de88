/*
 * One no-argument operation that fetches an instruction list.
 */
package com.dorneto.wisdomdrinking.ui.drinkwater.house.presenter;

public interface IWaterInstructionPresenter {

    public void getInstrucionList();

}
