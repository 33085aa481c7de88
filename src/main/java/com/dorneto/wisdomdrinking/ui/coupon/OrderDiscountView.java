/*
 * Callbacks a screen supplies to OrderDiscountModel: token, request JSON, and result and error
 * handlers.
 */
package com.dorneto.wisdomdrinking.ui.coupon;

public interface OrderDiscountView {
    String getToken();
    String requseteConpon();
    void onSuccess(OrderDiscountItemListBean orderDiscountItemList);
    void onError(Throwable throwable);
}
