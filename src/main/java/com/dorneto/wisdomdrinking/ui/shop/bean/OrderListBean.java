/*
 * Holds one order-list reply as parsed from JSON: the result code and message at the top, then an
 * ObjectBean with the last-page flag and the orders of this page. Each order carries its recipient
 * and address, its counts and totals, and its cash items and score items in two lists of the same
 * shape. It also holds its express entries. Every field is read through a getter; only the two
 * item lists of an order can be replaced after parsing.
 */
package com.dorneto.wisdomdrinking.ui.shop.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Order page reply: a result code, a message and one page of orders.
 */
public class OrderListBean {

    /**
     * An int field, so it reads as 0 when the reply has no result key.
     */
    private int result;
    private String msg;
    /**
     * Stays null when the reply has no object key, so a caller must check it before reading the
     * page.
     */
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
         * Read from the JSON key isLastPage; the getter is named isIsLastPage because the field
         * name already starts with is.
         */
        private boolean isLastPage;
        /**
         * Orders of this page in the order the reply lists them; null when the key is absent.
         */
        private List<ListBean> list;

        public boolean isIsLastPage() {
            return isLastPage;
        }

        public List<ListBean> getList() {
            return list;
        }

        /**
         * One order. The adapters also build an empty one and set only its two item lists before
         * turning it into JSON.
         */
        public static class ListBean {

            /**
             * Numeric order id, separate from the text orderNo below.
             */
            private int id;
            private String orderNo;
            /**
             * Kept as the raw int from the reply; nothing in this class gives its values a
             * meaning.
             */
            private int status;
            /**
             * Text, not a boolean, so it holds whatever string the reply sends.
             */
            private String isSale;
            private int addressId;
            /**
             * Name through address hold the recipient and the address as sent with the order,
             * while addressId is a separate number.
             */
            private String name;
            private String mobile;
            private String province;
            private String city;
            private String area;
            private String address;
            /**
             * The three counts are ints that read as 0 when absent; this class does not check them
             * against the item lists.
             */
            private int totalCount;
            private int scoreTotalCount;
            private int cashTotalCount;
            /**
             * May be null or empty when the order has no score items.
             */
            private String totalScore;
            /**
             * Prices and the total score stay strings as sent, so any sum or comparison needs them
             * parsed first.
             */
            private String totalPrice;
            /**
             * These two lists, unlike every other field of the order, have setters and can be
             * replaced after parsing.
             */
            private List<CashListBean> cashList;
            private List<ScoreListBean> scoreList;
            /**
             * Express entries of the order; null when the key is absent and never replaced after
             * parsing.
             */
            private List<ExpressOrderDetailsBean> expressOrderDetails;

            public int getId() {
                return id;
            }

            public String getOrderNo() {
                return orderNo;
            }

            public int getStatus() {
                return status;
            }

            public String getIsSale() {
                return isSale;
            }

            public int getAddressId() {
                return addressId;
            }

            public String getName() {
                return name;
            }

            public String getMobile() {
                return mobile;
            }

            public String getProvince() {
                return province;
            }

            public String getCity() {
                return city;
            }

            public String getArea() {
                return area;
            }

            public String getAddress() {
                return address;
            }

            public int getTotalCount() {
                return totalCount;
            }

            public int getScoreTotalCount() {
                return scoreTotalCount;
            }

            public int getCashTotalCount() {
                return cashTotalCount;
            }

            public String getTotalScore() {
                return totalScore;
            }

            public String getTotalPrice() {
                return totalPrice;
            }

            public List<CashListBean> getCashList() {
                return cashList;
            }

            /**
             * Stores the reference as given; passing null clears the list.
             */
            public void setCashList(List<CashListBean> cashList) {
                this.cashList = cashList;
            }

            public List<ScoreListBean> getScoreList() {
                return scoreList;
            }

            public void setScoreList(List<ScoreListBean> scoreList) {
                this.scoreList = scoreList;
            }

            public List<ExpressOrderDetailsBean> getExpressOrderDetails() {
                return expressOrderDetails;
            }

            public static class CashListBean {

                /**
                 * Price stays a string and count an int; the express name and number sit on each
                 * item rather than on the order.
                 */
                private int productId;
                private String productName;
                private String picUrl;
                private String attr;
                private String price;
                private int count;
                private String expressName;
                private String expressNo;
                /**
                 * Text, unlike the order's int status.
                 */
                private String saleStatus;

                public int getProductId() {
                    return productId;
                }

                public String getProductName() {
                    return productName;
                }

                public String getPicUrl() {
                    return picUrl;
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

                public String getExpressName() {
                    return expressName;
                }

                public String getExpressNo() {
                    return expressNo;
                }

                public String getSaleStatus() {
                    return saleStatus;
                }
            }

            /**
             * Field for field the same as CashListBean, yet the two types are unrelated, so code
             * written for one cannot take the other.
             */
            public static class ScoreListBean {

                private int productId;
                private String productName;
                private String picUrl;
                private String attr;
                /**
                 * Nothing in the item itself marks it as score or cash; only the list it sits in
                 * does.
                 */
                private String price;
                private int count;
                private String expressName;
                private String expressNo;
                private String saleStatus;

                public int getProductId() {
                    return productId;
                }

                public String getProductName() {
                    return productName;
                }

                public String getPicUrl() {
                    return picUrl;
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

                public String getExpressName() {
                    return expressName;
                }

                public String getExpressNo() {
                    return expressNo;
                }

                public String getSaleStatus() {
                    return saleStatus;
                }
            }

            /**
             * Serializable: the order fragments put a list of these into a Bundle.
             */
            public static class ExpressOrderDetailsBean implements Serializable {

                /**
                 * Sent back as the id of the express query.
                 */
                private String orderDetailId;
                /**
                 * Product name of this express entry, paired with its orderDetailId.
                 */
                private String productName;

                public String getOrderDetailId() {
                    return orderDetailId;
                }

                public String getProductName() {
                    return productName;
                }
            }
        }
    }
}
