/*
 * Holds the shopping cart reply as parsed from JSON: a result code and an ObjectBean with score
 * rows and cash rows in two separate lists. Each row has its own id, product ids, a count the
 * client can change and a product entity with name, picture, attributes, price and discount tag.
 * Rows and their products each carry a selection flag that only the client sets.
 */
package com.dorneto.wisdomdrinking.ui.shop.bean;

import java.util.List;

/**
 * Shopping cart reply: score items and cash items in separate lists.
 */
public class ShopCarBean {

    /**
     * Unlike the order replies, no message is kept, only the code, which reads as 0 when absent.
     */
    private int result;
    /**
     * Stays null when the reply lacks the object key.
     */
    private ObjectBean object;

    public int getResult() {
        return result;
    }

    public ObjectBean getObject() {
        return object;
    }

    public static class ObjectBean {

        /**
         * Each list may be null when its key is absent, independently of the other.
         */
        private List<ScoreListBean> scoreList;
        private List<CashListBean> cashList;

        public List<ScoreListBean> getScoreList() {
            return scoreList;
        }

        public List<CashListBean> getCashList() {
            return cashList;
        }

        public static class CashListBean {

            /**
             * id is the cart row's own id, while productId and productEntityId name the product
             * and its entity.
             */
            private int id;
            private int productId;
            /**
             * Boxed Long, so it is null when absent and unboxing it then throws.
             */
            private Long productEntityId;
            private int count;
            private ProductEntityBeanX productEntity;
            /**
             * Client-side row selection.
             */
            private boolean select_cash;

            public int getId() {
                return id;
            }

            public int getProductId() {
                return productId;
            }

            public Long getProductEntityId() {
                return productEntityId;
            }

            public int getCount() {
                return count;
            }

            /**
             * Changes the quantity on this object only; nothing here sends it to the server.
             */
            public void setCount(int count) {
                this.count = count;
            }

            public ProductEntityBeanX getProductEntity() {
                return productEntity;
            }

            public boolean isSelect_cash() {
                return select_cash;
            }

            public void setSelect_cash(boolean select_cash) {
                this.select_cash = select_cash;
            }

            /**
             * Named with an X to differ from the score rows' ProductEntityBean; both have the same
             * fields.
             */
            public static class ProductEntityBeanX {

                private String productName;
                private String pic;
                /**
                 * A list of string lists, kept as sent.
                 */
                private List<List<String>> attrList;
                private String price;
                /**
                 * Boxed; 1 marks a discounted product.
                 */
                private Integer discountTag;
                /**
                 * Checkbox state kept on the client; the reply does not need to send it.
                 */
                private boolean select;

                public String getProductName() {
                    return productName;
                }

                public String getPic() {
                    return pic;
                }

                public List<List<String>> getAttrList() {
                    return attrList;
                }

                public String getPrice() {
                    return price;
                }

                /**
                 * Returns the boxed tag; unboxing a missing tag to compare it with 1 throws, so
                 * check null or use equals.
                 */
                public Integer getDiscountTag() {
                    return discountTag;
                }

                public boolean isSelect() {
                    return select;
                }

                /**
                 * Separate from the row's select_cash; setting one leaves the other as it was.
                 */
                public void setSelect(boolean select) {
                    this.select = select;
                }
            }
        }

        /**
         * Same shape as CashListBean, with its own select_score flag and its own product type.
         */
        public static class ScoreListBean {

            private int id;
            private int productId;
            /**
             * Boxed Long as in the cash rows, null when absent.
             */
            private Long productEntityId;
            private int count;
            private ProductEntityBean productEntity;
            /**
             * Client-side row selection.
             */
            private boolean select_score;

            public int getId() {
                return id;
            }

            public int getProductId() {
                return productId;
            }

            public Long getProductEntityId() {
                return productEntityId;
            }

            public int getCount() {
                return count;
            }

            /**
             * Local quantity change only, as for cash rows.
             */
            public void setCount(int count) {
                this.count = count;
            }

            public ProductEntityBean getProductEntity() {
                return productEntity;
            }

            public boolean isSelect_score() {
                return select_score;
            }

            /**
             * Score rows keep this flag apart from select_cash, so selecting in one list does not
             * touch the other.
             */
            public void setSelect_score(boolean select_score) {
                this.select_score = select_score;
            }

            /**
             * Same fields as ProductEntityBeanX.
             */
            public static class ProductEntityBean {

                private String productName;
                private String pic;
                private List<List<String>> attrList;
                private String price;
                /**
                 * Boxed; 1 marks a discounted product.
                 */
                private Integer discountTag;
                /**
                 * Checkbox state kept on the client; the reply does not need to send it.
                 */
                private boolean select;

                public String getProductName() {
                    return productName;
                }

                public String getPic() {
                    return pic;
                }

                public List<List<String>> getAttrList() {
                    return attrList;
                }

                public String getPrice() {
                    return price;
                }

                /**
                 * Boxed as in the cash product; check for null before unboxing.
                 */
                public Integer getDiscountTag() {
                    return discountTag;
                }

                public boolean isSelect() {
                    return select;
                }

                /**
                 * Independent of the row's select_score.
                 */
                public void setSelect(boolean select) {
                    this.select = select;
                }
            }
        }
    }
}
