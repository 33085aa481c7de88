/*
 * Contract for group-buy settlement and order submission, both no-argument calls.
 */
package com.dorneto.wisdomdrinking.ui.groupbuy.presenter;

public interface GroupCalculatePresenter {
    //拼团结算
    void groupCalculate();
    //提交订单
    void groupOrderPay();
}
