/*
 * Two request actions that CouponModel performs for a CouponView.
 */
package com.dorneto.wisdomdrinking.ui.coupon;

public interface CouponPresenter {
    void getCouponList();

    void exchangeCoupon();
}
