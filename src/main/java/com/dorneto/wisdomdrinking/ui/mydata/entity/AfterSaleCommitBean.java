/*
 * Collects an after-sale request through setters only, with no getters, so callers fill it and
 * pass the whole object on. orderDetailIds lists the order lines the request covers; type is an
 * int while reasonType is text.
 */
package com.dorneto.wisdomdrinking.ui.mydata.entity;

import java.util.List;

/**
 * Body of an after-sale request, written to JSON with Gson.
 */
public class AfterSaleCommitBean {

    private int type;
    private String phone;
    private String reason;
    private List<Integer> orderDetailIds;
    private String reasonType;

    public void setType(int type) {
        this.type = type;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public void setOrderDetailIds(List<Integer> orderDetailIds) {
        this.orderDetailIds = orderDetailIds;
    }

    public void setReasonType(String reasonType) {
        this.reasonType = reasonType;
    }
}
