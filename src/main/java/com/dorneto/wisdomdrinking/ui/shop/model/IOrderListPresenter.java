/*
 * Order operations that OrderListCompl implements: listing, detail lookup and sureOrder.
 */
package com.dorneto.wisdomdrinking.ui.shop.model;

public interface IOrderListPresenter {
    void getOrderList();
    void getOrderDetail();
    void sureOrder();
}
