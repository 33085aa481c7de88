/*
 * Holds a result made of a success flag, an int count, an untyped payload and an error string.
 * Each field is reached through plain accessors that check nothing.
 */
package com.dorneto.wisdomdrinking.ui.drinkwater.house.entity;

public class AddEqBean {

    private boolean Success;
    private int ListCount;
    /**
     * Declared as Object, so a reader must cast it to whatever type was stored. It is null until
     * set.
     */
    private Object DataList;
    private String ErrStr;

    public boolean isSuccess() {
        return Success;
    }

    public void setSuccess(boolean Success) {
        this.Success = Success;
    }

    public int getListCount() {
        return ListCount;
    }

    public void setListCount(int ListCount) {
        this.ListCount = ListCount;
    }

    public Object getDataList() {
        return DataList;
    }

    public void setDataList(Object DataList) {
        this.DataList = DataList;
    }

    public String getErrStr() {
        return ErrStr;
    }

    public void setErrStr(String ErrStr) {
        this.ErrStr = ErrStr;
    }
}
