package com.dorneto.wisdomdrinking.ui.groupbuy.entity;

/**
 * JSON that the goods web page passes to goToGroupDetail. tag "0" means already in a group.
 */
public class WebExchangeBean {

    private String groupOrderId;
    private String groupProductId;
    private String orderId;
    private String tag;

    public String getGroupOrderId() {
        return groupOrderId;
    }

    public String getGroupProductId() {
        return groupProductId;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getTag() {
        return tag;
    }
}
