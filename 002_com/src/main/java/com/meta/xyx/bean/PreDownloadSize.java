package com.meta.xyx.bean;

import java.util.List;

public class PreDownloadSize {
    private List<PreDownloadSize.DataBean> data;

    public List<PreDownloadSize.DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String memoryCondition;
        private String downloadSize;

        public String getMemoryCondition() {
            return memoryCondition;
        }

        public String getDownloadSize() {
            return downloadSize;
        }
    }
}
