package com.dorneto.wisdomdrinking.ui.coupon;

/**
 * 优惠券详情的Presenter
 */
public interface DiscountPruductPresenter {
    /**
     * 获取优惠券详情
     */
    void getDiscountDtail();

    /**
     * 获取优惠券适用
     */
    void getDiscountProducts();
}
