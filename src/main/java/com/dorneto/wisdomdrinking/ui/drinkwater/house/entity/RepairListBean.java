package com.dorneto.wisdomdrinking.ui.drinkwater.house.entity;

import java.util.List;

/**
 * One page of service requests (repair, installation or move) for a given status.
 */
public class RepairListBean {

    private int result;
    private ObjectBean object;

    public int getResult() {
        return result;
    }

    public ObjectBean getObject() {
        return object;
    }

    public static class ObjectBean {

        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        /**
         * type is 0 for a repair, 1 for an installation and 2 for a move. The address parts are
         * joined by the caller with no separator.
         */
        public static class ListBean {

            private String repairNo;
            private String name;
            private String province;
            private String city;
            private String area;
            private String address;
            private String appointmentTime;
            private int type;

            public String getRepairNo() {
                return repairNo;
            }

            public String getName() {
                return name;
            }

            public String getProvince() {
                return province;
            }

            public String getCity() {
                return city;
            }

            public String getArea() {
                return area;
            }

            public String getAddress() {
                return address;
            }

            public String getAppointmentTime() {
                return appointmentTime;
            }

            public int getType() {
                return type;
            }
        }
    }
}
