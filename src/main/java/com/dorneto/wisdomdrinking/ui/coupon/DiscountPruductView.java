/*
 * Inputs and result callbacks a coupon-detail screen gives DiscountDetailModel, with one onSuccess
 * overload per request.
 */
package com.dorneto.wisdomdrinking.ui.coupon;

import com.dorneto.wisdomdrinking.ui.goods.entity.GoodsBean;

/**
 * 优惠券详情的接口
 */
public interface DiscountPruductView {
    String getToken();
    String getCouponId();
    void onError(Throwable ex);
    void onSuccess(DiscountDetailBean bean);
    void onSuccess(GoodsBean bean);
}
