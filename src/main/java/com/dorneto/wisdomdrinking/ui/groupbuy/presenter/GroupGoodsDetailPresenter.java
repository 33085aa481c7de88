/*
 * Loads a group-buy product's details and one page of its group orders.
 */
package com.dorneto.wisdomdrinking.ui.groupbuy.presenter;

public interface GroupGoodsDetailPresenter {
    //得到拼团商品详情
    void getGroupGoodsInfo();
    //查看分页
    void getGroupOrderPage();


}
