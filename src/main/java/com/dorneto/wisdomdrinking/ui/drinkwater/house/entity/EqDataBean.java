/*
 * Wraps a single device record in DataListBean, together with a success flag, a count and an error
 * text, each reached through plain accessors. The nested record holds seventeen String fields and
 * no logic, so values come back exactly as set, and any numeric or date reading is left to the
 * caller. The top-level ListCount is a String here, unlike the int used in AddEqBean and
 * EqMemBean.
 */
package com.dorneto.wisdomdrinking.ui.drinkwater.house.entity;

public class EqDataBean {

    /**
     * Holds a single DataListBean, not a list. It is null until setDataList is called, so reading
     * its fields needs a null check first.
     */
    private DataListBean DataList;
    private String ErrStr;
    private boolean Success;
    /**
     * As a String, a count such as "3" must go through Integer.parseInt before numeric use. That
     * call throws NumberFormatException on null or non-digit text.
     */
    private String ListCount;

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

    public DataListBean getDataList() {
        return DataList;
    }

    public void setDataList(DataListBean DataList) {
        this.DataList = DataList;
    }

    public String getErrStr() {
        return ErrStr;
    }

    public void setErrStr(String ErrStr) {
        this.ErrStr = ErrStr;
    }

    /**
     * Shares its name and field set with EqListBean.DataListBean, but the two are distinct types,
     * so an instance of one cannot be assigned to the other.
     */
    public static class DataListBean {

        private String EqAddress;
        private String EqCode;
        private String EqConnTime;
        private String EqCreatTime;
        private String EqDay;
        /**
         * Flag-like and state fields such as EqIsOpen and EqLoadState are Strings, so checks on
         * them compare text, not booleans or ints.
         */
        private String EqIsOpen;
        private String EqLoadState;
        private String EqName;
        private String EqState;
        private String EqUserName;
        private String EqUserPhone;
        /**
         * YSTDS, scjsl, ljjsl and CSTDS keep these exact names. Their getters capitalise only the
         * first letter, as in getScjsl, while getYSTDS and getCSTDS are unchanged.
         */
        private String Pattern;
        private String YSTDS;
        private String scjsl;
        private String ljjsl;
        private String CSTDS;
        /**
         * UserId is a String here, while DrinkWaterBean.ObjectBean holds userId as an int, so
         * matching the two needs a conversion.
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
