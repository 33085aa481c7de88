/*
 * Maps one group order reply: result and msg, then an object with the order's ids, status, buyer
 * contact and address, payment and pricing, the group and order numbers and times, and the group's
 * members with their pictures and payment state. Ids and the countdown are boxed and may be null,
 * while the status, type and payment codes are plain ints that read 0 when absent.
 */
package com.dorneto.wisdomdrinking.ui.groupbuy.entity;

import java.util.List;

/**
 * Detail of one group order. A result of 0 means success; otherwise msg says why.
 */
public class GroupOrderDetailBean {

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

    /**
     * timestamp is the remaining milliseconds, null when there is no countdown.
     * payment 0 points, 1 Alipay, 2 WeChat.
     */
    public static class ObjectBean {

        /**
         * id, groupOrderId and groupProductId are boxed Longs and can be null, so unboxing any of
         * them needs a null check first.
         */
        private Long id;
        private Long groupOrderId;
        private Long groupProductId;
        /**
         * groupId is an int while the other ids are Longs, so it reads 0 when missing and holds
         * values only up to Integer.MAX_VALUE.
         */
        private int groupId;
        private int status;
        private int groupOrderType;
        private int restPersonNum;
        private String name;
        private String mobile;
        private String address;
        /**
         * Primitive int, so a reply without payment reads as 0, which the class comment lists as
         * points, not as unknown.
         */
        private int payment;
        private String picUrl;
        private Long timestamp;
        private String productName;
        private String attr;
        /**
         * price and the totals are strings but productEntityPrice is a double, so this class mixes
         * text and numeric amounts, and the double cannot hold every decimal exactly (0.1, for
         * instance).
         */
        private String price;
        private double productEntityPrice;
        private int count;
        private String totalScore;
        private String totalPrice;
        private String groupNo;
        private String groupOrderNo;
        /**
         * The time fields are kept as the reply's text; nothing here parses them.
         */
        private String expressTime;
        private String payNo;
        private String payTime;
        private String createTime;
        /**
         * Null when the reply has no member list.
         */
        private List<UserInfoListBean> userInfoList;

        public Long getId() {
            return id;
        }

        public Long getGroupOrderId() {
            return groupOrderId;
        }

        public Long getGroupProductId() {
            return groupProductId;
        }

        public int getGroupId() {
            return groupId;
        }

        public int getStatus() {
            return status;
        }

        public int getGroupOrderType() {
            return groupOrderType;
        }

        public int getRestPersonNum() {
            return restPersonNum;
        }

        public String getName() {
            return name;
        }

        public String getMobile() {
            return mobile;
        }

        public String getAddress() {
            return address;
        }

        public int getPayment() {
            return payment;
        }

        public String getPicUrl() {
            return picUrl;
        }

        public Long getTimestamp() {
            return timestamp;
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

        public double getProductEntityPrice() {
            return productEntityPrice;
        }

        public int getCount() {
            return count;
        }

        public String getTotalScore() {
            return totalScore;
        }

        public String getTotalPrice() {
            return totalPrice;
        }

        public String getGroupNo() {
            return groupNo;
        }

        public String getGroupOrderNo() {
            return groupOrderNo;
        }

        public String getExpressTime() {
            return expressTime;
        }

        public String getPayNo() {
            return payNo;
        }

        public String getPayTime() {
            return payTime;
        }

        public String getCreateTime() {
            return createTime;
        }

        public List<UserInfoListBean> getUserInfoList() {
            return userInfoList;
        }

        /**
         * userType 0 leader, 1 member; payStatus 0 unpaid.
         */
        public static class UserInfoListBean {

            private String userPortrait;
            /**
             * Boxed Integers: comparing getPayStatus() or getUserType() with an int literal
             * unboxes them and throws NullPointerException when the key was absent, whereas
             * Integer.valueOf(0).equals(...) returns false instead.
             */
            private Integer payStatus;
            private Integer userType;

            public String getUserPortrait() {
                return userPortrait;
            }

            public Integer getPayStatus() {
                return payStatus;
            }

            public Integer getUserType() {
                return userType;
            }
        }
    }
}
