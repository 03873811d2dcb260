package com.meta.xyx.bean;

import java.util.List;

public class PreDownloadList {
    private List<PreDownloadList.DataBean> data;

    public List<PreDownloadList.DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String fileSize;
        private String packageName;
        private String appName;

        public String getFileSize() {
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
