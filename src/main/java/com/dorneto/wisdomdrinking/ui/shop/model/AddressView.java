/*
 * Callback surface for AddressModel: supplies the token and receives either the address list or
 * the failure.
 */
package com.dorneto.wisdomdrinking.ui.shop.model;

import com.dorneto.wisdomdrinking.ui.shop.bean.AddressListBean;

import java.util.List;

public interface AddressView {
    String getToken();

    void onSuccess(List<AddressListBean.ResultBean> body);

    void onError(Throwable t);

}
