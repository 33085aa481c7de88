package com.dorneto.wisdomdrinking.ui.home.entity;

import java.util.List;

/**
 * Reply of banner/list. The same shape serves the top banner, the channel grid and the activity
 * images; the area and classify of each entry tell them apart.
 */
public class BannerBean {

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

        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {

            private String title;
            private String pic;
            private String androidUrl;
            /**
             * 0 does nothing on a click, 1 and 2 open androidUrl in the web screen, 3 opens the
             * partner screen.
             */
            private int type;
            private int classify;
            private int area;

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getPic() {
                return pic;
            }

            public void setPic(String pic) {
                this.pic = pic;
            }

            public String getAndroidUrl() {
                return androidUrl;
            }

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }

            public int getClassify() {
                return classify;
            }

            public void setClassify(int classify) {
                this.classify = classify;
            }

            public int getArea() {
                return area;
            }

            public void setArea(int area) {
                this.area = area;
            }
        }
    }
}
