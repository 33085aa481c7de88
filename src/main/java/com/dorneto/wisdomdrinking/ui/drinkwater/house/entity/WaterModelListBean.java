package com.dorneto.wisdomdrinking.ui.drinkwater.house.entity;

import java.util.List;

/**
 * Purifier models with their installation and instruction pages.
 */
public class WaterModelListBean {

    private int result;
    private List<ObjectBean> object;

    public int getResult() {
        return result;
    }

    public List<ObjectBean> getObject() {
        return object;
    }

    /**
     * showName and name are shown joined with no separator; installUrl and instructionUrl are web
     * page addresses.
     */
    public static class ObjectBean {

        private String showName;
        private String name;
        private String installUrl;
        private String instructionUrl;

        public String getShowName() {
            return showName;
        }

        public String getName() {
            return name;
        }

        public String getInstallUrl() {
            return installUrl;
        }

        public String getInstructionUrl() {
            return instructionUrl;
        }
    }
}
