/*
 * Holds one page of after-sale requests. The reply's result code and msg wrap ObjectBean, whose
 * list has one ListBean per request. Each request carries its own OrderDetailBean for the single
 * order line it concerns. These nested types are separate from the shop package's OrderDetailBean
 * and have fewer fields.
 */
package com.dorneto.wisdomdrinking.ui.mydata.entity;

import java.util.List;

/**
 * One page of the user's after-sale requests.
 */
public class WorkListBean {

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

        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        /**
         * One after-sale request. type 0 is a refund, 1 a return; createTime is "yyyy-MM-dd HH:mm:ss".
         */
        public static class ListBean {

            private int id;
            /**
             * Plain int code; only 0 and 1 have a documented meaning, so any other value needs its
             * own handling.
             */
            private int type;
            private int status;
            private String workNo;
            /**
             * Kept as text; a parser must use the documented pattern exactly, with 24-hour HH.
             */
            private String createTime;
            private OrderDetailBean orderDetail;

            public int getId() {
                return id;
            }

            public int getType() {
                return type;
            }

            public int getStatus() {
                return status;
            }

            public String getWorkNo() {
                return workNo;
            }

            public String getCreateTime() {
                return createTime;
            }

            public OrderDetailBean getOrderDetail() {
                return orderDetail;
            }

            /**
             * One order line per request, not a list.
             */
            public static class OrderDetailBean {

                private int coinType;
                private String picUrl;
                private String productName;
                private String attr;
                private String price;
                /**
                 * Quantity is an int, while price stays text.
                 */
                private int count;

                public int getCoinType() {
                    return coinType;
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
            }
        }
    }
}
