package com.dorneto.wisdomdrinking.ui.login.entity;

/**
 * The common short reply: login, register, code checks, address and cart edits. Result 0 means
 * done; for login -1 means the phone is not registered yet.
 */
public class IsRegisteredBean {

    private int result;
    private String msg;
    /**
     * Set by the login and register replies only.
     */
    private String token;
    /**
     * The new-user coupon id after a code login; null when there is none.
     */
    private Integer object;

    public int getResult() {
        return result;
    }

    public String getMsg() {
        return msg;
    }

    public String getToken() {
        return token;
    }

    public Integer getObject() {
        return object;
    }
}
