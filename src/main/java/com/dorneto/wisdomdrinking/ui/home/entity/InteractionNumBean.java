/*
 * Wraps a result code and an object with two counts, one for activities and one for the community,
 * both kept as Strings.
 */
package com.dorneto.wisdomdrinking.ui.home.entity;

/**
 * Community counts shown on the home tab. Both are text.
 */
public class InteractionNumBean {

    private int result;
    private ObjectBean object;

    public int getResult() {
        return result;
    }

    public ObjectBean getObject() {
        return object;
    }

    public static class ObjectBean {

        private String activityNum;
        private String communityNum;

        public String getActivityNum() {
            return activityNum;
        }

        public String getCommunityNum() {
            return communityNum;
        }
    }
}
