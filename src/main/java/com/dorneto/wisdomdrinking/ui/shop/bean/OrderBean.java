/*
 * Describes an order: an activity record id held as a String, score and cash lists of product
 * entries, and a list of discount item ids. Unlike GroupOrderBean, the record id is a String and
 * entry product ids are boxed Long, so an unset id reads as null rather than 0. PayBean reuses
 * these nested entry classes for its own lists.
 */
package com.dorneto.wisdomdrinking.ui.shop.bean;

import java.util.List;

public class OrderBean {

    private String activityRecordId;

    private List<ScoreListBean> scoreList;

    /**
     * Integer ids of discount items; the setter keeps the list reference it is given.
     */
    private List<Integer> discountItemIdList;

    public List<Integer> getDiscountItemIdList() {
        return discountItemIdList;
    }

    public void setDiscountItemIdList(List<Integer> discountItemIdList) {
        this.discountItemIdList = discountItemIdList;
    }

    public String getActivityRecordId() {
        return activityRecordId;
    }

    public void setActivityRecordId(String activityRecordId) {
        this.activityRecordId = activityRecordId;
    }

    public List<ScoreListBean> getScoreList() {
        return scoreList;
    }

    public void setScoreList(List<ScoreListBean> scoreList) {
        this.scoreList = scoreList;
    }

    public List<CashListBean> getCashList() {
        return cashList;
    }

    public void setCashList(List<CashListBean> cashList) {
        this.cashList = cashList;
    }

    private  List<CashListBean> cashList;


    public static class ScoreListBean {
        /**
         * count : 1
         * productEntityId : 1
         */

        private int count;
        /**
         * Boxed Long, so getProductEntityId can return null, and unboxing that null into a long
         * throws NullPointerException.
         */
        private Long productEntityId;

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public Long getProductEntityId() {
            return productEntityId;
        }

        public void setProductEntityId(Long productEntityId) {
            this.productEntityId = productEntityId;
        }
    }

    /**
     * Same shape as ScoreListBean; PayBean's cashList holds instances of this class.
     */
    public static class CashListBean {
        /**
         * count : 1
         * productEntityId : 1
         */

        private int count;
        private Long productEntityId;

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public Long getProductEntityId() {
            return productEntityId;
        }

        public void setProductEntityId(Long productEntityId) {
            this.productEntityId = productEntityId;
        }
    }
}
