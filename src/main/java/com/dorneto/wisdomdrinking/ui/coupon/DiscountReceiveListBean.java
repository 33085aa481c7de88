package com.dorneto.wisdomdrinking.ui.coupon;

import java.util.List;

/**
 * Coupons the user can receive; object is the list itself.
 */
public class DiscountReceiveListBean {

    private int result;
    private String msg;
    private List<ObjectBean> object;

    public int getResult() {
        return result;
    }

    public String getMsg() {
        return msg;
    }

    public List<ObjectBean> getObject() {
        return object;
    }

    /**
     * Callers read name on some screens and discountName on another, so both are kept.
     */
    public static class ObjectBean {

        private int id;
        private String name;
        private String discountName;
        /**
         * 1 fixed amount, 2 discount in tenths (85 is 8.5折), 3 amount off above standard.
         */
        private int couponType;
        private int value;
        private int standard;
        private String discountRange;
        private String deadlineStr;
        /**
         * 0 not received, 1 received, 2 none left; boxed, may be null.
         */
        private Integer getStatus;
        /**
         * Boxed, may be null.
         */
        private Integer restGetCount;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getDiscountName() {
            return discountName;
        }

        public int getCouponType() {
            return couponType;
        }

        public int getValue() {
            return value;
        }

        public int getStandard() {
            return standard;
        }

        public String getDiscountRange() {
            return discountRange;
        }

        public String getDeadlineStr() {
            return deadlineStr;
        }

        public Integer getGetStatus() {
            return getStatus;
        }

        public Integer getRestGetCount() {
            return restGetCount;
        }
    }
}
