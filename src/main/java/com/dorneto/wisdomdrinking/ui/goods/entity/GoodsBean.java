/*
 * Holds one page of goods: a result code and message, then an object carrying a last-page flag, a
 * total and the page's list of goods cards. Each card has an id, a name, a picture and a price.
 * The fields are private with no setters and are read only through getters.
 */
package com.dorneto.wisdomdrinking.ui.goods.entity;

import java.util.List;

/**
 * One page of goods (product/list, productManager/page and the new arrivals).
 */
public class GoodsBean {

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

        private boolean isLastPage;
        private int total;
        private List<ListBean> list;

        /**
         * The getter doubles the "is" because the field itself is named isLastPage; when fields
         * are filled by their names, renaming the field would also change the key it is read from.
         */
        public boolean isIsLastPage() {
            return isLastPage;
        }

        public int getTotal() {
            return total;
        }

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {

            /**
             * The product id, sent on as the detail screen's int "productId" extra.
             */
            private int id;
            private String name;
            private String outerPic;
            /**
             * A double, so a price arrives as a number with possible decimals, unlike the text
             * prices of the product detail.
             */
            private double price;

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getOuterPic() {
                return outerPic;
            }

            public double getPrice() {
                return price;
            }
        }
    }
}
