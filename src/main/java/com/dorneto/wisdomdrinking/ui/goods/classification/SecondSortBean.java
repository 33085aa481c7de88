/*
 * Holds the second-level category reply: a result code, message text and a list of entries, each
 * with an int id, a name and an icon string, filled into private fields and read only through
 * getters.
 */
package com.dorneto.wisdomdrinking.ui.goods.classification;

import java.util.List;

/**
 * Second-level categories of newCategory/pGetLimit.
 */
public class SecondSortBean {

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
