package com.dorneto.wisdomdrinking.ui.home.entity;

/**
 * Reply of inform/aRead. Only its entries are read, by the message list adapter; no caller reads
 * the reply itself, so it carries no accessor down to them.
 */
public class InformListBean {

    public static class ObjectBean {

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
