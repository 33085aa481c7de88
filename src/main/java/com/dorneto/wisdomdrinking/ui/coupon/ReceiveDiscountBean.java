/*
 * Carries a list of integer discount ids and one int field, scoure. Each has a plain getter and
 * setter and there is no other logic.
 */
package com.dorneto.wisdomdrinking.ui.coupon;

import java.util.List;

public class ReceiveDiscountBean {

    private List<Integer> discountIdList;
    private int scoure;

    public List<Integer> getDiscountIdList() {
        return discountIdList;
    }

    public void setDiscountIdList(List<Integer> discountIdList) {
        this.discountIdList = discountIdList;
    }

    public int getScoure() {
        return scoure;
    }

    public void setScoure(int scoure) {
        this.scoure = scoure;
    }
}
