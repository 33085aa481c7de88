/*
 * Models the reply for one after-sale request as nested read-only objects: the request with its
 * status, work number, reasons, refund amount and step times; the order line it concerns; and
 * inside that, the order's numbers. A reader goes through getObject().getOrderDetail().getOrder()
 * to reach the order and pay numbers. Amounts and times are all Strings, shown as sent without
 * parsing; status, coinType and count are the only ints.
 */
package com.dorneto.wisdomdrinking.ui.mydata.entity;

/**
 * Detail of one after-sale request. A result of 0 means success; otherwise msg says why.
 */
public class AfterSaleDetailBean {

    private int result;
    private String msg;
    /**
     * Never assigned inside the class, so it is null unless filled from the reply; check it before
     * reading when result is not 0.
     */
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

        /**
         * A raw int code; this class gives no names to its values.
         */
        private int status;
        private String workNo;
        private String reasonType;
        private String reason;
        /**
         * Text rather than a number, so the amount keeps the server's formatting.
         */
        private String refundMoney;
        /**
         * This and the next three times are kept as text, and nothing here orders or parses them.
         */
        private String createTime;
        private String auditTime;
        private String refundTime;
        private String returnTime;
        private String afterReason;
        private String inspectReason;
        private String expressNo;
        /**
         * The order line is nested here rather than given by id.
         */
        private OrderDetailBean orderDetail;

        public int getStatus() {
            return status;
        }

        public String getWorkNo() {
            return workNo;
        }

        public String getReasonType() {
            return reasonType;
        }

        public String getReason() {
            return reason;
        }

        public String getRefundMoney() {
            return refundMoney;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getAuditTime() {
            return auditTime;
        }

        public String getRefundTime() {
            return refundTime;
        }

        public String getReturnTime() {
            return returnTime;
        }

        public String getAfterReason() {
            return afterReason;
        }

        public String getInspectReason() {
            return inspectReason;
        }

        public String getExpressNo() {
            return expressNo;
        }

        public OrderDetailBean getOrderDetail() {
            return orderDetail;
        }

        /**
         * The order line the request is about. coinType 0 means points, otherwise cash.
         */
        public static class OrderDetailBean {

            private int coinType;
            private String picUrl;
            private String productName;
            private String attr;
            /**
             * These amounts are text, so any arithmetic, such as checking a total against price
             * times count, needs parsing first.
             */
            private String price;
            /**
             * An int, unlike the amounts around it.
             */
            private int count;
            private String totalPrice;
            private String originalTotalPrice;
            private String discountAmount;
            /**
             * Of the parent order, only its order and payment numbers are kept.
             */
            private OrderBean order;

            public int getCoinType() {
                return coinType;
            }

            public String getPicUrl() {
                return picUrl;
            }

            public String getProductName() {
                return productName;
            }

            public String getAttr() {
                return attr;
            }

            public String getPrice() {
                return price;
            }

            public int getCount() {
                return count;
            }

            public String getTotalPrice() {
                return totalPrice;
            }

            public String getOriginalTotalPrice() {
                return originalTotalPrice;
            }

            public String getDiscountAmount() {
                return discountAmount;
            }

            public OrderBean getOrder() {
                return order;
            }

            public static class OrderBean {

                private String orderNo;
                private String payNo;

                public String getOrderNo() {
                    return orderNo;
                }

                public String getPayNo() {
                    return payNo;
                }
            }
        }
    }
}
