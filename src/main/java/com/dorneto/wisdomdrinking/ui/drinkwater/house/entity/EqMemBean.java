/*
 * Wraps one DataListBean of time slots with a success flag, an int count and an error text. The
 * nested bean holds five numbered slots, One to Five, each stored as a start, end and use string,
 * plus an Eqid string. Every accessor is a plain read or write, so the use value is never computed
 * from start and end, and no order between slots is enforced. A caller must set all three fields
 * of a slot itself.
 */
package com.dorneto.wisdomdrinking.ui.drinkwater.house.entity;

public class EqMemBean {

    private boolean Success;
    /**
     * An int defaulting to 0, unlike the String ListCount of EqDataBean and EqListBean.
     */
    private int ListCount;
    /**
     * A single object, not a list. It is null until setDataList is called, so calls on it need a
     * guard.
     */
    private DataListBean DataList;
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
     * The slots are separate fields rather than an array, so looping over them means calling each
     * numbered getter in turn. A sixth slot would need new fields and accessors.
     */
    public static class DataListBean {

        /**
         * Times are unparsed Strings, so an end before a start, or an empty slot, is stored
         * without complaint.
         */
        private String OneStartTime;
        private String OneEndTime;
        /**
         * Nothing recomputes this when start or end changes. After setOneEndTime, the old
         * OneUseTime stays until it is set again.
         */
        private String OneUseTime;
        private String TwoStartTime;
        private String TwoEndTime;
        private String TwoUseTime;
        private String ThreeStartTime;
        private String ThreeEndTime;
        private String ThreeUseTime;
        /**
         * Slots Two to Five follow the same start, end and use layout as slot One, with the same
         * lack of cross-checks.
         */
        private String FourStartTime;
        private String FourEndTime;
        private String FourUseTime;
        private String FiveStartTime;
        private String FiveEndTime;
        private String FiveUseTime;
        /**
         * Eqid is a String spelled with a lower-case i, so its accessors are getEqid and setEqid.
         */
        private String Eqid;

        public String getOneStartTime() {
            return OneStartTime;
        }

        public void setOneStartTime(String OneStartTime) {
            this.OneStartTime = OneStartTime;
        }

        public String getOneEndTime() {
            return OneEndTime;
        }

        public void setOneEndTime(String OneEndTime) {
            this.OneEndTime = OneEndTime;
        }

        public String getOneUseTime() {
            return OneUseTime;
        }

        public void setOneUseTime(String OneUseTime) {
            this.OneUseTime = OneUseTime;
        }

        public String getTwoStartTime() {
            return TwoStartTime;
        }

        public void setTwoStartTime(String TwoStartTime) {
            this.TwoStartTime = TwoStartTime;
        }

        public String getTwoEndTime() {
            return TwoEndTime;
        }

        public void setTwoEndTime(String TwoEndTime) {
            this.TwoEndTime = TwoEndTime;
        }

        public String getTwoUseTime() {
            return TwoUseTime;
        }

        public void setTwoUseTime(String TwoUseTime) {
            this.TwoUseTime = TwoUseTime;
        }

        public String getThreeStartTime() {
            return ThreeStartTime;
        }

        public void setThreeStartTime(String ThreeStartTime) {
            this.ThreeStartTime = ThreeStartTime;
        }

        public String getThreeEndTime() {
            return ThreeEndTime;
        }

        public void setThreeEndTime(String ThreeEndTime) {
            this.ThreeEndTime = ThreeEndTime;
        }

        public String getThreeUseTime() {
            return ThreeUseTime;
        }

        public void setThreeUseTime(String ThreeUseTime) {
            this.ThreeUseTime = ThreeUseTime;
        }

        public String getFourStartTime() {
            return FourStartTime;
        }

        public void setFourStartTime(String FourStartTime) {
            this.FourStartTime = FourStartTime;
        }

        public String getFourEndTime() {
            return FourEndTime;
        }

        public void setFourEndTime(String FourEndTime) {
            this.FourEndTime = FourEndTime;
        }

        public String getFourUseTime() {
            return FourUseTime;
        }

        public void setFourUseTime(String FourUseTime) {
            this.FourUseTime = FourUseTime;
        }

        public String getFiveStartTime() {
            return FiveStartTime;
        }

        public void setFiveStartTime(String FiveStartTime) {
            this.FiveStartTime = FiveStartTime;
        }

        public String getFiveEndTime() {
            return FiveEndTime;
        }

        public void setFiveEndTime(String FiveEndTime) {
            this.FiveEndTime = FiveEndTime;
        }

        public String getFiveUseTime() {
            return FiveUseTime;
        }

        public void setFiveUseTime(String FiveUseTime) {
            this.FiveUseTime = FiveUseTime;
        }

        public String getEqid() {
            return Eqid;
        }

        public void setEqid(String Eqid) {
            this.Eqid = Eqid;
        }
    }
}
