/*
 * Inputs and result callbacks for OrderListCompl; paging values and status are handed over as
 * strings.
 */
package com.dorneto.wisdomdrinking.ui.shop.model;

import com.dorneto.wisdomdrinking.ui.login.entity.IsRegisteredBean;
import com.dorneto.wisdomdrinking.ui.shop.bean.OrderDetailBean;
import com.dorneto.wisdomdrinking.ui.shop.bean.OrderListBean;

public interface IOrderListView {
    String getToken();

    String getPageSize();

    String getPageNo();

    String getStatus();

    void onSuccess(OrderListBean body);

    void onOrderDetailSuccess(OrderDetailBean body);

    void onError(Throwable t);

    String getOrderId();

    /**
     * Overload of onSuccess chosen by argument type; OrderListCompl uses it for sureOrder results.
     */
    void onSuccess(IsRegisteredBean body);
}
