package com.dorneto.wisdomdrinking.ui.mydata.entity;

/**
 * Reply of an image upload. On result 0, msg carries the address of the uploaded image.
 */
public class UploadBean {

    private int result;
    private String msg;

    public int getResult() {
        return result;
    }

    public String getMsg() {
        return msg;
    }
}
