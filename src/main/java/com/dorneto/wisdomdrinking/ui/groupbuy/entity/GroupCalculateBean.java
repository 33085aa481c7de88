/*
 * Carries the picked spec combinations and their quantities, split into a cash list and a score
 * list, plus the group to join. It is filled through setters; only the two lists can be read back
 * out.
 */
package com.dorneto.wisdomdrinking.ui.groupbuy.entity;

import java.util.List;

/**
 * Request of the group order calculation, built on the detail screens and carried as JSON
 * in the "calculatebean" extra. groupOrderId is left null when a new group is started.
 * The server's answer is GroupCalcuateBean.
 */
public class GroupCalculateBean {

    /**
     * Has no getter, so its value leaves the object only through its fields, as when the object is
     * written to JSON; being a boxed Long is what lets it stay null.
     */
    private Long groupOrderId;
    private List<CashListBean> cashList;
    private List<ScoreListBean> scoreList;

    public void setGroupOrderId(Long groupOrderId) {
        this.groupOrderId = groupOrderId;
    }

    public List<CashListBean> getCashList() {
        return cashList;
    }

    public void setCashList(List<CashListBean> cashList) {
        this.cashList = cashList;
    }

    public List<ScoreListBean> getScoreList() {
        return scoreList;
    }

    public void setScoreList(List<ScoreListBean> scoreList) {
        this.scoreList = scoreList;
    }

    /**
     * Cash and score entries have the same two fields but are separate types, so a CashListBean
     * cannot go into scoreList. GroupPayRequestBean has its own matching pair, so moving entries
     * there means copying count and groupProductEntityId one by one.
     */
    public static class CashListBean {

        /**
         * Primitive int, so an entry built without setCount carries a count of 0.
         */
        private int count;
        private Long groupProductEntityId;

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public Long getGroupProductEntityId() {
            return groupProductEntityId;
        }

        public void setGroupProductEntityId(Long groupProductEntityId) {
            this.groupProductEntityId = groupProductEntityId;
        }
    }

    public static class ScoreListBean {

        private int count;
        private Long groupProductEntityId;

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public Long getGroupProductEntityId() {
            return groupProductEntityId;
        }

        public void setGroupProductEntityId(Long groupProductEntityId) {
            this.groupProductEntityId = groupProductEntityId;
        }
    }
}
