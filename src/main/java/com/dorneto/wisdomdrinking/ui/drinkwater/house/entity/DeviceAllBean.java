package com.dorneto.wisdomdrinking.ui.drinkwater.house.entity;

import java.util.List;

/**
 * Every purifier model that can be booked for installation.
 */
public class DeviceAllBean {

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
     * id is the model id sent back as deviceTypeId; pictureUrl is loaded as the model's image.
     */
    public static class ObjectBean {

        private int id;
        private String name;
        private String pictureUrl;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getPictureUrl() {
            return pictureUrl;
        }
    }
}
