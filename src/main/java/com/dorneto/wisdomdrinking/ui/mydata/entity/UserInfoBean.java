/*
 * Wraps the user profile reply. The result code and msg sit on the outer class, and the profile
 * fields sit on ObjectBean; everything is read through getters only.
 */
package com.dorneto.wisdomdrinking.ui.mydata.entity;

/**
 * The logged-in user's profile. A result of 0 means success; otherwise msg says why.
 */
public class UserInfoBean {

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
     * isDistributor 0 means the user is not a distributor.
     */
    public static class ObjectBean {

        private int id;
        /**
         * Phone number kept as text, so leading zeros and formatting survive.
         */
        private String mobile;
        private String nickname;
        private String portrait;
        /**
         * Points balance as text, not a number; parse it before comparing or adding.
         */
        private String score;
        private int isDistributor;
        private int tag1;
        private int tag2;

        public int getId() {
            return id;
        }

        public String getMobile() {
            return mobile;
        }

        public String getNickname() {
            return nickname;
        }

        public String getPortrait() {
            return portrait;
        }

        public String getScore() {
            return score;
        }

        public int getIsDistributor() {
            return isDistributor;
        }

        public int getTag1() {
            return tag1;
        }

        public int getTag2() {
            return tag2;
        }
    }
}
