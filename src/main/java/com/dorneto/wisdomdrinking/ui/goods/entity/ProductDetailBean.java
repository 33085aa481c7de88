package com.dorneto.wisdomdrinking.ui.goods.entity;

import java.util.List;

/**
 * A product with its attributes and its entities (one per combination of attribute values).
 */
public class ProductDetailBean {

    private int result;
    private ObjectBean object;

    public int getResult() {
        return result;
    }

    public ObjectBean getObject() {
        return object;
    }

    public static class ObjectBean {

        private ProductBean product;
        private List<ProductAttrBean> productAttrList;
        private List<ProductEntityListBean> productEntityList;

        public ProductBean getProduct() {
            return product;
        }

        public List<ProductAttrBean> getProductAttrList() {
            return productAttrList;
        }

        public List<ProductEntityListBean> getProductEntityList() {
            return productEntityList;
        }

        public static class ProductBean {

            private String name;
            /**
             * One or more picture urls, separated by commas.
             */
            private String outerPic;
            /**
             * Picture urls for the banner, separated by commas.
             */
            private String innerPic;
            private String details;
            private String price;
            /**
             * 1 is on sale, 0 is taken off.
             */
            private int status;
            private int stock;
            private int sellNum;
            /**
             * How many more may be bought with score this month; null hides the line.
             */
            private Integer buyProductNum;
            private List<String> discountStrList;

            public String getName() {
                return name;
            }

            public String getOuterPic() {
                return outerPic;
            }

            public String getInnerPic() {
                return innerPic;
            }

            public String getDetails() {
                return details;
            }

            public String getPrice() {
                return price;
            }

            public int getStatus() {
                return status;
            }

            public int getStock() {
                return stock;
            }

            public int getSellNum() {
                return sellNum;
            }

            public Integer getBuyProductNum() {
                return buyProductNum;
            }

            public List<String> getDiscountStrList() {
                return discountStrList;
            }
        }

        public static class ProductAttrBean {

            private String name;
            private List<ProductAttrEntityListBean> productAttrEntityList;

            public String getName() {
                return name;
            }

            public List<ProductAttrEntityListBean> getProductAttrEntityList() {
                return productAttrEntityList;
            }

            /**
             * One value of an attribute. select is kept by the screen, not sent by the server.
             */
            public static class ProductAttrEntityListBean {

                private Long id;
                private String name;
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

        public static class ProductEntityListBean {

            private Long id;
            /**
             * The ids of its attribute values joined by "_".
             */
            private String attr;
            /**
             * One entry per attribute; element 1 of each is the value's name.
             */
            private List<List<String>> attrList;
            private String price;
            private String pic;
            /**
             * 1 is on sale, 0 is taken off.
             */
            private int status;
            private int stock;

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

            public String getPic() {
                return pic;
            }

            public int getStatus() {
                return status;
            }

            public int getStock() {
                return stock;
            }
        }
    }
}
