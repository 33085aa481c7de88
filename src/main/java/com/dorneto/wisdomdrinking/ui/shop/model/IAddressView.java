/*
 * What AddressCompl reads from and reports to: the token and the form fields of an address, plus
 * callbacks for the list, region lookups, writes and errors.
 */
package com.dorneto.wisdomdrinking.ui.shop.model;

import com.dorneto.wisdomdrinking.ui.login.entity.IsRegisteredBean;
import com.dorneto.wisdomdrinking.ui.shop.bean.AddressBean;
import com.dorneto.wisdomdrinking.ui.shop.bean.AddressListBean;

import java.util.List;

public interface IAddressView {
    String getToken();

    void onSuccess(List<AddressListBean.ResultBean> body);

    void onError(Throwable t);

    void onAddSuccess(IsRegisteredBean body);

    String getName();

    String getMobile();

    String getProvince();

    String getCity();

    String getArea();

    String getAddress();

    /**
     * Passed through as an int and sent as the isMain number in add and update bodies.
     */
    int isMain();

    void onAresSuccess(List<String> body);

    void onRequstSuccess(List<AddressBean> body);

    String getId();
}
