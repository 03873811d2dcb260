package com.meta.xyx.bean;

/**
 * The campaign ranking under the name the API uses.
 */
public class RankingInfo extends com.meta.xyx.campaign.bean.RankingInfo {
}
