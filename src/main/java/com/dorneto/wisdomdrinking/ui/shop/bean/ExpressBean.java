package com.dorneto.wisdomdrinking.ui.shop.bean;

import java.util.List;

/**
 * Logistics reply of queryExpress: a result code and the tracking entries.
 */
public class ExpressBean {

    private int result;
    private ObjectBean object;

    public int getResult() {
        return result;
    }

    public ObjectBean getObject() {
        return object;
    }

    public static class ObjectBean {

        /**
         * Tracking entries in the order received; callers show index 0 as the newest.
         */
        private List<DataBean> data;

        public List<DataBean> getData() {
            return data;
        }

        /**
         * One tracking step: its text and its time, both shown as received.
         */
        public static class DataBean {

            private String context;
            private String time;

            public String getContext() {
                return context;
            }

            public String getTime() {
                return time;
            }
        }
    }
}
