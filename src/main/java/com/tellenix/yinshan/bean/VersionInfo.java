/*
 * Models version data as two nested beans. VersionAdminBean carries a download URL, the online
 * version, nestVersions and an update note. MarketCtrlBean carries lists of channels and versions.
 * Every type has plain getters and setters with no checks, so any part that is never set stays
 * null.
 */
package com.tellenix.yinshan.bean;

import java.util.List;

public class VersionInfo {

    private VersionAdminBean versionAdmin;
    private MarketCtrlBean marketCtrl;

    public VersionAdminBean getVersionAdmin() {
        return versionAdmin;
    }

    public void setVersionAdmin(VersionAdminBean versionAdmin) {
        this.versionAdmin = versionAdmin;
    }

    public MarketCtrlBean getMarketCtrl() {
        return marketCtrl;
    }

    public void setMarketCtrl(MarketCtrlBean marketCtrl) {
        this.marketCtrl = marketCtrl;
    }

    /**
     * Versions are held as text, not numbers, so ordering them needs parsing. Compared as plain
     * strings, "1.10" sorts before "1.9".
     */
    public static class VersionAdminBean {

        private String downloadUrl;
        /**
         * 在线版本号
         */
        private String onlineVersions;
        private  String nestVersions;
        /**
         * 升级说明
         */
        private String updateNote;

        public String getDownloadUrl() {
            return downloadUrl;
        }

        public void setDownloadUrl(String downloadUrl) {
            this.downloadUrl = downloadUrl;
        }

        public String getOnlineVersions() {
            return onlineVersions;
        }

        public void setOnlineVersions(String onlineVersions) {
            this.onlineVersions = onlineVersions;
        }

        public String getNestVersions() {
            return nestVersions;
        }

        public void setNestVersions(String nestVersions) {
            this.nestVersions = nestVersions;
        }

        public String getUpdateNote() {
            return updateNote;
        }

        public void setUpdateNote(String updateNote) {
            this.updateNote = updateNote;
        }
    }

    /**
     * The lists are stored and returned as passed in, not copied. Changes made through a returned
     * list therefore show in this bean.
     */
    public static class MarketCtrlBean {

        private List<String> channels;
        private List<String> versions;

        public List<String> getVersions() {
            return versions;
        }

        public void setVersions(List<String> versions) {
            this.versions = versions;
        }

        public List<String> getChannels() {
            return channels;
        }

        public void setChannels(List<String> channels) {
            this.channels = channels;
        }
    }
}
