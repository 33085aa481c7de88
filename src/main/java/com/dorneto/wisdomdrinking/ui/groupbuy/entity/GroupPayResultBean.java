/*
 * Maps the reply to creating or paying for an order: result and msg, then the new group order and
 * order ids, plus the payment data for the chosen channel, an Alipay order string and WeChat
 * prepay fields.
 */
package com.dorneto.wisdomdrinking.ui.groupbuy.entity;

/**
 * Reply of creating or paying a group order.
 */
public class GroupPayResultBean {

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
     * aliOrder is the Alipay order string; wxOrder is null unless paying by WeChat.
     */
    public static class ObjectBean {

        /**
         * Boxed Longs that can be null; unboxing either without a check throws
         * NullPointerException.
         */
        private Long groupOrderId;
        private Long orderId;
        private String aliOrder;
        private WxOrderBean wxOrder;

        public Long getGroupOrderId() {
            return groupOrderId;
        }

        public Long getOrderId() {
            return orderId;
        }

        public String getAliOrder() {
            return aliOrder;
        }

        public WxOrderBean getWxOrder() {
            return wxOrder;
        }

        /**
         * WeChat prepay fields.
         */
        public static class WxOrderBean {

            /**
             * All seven prepay fields are strings as received, timestamp included, unlike the Long
             * timestamps of the other beans, so no number conversion happens here.
             */
            private String appid;
            private String noncestr;
            private String packageX;
            private String partnerid;
            private String prepayid;
            private String sign;
            private String timestamp;

            public String getAppid() {
                return appid;
            }

            public String getNoncestr() {
                return noncestr;
            }

            public String getPackageX() {
                return packageX;
            }

            public String getPartnerid() {
                return partnerid;
            }

            public String getPrepayid() {
                return prepayid;
            }

            public String getSign() {
                return sign;
            }

            public String getTimestamp() {
                return timestamp;
            }
        }
    }
}
