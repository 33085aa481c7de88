/*
 * Maps the shop tab's group-buy reply: result, then under object a running activity with a
 * countdown and its products, and a preheating activity with a start-time text and its products.
 * The two product types have identical fields but are separate classes, so code that shows both
 * kinds must handle each type or copy between them.
 */
package com.dorneto.wisdomdrinking.ui.groupbuy.entity;

import java.util.List;

/**
 * The shop tab's group-buy block: at most one running and one preheating activity.
 */
public class GroupListBean {

    private int result;
    private ObjectBean object;

    public int getResult() {
        return result;
    }

    public ObjectBean getObject() {
        return object;
    }

    public static class ObjectBean {

        /**
         * Each is a single object, not a list, and is null when that kind of activity is absent
         * from the reply.
         */
        private RunningGroupBean runningGroup;
        private PreheatGroupBean preheatGroup;

        public RunningGroupBean getRunningGroup() {
            return runningGroup;
        }

        public PreheatGroupBean getPreheatGroup() {
            return preheatGroup;
        }

        public static class RunningGroupBean {

            /**
             * Primitive long: a missing timestamp reads as 0, unlike the nullable Long timestamp
             * of GroupGoodsDetailBean's activity.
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
                 * Primitive long, so the id is never null; a missing id reads as 0.
                 */
                private long id;
                private String productName;
                private String outerPic;
                private String price;
                private String productEntityPrice;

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
            }
        }

        public static class PreheatGroupBean {

            /**
             * The start time arrives already formatted as text, so no date parsing is done here.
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
             * Same five fields as the running list's GroupProductListBean, but kept as a separate
             * type.
             */
            public static class GroupProductListBeanX {

                private long id;
                private String productName;
                private String outerPic;
                private String price;
                private String productEntityPrice;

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
            }
        }
    }
}
