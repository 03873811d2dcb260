package com.meta.xyx.bean;

import java.util.List;

public class PreDownloadSize {
    private List<PreDownloadSize.DataBean> data;

    public List<PreDownloadSize.DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private long memoryCondition;
        private long downloadSize;

        public long getMemoryCondition() {
            return memoryCondition;
        }

        public long getDownloadSize() {
            return downloadSize;
        }
    }
}
