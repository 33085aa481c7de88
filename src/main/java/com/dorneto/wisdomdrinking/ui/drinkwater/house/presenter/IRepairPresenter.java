/*
 * Two no-argument operations for submitting repair information and fetching a repair list.
 */
package com.dorneto.wisdomdrinking.ui.drinkwater.house.presenter;

public interface IRepairPresenter {

    public void addRepariInfo();

    public void getRepairlist();

}
