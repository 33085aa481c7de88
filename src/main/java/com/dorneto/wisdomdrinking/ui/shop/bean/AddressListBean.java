package com.dorneto.wisdomdrinking.ui.shop.bean;

/**
 * Address list entry. getAddresslist returns a bare JSON array of ResultBean, so the outer class
 * only names the element type and has no members of its own.
 */
public class AddressListBean {

    /**
     * One saved address. isMain is 1 for the default address and 0 otherwise.
     */
    public static class ResultBean {

        private int id;
        private String name;
        private String mobile;
        private String province;
        private String city;
        private String area;
        private String address;
        private int isMain;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getMobile() {
            return mobile;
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

        public int getIsMain() {
            return isMain;
        }
    }
}
