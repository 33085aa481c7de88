package com.dorneto.wisdomdrinking.ui.drinkwater.house.entity;

import java.util.List;

/**
 * Filter cores of one purifier, one ObjectBean per core. object is null when never set.
 */
public class CoreInfoBean {

    private int result;
    private List<ObjectBean> object;

    public int getResult() {
        return result;
    }

    public List<ObjectBean> getObject() {
        return object;
    }

    /**
     * All values are Strings. lifeRate is a whole percentage, with or without a trailing "%",
     * which callers strip before parsing it as an int.
     */
    public static class ObjectBean {

        private String id;
        private String coreNum;
        private String coreName;
        private String explain;
        private String lifeRate;

        public String getId() {
            return id;
        }

        public String getCoreNum() {
            return coreNum;
        }

        public String getCoreName() {
            return coreName;
        }

        public String getExplain() {
            return explain;
        }

        public String getLifeRate() {
            return lifeRate;
        }
    }
}
