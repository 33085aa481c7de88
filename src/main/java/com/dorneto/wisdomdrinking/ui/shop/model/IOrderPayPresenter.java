/*
 * Contract shared by OrderPayCompl and ExpressComl: order detail payment and express lookup.
 */
package com.dorneto.wisdomdrinking.ui.shop.model;

public interface IOrderPayPresenter {
    void orderDetailPay();
    void queryExpress();
}
