/*
 * Maps a page of open groups: result, then under object a list of groups, each with its id,
 * remaining time, places still open and the members already in it.
 */
package com.dorneto.wisdomdrinking.ui.groupbuy.entity;

import java.util.List;

/**
 * One page of the open groups of a group-buy product.
 */
public class GroupOrderPageBean {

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
         * An open group of this product. timestamp is the remaining milliseconds.
         */
        public static class ListBean {

            private Long groupOrderId;
            /**
             * Boxed Long: getTimestamp may return null, and unboxing it for a countdown then
             * throws NullPointerException.
             */
            private Long timestamp;
            /**
             * Primitive, so a missing restPersonNum reads as 0.
             */
            private int restPersonNum;
            /**
             * Null when the reply has no member list.
             */
            private List<UserInfoListBean> userInfoList;

            public Long getGroupOrderId() {
                return groupOrderId;
            }

            public Long getTimestamp() {
                return timestamp;
            }

            public int getRestPersonNum() {
                return restPersonNum;
            }

            public List<UserInfoListBean> getUserInfoList() {
                return userInfoList;
            }

            /**
             * userType 0 is the leader.
             */
            public static class UserInfoListBean {

                /**
                 * Primitive int: a member whose reply has no userType reads as 0 and so looks like
                 * the leader.
                 */
                private int userType;
                private String userName;
                private String userPortrait;

                public int getUserType() {
                    return userType;
                }

                public String getUserName() {
                    return userName;
                }

                public String getUserPortrait() {
                    return userPortrait;
                }
            }
        }
    }
}
