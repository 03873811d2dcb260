/*
 * Campaign start presenter contract: attach the view with init, then request data.
 */
package com.meta.xyx.campaign.presenter;

import com.meta.xyx.campaign.view.CampaignBeginView;

/**
 * 描述:限时红包模块控制层接口
 */
public interface CampaignBeginPresenter {
    void init(CampaignBeginView mCampaignBeginView);

    void requestCampaignData();
}
