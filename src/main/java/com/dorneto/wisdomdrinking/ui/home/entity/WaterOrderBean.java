/*
 * Carries the reply to creating a water order: a result code and message, and an object with the
 * new order's id and a nested payment request. It has the same shape as the gas order reply; only
 * the name of the id field differs.
 */
package com.dorneto.wisdomdrinking.ui.home.entity;

/**
 * Reply of exhibitionWaterApply/createWaterOrder: the new order's id and the WeChat payment
 * request to send for it.
 */
public class WaterOrderBean {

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

    public static class ObjectBean {

        private int exhibitionWaterOrderId;
        private WxOrderBean wxOrder;

        /**
         * The app's own order id, separate from the prepay id inside wxOrder.
         */
        public int getExhibitionWaterOrderId() {
            return exhibitionWaterOrderId;
        }

        /**
         * Never assigned inside this class, so it stays null unless filled from the reply; check
         * it before reading its fields.
         */
        public WxOrderBean getWxOrder() {
            return wxOrder;
        }

        /**
         * All Strings, as the WeChat pay request takes them.
         */
        public static class WxOrderBean {

            private String partnerid;
            private String prepayid;
            private String noncestr;
            private String timestamp;
            private String sign;

            public String getPartnerid() {
                return partnerid;
            }

            public String getPrepayid() {
                return prepayid;
            }

            public String getNoncestr() {
                return noncestr;
            }

            public String getTimestamp() {
                return timestamp;
            }

            public String getSign() {
                return sign;
            }
        }
    }
}
