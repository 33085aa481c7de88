/*
 * Seven no-argument operations, so implementations must obtain any inputs outside the call itself.
 */
package com.dorneto.wisdomdrinking.ui.drinkwater.house.presenter;

public interface IHkPresenter {

    public void getHkId();

    public void getEqList();

    public void getEqDetail();

    public void AddEqData();

    public void toMemType();

    public void getEqMem();

    public void OperEq();
}
