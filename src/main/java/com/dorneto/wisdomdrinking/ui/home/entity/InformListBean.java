package com.dorneto.wisdomdrinking.ui.home.entity;

import java.util.List;

/**
 * Reply of inform/aRead: a page of the user's messages, which the server marks read as it returns
 * them. Its entries are shown by the message list adapter.
 */
public class InformListBean {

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

        private boolean isLastPage;
        private List<ListBean> list;

        public boolean isIsLastPage() {
            return isLastPage;
        }

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {

            private String typeSourceTitle;
            private String content;
            private String createTime;

            public String getTypeSourceTitle() {
                return typeSourceTitle;
            }

            public String getContent() {
                return content;
            }

            public String getCreateTime() {
                return createTime;
            }
        }
    }
}
