/*
 * Supplies request inputs as strings and receives each result: DiscountItemBean for the coupon
 * list, BaseInfoBean for an exchange.
 */
package com.dorneto.wisdomdrinking.ui.coupon;

import com.dorneto.wisdomdrinking.ui.drinkwater.house.entity.BaseInfoBean;

public interface CouponView {
    String getToken();

    String getUseType();

    String getPageNum();

    String getPageSize();

    String getExchangeCode();

    void onSuccess(DiscountItemBean bean);

    void onSuccess(BaseInfoBean bean);

    void onError(Throwable t);
}
