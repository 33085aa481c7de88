/*
 * Holds one coupon detail reply: a result code and message beside object, which carries the
 * coupon's type, value, threshold and start and end times. It has getters only.
 */
package com.dorneto.wisdomdrinking.ui.coupon;

/**
 * Coupon detail reply.
 */
public class DiscountDetailBean {

    private int result;
    private String msg;
    private ObjectBean object;

    public int getResult() {
        return result;
    }

    public String getMsg() {
        return msg;
    }

    public ObjectBean getObject() {
        return object;
    }

    /**
     * The times are shown as received.
     */
    public static class ObjectBean {

        /**
         * 1 fixed amount, 2 discount in tenths (85 is 8.5折), 3 amount off above standard.
         */
        private int couponType;
        private int value;
        /**
         * standard is the threshold that type 3 is measured against. value is read according to
         * couponType, so the same number means an amount or tenths.
         */
        private int standard;
        private String startTime;
        private String endTime;

        public int getCouponType() {
            return couponType;
        }

        public int getValue() {
            return value;
        }

        public int getStandard() {
            return standard;
        }

        public String getStartTime() {
            return startTime;
        }

        public String getEndTime() {
            return endTime;
        }
    }
}
