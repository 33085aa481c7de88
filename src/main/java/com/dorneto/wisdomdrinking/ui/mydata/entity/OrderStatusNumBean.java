package com.dorneto.wisdomdrinking.ui.mydata.entity;

import java.util.List;

/**
 * Order counts per state for the My tab badges.
 */
public class OrderStatusNumBean {

    private int result;
    private List<ObjectBean> object;

    public int getResult() {
        return result;
    }

    public List<ObjectBean> getObject() {
        return object;
    }

    /**
     * Count of orders in one state: 0 to pay, 1 to send, 2 to receive, 10 after-sale.
     */
    public static class ObjectBean {

        private int status;
        private int statusNum;

        public int getStatus() {
            return status;
        }

        public int getStatusNum() {
            return statusNum;
        }
    }
}
