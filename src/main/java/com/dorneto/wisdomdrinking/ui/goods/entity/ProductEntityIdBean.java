/*
 * Wraps a result code and an object with two strings, pic and productName, each read through its
 * getter; a missing object leaves getObject returning null.
 */
package com.dorneto.wisdomdrinking.ui.goods.entity;

/**
 * Reply of activityProductEntity/get: the picture and name of an activity's product.
 */
public class ProductEntityIdBean {

    private int result;
    private ObjectBean object;

    public int getResult() {
        return result;
    }

    public ObjectBean getObject() {
        return object;
    }

    public static class ObjectBean {

        private String pic;
        private String productName;

        public String getPic() {
            return pic;
        }

        public String getProductName() {
            return productName;
        }
    }
}
