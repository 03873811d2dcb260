/*
 * Supplies a CampaignStartInfo for the campaign start screen on request.
 */
package com.meta.xyx.campaign.model;

import com.meta.xyx.campaign.bean.CampaignStartInfo;

/**
 * 描述:限时红包模块模型层
 */
public interface CampaignBeginModel {
    CampaignStartInfo requestCampaignData();
}
