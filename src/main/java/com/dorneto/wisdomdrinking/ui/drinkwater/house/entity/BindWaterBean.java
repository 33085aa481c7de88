package com.dorneto.wisdomdrinking.ui.drinkwater.house.entity;

/**
 * Reply to binding a water user. object is the new water user's id, which the caller passes on
 * as the "userId" text.
 */
public class BindWaterBean {

    private int result;
    private String msg;
    private int object;

    public int getResult() {
        return result;
    }

    public String getMsg() {
        return msg;
    }

    public int getObject() {
        return object;
    }
}
