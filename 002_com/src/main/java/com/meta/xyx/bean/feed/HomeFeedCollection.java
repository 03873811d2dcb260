package com.meta.xyx.bean.feed;

public class HomeFeedCollection implements java.io.Serializable {
    private String imageUrl;
    private String type;

    public String getImageUrl() {
        return imageUrl;
    }

    public String getType() {
        return type;
    }
}
