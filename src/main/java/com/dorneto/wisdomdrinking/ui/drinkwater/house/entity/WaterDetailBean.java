package com.dorneto.wisdomdrinking.ui.drinkwater.house.entity;

/**
 * Live detail of one purifier.
 */
public class WaterDetailBean {

    private int result;
    private ObjectBean object;

    public int getResult() {
        return result;
    }

    public ObjectBean getObject() {
        return object;
    }

    /**
     * Counts, TDS values and states are ints. isFlush is 1 when a flush may be offered and 0 when
     * not; deviceStatus 4 means the purifier is off, and deviceStatusDesc is its text. coreMsg is
     * a tip, empty when there is none.
     */
    public static class ObjectBean {

        private int id;
        private String deviceName;
        private int type;
        private int status;
        private int deviceStatus;
        private String deviceStatusDesc;
        private int isFlush;
        private int useQuantity;
        private int rawTds;
        private int pureTds;
        private int useDays;
        private String coreMsg;
        private String userName;
        private String mobile;
        private String address;

        public int getId() {
            return id;
        }

        public String getDeviceName() {
            return deviceName;
        }

        public int getType() {
            return type;
        }

        public int getStatus() {
            return status;
        }

        public int getDeviceStatus() {
            return deviceStatus;
        }

        public String getDeviceStatusDesc() {
            return deviceStatusDesc;
        }

        public int getIsFlush() {
            return isFlush;
        }

        public int getUseQuantity() {
            return useQuantity;
        }

        public int getRawTds() {
            return rawTds;
        }

        public int getPureTds() {
            return pureTds;
        }

        public int getUseDays() {
            return useDays;
        }

        public String getCoreMsg() {
            return coreMsg;
        }

        public String getUserName() {
            return userName;
        }

        public String getMobile() {
            return mobile;
        }

        public String getAddress() {
            return address;
        }
    }
}
