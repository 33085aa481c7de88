/*
 * Lists the lines of one order that may go to after-sale, split into a points-paid list and a
 * cash-paid list whose types have the same fields. Each line type adds a mutable select_score flag
 * beside its read-only fields. A screen can tick lines in place and later read back which ones
 * were picked. The flag starts false on every line, since a boolean field defaults to false.
 */
package com.dorneto.wisdomdrinking.ui.mydata.entity;

import java.util.List;

/**
 * The lines of an order that can go to after-sale, split by points and cash.
 */
public class SelectAfterSaleBean {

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
         * A line sits in one list or the other, so collecting the ticked lines means walking both
         * lists.
         */
        private List<ScoreListBean> scoreList;
        private List<CashListBean> cashList;

        public List<ScoreListBean> getScoreList() {
            return scoreList;
        }

        public List<CashListBean> getCashList() {
            return cashList;
        }

        /**
         * An order line paid in points. select_score is the screen's own tick, not sent by the server.
         */
        public static class ScoreListBean {

            private int id;
            private String picUrl;
            private String productName;
            private String attr;
            /**
             * Price is text and count is an int, so a line total needs the price parsed first; for
             * example, "12.50" with count 2 gives 25.0.
             */
            private String price;
            private int count;
            private boolean select_score;

            public int getId() {
                return id;
            }

            public String getPicUrl() {
                return picUrl;
            }

            public String getProductName() {
                return productName;
            }

            public String getAttr() {
                return attr;
            }

            public String getPrice() {
                return price;
            }

            public int getCount() {
                return count;
            }

            public boolean isSelect_score() {
                return select_score;
            }

            /**
             * The only setter in the class. It changes this object in place, so every holder of
             * the same list sees the new tick.
             */
            public void setSelect_score(boolean select_score) {
                this.select_score = select_score;
            }
        }

        /**
         * An order line paid in cash. select_score is the screen's own tick, not sent by the server.
         */
        public static class CashListBean {

            private int id;
            private String picUrl;
            private String productName;
            private String attr;
            private String price;
            private int count;
            private boolean select_score;

            public int getId() {
                return id;
            }

            public String getPicUrl() {
                return picUrl;
            }

            public String getProductName() {
                return productName;
            }

            public String getAttr() {
                return attr;
            }

            public String getPrice() {
                return price;
            }

            public int getCount() {
                return count;
            }

            public boolean isSelect_score() {
                return select_score;
            }

            /**
             * Same as the points line: the tick lives on the object, and nothing in this class
             * resets it.
             */
            public void setSelect_score(boolean select_score) {
                this.select_score = select_score;
            }
        }
    }
}
