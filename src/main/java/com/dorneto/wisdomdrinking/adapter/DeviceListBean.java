package com.dorneto.wisdomdrinking.adapter;

import java.util.List;

/**
 * The user's devices (newDrinkWater/getAllList), shown in the device banner and the repair and
 * removal lists.
 */
public class DeviceListBean {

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

        /**
         * The device adapter passes it on as "userId", and also as "EqCode" when it has five
         * digits.
         */
        private int id;
        /**
         * The removal screen sends no type when it is 0.
         */
        private int type;
        private String typeShowName;
        private String deviceName;
        private String deviceStatusDesc;
        /**
         * 1 is shown as running.
         */
        private int status;
        private int rawTds;
        private int pureTds;
        private String pictureUrl;
        private String videoUrl;
        private String videoPicUrl;
        private String instructionUrl;

        public int getId() {
            return id;
        }

        public int getType() {
            return type;
        }

        public String getTypeShowName() {
            return typeShowName;
        }

        public String getDeviceName() {
            return deviceName;
        }

        public String getDeviceStatusDesc() {
            return deviceStatusDesc;
        }

        public int getStatus() {
            return status;
        }

        public int getRawTds() {
            return rawTds;
        }

        public int getPureTds() {
            return pureTds;
        }

        public String getPictureUrl() {
            return pictureUrl;
        }

        public String getVideoUrl() {
            return videoUrl;
        }

        public String getVideoPicUrl() {
            return videoPicUrl;
        }

        public String getInstructionUrl() {
            return instructionUrl;
        }
    }
}
