package com.dorneto.wisdomdrinking.ui.home.entity;

/**
 * A bare count: unread notices (inform/getTotal) or cart entries (shoppingCart/getTotal).
 */
public class UnreadInformBean {

    private int result;
    private int object;

    public int getResult() {
        return result;
    }

    public int getObject() {
        return object;
    }
}
