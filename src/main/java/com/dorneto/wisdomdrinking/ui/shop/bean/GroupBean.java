package com.dorneto.wisdomdrinking.ui.shop.bean;

import java.util.List;

/**
 * Checkout payload for an order placed from a group activity: like PayBean, but it carries the
 * String activity record id and no discount item ids. Only written, through Gson.
 */
public class GroupBean {

    private int addressId;
    private int source;
    private int payment;
    private String activityRecordId;
    /**
     * OrderBean's nested types, as in PayBean.
     */
    private List<OrderBean.ScoreListBean> scoreList;
    private List<OrderBean.CashListBean> cashList;
    private String remark;

    public void setAddressId(int addressId) {
        this.addressId = addressId;
    }

    public void setSource(int source) {
        this.source = source;
    }

    public void setPayment(int payment) {
        this.payment = payment;
    }

    public void setActivityRecordId(String activityRecordId) {
        this.activityRecordId = activityRecordId;
    }

    public void setScoreList(List<OrderBean.ScoreListBean> scoreList) {
        this.scoreList = scoreList;
    }

    public void setCashList(List<OrderBean.CashListBean> cashList) {
        this.cashList = cashList;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
