package com.meta.xyx.youji.bean;

public class OperationCardBean {

    /** One operation card of the home: its picture and text, and where its button leads (locations 4: a game). */
    public static class DataBean {
        private int operationCardId;
        private int displayOrder;
        private int locations;
        private String title;
        private String content;
        private String imageUrl;
        private String buttonText;
        private String packageName;
        private String destinationUrl;

        public int getOperationCardId() {
            return operationCardId;
        }

        public int getDisplayOrder() {
            return displayOrder;
        }

        public int getLocations() {
            return locations;
        }

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public String getButtonText() {
            return buttonText;
        }

        public String getPackageName() {
            return packageName;
        }

        public String getDestinationUrl() {
            return destinationUrl;
        }
    }

    private java.util.List<DataBean> data;

    public java.util.List<DataBean> getData() {
        return data;
    }
}
