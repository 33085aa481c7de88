/*
 * Holds a result code, message text and an object wrapping a single list of goods entries. Each
 * entry has an id, a name, a picture and a double price, with the same fields as GoodsBean's cards
 * but as its own type.
 */
package com.dorneto.wisdomdrinking.ui.goods.entity;

import java.util.List;

/**
 * Goods of product/list ordered for the window (random picks).
 */
public class RandomBean {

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
         * Only the list is kept: unlike GoodsBean there is no last-page flag or total, so nothing
         * here tells whether more goods exist.
         */
        private List<ListBean> list;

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
