/*
 * Carries a group order: an int activity record id plus two lists of product-and-quantity entries,
 * kept apart as scoreList and cashList. Both nested entry types have the same two int fields but
 * are separate classes, so a list of one cannot be passed where the other is expected. The class
 * does no checking of its own; an unset int field stays 0 and an unset list stays null.
 */
package com.dorneto.wisdomdrinking.ui.shop.bean;

import java.util.List;

public class GroupOrderBean {
    /**
     * activityRecordId : 111
     * scoreList : [{"count":123,"productEntityId":111},{"count":123,"productEntityId":111}]
     * cashList : [{"count":111,"productEntityId":111},{"count":111,"productEntityId":111}]
     */

    private int activityRecordId;
    /**
     * Each entry pairs a count with a productEntityId, as in the sample above; the setter stores
     * the list reference as given.
     */
    private List<ScoreListBean> scoreList;
    private List<CashListBean> cashList;

    public int getActivityRecordId() {
        return activityRecordId;
    }

    public void setActivityRecordId(int activityRecordId) {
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

    /**
     * Same two int fields as CashListBean; ids here are int, unlike the boxed Long ids in
     * OrderBean's entries.
     */
    public static class ScoreListBean {
        /**
         * count : 123
         * productEntityId : 111
         */

        private int count;
        private int productEntityId;

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public int getProductEntityId() {
            return productEntityId;
        }

        public void setProductEntityId(int productEntityId) {
            this.productEntityId = productEntityId;
        }
    }

    public static class CashListBean {
        /**
         * count : 111
         * productEntityId : 111
         */

        private int count;
        private int productEntityId;

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public int getProductEntityId() {
            return productEntityId;
        }

        public void setProductEntityId(int productEntityId) {
            this.productEntityId = productEntityId;
        }
    }
}
