/*
 * Holds the partner summary reply. A result code wraps one ObjectBean, which carries the revenue
 * total, the partner count, the invitation code and its image, and a list of recent profit
 * entries. Every class here has getters only, so nothing in this code sets the fields.
 */
package com.dorneto.wisdomdrinking.ui.mydata.entity;

import java.util.List;

/**
 * The partner's totals, invitation code and recent profits.
 */
public class PartnerInfoBean {

    private int result;
    private ObjectBean object;

    public int getResult() {
        return result;
    }

    public ObjectBean getObject() {
        return object;
    }

    public static class ObjectBean {

        private String totalRevenue;
        /**
         * Partner count is an int, while totalRevenue stays text.
         */
        private int partnerNum;
        private String refereeCode;
        private String refereeImage;
        /**
         * Starts as null; nothing here replaces it with an empty list, so check it before
         * iterating.
         */
        private List<RevenuesListBean> revenuesList;

        public String getTotalRevenue() {
            return totalRevenue;
        }

        public int getPartnerNum() {
            return partnerNum;
        }

        public String getRefereeCode() {
            return refereeCode;
        }

        public String getRefereeImage() {
            return refereeImage;
        }

        public List<RevenuesListBean> getRevenuesList() {
            return revenuesList;
        }

        /**
         * A recent profit entry.
         */
        public static class RevenuesListBean {

            private String partnerNickname;
            /**
             * Text, not a number; parse it before any arithmetic.
             */
            private String increaseScore;
            private String createTime;

            public String getPartnerNickname() {
                return partnerNickname;
            }

            public String getIncreaseScore() {
                return increaseScore;
            }

            public String getCreateTime() {
                return createTime;
            }
        }
    }
}
