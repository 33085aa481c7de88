/*
 * Single no-argument action that loads the group-buy order list.
 */
package com.dorneto.wisdomdrinking.ui.groupbuy.presenter;

public interface GroupOrderListPresenter {
    //得到团购订单列表
    void getGroupOrderList();
}
