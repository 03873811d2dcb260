/*
 * Builds a CampaignStartInfo from fixed sample values instead of fetched data, picking its
 * description from the campaign state flag.
 */
package com.meta.xyx.campaign.model.modelimpl;

import com.meta.xyx.campaign.bean.CampaignStartInfo;
import com.meta.xyx.campaign.model.CampaignBeginModel;

/**
 * 描述:限时红包模型层实现
 */
public class CampaignBeginModelImp implements CampaignBeginModel {
    @Override
    public CampaignStartInfo requestCampaignData() {
        //模拟数据库获取或者更新
        CampaignStartInfo mCampaignStartInfo = new CampaignStartInfo();
        mCampaignStartInfo.setPeopleNumber("130万人+");
        mCampaignStartInfo.setCashNumber("￥8.0");
        mCampaignStartInfo.setRedPacketNumber("34");
        mCampaignStartInfo.setGoldCoinNumber("3698");
        // The product is computed as an int, 7,200,000, which fits without overflow before it
        // widens to long.
        mCampaignStartInfo.setCampaignTimeLength(2 * 3600 * 1000);
        mCampaignStartInfo.setCampaignMoney("200000");
        mCampaignStartInfo.setCampaignData("18:00");
        mCampaignStartInfo.setCampaignGetMoneyNumber("4500");
        mCampaignStartInfo.setCampaignState(false);
        // The description depends on the flag set just above, so setCampaignState must come before
        // this check.
        if (mCampaignStartInfo.isCampaignState()) {
            mCampaignStartInfo.setCampaignDescribe("玩游戏得红包，每五分钟可获得一个红包积赞10个可获得暴击");
        } else {
            mCampaignStartInfo.setCampaignDescribe("每期没有领取的奖金会自动累计到下一期");
        }

        return mCampaignStartInfo;
    }
}
