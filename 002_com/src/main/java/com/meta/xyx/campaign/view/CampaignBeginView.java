/*
 * Callbacks through which a campaign screen receives its start-state data and the ranking data it
 * shows as danmu.
 */
package com.meta.xyx.campaign.view;

import com.meta.xyx.campaign.bean.CampaignStartInfo;
import com.meta.xyx.campaign.bean.RankingInfo;

public interface CampaignBeginView {

    void showCampaignInfo(CampaignStartInfo campaignInfo);

    void showDanmuInfo(RankingInfo rankingInfo);
}
