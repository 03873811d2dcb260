/*
 * Single callback through which a screen receives the users shown in its bonus list.
 */
package com.meta.xyx.campaign.view;

import com.meta.xyx.campaign.bean.UserInfo;

import java.util.List;

public interface CampaignBonusListView {

    void setBounsListData(List<UserInfo> userInfoList);
}
