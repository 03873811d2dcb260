package com.meta.xyx.share;

/**
 * The images a web page gave for the system share sheet, one per channel. A page names one image
 * (imgUrl) for all channels; postType and viewUrl say which page asked.
 */
public class SystemBitmapUtil {
    private static final SystemBitmapUtil INSTANCE = new SystemBitmapUtil();
    private String image;

    public static SystemBitmapUtil getInstance() {
        return INSTANCE;
    }

    public void initWebSystemShareBitmap(int postType, String viewUrl, String imgUrl) {
        image = imgUrl;
    }

    public String getWechatShareBitmap() {
        return image;
    }

    public String getWechatCircleBitmap() {
        return image;
    }

    public String getQqShareBitmap() {
        return image;
    }

    public String getQzonBitmap() {
        return image;
    }
}
