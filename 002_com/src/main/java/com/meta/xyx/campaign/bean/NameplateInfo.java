package com.meta.xyx.campaign.bean;

public class NameplateInfo {
    private String url;

    public String getUrl() {
        return url;
    }
}
