package com.dorneto.wisdomdrinking.ui.mydata.entity;

/**
 * Reply of adding an invitation code; only its message is shown.
 */
public class AddPartnerBean {

    private String msg;

    public String getMsg() {
        return msg;
    }
}
