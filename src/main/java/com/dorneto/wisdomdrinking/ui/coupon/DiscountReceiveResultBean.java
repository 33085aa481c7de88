package com.dorneto.wisdomdrinking.ui.coupon;

/**
 * Reply of receiveDiscount: only the result code and the message are read.
 */
public class DiscountReceiveResultBean {

    private int result;
    private String msg;

    public int getResult() {
        return result;
    }

    public String getMsg() {
        return msg;
    }
}
