/*
 * Describes an offered app version: its code and name, the change text, the download address, the
 * package size and an update status. All of it sits under object, the class's only field; no
 * result code or message is kept.
 */
package com.dorneto.wisdomdrinking.ui.home.entity;

/**
 * Reply of apkInfo/check. Callers read only the object; a null object means nothing to offer.
 */
public class VersionUpdataBean {

    private ObjectBean object;

    public ObjectBean getObject() {
        return object;
    }

    public static class ObjectBean {

        /**
         * An int, so it can be compared numerically with the installed version code.
         */
        private int versionCode;
        private String versionName;
        private String modifyContent;
        private String downloadUrl;
        private int apkSize;
        private int updateStatus;

        public int getVersionCode() {
            return versionCode;
        }

        public String getVersionName() {
            return versionName;
        }

        public String getModifyContent() {
            return modifyContent;
        }

        public String getDownloadUrl() {
            return downloadUrl;
        }

        public int getApkSize() {
            return apkSize;
        }

        public int getUpdateStatus() {
            return updateStatus;
        }
    }
}
