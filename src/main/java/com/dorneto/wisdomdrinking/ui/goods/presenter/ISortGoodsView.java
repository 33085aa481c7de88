/*
 * Supplies a category id and paging values as Strings, and receives a GoodsBean on success or a
 * Throwable on error.
 */
package com.dorneto.wisdomdrinking.ui.goods.presenter;

import com.dorneto.wisdomdrinking.ui.goods.entity.GoodsBean;

public interface ISortGoodsView {

    String getCategoryId();
    String getPageNum();
    String getPageSize();


    void onError(Throwable throwable);

    void onSortGoodsSuccess(GoodsBean goodsBean);

}
