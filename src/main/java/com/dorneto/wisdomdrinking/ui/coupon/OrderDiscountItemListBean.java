/*
 * Holds the reply that lists coupons for an order in two lists. The usable ones carry an id, the
 * discount each would give and a selection state. The unusable ones carry only the display fields.
 * isSelected and checked are the only fields with setters, so a list screen can change a choice in
 * place on the received items.
 */
package com.dorneto.wisdomdrinking.ui.coupon;

import java.util.List;

/**
 * Coupons for an order, split into those that apply and those that do not.
 */
public class OrderDiscountItemListBean {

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

        private List<AvailableListBean> availableList;
        private List<UnAvailableListBean> unAvailableList;

        public List<AvailableListBean> getAvailableList() {
            return availableList;
        }

        public List<UnAvailableListBean> getUnAvailableList() {
            return unAvailableList;
        }

        public static class AvailableListBean {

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
             * Both discount amounts are Strings, one for price and one for score, and must be
             * parsed before any arithmetic.
             */
            private String priceDiscountAmount;
            private String scoreDiscountAmount;
            /**
             * 1 when selected. Boxed: callers test it against null.
             */
            private Integer isSelected;
            /**
             * Client-side check state.
             */
            private boolean checked;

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

            public String getPriceDiscountAmount() {
                return priceDiscountAmount;
            }

            public String getScoreDiscountAmount() {
                return scoreDiscountAmount;
            }

            public Integer getIsSelected() {
                return isSelected;
            }

            /**
             * Takes a boxed value, so null can be stored here as well as 1.
             */
            public void setIsSelected(Integer isSelected) {
                this.isSelected = isSelected;
            }

            public boolean isChecked() {
                return checked;
            }

            /**
             * Changes only this object's state; nothing here sends it anywhere.
             */
            public void setChecked(boolean checked) {
                this.checked = checked;
            }
        }

        /**
         * Has no id and no selection fields, so these rows serve only for display.
         */
        public static class UnAvailableListBean {

            private String discountName;
            /**
             * 1 fixed amount, 2 discount in tenths (85 is 8.5折), 3 amount off above standard.
             */
            private int couponType;
            private int value;
            private int standard;
            private String discountRange;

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
        }
    }
}
