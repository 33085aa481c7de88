/*
 * Holds one group order as read from the reply: ids and codes of the order, its time texts, the
 * product bought, and the members who joined with their portraits and pay codes. The product and
 * the member list are nested objects that may each be absent, so their getters can return null.
 * All fields are private with no setters and are read only through getters.
 */
package com.dorneto.wisdomdrinking.ui.groupbuy;

import java.util.List;

/**
 * Detail of one activity group order. A result of 0 means success.
 */
public class ActivityRecordDetailBean {

    private int result;
    private ObjectBean object;

    public int getResult() {
        return result;
    }

    public ObjectBean getObject() {
        return object;
    }

    /**
     * Times are "yyyy-MM-dd HH:mm:ss" text; groupEndTimeStamp is the remaining milliseconds as text.
     * orderId is numeric text, parsed with Integer.valueOf by the caller.
     */
    public static class ObjectBean {

        private int id;
        private int activityRecordId;
        /**
         * Boxed Long, so it is null when the reply leaves it out; unboxing it to long in that case
         * throws a NullPointerException.
         */
        private Long activityProductEntityId;
        private String orderId;
        private String createTime;
        private String groupEndTime;
        /**
         * Text, not a number, so it must be parsed before any arithmetic; for example "90000"
         * parsed as a long is 90000 ms, one minute thirty seconds.
         */
        private String groupEndTimeStamp;
        private int type;
        /**
         * The order's own payStatus is an int, while each member's payStatus below is a String, so
         * the two cannot be compared directly.
         */
        private int payStatus;
        private int status;
        private ActivityProductEntityBean activityProductEntity;
        private List<UserInfoListBean> userInfoList;

        public int getId() {
            return id;
        }

        public int getActivityRecordId() {
            return activityRecordId;
        }

        public Long getActivityProductEntityId() {
            return activityProductEntityId;
        }

        public String getOrderId() {
            return orderId;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getGroupEndTime() {
            return groupEndTime;
        }

        public String getGroupEndTimeStamp() {
            return groupEndTimeStamp;
        }

        public int getType() {
            return type;
        }

        public int getPayStatus() {
            return payStatus;
        }

        public int getStatus() {
            return status;
        }

        public ActivityProductEntityBean getActivityProductEntity() {
            return activityProductEntity;
        }

        public List<UserInfoListBean> getUserInfoList() {
            return userInfoList;
        }

        public static class ActivityProductEntityBean {

            private String pic;
            private String productName;
            private String attrName;
            /**
             * Both prices are text, so they must be parsed before comparing or subtracting, and a
             * null or non-numeric value fails the parse.
             */
            private String groupPrice;
            private String price;

            public String getPic() {
                return pic;
            }

            public String getProductName() {
                return productName;
            }

            public String getAttrName() {
                return attrName;
            }

            public String getGroupPrice() {
                return groupPrice;
            }

            public String getPrice() {
                return price;
            }
        }

        /**
         * userType and payStatus are text codes ("0" leader / "0" unpaid), as UserHeaderAdapter
         * compares them with equals.
         */
        public static class UserInfoListBean {

            /**
             * userPortrait is the member's picture text, shown next to the userType and payStatus
             * codes.
             */
            private String userPortrait;
            private String userType;
            private String payStatus;

            public String getUserPortrait() {
                return userPortrait;
            }

            public String getUserType() {
                return userType;
            }

            public String getPayStatus() {
                return payStatus;
            }
        }
    }
}
