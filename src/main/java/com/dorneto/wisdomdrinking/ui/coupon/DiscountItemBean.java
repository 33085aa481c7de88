/*
 * Holds one page of the coupon list reply. object carries that page's coupons and a flag for the
 * last page, which lets a paging caller stop asking for more. Each ListBean is one coupon with its
 * name, type, value, threshold, range text and deadline text.
 */
package com.dorneto.wisdomdrinking.ui.coupon;

import java.util.List;

/**
 * One page of the user's coupons.
 */
public class DiscountItemBean {

    private int result;
    private String msg;
    private ObjectBean object;

    public int getResult() {
        return result;
    }

    public String getMsg() {
        return msg;
    }

    public ObjectBean getObject() {
        return object;
    }

    public static class ObjectBean {

        private boolean isLastPage;
        private List<ListBean> list;

        /**
         * The getter is named isIsLastPage because the field itself is named isLastPage.
         */
        public boolean isIsLastPage() {
            return isLastPage;
        }

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {

            private int id;
            private String discountName;
            /**
             * 1 fixed amount, 2 discount in tenths (85 is 8.5折), 3 amount off above standard.
             */
            private int couponType;
            private int value;
            private int standard;
            private String discountRange;
            /**
             * deadlineStr is text for display, while deadlineStatus gives the deadline's state as
             * a code.
             */
            private String deadlineStr;
            /**
             * Boxed, may be null: 1 not started, 2 ending soon, 3 expired.
             */
            private Integer deadlineStatus;

            public int getId() {
                return id;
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

            /**
             * Unboxing this into an int while it is null throws NullPointerException, so compare
             * it against null first.
             */
            public Integer getDeadlineStatus() {
                return deadlineStatus;
            }
        }
    }
}
