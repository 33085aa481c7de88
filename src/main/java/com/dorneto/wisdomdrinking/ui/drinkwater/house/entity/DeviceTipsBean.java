package com.dorneto.wisdomdrinking.ui.drinkwater.house.entity;

/**
 * object is the tip text itself; null or empty means there is no tip to show.
 */
public class DeviceTipsBean {

    private String object;

    public String getObject() {
        return object;
    }
}
