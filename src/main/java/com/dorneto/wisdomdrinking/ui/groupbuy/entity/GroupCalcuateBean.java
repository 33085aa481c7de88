/*
 * Holds the calculated order split into two lists, lines paid with score and lines paid with cash,
 * together with the total price, total score and item count of each side. Each line has a picture,
 * product name, price text, count, attribute text and a nested list of attribute strings. All
 * fields are private with no setters and are read only through getters, so callers must check each
 * list for null.
 */
package com.dorneto.wisdomdrinking.ui.groupbuy.entity;

import java.util.List;

/**
 * Server reply of the group order calculation: the lines paid in points and in cash, with
 * their totals. The request it answers is GroupCalculateBean.
 */
public class GroupCalcuateBean {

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

        private List<ScoreListBean> scoreList;
        private List<CashListBean> cashList;
        /**
         * Totals are text, so they can be shown as given but must be parsed before any arithmetic.
         */
        private String totalPrice;
        private String totalScore;
        /**
         * Whole counts of items on each side; a missing key leaves them at 0, the same as an empty
         * side.
         */
        private int cashTotalCount;
        private int scoreTotalCount;

        public List<ScoreListBean> getScoreList() {
            return scoreList;
        }

        public List<CashListBean> getCashList() {
            return cashList;
        }

        public String getTotalPrice() {
            return totalPrice;
        }

        public String getTotalScore() {
            return totalScore;
        }

        public int getCashTotalCount() {
            return cashTotalCount;
        }

        public int getScoreTotalCount() {
            return scoreTotalCount;
        }

        public static class ScoreListBean {

            private String picUrl;
            private String productName;
            private String price;
            /**
             * count is an int; a line's subtotal is its parsed price times count, for example
             * "12.50" and 3 giving 37.50.
             */
            private int count;
            private String attr;
            /**
             * Each inner list holds the strings of one attribute, so the outer size is the number
             * of attributes on the line.
             */
            private List<List<String>> attrList;

            public String getPicUrl() {
                return picUrl;
            }

            public String getProductName() {
                return productName;
            }

            public String getPrice() {
                return price;
            }

            public int getCount() {
                return count;
            }

            public String getAttr() {
                return attr;
            }

            public List<List<String>> getAttrList() {
                return attrList;
            }
        }

        /**
         * Same fields as ScoreListBean in its own type, so code that shows both lists needs a
         * method for each type or a shared copy of their values.
         */
        public static class CashListBean {

            private String picUrl;
            private String productName;
            private String price;
            private int count;
            private String attr;
            private List<List<String>> attrList;

            public String getPicUrl() {
                return picUrl;
            }

            public String getProductName() {
                return productName;
            }

            public String getPrice() {
                return price;
            }

            public int getCount() {
                return count;
            }

            public String getAttr() {
                return attr;
            }

            public List<List<String>> getAttrList() {
                return attrList;
            }
        }
    }
}
