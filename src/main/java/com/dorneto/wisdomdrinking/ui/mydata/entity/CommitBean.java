package com.dorneto.wisdomdrinking.ui.mydata.entity;

/**
 * Reply of a user update (profile or phone). A result of 0 means success.
 */
public class CommitBean {

    private int result;
    private String msg;

    public int getResult() {
        return result;
    }

    public String getMsg() {
        return msg;
    }
}
