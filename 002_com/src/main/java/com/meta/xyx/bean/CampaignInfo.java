package com.meta.xyx.bean;

/**
 * The campaign answer under the name the API and PublicInterfaceDataManager use.
 */
public class CampaignInfo extends com.meta.xyx.campaign.bean.CampaignInfo {
}
