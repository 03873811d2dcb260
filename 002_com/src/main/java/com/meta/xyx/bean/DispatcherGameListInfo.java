package com.meta.xyx.bean;

import java.util.List;

public class DispatcherGameListInfo extends BaseBean {
    private List<DispatcherGameListInfo.GameBean> data;

    public List<DispatcherGameListInfo.GameBean> getData() {
        return data;
    }

    public static class GameBean {
        private String iconUrl;
        private String displayName;
        private String cdnUrl;
        private int id;
        private String packageName;
        private String briefIntro;
        private long fileSize;
        private int appDownCount;

        public String getIconUrl() {
            return iconUrl;
        }

        public String getDisplayName() {
            return displayName;
        }

        public String getCdnUrl() {
            return cdnUrl;
        }

        public int getId() {
            return id;
        }

        public String getPackageName() {
            return packageName;
        }

        public String getBriefIntro() {
            return briefIntro;
        }

        public long getFileSize() {
            return fileSize;
        }

        public int getAppDownCount() {
            return appDownCount;
        }
    }
}
