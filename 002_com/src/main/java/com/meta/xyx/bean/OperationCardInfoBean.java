package com.meta.xyx.bean;

import java.util.List;

public class OperationCardInfoBean {
    private List<CardBean> data;

    public List<CardBean> getData() {
        return data;
    }

    public static class CardBean {
        private int id;
        private String imageUrl;
        private int type;
        private String packageName;
        private String destinationUrl;

        public int getId() {
            return id;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public int getType() {
            return type;
        }

        public String getPackageName() {
            return packageName;
        }

        public String getDestinationUrl() {
            return destinationUrl;
        }
    }
}
