package com.dorneto.wisdomdrinking.ui.drinkwater.house.entity;

import java.util.List;

/**
 * The water users of the signed-in account. Callers use only the first entry.
 */
public class DrinkWaterUserBean {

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

    /**
     * id is text, since it travels as the "userId" extra.
     */
    public static class ObjectBean {

        private String id;
        private int type;

        public String getId() {
            return id;
        }

        public int getType() {
            return type;
        }
    }
}
