/*
 * Carries one coupon tap from AvailableCouponFragment to its listener: whether the coupon is now
 * chosen, its discount label (null when both amounts are zero or less) and the coupon id.
 */
package com.dorneto.wisdomdrinking.ui.coupon;

public class CheckDiscountBean {

    private boolean isChecked;
    private String str;
    private Integer discountId;

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public String getStr() {
        return str;
    }

    public void setStr(String str) {
        this.str = str;
    }

    public Integer getDiscountId() {
        return discountId;
    }

    public void setDiscountId(Integer discountId) {
        this.discountId = discountId;
    }
}
