package com.meta.xyx.bean.playvideo;

public class MoreItemType {
    private int viewType;

    public int getViewType() {
        return viewType;
    }
}
