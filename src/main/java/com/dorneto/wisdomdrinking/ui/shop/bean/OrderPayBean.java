package com.dorneto.wisdomdrinking.ui.shop.bean;

/**
 * Reply of createOrder and payOrder: the order id plus the Alipay order string or the WeChat
 * payment fields, whichever the chosen payment needs.
 */
public class OrderPayBean {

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

        private int orderId;
        private String aliOrder;
        private WxOrderBean wxOrder;

        public int getOrderId() {
            return orderId;
        }

        public String getAliOrder() {
            return aliOrder;
        }

        public WxOrderBean getWxOrder() {
            return wxOrder;
        }

        /**
         * WeChat app-payment fields, all strings.
         */
        public static class WxOrderBean {

            private String appid;
            private String partnerid;
            private String prepayid;
            /**
             * Named packageX because package is a Java keyword; with no @SerializedName the JSON key
             * is packageX too. Callers read it but send the fixed "Sign=WXPay" instead.
             */
            private String packageX;
            private String noncestr;
            private String timestamp;
            private String sign;

            public String getAppid() {
                return appid;
            }

            public String getPartnerid() {
                return partnerid;
            }

            public String getPrepayid() {
                return prepayid;
            }

            public String getPackageX() {
                return packageX;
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
