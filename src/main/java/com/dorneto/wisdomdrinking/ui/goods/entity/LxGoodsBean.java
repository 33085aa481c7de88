/*
 * Holds a result code and a list of goods entries, each with an id, name, picture and double
 * price, read only through getters.
 */
package com.dorneto.wisdomdrinking.ui.goods.entity;

import java.util.List;

/**
 * The fixed goods of productManager/staticProduct, as the life tab reads them.
 */
public class LxGoodsBean {

    private int result;
    /**
     * object is the list itself, with no page wrapper, so there is no last-page flag or total to
     * check.
     */
    private List<ObjectBean> object;

    public int getResult() {
        return result;
    }

    public List<ObjectBean> getObject() {
        return object;
    }

    public static class ObjectBean {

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
