package com.meta.xyx.bean;

import java.util.List;

public class PreDownloadList {
    private List<PreDownloadList.DataBean> data;

    public List<PreDownloadList.DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private long fileSize;
        private String packageName;
        private String appName;

        public long getFileSize() {
            return fileSize;
        }

        public String getPackageName() {
            return packageName;
        }

        public String getAppName() {
            return appName;
        }
    }
}
