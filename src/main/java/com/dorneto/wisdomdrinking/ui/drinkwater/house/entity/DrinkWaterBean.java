/*
 * Carries a result code, a message and one nested ObjectBean of per-user intake figures. The
 * nested bean is reached only through getObject and setObject. Every accessor is a plain read or
 * write of its field, so no value is checked, derived or kept in step with another; for example,
 * setting fulfilDays leaves totalFulfilDays unchanged. Numeric fields start at 0 and reference
 * fields at null until set, so a reader cannot tell an unset int from a stored 0.
 */
package com.dorneto.wisdomdrinking.ui.drinkwater.house.entity;

import java.util.List;

public class DrinkWaterBean {

    private String msg;
    /**
     * Null until setObject is called, so a chain like getObject().getId() on a fresh instance
     * throws NullPointerException.
     */
    private ObjectBean object;
    /**
     * An int with default 0. The class gives no value a meaning, so reading the code is left to
     * the caller.
     */
    private int result;

    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public ObjectBean getObject() {
        return object;
    }

    public void setObject(ObjectBean object) {
        this.object = object;
    }

    /**
     * Static nested, so it can be created without an outer DrinkWaterBean. It holds no link back
     * to the instance that stores it.
     */
    public static class ObjectBean {

        private int id;
        private int userId;
        private int targetValue;
        /**
         * Stored as an int, so it cannot go past Integer.MAX_VALUE. Each setTotalQuantity call
         * replaces the previous value rather than adding to it.
         */
        private int totalQuantity;
        /**
         * The seven, thirty, continue, fulfil and total day counters are independent fields.
         * Nothing here keeps one no greater than another.
         */
        private int sevenFulfilDays;
        private int thirtyFulfilDays;
        private int continueFulfilDays;
        private int fulfilDays;
        private int totalFulfilDays;
        /**
         * Times and dates are kept as raw, unparsed strings, so comparing or ordering them means
         * parsing first. String comparison matches time order only when every value uses the same
         * fixed-width format.
         */
        private String lastTime;
        private String createTime;
        private String updateTime;
        /**
         * The name is used as it stands, and the accessors repeat the same spelling:
         * getIntakeReamte and setIntakeReamte.
         */
        private String intakeReamte;
        /**
         * Pass rates are Strings rather than numbers, so whatever text was set comes back
         * verbatim. Arithmetic on them needs parsing first.
         */
        private String sevenDayPassRate;
        /**
         * Status values are ints with default 0. No constants or range limits for them are defined
         * here.
         */
        private int sevenStatus;
        /**
         * The thirty and cumulative groups each pair an id, a day count, a status and a content
         * string, all set independently of one another.
         */
        private int thirtyId;
        private int thirtyDay;
        private String thirtyDayPassRate;
        private int thirtyStatus;
        private String thirtyContent;
        private int cumulativeId;
        private int cumulativeDay;
        private int cumulativeStatus;
        private String cumulativeContent;
        private String firstDate;
        /**
         * As a wildcard List<?>, its elements read back as Object, and nothing but null can be
         * added through this reference.
         */
        private List<?> drinkWaterRecordsList;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getUserId() {
            return userId;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }

        public int getTargetValue() {
            return targetValue;
        }

        public void setTargetValue(int targetValue) {
            this.targetValue = targetValue;
        }

        public int getTotalQuantity() {
            return totalQuantity;
        }

        public void setTotalQuantity(int totalQuantity) {
            this.totalQuantity = totalQuantity;
        }

        public int getSevenFulfilDays() {
            return sevenFulfilDays;
        }

        public void setSevenFulfilDays(int sevenFulfilDays) {
            this.sevenFulfilDays = sevenFulfilDays;
        }

        public int getThirtyFulfilDays() {
            return thirtyFulfilDays;
        }

        public void setThirtyFulfilDays(int thirtyFulfilDays) {
            this.thirtyFulfilDays = thirtyFulfilDays;
        }

        public int getContinueFulfilDays() {
            return continueFulfilDays;
        }

        public void setContinueFulfilDays(int continueFulfilDays) {
            this.continueFulfilDays = continueFulfilDays;
        }

        public int getFulfilDays() {
            return fulfilDays;
        }

        public void setFulfilDays(int fulfilDays) {
            this.fulfilDays = fulfilDays;
        }

        public int getTotalFulfilDays() {
            return totalFulfilDays;
        }

        public void setTotalFulfilDays(int totalFulfilDays) {
            this.totalFulfilDays = totalFulfilDays;
        }

        public String getLastTime() {
            return lastTime;
        }

        public void setLastTime(String lastTime) {
            this.lastTime = lastTime;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        public void setUpdateTime(String updateTime) {
            this.updateTime = updateTime;
        }

        public String getIntakeReamte() {
            return intakeReamte;
        }

        public void setIntakeReamte(String intakeReamte) {
            this.intakeReamte = intakeReamte;
        }

        public String getSevenDayPassRate() {
            return sevenDayPassRate;
        }

        public void setSevenDayPassRate(String sevenDayPassRate) {
            this.sevenDayPassRate = sevenDayPassRate;
        }

        public int getSevenStatus() {
            return sevenStatus;
        }

        public void setSevenStatus(int sevenStatus) {
            this.sevenStatus = sevenStatus;
        }

        public int getThirtyId() {
            return thirtyId;
        }

        public void setThirtyId(int thirtyId) {
            this.thirtyId = thirtyId;
        }

        public int getThirtyDay() {
            return thirtyDay;
        }

        public void setThirtyDay(int thirtyDay) {
            this.thirtyDay = thirtyDay;
        }

        public String getThirtyDayPassRate() {
            return thirtyDayPassRate;
        }

        public void setThirtyDayPassRate(String thirtyDayPassRate) {
            this.thirtyDayPassRate = thirtyDayPassRate;
        }

        public int getThirtyStatus() {
            return thirtyStatus;
        }

        public void setThirtyStatus(int thirtyStatus) {
            this.thirtyStatus = thirtyStatus;
        }

        public String getThirtyContent() {
            return thirtyContent;
        }

        public void setThirtyContent(String thirtyContent) {
            this.thirtyContent = thirtyContent;
        }

        public int getCumulativeId() {
            return cumulativeId;
        }

        public void setCumulativeId(int cumulativeId) {
            this.cumulativeId = cumulativeId;
        }

        public int getCumulativeDay() {
            return cumulativeDay;
        }

        public void setCumulativeDay(int cumulativeDay) {
            this.cumulativeDay = cumulativeDay;
        }

        public int getCumulativeStatus() {
            return cumulativeStatus;
        }

        public void setCumulativeStatus(int cumulativeStatus) {
            this.cumulativeStatus = cumulativeStatus;
        }

        public String getCumulativeContent() {
            return cumulativeContent;
        }

        public void setCumulativeContent(String cumulativeContent) {
            this.cumulativeContent = cumulativeContent;
        }

        public String getFirstDate() {
            return firstDate;
        }

        public void setFirstDate(String firstDate) {
            this.firstDate = firstDate;
        }

        public List<?> getDrinkWaterRecordsList() {
            return drinkWaterRecordsList;
        }

        /**
         * Stores the caller's list reference itself, so later changes the caller makes to that
         * list show through getDrinkWaterRecordsList.
         */
        public void setDrinkWaterRecordsList(List<?> drinkWaterRecordsList) {
            this.drinkWaterRecordsList = drinkWaterRecordsList;
        }
    }
}
