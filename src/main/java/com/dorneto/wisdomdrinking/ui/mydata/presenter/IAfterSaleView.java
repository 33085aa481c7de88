/*
 * Feeds the token, sale type, order id, paging values and after-sale id to the after-sale requests
 * and takes back their results. The four onSuccess overloads differ only by bean type, so the
 * compiler picks the callback from each response's declared type.
 */
package com.dorneto.wisdomdrinking.ui.mydata.presenter;

import com.dorneto.wisdomdrinking.ui.mydata.entity.AfterSaleDetailBean;
import com.dorneto.wisdomdrinking.ui.mydata.entity.SelectAfterSaleBean;
import com.dorneto.wisdomdrinking.ui.mydata.entity.WorkListBean;
import com.dorneto.wisdomdrinking.ui.shop.bean.OrderListBean;

public interface IAfterSaleView {
    String getToken();

    String getSaleType();

    String getOrderId();

    String getPageNo();

    String getPageSize();

    String getisSale();

    String getAfterSaleId();

    void onSuccess(SelectAfterSaleBean bean);

    void onSuccess(WorkListBean bean);

    void onSuccess(OrderListBean bean);

    void onSuccess(AfterSaleDetailBean bean);

    void onError(Throwable tr);
}
