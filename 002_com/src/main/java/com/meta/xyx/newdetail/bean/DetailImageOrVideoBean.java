package com.meta.xyx.newdetail.bean;

/**
 * One cover of the detail page: a screenshot, or a video with its still.
 */
public class DetailImageOrVideoBean {
    private final String imageUrl;
    private final String videoUrl;

    public DetailImageOrVideoBean(String imageUrl, String videoUrl) {
        this.imageUrl = imageUrl;
        this.videoUrl = videoUrl;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public boolean isVideo() {
        return videoUrl != null && !videoUrl.isEmpty();
    }
}
