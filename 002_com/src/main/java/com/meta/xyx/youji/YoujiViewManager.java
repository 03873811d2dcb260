/*
 * Builds the list of items for the youji home feed from several network calls and hands the
 * finished list to a YoujiDataCallback. getFeedItemList starts a chain: an optional
 * recommended-game lookup, then the cash ranking (only when logged in), then the CPS game list,
 * then the challenge list, each step passing its results on to the next. updataList turns the
 * collected results into feed items and marks part one ready. When expansion is enabled, an
 * expansion config arrives separately through an ExpansionModel listener and marks part two ready.
 * updateData only reorders and emits the list once every required part is ready.
 */
package com.meta.xyx.youji;

import android.app.Activity;
import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleObserver;
import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.OnLifecycleEvent;

import com.example.eagleweb.shttplib.http.ErrorMessage;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meta.analytics.core.Analytics;
import com.meta.log.L;
import com.meta.xyx.bean.CareerApiDataBean;
import com.meta.xyx.bean.CareerTalentRankBean;
import com.meta.xyx.bean.ChallengeList;
import com.meta.xyx.bean.expansion.BeanExpansionConfig;
import com.meta.xyx.bean.model.MetaAppInfo;
import com.meta.xyx.cps.CpsData;
import com.meta.xyx.cps.CpsRewardSection;
import com.meta.xyx.dao.PublicInterfaceDataManager;
import com.meta.xyx.data.SharedPrefUtil;
import com.meta.xyx.expansion.ExpansionModel;
import com.meta.xyx.home.presenter.InterfaceDataManager;
import com.meta.xyx.newhome.feed.NewHomeSpace;
import com.meta.xyx.toggle.ExpansionToggleUtil;
import com.meta.xyx.toggle.ToggleControl;
import com.meta.xyx.utils.ChannelUtil;
import com.meta.xyx.utils.CheckUtils;
import com.meta.xyx.utils.DensityUtil;
import com.meta.xyx.utils.ListUtils;
import com.meta.xyx.utils.LockLocationUtil;
import com.meta.xyx.utils.MetaUserUtil;
import com.meta.xyx.youji.event.UpdateObtain;
import com.meta.xyx.youji.multiptype.SupperRecommendApp;
import com.meta.xyx.youji.multiptype.YouJiMoneySection;
import com.meta.xyx.youji.multiptype.YoujiHomeUsedGameSection;
import com.meta.xyx.youji.playvideov1.data.VideoDataPool;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.drakeet.multitype.Items;

import org.greenrobot.eventbus.EventBus;

/**
 * Observes the host activity's lifecycle so that destroying the activity drops the references this
 * object holds.
 */
public class YoujiViewManager implements LifecycleObserver {
    /**
     * Passed to PatchProxy.isSupport at the top of each method; when that returns true the body is
     * skipped and the call goes to PatchProxy.accessDispatch or accessDispatchVoid with the same
     * arguments.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final String LOGTAG = "YoujiViewManager";
    private YoujiDataCallback mCallback;
    private Activity mActivity;
    /**
     * Set to false when a fetch starts and to true when updataList has rebuilt feedItemList;
     * updateData will not emit the list before this is true.
     */
    private boolean partOneDataReady;
    /**
     * Needed by updateData only when expansion is enabled; reset in getRankOrCpsData and set by
     * the expansion config listener.
     */
    private boolean partTwoDataReady;
    /**
     * A single instance reused for every rebuild: updataList clears it, and the same object is
     * passed to didUpdateFeedItems.
     */
    private Items feedItemList = new Items();
    /**
     * Null until isEnableExpansion first runs; after that it caches the computed value for the
     * rest of this object's life.
     */
    private Boolean enableExpansion = null;

    private BeanExpansionConfig mBeanExpansionConfig;

    /**
     * Package-private; the constructor registers the lifecycle observer and, when expansion is
     * enabled, the listener on the shared ExpansionModel instance.
     */
    YoujiViewManager(Activity activity, YoujiDataCallback callback) {
        this.mActivity = activity;
        this.mCallback = callback;

        // Only a LifecycleOwner activity gets onDestroy called automatically; with any other
        // activity, the references below are never released by this class.
        if (mActivity instanceof LifecycleOwner) {
            ((LifecycleOwner) this.mActivity).getLifecycle().addObserver(this);
        }
        if (isEnableExpansion()) {
            // The listener may fire before or after the main chain finishes, so it only records
            // the config and lets updateData decide whether everything is ready.
            ExpansionModel.getInstance().setOnExpansionConfig((bean) -> {
                if (PatchProxy.isSupport(new Object[]{bean}, this, changeQuickRedirect, false, 14509, new Class[]{BeanExpansionConfig.class}, Void.TYPE)) {
                    PatchProxy.accessDispatchVoid(new Object[]{bean}, this, changeQuickRedirect, false, 14509, new Class[]{BeanExpansionConfig.class}, Void.TYPE);
                } else {
                    partTwoDataReady = true;
                    mBeanExpansionConfig = bean;
                    updateData();
                }
            });
        }
    }


    /**
     * Runs on ON_DESTROY. Clearing mActivity makes updataList return early, and clearing mCallback
     * stops results that arrive late from reaching the destroyed screen.
     */
    @OnLifecycleEvent(value = Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 14496, null, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 14496, null, Void.TYPE);
        } else {
            this.mActivity = null;
            this.mCallback = null;
            // ExpansionModel is a shared instance, so the listener is removed there as well;
            // otherwise it would keep this object reachable.
            ExpansionModel.getInstance().setOnExpansionConfig(null);
        }
    }


    /**
     * Entry point for a refresh. When the channel asks for a recommended game, that game is looked
     * up first; otherwise the chain starts with no recommended app.
     */
    public void getFeedItemList() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 14497, null, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 14497, null, Void.TYPE);
        } else {
            if (ChannelUtil.needShowSuperRecommendApp()) {
                String pkg = ChannelUtil.getSuperRecommendGamePkg("");
                // Both the id and the package are read with an empty-string default and passed to
                // the lookup together.
                getSuperRecommendGame(ChannelUtil.getSuperRecommendGameId(""), pkg);
            } else {
                getRankOrCpsData(null);
            }
        }
    }

    /**
     * Looks up the recommended game's info. A failed lookup is not treated as an error: the chain
     * continues with a null app, so the feed still loads without the recommended card.
     */
    private void getSuperRecommendGame(String gameId, String pkg) {
        if (PatchProxy.isSupport(new Object[]{gameId, pkg}, this, changeQuickRedirect, false, 14498, new Class[]{String.class, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{gameId, pkg}, this, changeQuickRedirect, false, 14498, new Class[]{String.class, String.class}, Void.TYPE);
        } else {
            InterfaceDataManager.getMetaAppInfoByIdOrPkg(gameId, pkg, new PublicInterfaceDataManager.Callback<MetaAppInfo>() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void success(MetaAppInfo metaAppInfo) {
                    if (PatchProxy.isSupport(new Object[]{metaAppInfo}, this, changeQuickRedirect, false, 14510, new Class[]{MetaAppInfo.class}, Void.TYPE)) {
                        PatchProxy.accessDispatchVoid(new Object[]{metaAppInfo}, this, changeQuickRedirect, false, 14510, new Class[]{MetaAppInfo.class}, Void.TYPE);
                    } else {
                        getRankOrCpsData(metaAppInfo);
                    }
                }

                @Override
                public void failed(ErrorMessage errorMessage) {
                    if (PatchProxy.isSupport(new Object[]{errorMessage}, this, changeQuickRedirect, false, 14511, new Class[]{ErrorMessage.class}, Void.TYPE)) {
                        PatchProxy.accessDispatchVoid(new Object[]{errorMessage}, this, changeQuickRedirect, false, 14511, new Class[]{ErrorMessage.class}, Void.TYPE);
                    } else {
                        getRankOrCpsData(null);
                    }
                }
            });
        }
    }

    /**
     * Starts the two parallel branches. Logged-in users fetch the ranking before the CPS list,
     * while guests go straight to the CPS list with null rankings. When expansion is enabled, a
     * new config request is also sent.
     */
    private void getRankOrCpsData(MetaAppInfo metaAppInfo) {
        if (!PatchProxy.isSupport(new Object[]{metaAppInfo}, this, changeQuickRedirect, false, 14499, new Class[]{MetaAppInfo.class}, Void.TYPE)) {
            try {
                // Resetting the readiness flags before the requests go out stops updateData from
                // emitting a list built from an earlier round.
                partOneDataReady = false;
                if (MetaUserUtil.isLogin()) {
                    getCashAmountRank(metaAppInfo);
                } else {
                    getCpsRewardData(null, metaAppInfo);
                }
                if (isEnableExpansion()) {
                    partTwoDataReady = false;
                    ExpansionModel.getInstance().getConfigFromService();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            PatchProxy.accessDispatchVoid(new Object[]{metaAppInfo}, this, changeQuickRedirect, false, 14499, new Class[]{MetaAppInfo.class}, Void.TYPE);
        }
    }


    /**
     * Static and separate from the feed chain. It asks whether a career honor reward is available
     * and posts the answer on the default EventBus as an UpdateObtain event.
     */
    public static void isObtainMoney(){
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, 14500, null, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[0], null, changeQuickRedirect, true, 14500, null, Void.TYPE);
        } else {
            InterfaceDataManager.getCareerHonorHasReword(new InterfaceDataManager.Callback<CareerApiDataBean<Boolean>>() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void success(CareerApiDataBean<Boolean> booleanCareerApiDataBean) {

                    if (PatchProxy.isSupport(new Object[]{booleanCareerApiDataBean}, this, changeQuickRedirect, false, 14512, new Class[]{CareerApiDataBean.class}, Void.TYPE)) {
                        PatchProxy.accessDispatchVoid(new Object[]{booleanCareerApiDataBean}, this, changeQuickRedirect, false, 14512, new Class[]{CareerApiDataBean.class}, Void.TYPE);
                    } else {
                        EventBus.getDefault().post(new UpdateObtain(booleanCareerApiDataBean.getData()));
                    }
                }

                @Override
                public void failed(ErrorMessage errorMessage) {
                    if (PatchProxy.isSupport(new Object[]{errorMessage}, this, changeQuickRedirect, false, 14513, new Class[]{ErrorMessage.class}, Void.TYPE)) {
                        PatchProxy.accessDispatchVoid(new Object[]{errorMessage}, this, changeQuickRedirect, false, 14513, new Class[]{ErrorMessage.class}, Void.TYPE);
                    } else {
                        // A failed request is posted as false, so subscribers always get an
                        // answer.
                        EventBus.getDefault().post(new UpdateObtain(false));
                    }
                }
            });
        }
    }


    /**
     * Fetches the logged-in user's cash ranking and passes it on to the CPS step. Success with a
     * null or empty list and failure both continue with an empty list, so a ranking error never
     * stops the chain.
     */
    private void getCashAmountRank(MetaAppInfo recommendApp) {
        if (!PatchProxy.isSupport(new Object[]{recommendApp}, this, changeQuickRedirect, false, 14501, new Class[]{MetaAppInfo.class}, Void.TYPE)) {
            InterfaceDataManager.getCashAmountRank(new InterfaceDataManager.Callback<List<CareerTalentRankBean.DataBean.MyRankingInfoBean>>() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void success(List<CareerTalentRankBean.DataBean.MyRankingInfoBean> moneySorts) {
                    if (PatchProxy.isSupport(new Object[]{moneySorts}, this, changeQuickRedirect, false, 14514, new Class[]{List.class}, Void.TYPE)) {
                        PatchProxy.accessDispatchVoid(new Object[]{moneySorts}, this, changeQuickRedirect, false, 14514, new Class[]{List.class}, Void.TYPE);
                    } else if (CheckUtils.isEmpty(moneySorts)) {
                        getCpsRewardData(new ArrayList<>(), recommendApp);
                    } else {
                        getCpsRewardData(moneySorts, recommendApp);
                    }
                }

                @Override
                public void failed(ErrorMessage errorMessage) {
                    if (PatchProxy.isSupport(new Object[]{errorMessage}, this, changeQuickRedirect, false, 14515, new Class[]{ErrorMessage.class}, Void.TYPE)) {
                        PatchProxy.accessDispatchVoid(new Object[]{errorMessage}, this, changeQuickRedirect, false, 14515, new Class[]{ErrorMessage.class}, Void.TYPE);
                    } else {
                        getCpsRewardData(new ArrayList<>(), recommendApp);
                    }
                }
            });
        } else {
            PatchProxy.accessDispatchVoid(new Object[]{recommendApp}, this, changeQuickRedirect, false, 14501, new Class[]{MetaAppInfo.class}, Void.TYPE);
        }
    }

    /**
     * Last network step. On success, updataList runs even if the challenge list is empty. On
     * failure, fetchError is reported only when there is nothing else to show.
     */
    private void getChallengeData(List<CareerTalentRankBean.DataBean.MyRankingInfoBean> moneySorts, List<CpsData.CpsBean> youJiData, MetaAppInfo recommendApp) {
        if (!PatchProxy.isSupport(new Object[]{moneySorts, youJiData, recommendApp}, this, changeQuickRedirect, false, 14502, new Class[]{List.class, List.class, MetaAppInfo.class}, Void.TYPE)) {
            InterfaceDataManager.getChallengeData(new InterfaceDataManager.Callback<List<ChallengeList>>() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void success(List<ChallengeList> list) {
                    if (PatchProxy.isSupport(new Object[]{list}, this, changeQuickRedirect, false, 14516, new Class[]{List.class}, Void.TYPE)) {
                        PatchProxy.accessDispatchVoid(new Object[]{list}, this, changeQuickRedirect, false, 14516, new Class[]{List.class}, Void.TYPE);
                    } else {
                        updataList(moneySorts, list, youJiData, null, recommendApp);
                    }
                }

                @Override
                public void failed(ErrorMessage errorMessage) {
                    if (PatchProxy.isSupport(new Object[]{errorMessage}, this, changeQuickRedirect, false, 14517, new Class[]{ErrorMessage.class}, Void.TYPE)) {
                        PatchProxy.accessDispatchVoid(new Object[]{errorMessage}, this, changeQuickRedirect, false, 14517, new Class[]{ErrorMessage.class}, Void.TYPE);
                    } else if (ListUtils.isEmpty(moneySorts) && ListUtils.isEmpty(youJiData) && recommendApp == null) {
                        if (mCallback != null) {
                            mCallback.fetchError(errorMessage);
                        }
                    } else {
                        // If any other part has data, the feed is built without the challenge
                        // section.
                        updataList(moneySorts, null, youJiData, null, recommendApp);
                    }
                }
            });
        } else {
            PatchProxy.accessDispatchVoid(new Object[]{moneySorts, youJiData, recommendApp}, this, changeQuickRedirect, false, 14502, new Class[]{List.class, List.class, MetaAppInfo.class}, Void.TYPE);
        }
    }

    /**
     * Rebuilds feedItemList in a fixed base order: spacer, recommended app, money ranking, CPS or
     * new-version plates, challenge games. The order of sections is applied later by reorderData.
     * Returns without changes once onDestroy has run.
     */
    private void updataList(List<CareerTalentRankBean.DataBean.MyRankingInfoBean> moneySorts, List<ChallengeList> list, List<CpsData.CpsBean> youJiData, Items newPlates, MetaAppInfo recommendApp) {
        if (!PatchProxy.isSupport(new Object[]{moneySorts, list, youJiData, newPlates, recommendApp}, this, changeQuickRedirect, false, 14503, new Class[]{List.class, List.class, List.class, Items.class, MetaAppInfo.class}, Void.TYPE)) {
            if (this.mActivity == null) {
                return;
            }
            if (feedItemList != null)
                feedItemList.clear();
            // Uses the stored title height, or 48dp converted to pixels when none is stored; the
            // spacer keeps the first card below the title bar.
            int mTitleHeight = SharedPrefUtil.getInt(mActivity, "title_height", DensityUtil.dip2px(mActivity, 48));
            feedItemList.add(new NewHomeSpace(mTitleHeight,true));
            if (recommendApp != null) {
                // A show event is sent every time the list is rebuilt with a recommended app, not
                // only the first time.
                Analytics.kind("event_super_recommend_app_item_show").send();
                feedItemList.add(new SupperRecommendApp(recommendApp));
            }
            if (!CheckUtils.isEmpty(moneySorts)) {
                feedItemList.add(new YouJiMoneySection(moneySorts));
            }
            // ToggleControl may return null, which is treated as false.
            Boolean enableNewVersion = ToggleControl.getValue("control_game_make_money_upgrade", false);
            if (enableNewVersion == null) {
                enableNewVersion = false;
            }
            L.d(LOGTAG, new Object[]{"control_game_make_money_upgrade :", enableNewVersion});
            // With the toggle on, only newPlates is used and youJiData is ignored. With it off,
            // the CPS section is built from youJiData.
            if (enableNewVersion) {
                if (!CheckUtils.isEmpty(newPlates)) {
                    L.d(LOGTAG, new Object[]{"展示新版"});
                    feedItemList.addAll(newPlates);
                }
            } else {
                if (!CheckUtils.isEmpty(youJiData)) {
                    feedItemList.add(new CpsRewardSection(youJiData));
                }
            }

            if (!CheckUtils.isEmpty(list)) {
                // The challenge games are also registered with VideoDataPool before the section is
                // added.
                VideoDataPool.addAllChallengeGame(list);
                feedItemList.add(new YoujiHomeUsedGameSection(list));
            }
            // Part one is marked ready only after the list is fully rebuilt, so updateData never
            // sees a half-built list.
            partOneDataReady = true;
            updateData();
        } else {
            PatchProxy.accessDispatchVoid(new Object[]{moneySorts, list, youJiData, newPlates, recommendApp}, this, changeQuickRedirect, false, 14503, new Class[]{List.class, List.class, List.class, Items.class, MetaAppInfo.class}, Void.TYPE);
        }
    }

    /**
     * Fetches the CPS game list and keeps at most six entries. A failure continues with null CPS
     * data, so the next step can still build a partial feed.
     */
    private void getCpsRewardData(List<CareerTalentRankBean.DataBean.MyRankingInfoBean> moneySorts, MetaAppInfo recommendApp) {
        if (!PatchProxy.isSupport(new Object[]{moneySorts, recommendApp}, this, changeQuickRedirect, false, 14504, new Class[]{List.class, MetaAppInfo.class}, Void.TYPE)) {
            InterfaceDataManager.getCpsGameList(new InterfaceDataManager.Callback<List<CpsData.CpsBean>>() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void success(List<CpsData.CpsBean> data) {
                    if (PatchProxy.isSupport(new Object[]{data}, this, changeQuickRedirect, false, 14518, new Class[]{List.class}, Void.TYPE)) {
                        PatchProxy.accessDispatchVoid(new Object[]{data}, this, changeQuickRedirect, false, 14518, new Class[]{List.class}, Void.TYPE);
                        return;
                    }
                    List<CpsData.CpsBean> youJiData = data;
                    // Example: 10 entries become the first 6; with 4 entries all 4 are kept.
                    // subList returns a view of data, not a copy.
                    if (data.size() >= 6) {
                        youJiData = data.subList(0, 6);
                    }
                    getChallengeData(moneySorts, youJiData, recommendApp);
                }

                @Override
                public void failed(ErrorMessage errorMessage) {
                    if (PatchProxy.isSupport(new Object[]{errorMessage}, this, changeQuickRedirect, false, 14519, new Class[]{ErrorMessage.class}, Void.TYPE)) {
                        PatchProxy.accessDispatchVoid(new Object[]{errorMessage}, this, changeQuickRedirect, false, 14519, new Class[]{ErrorMessage.class}, Void.TYPE);
                    } else {
                        getChallengeData(moneySorts, null, recommendApp);
                    }
                }
            });
        } else {
            PatchProxy.accessDispatchVoid(new Object[]{moneySorts, recommendApp}, this, changeQuickRedirect, false, 14504, new Class[]{List.class, MetaAppInfo.class}, Void.TYPE);
        }
    }


    /**
     * Called from both branches, so it runs twice when expansion is enabled and emits only on the
     * call that finds both flags true.
     */
    private void updateData() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 14505, null, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 14505, null, Void.TYPE);
        } else {
            // When expansion is disabled, partTwoDataReady is ignored and part one alone is
            // enough.
            if (
                    isEnableExpansion()
                            ?
                            (partTwoDataReady && partOneDataReady) : partOneDataReady
            ) {
                // The config is appended after the sections from updataList; reorderData then
                // moves it to its configured place.
                if (mBeanExpansionConfig != null) {
                    feedItemList.add(mBeanExpansionConfig);
                }
                reorderData(feedItemList);
                if (mCallback != null) {
                    mCallback.didUpdateFeedItems(feedItemList);
                }
            }
        }
    }


    /**
     * Expansion counts as enabled only when the expansion toggle is on and the location is not
     * locked. The first result is cached, so later changes to either setting have no effect on
     * this instance.
     */
    private boolean isEnableExpansion() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 14506, null, Boolean.TYPE)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 14506, null, Boolean.TYPE);
        }
        if (this.enableExpansion == null) {
            this.enableExpansion = ExpansionToggleUtil.Companion.isExpansion() && !LockLocationUtil.isLockLocation();
        }
        return this.enableExpansion;
    }

    /**
     * Puts the CPS, challenge and expansion sections in the order given by
     * ChallengePlateOrderControl by moving each one to the end of the list in turn. Items not
     * named in that order stay in front in their original order. Example: [space, money, cps,
     * challenge, config] with the order challenge, expansion, intermo becomes [space, money,
     * challenge, config, cps].
     */
    private void reorderData(Items objectsItemList) {
        if (PatchProxy.isSupport(new Object[]{objectsItemList}, this, changeQuickRedirect, false, 14507, new Class[]{Items.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{objectsItemList}, this, changeQuickRedirect, false, 14507, new Class[]{Items.class}, Void.TYPE);
        } else {
            // Maps each section class to its item; if a class appeared more than once, the last
            // one found would be kept.
            Map<Class, Object> operater = new HashMap<>();
            for (Object o : objectsItemList) {
                if (o instanceof CpsRewardSection) {
                    operater.put(CpsRewardSection.class, o);
                }
                if (o instanceof YoujiHomeUsedGameSection) {
                    operater.put(YoujiHomeUsedGameSection.class, o);
                }
                if (o instanceof BeanExpansionConfig) {
                    operater.put(BeanExpansionConfig.class, o);
                }
            }

            // A class named twice in the order moves only once, because replaceItems removes it
            // from the map the first time.
            String[] plates = ChallengePlateOrderControl.getPlateOrder();
            for (String info : plates) {
                if (ChallengePlateOrderControl.isIntermo(info)) {
                    replaceItems(operater, CpsRewardSection.class, objectsItemList);
                }
                if (ChallengePlateOrderControl.isChallenge(info)) {
                    replaceItems(operater, YoujiHomeUsedGameSection.class, objectsItemList);
                }
                if (ChallengePlateOrderControl.isExpansion(info)) {
                    replaceItems(operater, BeanExpansionConfig.class, objectsItemList);
                }
            }

        }
    }

    /**
     * Moves the item stored for clazz to the end of source and removes it from the map. Nothing
     * changes when the class has no item, for example when that section was not built.
     */
    private void replaceItems(Map<Class, Object> operater, Class clazz, Items source) {
        if (!PatchProxy.isSupport(new Object[]{operater, clazz, source}, this, changeQuickRedirect, false, 14508, new Class[]{Map.class, Class.class, Items.class}, Void.TYPE)) {
            if (operater.containsKey(clazz)) {
                Object changed = operater.remove(clazz);
                if (changed != null) {
                    // Removing before adding keeps only one copy of the item, now at the end of
                    // the list.
                    source.remove(changed);
                    source.add(changed);
                }
            }
        } else {
            PatchProxy.accessDispatchVoid(new Object[]{operater, clazz, source}, this, changeQuickRedirect, false, 14508, new Class[]{Map.class, Class.class, Items.class}, Void.TYPE);
        }
    }

}
