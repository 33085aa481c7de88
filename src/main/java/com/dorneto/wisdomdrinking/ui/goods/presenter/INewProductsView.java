/*
 * Two-method view contract: one handler receiving a GoodsBean on success, and onError for
 * failures.
 */
package com.dorneto.wisdomdrinking.ui.goods.presenter;

import com.dorneto.wisdomdrinking.ui.goods.entity.GoodsBean;

public interface INewProductsView {

    //产品列表-新品
    void onSuccess(GoodsBean goodsBean);


    void onError(Throwable throwable);
}
