package com.meta.xyx.bean.feed;

public class HomeFeedCollection {
    private String imageUrl;
    private String type;

    public String getImageUrl() {
        return imageUrl;
    }

    public String getType() {
        return type;
    }
}
