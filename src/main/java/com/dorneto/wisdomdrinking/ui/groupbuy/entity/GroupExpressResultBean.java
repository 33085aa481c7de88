/*
 * Holds the tracking reply: a result code and message, then under object a list of tracking lines
 * that each carry only their text.
 */
package com.dorneto.wisdomdrinking.ui.groupbuy.entity;

import java.util.List;

/**
 * Logistics of a group order.
 */
public class GroupExpressResultBean {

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
         * Null when the reply carries no data list, so check it before iterating.
         */
        private List<DataBean> data;

        public List<DataBean> getData() {
            return data;
        }

        /**
         * One tracking line, newest first.
         */
        public static class DataBean {

            private String context;

            public String getContext() {
                return context;
            }
        }
    }
}
