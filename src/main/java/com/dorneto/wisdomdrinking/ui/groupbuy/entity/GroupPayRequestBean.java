/*
 * Assembles the create-order body through setters alone: the address, payment kind, remark, the
 * group to join, and the cash and score item lists. Nothing can be read back out.
 */
package com.dorneto.wisdomdrinking.ui.groupbuy.entity;

import java.util.List;

/**
 * Body of creating a group order, written to JSON with Gson. Unset references are left out.
 */
public class GroupPayRequestBean {

    /**
     * addressId and payment are primitives, so they are always written, as 0 when never set,
     * because only null references are dropped.
     */
    private int addressId;
    private int payment;
    private String remark;
    private Long groupOrderId;
    private List<CashListBean> cashList;
    private List<ScoreListBean> scoreList;

    public void setAddressId(int addressId) {
        this.addressId = addressId;
    }

    public void setPayment(int payment) {
        this.payment = payment;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setGroupOrderId(Long groupOrderId) {
        this.groupOrderId = groupOrderId;
    }

    public void setCashList(List<CashListBean> cashList) {
        this.cashList = cashList;
    }

    public void setScoreList(List<ScoreListBean> scoreList) {
        this.scoreList = scoreList;
    }

    /**
     * Same fields as GroupCalculateBean.CashListBean but a separate type without getters, so
     * entries have to be rebuilt through the setters.
     */
    public static class CashListBean {

        private int count;
        private Long groupProductEntityId;

        public void setCount(int count) {
            this.count = count;
        }

        public void setGroupProductEntityId(Long groupProductEntityId) {
            this.groupProductEntityId = groupProductEntityId;
        }
    }

    public static class ScoreListBean {

        private int count;
        private Long groupProductEntityId;

        public void setCount(int count) {
            this.count = count;
        }

        public void setGroupProductEntityId(Long groupProductEntityId) {
            this.groupProductEntityId = groupProductEntityId;
        }
    }
}
