package com.meta.xyx.campaign.bean;

public class CampaignInfo {
    private boolean opening;
    private String target;

    public boolean isOpening() {
        return opening;
    }

    public String getTarget() {
        return target;
    }
}
