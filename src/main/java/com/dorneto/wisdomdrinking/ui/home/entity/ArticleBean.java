/*
 * Holds one page of the article list reply: a result code and message around an object with the
 * paging flag, the total count and the entries of this page. Callers reach the entries through
 * getObject().getList(), each with an id, title, picture and publish time.
 */
package com.dorneto.wisdomdrinking.ui.home.entity;

import java.util.List;

/**
 * One page of article/list, read as news.
 */
public class ArticleBean {

    private int result;
    private String msg;
    private ObjectBean object;

    public int getResult() {
        return result;
    }

    public String getMsg() {
        return msg;
    }

    public ObjectBean getObject() {
        return object;
    }

    public static class ObjectBean {

        /**
         * The getter for this flag is named isIsLastPage, so callers must use that name.
         */
        private boolean isLastPage;
        private int total;
        private List<ListBean> list;

        public boolean isIsLastPage() {
            return isLastPage;
        }

        public int getTotal() {
            return total;
        }

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {

            private int id;
            private String title;
            private String pic;
            /**
             * Date and time joined by "T"; the news list shows only the part before it.
             */
            private String publishTime;

            public int getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }

            public String getPic() {
                return pic;
            }

            /**
             * Returned whole; any cut at the "T" is left to the caller.
             */
            public String getPublishTime() {
                return publishTime;
            }
        }
    }
}
