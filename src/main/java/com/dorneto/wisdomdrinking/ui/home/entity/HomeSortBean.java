package com.dorneto.wisdomdrinking.ui.home.entity;

import java.util.List;

/**
 * The entries of the home sort grid. androidUrl is a path that callers append to the web base.
 */
public class HomeSortBean {

    private int result;
    private List<ObjectBean> object;

    public int getResult() {
        return result;
    }

    public List<ObjectBean> getObject() {
        return object;
    }

    public static class ObjectBean {

        private String title;
        private String pic;
        private String androidUrl;

        public String getTitle() {
            return title;
        }

        public String getPic() {
            return pic;
        }

        public String getAndroidUrl() {
            return androidUrl;
        }
    }
}
