package com.dorneto.wisdomdrinking.ui.coupon;

/**
 * 优惠券接口
 */
public interface DiscountReceivePresenter {
    /**
     * 获取优惠券列表
     */
    void getDiscontList();

    /**
     * 领取单张优惠券
     */
    void receiveSingleDiscount();

    /**
     * 领取所有优惠券
     */
    void receiveAllDiscount();

    /**
     * 展示新用户优惠券列表
     */
    void newUserDiscount();

}
