/*
 * Holds the notice list reply: a result code and an object with the list of notices, each with
 * title, picture, publish time and address. Unlike ArticleBean it has no msg, paging flag or
 * total.
 */
package com.dorneto.wisdomdrinking.ui.home.entity;

import java.util.List;

/**
 * Notices, from the same article/list endpoint as the news but read without paging.
 */
public class NoticeBean {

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

        public static class ListBean {

            private String title;
            private String pic;
            /**
             * Date and time joined by "T".
             */
            private String publishTime;
            /**
             * Where the news entries carry an id, each notice brings its own address.
             */
            private String url;

            public String getTitle() {
                return title;
            }

            public String getPic() {
                return pic;
            }

            public String getPublishTime() {
                return publishTime;
            }

            public String getUrl() {
                return url;
            }
        }
    }
}
