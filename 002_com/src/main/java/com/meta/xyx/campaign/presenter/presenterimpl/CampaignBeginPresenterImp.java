/*
 * Loads campaign start data for the current user and sends it to the view. A request needs a user
 * from MetaUserUtil. Without one, or when the server call fails, it shows a toast and posts
 * GotoHomeEvent on the default EventBus. A successful result is turned into a CampaignStartInfo
 * held in a field. The ranking step or the game step then completes it and hands it to
 * showCampaignInfo. init must run first, because every callback calls the stored view.
 */
package com.meta.xyx.campaign.presenter.presenterimpl;

import android.text.TextUtils;

import com.example.eagleweb.shttplib.http.ErrorMessage;
import com.meta.xyx.MyApp;
import com.meta.xyx.R;
import com.meta.xyx.bean.CampaignInfo;
import com.meta.xyx.bean.SinglePackageInfoBean;
import com.meta.xyx.bean.event.GotoHomeEvent;
import com.meta.xyx.bean.model.MetaAppInfo;
import com.meta.xyx.bean.model.MetaUserInfo;
import com.meta.xyx.campaign.bean.CampaignStartInfo;
import com.meta.xyx.campaign.bean.RankingInfo;
import com.meta.xyx.campaign.model.CampaignBeginModel;
import com.meta.xyx.campaign.model.modelimpl.CampaignBeginModelImp;
import com.meta.xyx.campaign.presenter.CampaignBeginPresenter;
import com.meta.xyx.campaign.view.CampaignBeginView;
import com.meta.xyx.dao.PublicInterfaceDataManager;
import com.meta.xyx.home.presenter.InterfaceDataManager;
import com.meta.xyx.utils.ConvertUtils;
import com.meta.xyx.utils.DateUtil;
import com.meta.xyx.utils.JsonUtil;
import com.meta.xyx.utils.MetaUserUtil;
import com.meta.xyx.utils.NumberUtil;
import com.meta.xyx.utils.ToastUtil;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

/**
 * 描述:限时红包控制层实现
 */
public class CampaignBeginPresenterImp implements CampaignBeginPresenter {
    private CampaignBeginView mCampaignBeginView;
    /**
     * Rebuilt on each successful response and then filled in further by the ranking callback or
     * the game step before it is shown.
     */
    private CampaignStartInfo mCampaignStartInfo;
    private CampaignBeginModel mCampaignBeginModel;

    @Override
    public void init(CampaignBeginView mCampaignBeginView) {
        // Must run before requestCampaignData, because the success paths call this view without a
        // null check.
        this.mCampaignBeginView = mCampaignBeginView;
        mCampaignBeginModel = new CampaignBeginModelImp();
    }

    @Override
    public void requestCampaignData() {
        getCampaignStartInfo();
    }

    private void getCampaignStartInfo() {
        // Only the presence of a user is checked here; the later isLogin check chooses the
        // description text.
        final MetaUserInfo currentUser = MetaUserUtil.getCurrentUser();
        if (currentUser != null) {
            PublicInterfaceDataManager.getRedPackInfo(currentUser, new PublicInterfaceDataManager.Callback<CampaignInfo>() {
                @Override
                public void success(CampaignInfo result) {
                    // A null result is ignored: there is no toast, no navigation, and the view is
                    // never updated.
                    if (result != null) {
                        CampaignInfoToCampaignStartInfo(result);
                    }
                }

                @Override
                public void failed(ErrorMessage errorMessage) {
                    // Any failure shows this network message and leaves for home, whatever the
                    // error was.
                    ToastUtil.showToast("网络链接故障，请检查下您的网络环境~");
                    EventBus.getDefault().post(new GotoHomeEvent());
                }
            });
        } else {
            //未登录
            ToastUtil.toastOnUIThread("可能您需要登录一下才能参与活动哦");
            EventBus.getDefault().post(new GotoHomeEvent());
        }
    }

    /**
     * Turns the server CampaignInfo into display strings. The view is updated from getRankingList
     * when the campaign is not open, from setRecommendGames when it is open and the game string is
     * not empty, and at once, with no games, when it is open and the game string is empty.
     */
    private void CampaignInfoToCampaignStartInfo(CampaignInfo result) {
        mCampaignStartInfo = new CampaignStartInfo();
        mCampaignStartInfo.setPeopleNumber("" + result.getNumOfParticipants());
        // Cash goes through NumberUtil.convertBranchToChief and gets a "￥" prefix; the other
        // counts become plain decimal strings through "" + value.
        mCampaignStartInfo.setCashNumber("￥" + NumberUtil.convertBranchToChief(result.getCash()));
        mCampaignStartInfo.setRedPacketNumber("" + result.getRedpackNum());
        mCampaignStartInfo.setGoldCoinNumber("" + result.getGold());
        // For example, a time of 10,000 and a curtime of 4,000 give 6,000. If curtime is past time
        // the difference is negative and 0 is stored, so the countdown never goes below zero.
        long timeLength = result.getTime() - result.getCurtime();
        if (timeLength > 0) {
            mCampaignStartInfo.setCampaignTimeLength(timeLength);
        } else {
            mCampaignStartInfo.setCampaignTimeLength(0);
        }
        mCampaignStartInfo.setCampaignMoney("" + result.getBonus());
        mCampaignStartInfo.setCampaignData(DateUtil.getHM(result.getTime()));
        // Only an interval of exactly 0 gives the today title; every other value, however large or
        // negative, gives the tomorrow title.
        int intervalDay = DateUtil.getIntervalDay(result.getTime(), result.getCurtime());
        if (intervalDay == 0) {
            mCampaignStartInfo.setCampaignDataTitle("下一场 今天");
        } else {
            mCampaignStartInfo.setCampaignDataTitle("下一场 明天");
        }
        mCampaignStartInfo.setCampaignState(result.isOpening());
        mCampaignStartInfo.setRanking(result.getRanking());

        // For a user who is not logged in, the not-logged-in notice is chosen in both branches;
        // the open state only decides between the begin and not-begin notices for logged-in users.
        if (mCampaignStartInfo.isCampaignState()) {
            if (!MetaUserUtil.isLogin()) {
                mCampaignStartInfo.setCampaignDescribe(MyApp.mContext.getResources().getString(R.string
                        .campaign_not_Login_notice));
            } else {
                mCampaignStartInfo.setCampaignDescribe(MyApp.mContext.getResources().getString(R.string
                        .campaign_begin_notice));
            }
        } else {
            if (!MetaUserUtil.isLogin()) {
                mCampaignStartInfo.setCampaignDescribe(MyApp.mContext.getResources().getString(R.string
                        .campaign_not_Login_notice));
            } else {
                mCampaignStartInfo.setCampaignDescribe(MyApp.mContext.getResources().getString(R.string
                        .campaign_not_begin_notice));
            }
        }
        // If the game string is empty while the campaign is open, the info is shown with an empty
        // game list.
        if (!mCampaignStartInfo.isCampaignState()) {
            getRankingList();
        } else {
            String game = result.getGame();
            if (!TextUtils.isEmpty(game))
                setRecommendGames(game);
            else {
                mCampaignStartInfo.setRecommendGames(new ArrayList<MetaAppInfo>());
                mCampaignBeginView.showCampaignInfo(mCampaignStartInfo);
            }
        }
    }

    private void setRecommendGames(String game) {
        // With a null or empty string nothing is shown; the only caller passes a non-empty string.
        if (!TextUtils.isEmpty(game)) {
            ArrayList<MetaAppInfo> list = new ArrayList<>();
            ArrayList<SinglePackageInfoBean> singlePackageInfoBeen = JsonUtil.jsonToArrayList(game, SinglePackageInfoBean.class);
            // A parse result that is null or empty still leads to an empty list being shown.
            if (singlePackageInfoBeen != null && singlePackageInfoBeen.size() > 0) {
                for (SinglePackageInfoBean singlePackageInfoBean : singlePackageInfoBeen) {
                    // Games keep the order of the parsed JSON array.
                    list.add(ConvertUtils.convertSinglePackageInfoBeanToMetaAppInfo(singlePackageInfoBean));
                }
            }
            mCampaignStartInfo.setRecommendGames(list);
            mCampaignBeginView.showCampaignInfo(mCampaignStartInfo);
        }
    }

    /**
     * Sends 100, the same argument the bonus list screen uses. On success campaignGetMoneyNumber is
     * set from getTotalNum before the info is shown; on failure the info is shown without it.
     */
    private void getRankingList() {
        InterfaceDataManager.getRankingInfo(100, new InterfaceDataManager.Callback<RankingInfo>() {
            @Override
            public void success(final RankingInfo result) {
                // A null ranking result shows nothing, so the view gets no campaign info on this
                // path.
                if (result != null) {
                    mCampaignStartInfo.setCampaignGetMoneyNumber("" + result.getTotalNum());
                    mCampaignBeginView.showCampaignInfo(mCampaignStartInfo);
                    // Danmu data goes to the view only for a campaign that is not open, and only
                    // after the info itself is shown.
                    if (!mCampaignStartInfo.isCampaignState()) {
                        mCampaignBeginView.showDanmuInfo(result);
                    }

                }
            }

            @Override
            public void failed(ErrorMessage errorMessage) {
                //排行数据获取失败时仍显示活动信息
                mCampaignBeginView.showCampaignInfo(mCampaignStartInfo);
            }
        });
    }

}
