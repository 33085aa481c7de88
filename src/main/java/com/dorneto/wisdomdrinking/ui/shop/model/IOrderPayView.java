/*
 * Inputs and result callbacks for a payment; OrderPayCompl reads the token, order id and payment
 * from it and reports an OrderPayBean or a Throwable back.
 */
package com.dorneto.wisdomdrinking.ui.shop.model;

import com.dorneto.wisdomdrinking.ui.shop.bean.OrderPayBean;

import java.util.List;

public interface IOrderPayView {

    String getToken();

    String getOrderId();

    String getPayment();

    void onSuccess(OrderPayBean body);

    void onError(Throwable t);

    String getSource();

    List<String> getScoreList();

    List<String> getCashList();

    String getProductEntityId();

    String getNum();

    String getAddressId();




}
