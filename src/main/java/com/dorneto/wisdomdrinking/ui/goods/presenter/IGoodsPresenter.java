/*
 * Declares five parameterless void operations; none returns a value, so any result must be
 * delivered some other way.
 */
package com.dorneto.wisdomdrinking.ui.goods.presenter;

public interface IGoodsPresenter {




    //     获取大类下的小类
    void getSortList();

    //     获取商品列表
    void goodsList();

    void getOrderByList();

    //     获取购物车列表
    void getShopCarList();

    //     新品
    void newCategory();

}
