/*
 * Models the product detail reply: result, then under object the product's display data, its
 * activity, the spec groups with their values, and the spec combinations that can be bought. The
 * spec groups describe what a user can pick, and the combinations give price, stock and picture
 * for each full pick, tied to the values by their ids.
 */
package com.dorneto.wisdomdrinking.ui.groupbuy.entity;

import java.util.List;

/**
 * A group-buy product with its activity, spec groups and spec combinations.
 */
public class GroupGoodsDetailBean {

    private int result;
    private ObjectBean object;

    public int getResult() {
        return result;
    }

    public ObjectBean getObject() {
        return object;
    }

    public static class ObjectBean {

        /**
         * Each of the four parts is null when the reply omits it; the getters return the fields as
         * they are, with no empty defaults.
         */
        private GroupProductBean groupProduct;
        private GroupBean group;
        private List<ProductAttrListBean> productAttrList;
        private List<GroupProductEntityListBean> groupProductEntityList;

        public GroupProductBean getGroupProduct() {
            return groupProduct;
        }

        public GroupBean getGroup() {
            return group;
        }

        public List<ProductAttrListBean> getProductAttrList() {
            return productAttrList;
        }

        public List<GroupProductEntityListBean> getGroupProductEntityList() {
            return groupProductEntityList;
        }

        /**
         * Picture fields may hold several comma-separated URLs.
         */
        public static class GroupProductBean {

            private String productName;
            /**
             * price and productEntityPrice are kept as the reply's strings, not numbers, so any
             * sum or comparison needs parsing first.
             */
            private String price;
            private String productEntityPrice;
            /**
             * stock, sellNum and personNum are primitives, so a missing key reads as 0 rather than
             * null.
             */
            private int stock;
            private int sellNum;
            private int personNum;
            private String outerPic;
            private String innerPic;
            private String productEntityPic;
            private String details;

            public String getProductName() {
                return productName;
            }

            public String getPrice() {
                return price;
            }

            public String getProductEntityPrice() {
                return productEntityPrice;
            }

            public int getStock() {
                return stock;
            }

            public int getSellNum() {
                return sellNum;
            }

            public int getPersonNum() {
                return personNum;
            }

            public String getOuterPic() {
                return outerPic;
            }

            public String getInnerPic() {
                return innerPic;
            }

            public String getProductEntityPic() {
                return productEntityPic;
            }

            public String getDetails() {
                return details;
            }
        }

        /**
         * The activity. timestamp is the remaining milliseconds, null when there is none.
         */
        public static class GroupBean {

            /**
             * Boxed Long, so getId and getTimestamp may return null; assigning either to a long
             * unboxes it and throws NullPointerException when the value is absent.
             */
            private Long id;
            private int status;
            private Long timestamp;

            public Long getId() {
                return id;
            }

            public int getStatus() {
                return status;
            }

            public Long getTimestamp() {
                return timestamp;
            }
        }

        public static class ProductAttrListBean {

            /**
             * Heading of one spec group; its selectable values follow in productAttrEntityList.
             */
            private String name;
            private List<ProductAttrEntityListBean> productAttrEntityList;

            public String getName() {
                return name;
            }

            public List<ProductAttrEntityListBean> getProductAttrEntityList() {
                return productAttrEntityList;
            }

            /**
             * One value of a spec. select is the dialog's own choice state, set by the adapter.
             */
            public static class ProductAttrEntityListBean {

                private Long id;
                private String name;
                /**
                 * Starts false unless the reply itself has a select key, so a freshly parsed
                 * detail has no value chosen.
                 */
                private boolean select;

                public Long getId() {
                    return id;
                }

                public String getName() {
                    return name;
                }

                public boolean isSelect() {
                    return select;
                }

                public void setSelect(boolean select) {
                    this.select = select;
                }
            }
        }

        /**
         * One sellable spec combination. attr joins the value ids with "_"; each attrList entry
         * is [spec name, value name].
         */
        public static class GroupProductEntityListBean {

            private Long id;
            /**
             * Worked example: value ids 12 and 34 joined in that order give "12_34", so a pick can
             * be matched to its combination by building the same string from the selected ids in
             * the same order.
             */
            private String attr;
            private List<List<String>> attrList;
            /**
             * Price of this one combination, kept as a string like the product-level prices.
             */
            private String price;
            /**
             * Stock per combination; as a primitive, absent stock reads as 0, which looks the same
             * as sold out.
             */
            private int stock;
            private String pic;
            private int status;

            public Long getId() {
                return id;
            }

            public String getAttr() {
                return attr;
            }

            public List<List<String>> getAttrList() {
                return attrList;
            }

            public String getPrice() {
                return price;
            }

            public int getStock() {
                return stock;
            }

            public String getPic() {
                return pic;
            }

            public int getStatus() {
                return status;
            }
        }
    }
}
