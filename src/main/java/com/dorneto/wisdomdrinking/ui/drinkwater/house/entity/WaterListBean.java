package com.dorneto.wisdomdrinking.ui.drinkwater.house.entity;

import java.util.List;

/**
 * The purifiers bound to the account, split into new and old devices. Callers act only when both
 * lists are non-null.
 */
public class WaterListBean {

    private int result;
    private ObjectBean object;

    public int getResult() {
        return result;
    }

    public ObjectBean getObject() {
        return object;
    }

    public static class ObjectBean {

        private List<NewDeviceListBean> newDeviceList;
        private List<OldDeviceListBean> oldDeviceList;

        public List<NewDeviceListBean> getNewDeviceList() {
            return newDeviceList;
        }

        public List<OldDeviceListBean> getOldDeviceList() {
            return oldDeviceList;
        }

        public static class NewDeviceListBean {

            private int id;
            private String deviceName;

            public int getId() {
                return id;
            }

            public String getDeviceName() {
                return deviceName;
            }
        }

        /**
         * Same fields as NewDeviceListBean, kept as its own type because callers name both.
         */
        public static class OldDeviceListBean {

            private int id;
            private String deviceName;

            public int getId() {
                return id;
            }

            public String getDeviceName() {
                return deviceName;
            }
        }
    }
}
