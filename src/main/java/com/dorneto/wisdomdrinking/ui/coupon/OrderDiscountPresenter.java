/*
 * Declares the single call that starts the order discount list request.
 */
package com.dorneto.wisdomdrinking.ui.coupon;

/**
 * @Describe: 订单优惠，
 */
public interface OrderDiscountPresenter {
    void getOrderDiscountList();
}
