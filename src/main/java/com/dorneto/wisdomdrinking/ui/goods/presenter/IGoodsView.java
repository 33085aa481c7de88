/*
 * Callback contract that pairs String getters with result and error handlers. Every getter returns
 * a String, even paging values and the isShow flag, so implementers supply text and any numeric or
 * boolean conversion is left to whoever reads them. Result callbacks take parsed bean types, and
 * GoodsBean comes in through three distinct callbacks, while failures have the single onError
 * taking a Throwable.
 */
package com.dorneto.wisdomdrinking.ui.goods.presenter;

import com.dorneto.wisdomdrinking.ui.goods.entity.GoodsBean;
import com.dorneto.wisdomdrinking.ui.goods.entity.RandomBean;
import com.dorneto.wisdomdrinking.ui.login.entity.IsRegisteredBean;
import com.dorneto.wisdomdrinking.ui.shop.bean.NewCategoryBean;
import com.dorneto.wisdomdrinking.ui.shop.bean.ShopCarBean;
import com.dorneto.wisdomdrinking.ui.shop.bean.SortBean;

public interface IGoodsView {

    String getOrderId();
    //列表 GoodsBean
    void onGoodsSuccess(GoodsBean goodsBean);

    /**
     * Receives a RandomBean despite the parameter's name.
     */
    void onOrderBySuccess(RandomBean goodsBean);
    //分类 小类
    void onSortListSuccess(SortBean goodsBean);
    //购物车
    void onShopCarSuccess(ShopCarBean goodsBean);

    String getSource();

    String getIsScore();
    String getNoScore();
    String getToken();

    String getOrderBy();

    void onDeleteSuccess(IsRegisteredBean isRegisteredBean);
    String getScore();

    String getPageSize();
    String getPageNum();
    String getPid();

    /**
     * Reads like a boolean query but returns a String, so callers compare text rather than test a
     * flag.
     */
    String isShow();

    void onError(Throwable throwable);
    //新品
    void onCategorySuccess(NewCategoryBean newCategoryBean);

    //随机商品
    void onRandomListSuccess(GoodsBean goodsBean);

    //商品列表
    void onGoodslistSuccess(GoodsBean goodsBean);
}
