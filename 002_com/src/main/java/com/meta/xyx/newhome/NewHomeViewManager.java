package com.meta.xyx.newhome;

import android.app.Activity;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.example.eagleweb.shttplib.http.ErrorMessage;
import com.meta.net.http.OnRequestCallback;
import com.meta.net.http.exception.HttpBaseException;
import com.meta.xyx.bean.feed.ClassifyDetailBean;
import com.meta.xyx.bean.feed.RecommendGamesBean;
import com.meta.xyx.bean.model.MetaAppInfo;
import com.meta.xyx.bean.model.MetaUserInfo;
import com.meta.xyx.classify.bean.CollectBean;
import com.meta.xyx.dao.AppInfoDaoUtil;
import com.meta.xyx.data.SharedPrefUtil;
import com.meta.xyx.helper.AnalyticsHelper;
import com.meta.xyx.home.presenter.InterfaceDataManager;
import com.meta.xyx.newhome.feed.FeedItemUsed;
import com.meta.xyx.newhome.feed.NewHomeCategory;
import com.meta.xyx.newhome.feed.NewHomeFourPack;
import com.meta.xyx.newhome.feed.NewHomeSpace;
import com.meta.xyx.bean.SearchHotKeyBean;
import com.meta.xyx.utils.ActivityGotoUtil;
import com.meta.xyx.utils.ConvertUtils;
import com.meta.xyx.utils.DensityUtil;
import com.meta.xyx.utils.JsonUtil;
import com.meta.xyx.utils.MetaUserUtil;
import com.meta.xyx.viewimpl.HomeContract;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.drakeet.multitype.Items;

/**
 * Loads what the game-library page shows (the feed: top space, played games, categories and the
 * recommended games four to a row; the user's balances; the search hint) and decides when its guide
 * ball speaks. Everything goes back through NewHomeDataCallback.
 */
public class NewHomeViewManager {
    private static final long FIND_LIKE_GAME_DELAY = 30 * 1000L;
    private static final int GAME_PAGE_SIZE = 60;
    private final Activity mActivity;
    private final NewHomeDataCallback mCallback;
    private final HomeContract.HomePresenter mPresenter;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final Items mItems = new Items();
    private final List<MetaAppInfo> mRecommend = new ArrayList<>();
    private final Runnable mFindLikeGame = this::findLikeGame;

    public NewHomeViewManager(Activity activity, NewHomeDataCallback callback, HomeContract.HomePresenter presenter) {
        mActivity = activity;
        mCallback = callback;
        mPresenter = presenter;
    }

    /** The games the user has in the core, the one played last first. */
    public List<MetaAppInfo> getLocalGameMetaAppInfo() {
        List<MetaAppInfo> list = ConvertUtils.convertAppInfoDbListToMetaAppInfoList(
                new AppInfoDaoUtil(mActivity).queryInstalledAppInfoDataBeanByQueryBuilder(25));
        return list == null ? new ArrayList<>() : list;
    }

    public void getFeedItemList(boolean canUseLocalData) {
        InterfaceDataManager.getClassifyInfo(new InterfaceDataManager.Callback<String>() {
            @Override
            public void success(String s) {
                loadGames(TextUtils.isEmpty(s) ? null : JsonUtil.jsonToArrayList(s, CollectBean.class));
            }

            @Override
            public void failed(ErrorMessage e) {
                loadGames(null);
            }
        }, !canUseLocalData);
    }

    private void loadGames(List<CollectBean> categories) {
        MetaUserInfo user = MetaUserUtil.getCurrentUser();
        String reqId = (user == null ? "" : user.getUuId()) + System.currentTimeMillis();
        InterfaceDataManager.getRecGamesFeed(reqId, 0, 1, 0, 1, GAME_PAGE_SIZE, new OnRequestCallback<RecommendGamesBean>() {
            @Override
            public void onSuccess(RecommendGamesBean bean) {
                mRecommend.clear();
                if (bean != null && bean.getData() != null) {
                    mRecommend.addAll(ClassifyDetailBean.convertMetaAppInfoList(bean.getData()));
                }
                mItems.clear();
                mItems.add(new NewHomeSpace(SharedPrefUtil.getInt("title_height", DensityUtil.dip2px(48f)), true));
                mItems.add(new FeedItemUsed(getLocalGameMetaAppInfo(), mActivity, mPresenter));
                if (categories != null && !categories.isEmpty()) {
                    mItems.add(new NewHomeCategory(categories));
                }
                for (int i = 0; i < mRecommend.size(); i += 4) {
                    mItems.add(new NewHomeFourPack(new ArrayList<>(mRecommend.subList(i, Math.min(i + 4, mRecommend.size()))), "", "", ""));
                }
                mCallback.didUpdateFeedItems(mItems);
            }

            @Override
            public void onFailed(HttpBaseException e) {
                mCallback.fetchError(ErrorMessage.create(e == null ? "" : e.getErrorMsg()));
            }
        });
    }

    /** The played games changed: the row is rebuilt, the rest of the feed stays. */
    public void repopulateFeedItems() {
        for (int i = 0; i < mItems.size(); i++) {
            if (mItems.get(i) instanceof FeedItemUsed) {
                mItems.set(i, new FeedItemUsed(getLocalGameMetaAppInfo(), mActivity, mPresenter));
            }
        }
        mCallback.didUpdateFeedItems(mItems);
    }

    public void getUserInfo(boolean refresh) {
        MetaUserInfo user = MetaUserUtil.getCurrentUser();
        if (user == null) {
            return;
        }
        InterfaceDataManager.getUserInfo(user, new InterfaceDataManager.Callback<MetaUserInfo>() {
            @Override
            public void success(MetaUserInfo info) {
                if (info != null) {
                    mCallback.getUserInfoSuccess(info);
                }
            }

            @Override
            public void failed(ErrorMessage e) {
            }
        });
    }

    /** The first hot search word is the search box's hint. */
    public void getSearchHint() {
        InterfaceDataManager.getSearchTags(new InterfaceDataManager.Callback<SearchHotKeyBean>() {
            @Override
            public void success(SearchHotKeyBean bean) {
                if (bean != null && bean.getData() != null && bean.getData().length > 0) {
                    mCallback.updateSearchHint(bean.getData()[0].getKeyword());
                }
            }

            @Override
            public void failed(ErrorMessage e) {
            }
        });
    }

    /** The guide ball greets a user who opens the page for the first time. */
    public void showFloatViewGuide() {
        if (!SharedPrefUtil.getBoolean(mActivity, "game_library_float_guide_shown", false)) {
            SharedPrefUtil.saveBoolean(mActivity, "game_library_float_guide_shown", true);
            mCallback.firstOpenAppShowGirlFloat();
        }
    }

    /** A user who looks at the page for a while without starting a game is offered help. */
    public void checkGirlFindLikeGame() {
        mHandler.removeCallbacks(mFindLikeGame);
        mHandler.postDelayed(mFindLikeGame, FIND_LIKE_GAME_DELAY);
    }

    public void removeCheckGirlFindLikeGame() {
        mHandler.removeCallbacks(mFindLikeGame);
    }

    private void findLikeGame() {
        mCallback.findLikeGameShowGirlFloat();
    }

    /** The game the user chose did not start. */
    public void notOpenGameSuccess() {
        mCallback.noPlayAndBackShowGirlFloat();
    }

    /** The guide ball's suggestion: the first recommended game's detail. */
    public void openSuperRecommendOrBannerDetail() {
        if (!mRecommend.isEmpty()) {
            ActivityGotoUtil.gotoDetailActivity(mActivity, mRecommend.get(0));
        }
    }

    /** Free space of the device's data storage, reported once per page. */
    public void analyticsPhoneMemorySpace() {
        // recordEvent writes the kind into the map, so it must be a mutable one.
        Map<String, Object> map = new HashMap<>();
        map.put("free", Environment.getDataDirectory().getFreeSpace());
        AnalyticsHelper.recordEvent("phone_memory_space", map);
    }

    public void setupDemandSpeed() {
    }

    public void getNewPersonRewardRequest(int givedCashId) {
    }

    public void setLoginNewPersonRewardDialog(int type) {
        if (MetaUserUtil.isLogin()) {
            mCallback.hideLoginNewPersonRewardDialog();
        }
    }

    public void destroy() {
        mHandler.removeCallbacksAndMessages(null);
    }
}
