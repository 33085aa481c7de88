/*
 * Carries a list of device records of type DataListBean, plus a success flag, a String count and
 * an error text, all through plain accessors with no checks. The list is stored and returned by
 * reference, so the bean and any caller holding the same list see each other's changes. Nothing
 * ties ListCount to the list size: setting DataList to three entries leaves ListCount at whatever
 * was last set.
 */
package com.dorneto.wisdomdrinking.ui.drinkwater.house.entity;

import java.util.List;

public class EqListBean {

    private boolean Success;
    /**
     * Because it is a String, comparing it with getDataList().size() needs Integer.parseInt first.
     * A null or non-numeric value makes that call throw NumberFormatException.
     */
    private String ListCount;
    private String ErrStr;
    /**
     * Null until setDataList is called, so iterating a fresh bean throws NullPointerException. An
     * empty list and an unset one are different states here.
     */
    private List<DataListBean> DataList;

    public boolean isSuccess() {
        return Success;
    }

    public void setSuccess(boolean Success) {
        this.Success = Success;
    }

    public String getListCount() {
        return ListCount;
    }

    public void setListCount(String ListCount) {
        this.ListCount = ListCount;
    }

    public String getErrStr() {
        return ErrStr;
    }

    public void setErrStr(String ErrStr) {
        this.ErrStr = ErrStr;
    }

    public List<DataListBean> getDataList() {
        return DataList;
    }

    /**
     * Passing null puts the list back into its unset state, and later reads return null.
     */
    public void setDataList(List<DataListBean> DataList) {
        this.DataList = DataList;
    }

    /**
     * Has the same seventeen String fields as EqDataBean.DataListBean but is a separate type, so
     * converting between the two means copying each field.
     */
    public static class DataListBean {

        private String EqAddress;
        private String EqCode;
        private String EqConnTime;
        private String EqCreatTime;
        private String EqDay;
        /**
         * State-like values such as EqIsOpen and EqState are text, so tests on them compare
         * strings. A null field makes a call like getEqState().equals(...) throw.
         */
        private String EqIsOpen;
        private String EqLoadState;
        private String EqName;
        private String EqState;
        private String EqUserName;
        private String EqUserPhone;
        private String Pattern;
        /**
         * These four short-named fields keep their spelling in the accessors, for example getYSTDS
         * and getLjjsl.
         */
        private String YSTDS;
        private String scjsl;
        private String ljjsl;
        private String CSTDS;
        /**
         * A String, not an int, so it must be parsed before being compared with int user ids such
         * as DrinkWaterBean.ObjectBean.userId.
         */
        private String UserId;

        public String getUserId() {
            return UserId;
        }

        public void setUserId(String UserId) {
            this.UserId = UserId;
        }

        public String getEqName() {
            return EqName;
        }

        public void setEqName(String EqName) {
            this.EqName = EqName;
        }

        public String getEqCode() {
            return EqCode;
        }

        public void setEqCode(String EqCode) {
            this.EqCode = EqCode;
        }

        public String getEqLoadState() {
            return EqLoadState;
        }

        public void setEqLoadState(String EqLoadState) {
            this.EqLoadState = EqLoadState;
        }

        public String getEqAddress() {
            return EqAddress;
        }

        public void setEqAddress(String EqAddress) {
            this.EqAddress = EqAddress;
        }

        public String getEqUserName() {
            return EqUserName;
        }

        public void setEqUserName(String EqUserName) {
            this.EqUserName = EqUserName;
        }

        public String getEqUserPhone() {
            return EqUserPhone;
        }

        public void setEqUserPhone(String EqUserPhone) {
            this.EqUserPhone = EqUserPhone;
        }

        public String getEqConnTime() {
            return EqConnTime;
        }

        public void setEqConnTime(String EqConnTime) {
            this.EqConnTime = EqConnTime;
        }

        public String getEqIsOpen() {
            return EqIsOpen;
        }

        public void setEqIsOpen(String EqIsOpen) {
            this.EqIsOpen = EqIsOpen;
        }

        public String getEqState() {
            return EqState;
        }

        public void setEqState(String EqState) {
            this.EqState = EqState;
        }

        public String getPattern() {
            return Pattern;
        }

        public void setPattern(String Pattern) {
            this.Pattern = Pattern;
        }

        public String getEqCreatTime() {
            return EqCreatTime;
        }

        public void setEqCreatTime(String EqCreatTime) {
            this.EqCreatTime = EqCreatTime;
        }

        public String getEqDay() {
            return EqDay;
        }

        public void setEqDay(String EqDay) {
            this.EqDay = EqDay;
        }

        public String getCSTDS() {
            return CSTDS;
        }

        public void setCSTDS(String CSTDS) {
            this.CSTDS = CSTDS;
        }

        public String getYSTDS() {
            return YSTDS;
        }

        public void setYSTDS(String YSTDS) {
            this.YSTDS = YSTDS;
        }

        public String getScjsl() {
            return scjsl;
        }

        public void setScjsl(String scjsl) {
            this.scjsl = scjsl;
        }

        public String getLjjsl() {
            return ljjsl;
        }

        public void setLjjsl(String ljjsl) {
            this.ljjsl = ljjsl;
        }
    }
}
