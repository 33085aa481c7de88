/*
 * Actions on one group-buy order: load details, pay, cancel, track delivery, confirm receipt and
 * push to community, each taking no arguments.
 */
package com.dorneto.wisdomdrinking.ui.groupbuy.presenter;

public interface GroupDetailPresenter {
    //拼团详情
    void getGroupDetailInfo();
    //发起拼团
    void payGroupOrder();
    //取消拼团
    void cancleGroupOrder();
    //查询订单物流
    void queryExpress();
    //确认收货
    void confirmReceipt();
    //推送社区
    void pushToCommunity();

}
