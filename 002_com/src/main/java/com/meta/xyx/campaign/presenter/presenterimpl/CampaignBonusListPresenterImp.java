/*
 * Loads the bonus ranking through InterfaceDataManager.getRankingInfo with argument 100 and fills
 * the view with one of two lists. The response is stored in rankingInfo, and the type then chooses
 * the daily list for "today" or the overall list for any other value. Both lists are mapped the
 * same way into UserInfo rows and passed to setBounsListData. A failed request is only logged, so
 * the view keeps whatever it showed before.
 */
package com.meta.xyx.campaign.presenter.presenterimpl;

import com.example.eagleweb.shttplib.http.ErrorMessage;
import com.meta.xyx.campaign.bean.RankingInfo;
import com.meta.xyx.campaign.bean.UserInfo;
import com.meta.xyx.campaign.presenter.CampaignBonusListPresenter;
import com.meta.xyx.campaign.view.CampaignBonusListView;
import com.meta.xyx.home.presenter.InterfaceDataManager;
import com.meta.xyx.utils.LogUtil;
import com.meta.xyx.utils.NumberUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Describe:排行榜页面
 */
public class CampaignBonusListPresenterImp implements CampaignBonusListPresenter {
    private CampaignBonusListView mCampaignBonusListView;
    /**
     * The last successful response, which both list builders read after it is assigned.
     */
    private RankingInfo rankingInfo;

    /**
     * The view is fixed here and is used in every success callback.
     */
    public CampaignBonusListPresenterImp( CampaignBonusListView mCampaignBonusListView){
        this.mCampaignBonusListView = mCampaignBonusListView;
    }

    @Override
    public void getBounsListDataByType(String type) {
        getBounsListDataFromNet(type);
    }

    private void getBounsListDataFromNet(final String type) {
        InterfaceDataManager.getRankingInfo(100, new InterfaceDataManager.Callback<RankingInfo>() {
            @Override
            public void success(RankingInfo result) {
                rankingInfo = result;

                // type must be non-null because equals is called on it. The match is
                // case-sensitive, so "Today" selects the total list.
                if (type.equals("today")){
                    mCampaignBonusListView.setBounsListData(getTodayBounsListUserInfo());
                }else {
                    mCampaignBonusListView.setBounsListData(getTotalBounsListUserInfo());
                }
            }

            @Override
            public void failed(ErrorMessage errorMessage) {
                LogUtil.e("获取榜单数据错误"+errorMessage.toString());
            }
        });
    }

    /**
     * Returns an empty list, never null, when no response is stored or the daily list is null or
     * empty. For example, a row with a gold amount of 3698 gets the gold text "3698", and cash
     * goes through NumberUtil.convertBranchToChief.
     */
    private List<UserInfo> getTodayBounsListUserInfo() {
        List<UserInfo> userInfos = new ArrayList<>();
        if (rankingInfo != null) {
            List<RankingInfo.RankListBean> dailyRankList = rankingInfo.getDailyRankList();
            if (dailyRankList != null && dailyRankList.size() > 0) {
                for (RankingInfo.RankListBean rankListBean : dailyRankList) {
                    UserInfo info = new UserInfo();
                    info.setNickName(rankListBean.getUserName());
                    info.setCash(NumberUtil.convertBranchToChief(rankListBean.getCashAmount()));
                    info.setGold(rankListBean.getGoldAmount()+"");
                    info.setHeadImageUrl(rankListBean.getPortraitUrl());
                    userInfos.add(info);
                }
            }
        }
        return userInfos;
    }

    /**
     * Uses the same row mapping as the daily builder but reads getRankList; change both together
     * to keep the two lists alike.
     */
    private List<UserInfo> getTotalBounsListUserInfo() {
        List<UserInfo> userInfos = new ArrayList<>();
        if (rankingInfo != null) {
            List<RankingInfo.RankListBean> rankList = rankingInfo.getRankList();
            if (rankList != null && rankList.size() > 0) {
                for (RankingInfo.RankListBean rankListBean : rankList) {
                    UserInfo info = new UserInfo();
                    info.setNickName(rankListBean.getUserName());
                    info.setCash(NumberUtil.convertBranchToChief(rankListBean.getCashAmount()));
                    info.setGold(rankListBean.getGoldAmount()+"");
                    info.setHeadImageUrl(rankListBean.getPortraitUrl());
                    userInfos.add(info);
                }
            }
        }
        return userInfos;
    }
}
