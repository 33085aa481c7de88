/*
 * Maps a page of the user's group orders: result, then under object a list of orders, each with
 * ids, status, product text and picture, quantity, payment kind, and both score and price totals.
 */
package com.dorneto.wisdomdrinking.ui.groupbuy.entity;

import java.util.List;

/**
 * One page of the user's group orders, current or past by statusType.
 */
public class GroupOrderListBean {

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
         * Null when the reply has no list key.
         */
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        /**
         * One of the user's group orders. payment and coinType 0 mean points, 1 cash.
         */
        public static class ListBean {

            /**
             * Primitive longs, so these ids are never null and read 0 when missing.
             */
            private long id;
            private long groupProductId;
            private int status;
            private String picUrl;
            private String productName;
            private String attr;
            /**
             * payment and coinType are separate fields with the same 0/1 meaning; a missing one
             * reads 0, the points case.
             */
            private int payment;
            private String productEntityPrice;
            private int count;
            private int coinType;
            /**
             * Both totals arrive as strings, and neither is parsed in this class.
             */
            private String totalScore;
            private String totalPrice;

            public long getId() {
                return id;
            }

            public long getGroupProductId() {
                return groupProductId;
            }

            public int getStatus() {
                return status;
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

            public int getPayment() {
                return payment;
            }

            public String getProductEntityPrice() {
                return productEntityPrice;
            }

            public int getCount() {
                return count;
            }

            public int getCoinType() {
                return coinType;
            }

            public String getTotalScore() {
                return totalScore;
            }

            public String getTotalPrice() {
                return totalPrice;
            }
        }
    }
}
