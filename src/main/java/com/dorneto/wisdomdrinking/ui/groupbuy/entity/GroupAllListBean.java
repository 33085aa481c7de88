/*
 * Holds a result code and an object with two lists of group-buy activities: running ones, each
 * with a countdown in milliseconds, and upcoming ones, each with a start time given only as text.
 * Both kinds hold a list of products with the same fields, stored in two separate nested types.
 * All fields are private with no setters and are read only through getters, and either list may be
 * absent.
 */
package com.dorneto.wisdomdrinking.ui.groupbuy.entity;

import java.util.List;

/**
 * All group-buy activities: the running ones and the ones about to start.
 * Product ids are long because they travel as the "productId" long extra.
 */
public class GroupAllListBean {

    private int result;
    private ObjectBean object;

    public int getResult() {
        return result;
    }

    public ObjectBean getObject() {
        return object;
    }

    public static class ObjectBean {

        private List<RunningGroupListBean> runningGroupList;
        private List<PreheatGroupListBean> preheatGroupList;

        public List<RunningGroupListBean> getRunningGroupList() {
            return runningGroupList;
        }

        public List<PreheatGroupListBean> getPreheatGroupList() {
            return preheatGroupList;
        }

        /**
         * timestamp is the remaining milliseconds of the running group.
         */
        public static class RunningGroupListBean {

            /**
             * A primitive long, so a missing key leaves it at 0 rather than null; 3723000 ms, for
             * example, reads as 1 h 2 min 3 s.
             */
            private long timestamp;
            private List<GroupProductListBean> groupProductList;

            public long getTimestamp() {
                return timestamp;
            }

            public List<GroupProductListBean> getGroupProductList() {
                return groupProductList;
            }

            public static class GroupProductListBean {

                /**
                 * Kept as a long to match the long extra it is passed on as; an int would need a
                 * cast at every hand-over.
                 */
                private long id;
                private String productName;
                private String outerPic;
                /**
                 * price and productEntityPrice are both text, so showing them needs no conversion,
                 * but any comparison or sum must parse them first.
                 */
                private String price;
                private String productEntityPrice;
                /**
                 * personNum is the head count of the group as an int, 0 when the key is missing.
                 */
                private int personNum;

                public long getId() {
                    return id;
                }

                public String getProductName() {
                    return productName;
                }

                public String getOuterPic() {
                    return outerPic;
                }

                public String getPrice() {
                    return price;
                }

                public String getProductEntityPrice() {
                    return productEntityPrice;
                }

                public int getPersonNum() {
                    return personNum;
                }
            }
        }

        public static class PreheatGroupListBean {

            /**
             * Only a display string is given for the start, with no millisecond value, so no
             * countdown can be worked out from this object.
             */
            private String startTimeStr;
            private List<GroupProductListBeanX> groupProductList;

            public String getStartTimeStr() {
                return startTimeStr;
            }

            public List<GroupProductListBeanX> getGroupProductList() {
                return groupProductList;
            }

            /**
             * Same fields as GroupProductListBean, but a separate type, so a single method cannot
             * take products from both lists without either copying them into one type or being
             * written twice.
             */
            public static class GroupProductListBeanX {

                private long id;
                private String productName;
                private String outerPic;
                private String price;
                private String productEntityPrice;
                private int personNum;

                public long getId() {
                    return id;
                }

                public String getProductName() {
                    return productName;
                }

                public String getOuterPic() {
                    return outerPic;
                }

                public String getPrice() {
                    return price;
                }

                public String getProductEntityPrice() {
                    return productEntityPrice;
                }

                public int getPersonNum() {
                    return personNum;
                }
            }
        }
    }
}
