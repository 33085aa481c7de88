/*
 * Holds the reply that totals an order. object gives the original and the resulting totals, for
 * cash and for score, and each discount amount. It also gives the coupon or coupons applied, and
 * the order lines split into a cash list and a score list. Every money and score figure is a
 * String, so a caller parses it before doing arithmetic. CashListBean and ScoreListBean have the
 * same fields and differ only in which list they fill.
 */
package com.dorneto.wisdomdrinking.ui.coupon;

import java.util.List;

/**
 * Reply of order/calculate: the order totals after the chosen or best coupon, as strings.
 */
public class OrderCouponBean {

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

        /**
         * The original totals sit beside totalPrice and totalScore, with the cash and score
         * discount amounts kept apart.
         */
        private String originalTotalPrice;
        private String originalTotalScore;
        private String totalPrice;
        private String totalScore;
        private String priceDiscountAmount;
        private String scoreDiscountAmount;
        /**
         * Boxed, null when no coupon applies.
         */
        private Integer discountItemId;
        /**
         * discountItemIdList can carry several applied coupons, while discountItemId carries one.
         * Either one is null when the reply leaves it out.
         */
        private List<Integer> discountItemIdList;
        private List<CashListBean> cashList;
        private List<ScoreListBean> scoreList;

        public String getOriginalTotalPrice() {
            return originalTotalPrice;
        }

        public String getOriginalTotalScore() {
            return originalTotalScore;
        }

        public String getTotalPrice() {
            return totalPrice;
        }

        public String getTotalScore() {
            return totalScore;
        }

        public String getPriceDiscountAmount() {
            return priceDiscountAmount;
        }

        public String getScoreDiscountAmount() {
            return scoreDiscountAmount;
        }

        /**
         * Unboxing a null here throws NullPointerException, so test it before using it as an int.
         */
        public Integer getDiscountItemId() {
            return discountItemId;
        }

        public List<Integer> getDiscountItemIdList() {
            return discountItemIdList;
        }

        public List<CashListBean> getCashList() {
            return cashList;
        }

        public List<ScoreListBean> getScoreList() {
            return scoreList;
        }

        public static class CashListBean {

            private String productName;
            private String picUrl;
            private String attr;
            /**
             * attrList is a nested list of strings, kept next to the flat attr text.
             */
            private List<List<String>> attrList;
            private String price;
            /**
             * count is a primitive, so it reads as 0 when never set.
             */
            private int count;

            public String getProductName() {
                return productName;
            }

            public String getPicUrl() {
                return picUrl;
            }

            public String getAttr() {
                return attr;
            }

            public List<List<String>> getAttrList() {
                return attrList;
            }

            public String getPrice() {
                return price;
            }

            public int getCount() {
                return count;
            }
        }

        /**
         * Has the same shape as CashListBean and fills the score list.
         */
        public static class ScoreListBean {

            private String productName;
            private String picUrl;
            private String attr;
            private List<List<String>> attrList;
            private String price;
            private int count;

            public String getProductName() {
                return productName;
            }

            public String getPicUrl() {
                return picUrl;
            }

            public String getAttr() {
                return attr;
            }

            public List<List<String>> getAttrList() {
                return attrList;
            }

            public String getPrice() {
                return price;
            }

            public int getCount() {
                return count;
            }
        }
    }
}
