/*
 * Holds the order detail reply. The result code and msg wrap ObjectBean, which carries the order's
 * state, delivery address, totals, times, a remark and three lists. Cash-paid and points-paid
 * lines sit in separate lists whose types share the same fields. expressOrderDetails pairs an
 * order detail id with a product name. All types have getters only, so the data is set from
 * outside this class.
 */
package com.dorneto.wisdomdrinking.ui.shop.bean;

import java.util.List;

/**
 * Order detail reply. Amounts and score totals are strings; the counts, status and id are ints.
 */
public class OrderDetailBean {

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

        /**
         * Numeric id, while orderNo is the text order number.
         */
        private int id;
        private String orderNo;
        /**
         * 0 unpaid, 1 paid, 2 shipped, 3 closed, 4 done.
         */
        private int status;
        /**
         * The name and phone stored with the order, followed by the address split into province,
         * city, area and street.
         */
        private String name;
        private String mobile;
        private String province;
        private String city;
        private String area;
        private String address;
        /**
         * Item counts are ints, while the matching totals are text.
         */
        private int scoreTotalCount;
        private int cashTotalCount;
        /**
         * Text amounts that must be parsed before arithmetic; for example, "30" and "12.5" need
         * Double.parseDouble before they add up to 42.5.
         */
        private String totalScore;
        private String totalPrice;
        /**
         * Parsed with Double.parseDouble by the caller when not empty.
         */
        private String scoreDiscountAmount;
        /**
         * Text like scoreDiscountAmount. A null or empty value must be checked before parsing,
         * since Double.parseDouble throws on both.
         */
        private String priceDiscountAmount;
        private String createTime;
        private String payTime;
        /**
         * Null until the order ships.
         */
        private String expressTime;
        private String remark;
        /**
         * The field starts as null, and nothing in this class replaces it with an empty list.
         */
        private List<CashListBean> cashList;
        /**
         * Lines paid in points, with the same fields as cashList; an order can have entries in
         * both lists.
         */
        private List<ScoreListBean> scoreList;
        private List<ExpressOrderDetailsBean> expressOrderDetails;

        public int getId() {
            return id;
        }

        public String getOrderNo() {
            return orderNo;
        }

        public int getStatus() {
            return status;
        }

        public String getName() {
            return name;
        }

        public String getMobile() {
            return mobile;
        }

        public String getProvince() {
            return province;
        }

        public String getCity() {
            return city;
        }

        public String getArea() {
            return area;
        }

        public String getAddress() {
            return address;
        }

        public int getScoreTotalCount() {
            return scoreTotalCount;
        }

        public int getCashTotalCount() {
            return cashTotalCount;
        }

        public String getTotalScore() {
            return totalScore;
        }

        public String getTotalPrice() {
            return totalPrice;
        }

        public String getScoreDiscountAmount() {
            return scoreDiscountAmount;
        }

        public String getPriceDiscountAmount() {
            return priceDiscountAmount;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getPayTime() {
            return payTime;
        }

        public String getExpressTime() {
            return expressTime;
        }

        public String getRemark() {
            return remark;
        }

        public List<CashListBean> getCashList() {
            return cashList;
        }

        public List<ScoreListBean> getScoreList() {
            return scoreList;
        }

        public List<ExpressOrderDetailsBean> getExpressOrderDetails() {
            return expressOrderDetails;
        }

        public static class CashListBean {

            /**
             * A plain int, unlike productEntityId, so it is never null.
             */
            private int productId;
            /**
             * Boxed Long, the type the coupon request takes.
             */
            private Long productEntityId;
            private String productName;
            private String picUrl;
            private String attr;
            private String price;
            private int count;
            /**
             * Shipping fields are kept per line, not per order.
             */
            private String expressName;
            private String expressNo;
            /**
             * After-sale state as text: "8" refunded, "9" none; null or empty when unset.
             */
            private String saleStatus;

            public int getProductId() {
                return productId;
            }

            /**
             * Returns the boxed value. If the field was never set, this is null, and unboxing it
             * into a long throws NullPointerException.
             */
            public Long getProductEntityId() {
                return productEntityId;
            }

            public String getProductName() {
                return productName;
            }

            public String getPicUrl() {
                return picUrl;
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

            public String getExpressName() {
                return expressName;
            }

            public String getExpressNo() {
                return expressNo;
            }

            /**
             * Compare as text, for example "8".equals(getSaleStatus()), which also copes with
             * null.
             */
            public String getSaleStatus() {
                return saleStatus;
            }
        }

        /**
         * Same fields as CashListBean; price here is in 水分子.
         */
        public static class ScoreListBean {

            private int productId;
            /**
             * Boxed Long, the type the coupon request takes.
             */
            private Long productEntityId;
            private String productName;
            private String picUrl;
            private String attr;
            private String price;
            private int count;
            private String expressName;
            private String expressNo;
            /**
             * After-sale state as text: "8" refunded, "9" none; null or empty when unset.
             */
            private String saleStatus;

            public int getProductId() {
                return productId;
            }

            /**
             * As in CashListBean, a value that was never set is null and must not be unboxed.
             */
            public Long getProductEntityId() {
                return productEntityId;
            }

            public String getProductName() {
                return productName;
            }

            public String getPicUrl() {
                return picUrl;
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

            public String getExpressName() {
                return expressName;
            }

            public String getExpressNo() {
                return expressNo;
            }

            /**
             * Same text codes as the cash line; compare them as text.
             */
            public String getSaleStatus() {
                return saleStatus;
            }
        }

        /**
         * Pairs an order detail id with its product name.
         */
        public static class ExpressOrderDetailsBean {

            /**
             * Sent back as the id of the express query.
             */
            private String orderDetailId;
            private String productName;

            /**
             * A String, unlike the int ids elsewhere in this reply, so no conversion is needed to
             * send it back.
             */
            public String getOrderDetailId() {
                return orderDetailId;
            }

            public String getProductName() {
                return productName;
            }
        }
    }
}
