package com.dorneto.wisdomdrinking.ui.groupbuy;

import java.util.List;

/**
 * One page of joinable activity groups. A result of 0 means success.
 */
public class ActivityRecordBean {

    private int result;
    private ObjectBean object;

    public int getResult() {
        return result;
    }

    public ObjectBean getObject() {
        return object;
    }

    public static class ObjectBean {

        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        /**
         * One joinable group. The fragments only count and keep these rows; no field is read.
         */
        public static class ListBean {
        }
    }
}
