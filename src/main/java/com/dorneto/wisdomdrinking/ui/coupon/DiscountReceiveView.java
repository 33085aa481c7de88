/*
 * Inputs and result callbacks a coupon-receiving screen provides to DiscountReceiveModel.
 */
package com.dorneto.wisdomdrinking.ui.coupon;

/**
 * 优惠券接口
 */
public interface DiscountReceiveView {
    /**
     * 获取token
     */
    String getToken();

    /**
     * 获取来源
     */
    String getSource();
    /**
     * Read once by the model's constructor and sent with the receivable-list request.
     */
    String getExternalParams();
    /**
     * 获取领取的优惠券对象
     */
    ReceiveDiscountBean receiveDiscount();

    /**
     * 当请求出现异常时的处理逻辑
     */
    void onError(Throwable e);

    /**
     * 获取优惠券列表
     */
    void onSuccess(DiscountReceiveListBean bean);

    /**
     * Called with the result of claiming all coupons.
     */
    void onSuccess(DiscountReceiveResultBean resultBean);

    /**
     * Called with the result of claiming one coupon.
     */
    void onOnceReceiveSuccess(DiscountReceiveResultBean originBean);

    /**
     * 展示新用户优惠券列表
     */
    void onNewUserSuccess(DiscountReceiveListBean bean);
}
