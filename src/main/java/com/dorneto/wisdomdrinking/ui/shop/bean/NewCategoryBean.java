package com.dorneto.wisdomdrinking.ui.shop.bean;

import java.util.List;

/**
 * Category list reply: a result code, a message and the categories of one level.
 */
public class NewCategoryBean {

    private int result;
    private String msg;
    private List<ObjectBean> object;

    public int getResult() {
        return result;
    }

    public String getMsg() {
        return msg;
    }

    public List<ObjectBean> getObject() {
        return object;
    }

    public static class ObjectBean {

        private int id;
        private String name;
        /**
         * Image URL, loaded as given.
         */
        private String icon;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getIcon() {
            return icon;
        }
    }
}
