/*
 * Supplies the token and order detail id to ExpressComl and receives its ExpressBean result or the
 * failure.
 */
package com.dorneto.wisdomdrinking.ui.shop.model;

import com.dorneto.wisdomdrinking.ui.shop.bean.ExpressBean;

public interface IExpressView {
    String getToken();

    void onSuccess(ExpressBean body);

    void onError(Throwable t);

    String getOrderDetailId();

}
