package com.dorneto.wisdomdrinking.ui.drinkwater.house.entity;

/**
 * Plain reply of the main server: a result code and a message, with no payload. Callers treat
 * result 0 as success and show msg otherwise.
 */
public class BaseInfoBean {

    private int result;
    private String msg;

    public int getResult() {
        return result;
    }

    public String getMsg() {
        return msg;
    }
}
