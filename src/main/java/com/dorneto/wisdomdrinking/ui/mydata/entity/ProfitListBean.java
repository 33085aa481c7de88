/*
 * Holds one page of a paged points list. The result code wraps ObjectBean, which carries the count
 * of all records, the last-page flag and this page's records. The classes have getters only; the
 * fields are filled from outside.
 */
package com.dorneto.wisdomdrinking.ui.mydata.entity;

import java.util.List;

/**
 * One page of points records (profits or the points detail list).
 */
public class ProfitListBean {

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
         * Count across all pages, not the size of list.
         */
        private int total;
        /**
         * Read through isIsLastPage, which keeps the whole field name after the is prefix.
         */
        private boolean isLastPage;
        private List<ListBean> list;

        public int getTotal() {
            return total;
        }

        public boolean isIsLastPage() {
            return isLastPage;
        }

        public List<ListBean> getList() {
            return list;
        }

        /**
         * One points record. increaseScore is signed numeric text.
         */
        public static class ListBean {

            private String partnerNickname;
            private String content;
            private String increaseScore;
            private String createTime;

            public String getPartnerNickname() {
                return partnerNickname;
            }

            public String getContent() {
                return content;
            }

            public String getIncreaseScore() {
                return increaseScore;
            }

            public String getCreateTime() {
                return createTime;
            }
        }
    }
}
