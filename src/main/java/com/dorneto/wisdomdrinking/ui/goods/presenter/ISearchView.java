/*
 * Supplies a name, paging values and a coupon id, all as Strings, plus success and error
 * callbacks.
 */
package com.dorneto.wisdomdrinking.ui.goods.presenter;

import com.dorneto.wisdomdrinking.ui.goods.entity.GoodsBean;

public interface ISearchView {

    String getName();
    String getPageNo();
    String getPageSize();
    String getCouponId();


    void onError(Throwable throwable);

    void onSearchSuccess(GoodsBean goodsBean);
}
