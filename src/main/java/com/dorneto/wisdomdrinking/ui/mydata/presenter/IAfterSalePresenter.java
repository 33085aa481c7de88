package com.dorneto.wisdomdrinking.ui.mydata.presenter;

/**
 * Declares four after-sale requests whose inputs and results pass through a view.
 */
public interface IAfterSalePresenter {
    void getWorkList();

    void getAfterSaleOrderList();

    void selectAfterSaleList();

    void getAfterSaleDetail();
}
