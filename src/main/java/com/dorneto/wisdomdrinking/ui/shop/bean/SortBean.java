package com.dorneto.wisdomdrinking.ui.shop.bean;

import java.util.List;

/**
 * Category list reply of sortList. Callers check the result and message and copy the list;
 * none reads an entry's fields.
 */
public class SortBean {

    private int result;
    private String msg;
    private List<ObjectBean> object;

    public int getResult() {
        return result;
    }

    public String getMsg() {
        return msg;
    }

    public List<ObjectBean> getObject() {
        return object;
    }

    public static class ObjectBean {
    }
}
