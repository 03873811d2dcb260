/*
 * Builds the game library feed. Installed apps are read on a worker thread and, optionally, joined
 * with a category list fetched from the server; these become header items in mItems, and then the
 * first recommendation page is requested. In game mode each page of recommended games is
 * deduplicated by id through mIdSet and grouped into packs of four, and later pages first top up
 * the last short pack. In video mode pages are passed through as lists. Results reach the UI
 * through several LiveData fields, while exposure timings for shown items are kept in mMap and
 * sent to Analytics on hide or before each new first-page request. loadGameLibraryData must run
 * before the load-more methods, since it sets the mode, reqId and request count they reuse.
 */
package com.meta.xyx.newhome.viewmodel;

import android.arch.lifecycle.MutableLiveData;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.LongSparseArray;

import com.example.eagleweb.shttplib.http.ErrorMessage;
import com.meta.analytics.core.Analytics;
import com.meta.net.http.OnRequestCallback;
import com.meta.net.http.exception.HttpBaseException;
import com.meta.xyx.base.BaseViewModel;
import com.meta.xyx.bean.event.UpdateUsedAppEvent;
import com.meta.xyx.bean.feed.ClassifyDetailBean;
import com.meta.xyx.bean.feed.NewHomeRecommend;
import com.meta.xyx.bean.feed.NewHomeRecommendDataBean;
import com.meta.xyx.bean.feed.RecommendGamesBean;
import com.meta.xyx.bean.model.MetaAppInfo;
import com.meta.xyx.bean.model.MetaUserInfo;
import com.meta.xyx.classify.bean.CollectBean;
import com.meta.xyx.dao.AppInfoDaoUtil;
import com.meta.xyx.data.SharedPrefUtil;
import com.meta.xyx.home.presenter.InterfaceDataManager;
import com.meta.xyx.newhome.feed.FeedItemUsed;
import com.meta.xyx.newhome.feed.NewHomeCategory;
import com.meta.xyx.newhome.feed.NewHomeFourPack;
import com.meta.xyx.newhome.feed.NewHomeSpace;
import com.meta.xyx.utils.ConvertUtils;
import com.meta.xyx.utils.DateUtil;
import com.meta.xyx.utils.DensityUtil;
import com.meta.xyx.utils.JsonUtil;
import com.meta.xyx.utils.MetaUserUtil;
import com.meta.xyx.utils.threadpool.MetaThreadUtil;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;

import me.drakeet.multitype.Items;

/**
 * 游戏库viewModel
 */
public class GameLibraryViewModel extends BaseViewModel {

    /**
     * Number of games asked for per page in game mode; a full page of new ids yields at most
     * fifteen packs of four.
     */
    private static final int GAME_ITEM_PAGE_SIZE = 60;
    /**
     * Header and pack items of the current game feed, rebuilt on each first-page load; pages
     * loaded later are posted separately and not added here.
     */
    private final Items mItems = new Items();
    private final MutableLiveData<Items> mLvItems = new MutableLiveData<>();
    private final MutableLiveData<Items> mLvMoreGameIcon = new MutableLiveData<>();
    /**
     * Last pack built, either on the first page or the latest loaded page; the next page tops it
     * up to four before starting new packs. Set to null after a failed first page.
     */
    private NewHomeFourPack mLastNewHomeFourPack;

    private static final int VIDEO_PAGE_SIZE = 20;
    private final MutableLiveData<List<NewHomeRecommendDataBean>> mLvVideoList = new MutableLiveData<>();
    private final MutableLiveData<List<NewHomeRecommendDataBean>> mLvMoreVideoList = new MutableLiveData<>();

    /**
     * Maps game id to the item's rec flag for every game placed in a pack since the last first
     * page; an id already present is skipped, and getIsSpec(long) reads the flag.
     */
    private final LongSparseArray<Boolean> mIdSet = new LongSparseArray<>();
    /**
     * Current page: in video mode the first page is 0, while in game mode the first page is 1.
     */
    private int curPageIndex;

    /**
     * Stays -1 until the first load reads it; then reused as the height of the top space item.
     */
    private int mTitleBarHeight = -1;
    /**
     * Pending exposure records keyed by adapter position and game id joined by an underscore, e.g.
     * position 5 and game 1001 give 5_1001.
     */
    private HashMap<String, HashMap<String, Object>> mMap;

    @Nullable
    private AppInfoDaoUtil mAppInfoDaoUtil;

    /**
     * Request id shared by the first page and every later page of the same load, rebuilt on each
     * first-page load.
     */
    private String reqId;
    private int libra;
    /**
     * Number of first-page loads today for this mode and libra, persisted under mRequestCountKey.
     */
    private int requestCount;
    private String mRequestCountKey;
    //标记是否为视频feed页
    private boolean isVideoFeed;
    /**
     * Spec flag taken from the last non-empty video first page; sent with later requests in both
     * modes.
     */
    private int isSpec = 0;

    public MutableLiveData<Items> observeItems() {
        return mLvItems;
    }

    public MutableLiveData<List<NewHomeRecommendDataBean>> observeVideoList(){
        return mLvVideoList;
    }

    public MutableLiveData<List<NewHomeRecommendDataBean>> observeLoadMoreVideoList(){
        return mLvMoreVideoList;
    }

    /**
     * Sets the mode, then reads installed apps off the main thread and returns to the main thread
     * to build the header, fetching categories first when showClassify is true; refresh is only
     * passed on to the category request.
     */
    public void loadGameLibraryData(boolean refresh, boolean isVideoFeed, boolean showClassify) {
        this.isVideoFeed = isVideoFeed;
        if (mTitleBarHeight == -1) {
            mTitleBarHeight = SharedPrefUtil.getInt("title_height", DensityUtil.dip2px(48f));
        }
        if (mAppInfoDaoUtil == null) {
            mAppInfoDaoUtil = new AppInfoDaoUtil();
        }
        MetaThreadUtil.execute(() -> {
            List<MetaAppInfo> array = ConvertUtils.convertAppInfoDbListToMetaAppInfoList(
                    mAppInfoDaoUtil.queryInstalledAppInfoDataBeanByQueryBuilder(25));
            MetaThreadUtil.postMainThread(() -> {
                if (showClassify) {
                    getClassifyInfo(array, refresh);
                } else {
                    convertHeedItemList(array, null);
                }
            });
        });
    }

    /**
     * Success and failure both continue into convertHeedItemList, so the first page is still
     * requested; an empty or failed response only drops the category row.
     */
    private void getClassifyInfo(List<MetaAppInfo> appInfos, boolean refresh) {
        InterfaceDataManager.getClassifyInfo(new InterfaceDataManager.Callback<String>() {
            @Override
            public void success(String s) {
                if (!TextUtils.isEmpty(s)) {
                    convertHeedItemList(appInfos, JsonUtil.jsonToArrayList(s, CollectBean.class));
                } else {
                    convertHeedItemList(appInfos, null);
                }
            }

            @Override
            public void failed(ErrorMessage e) {
                convertHeedItemList(appInfos, null);
            }
        }, refresh);
    }

    /**
     * Starts a new feed: clears mItems, then adds the top space sized to the title bar, a
     * previously used row when apps exist, and the category row. Video mode publishes this header
     * now because its feed goes to mLvVideoList; game mode publishes it later together with the
     * first page of packs.
     */
    private void convertHeedItemList(@Nullable List<MetaAppInfo> apps,
                                     @Nullable ArrayList<CollectBean> categories) {
        mItems.clear();
        mItems.add(new NewHomeSpace(mTitleBarHeight, true));
        if (apps != null && !apps.isEmpty()) {
            mItems.add(new FeedItemUsed(apps, null, null));
        }
        convertCategories(categories);
        if (isVideoFeed) {
            mLvItems.setValue(new Items(mItems));
        }
        getFeedItemData();
    }

    private void getFeedItemData() {
        long now = System.currentTimeMillis();
        // Pending exposure records are flushed before reqId and requestCount change, so they are
        // reported with the values they were shown under.
        sendAllAnalytics();
        MetaUserInfo user = MetaUserUtil.getCurrentUser();
        if (user != null) {
            reqId = user.getUuId() + now;
        } else {
            reqId = "" + now;
        }
        String key = getRequestCountKey();
        // The stored count is read while the in-memory count is 0 or the key differs from the
        // one last used. After that, every first-page load adds one and writes it back under the
        // key for the current day.
        if (requestCount == 0 || !key.equals(mRequestCountKey)) {
            requestCount = SharedPrefUtil.getInt(key, 0);
            mRequestCountKey = key;
        }
        // For example, if 2 is stored under today's key, this load sends 3 and stores 3; on a new
        // day the key changes and counting continues from whatever is stored under the new key, 0
        // if nothing.
        requestCount++;
        SharedPrefUtil.saveInt(key, requestCount);
        //加载第一页的数据
        if (isVideoFeed) {
            curPageIndex = 0;
            InterfaceDataManager.getRecVideoGameFeed(curPageIndex, VIDEO_PAGE_SIZE,
                    libra, requestCount, reqId, isSpec, new OnRequestCallback<NewHomeRecommend>() {
                        @Override
                        public void onSuccess(NewHomeRecommend homeRecommend) {
                            // A missing level of the response or an empty list publishes null, and
                            // isSpec keeps its previous value in that case.
                            if (homeRecommend == null
                                    || homeRecommend.getData() == null
                                    || homeRecommend.getData().getData() == null
                                    || homeRecommend.getData().getData().isEmpty()) {
                                mLvVideoList.setValue(null);
                            } else {
                                isSpec = homeRecommend.getData().getIsSpec();
                                mLvVideoList.setValue(homeRecommend.getData().getData());
                            }
                        }

                        @Override
                        public void onFailed(HttpBaseException e) {
                            mLvVideoList.setValue(null);
                        }
                    });
        } else {
            // Game mode requests page 1 here; loadMoreGameIcon continues from page 2.
            InterfaceDataManager.getRecGamesFeed(reqId,
                    libra,
                    requestCount,
                    isSpec,
                    1,
                    GAME_ITEM_PAGE_SIZE,
                    new OnRequestCallback<RecommendGamesBean>() {
                        @Override
                        public void onSuccess(RecommendGamesBean recommendGamesBean) {
                            // The dedup set is cleared when a first page completes, whether it
                            // succeeds or fails.
                            mIdSet.clear();
                            convertGameItems(recommendGamesBean);
                            curPageIndex = 1;
                        }

                        @Override
                        public void onFailed(HttpBaseException e) {
                            mIdSet.clear();
                            // With no last pack, the next page starts fresh packs;
                            // convertGameItems(null) still publishes the header items.
                            mLastNewHomeFourPack = null;
                            curPageIndex = 0;
                            convertGameItems(null);
                        }
                    });
        }
    }

    /**
     * Builds a per-day, per-mode, per-libra key: with libra 3 in game mode it is the day string
     * followed by _recFeedPack_requestCount_3, so counts restart each day and are kept apart by
     * mode and libra.
     */
    private String getRequestCountKey() {
        StringBuilder keyBuilder = new StringBuilder(DateUtil.getDay(System.currentTimeMillis()));
        keyBuilder.append("_");
        if (isVideoFeed) {
            keyBuilder.append("recFeedVideo");
        } else {
            keyBuilder.append("recFeedPack");
        }
        keyBuilder.append("_requestCount_")
                .append(libra);
        return keyBuilder.toString();
    }

    /**
     * Advances the video page before the request and steps it back, posting null, when the
     * response or its data wrapper is missing or the request fails. An empty list inside a present
     * wrapper keeps the advanced page and posts an empty list, so the observer can tell end of
     * data (empty) from an error (null).
     */
    public void loadMoreVideoFeed(){
        curPageIndex = curPageIndex + 1;
        InterfaceDataManager.getRecVideoGameFeed(curPageIndex,
                VIDEO_PAGE_SIZE,
                libra,
                requestCount,
                reqId,
                isSpec,
                new OnRequestCallback<NewHomeRecommend>() {
                    @Override
                    public void onSuccess(NewHomeRecommend homeRecommend) {
                        if (homeRecommend == null
                                || homeRecommend.getData() == null) {
                            mLvMoreVideoList.setValue(null);
                            curPageIndex = curPageIndex - 1;
                        } else {
                            if (homeRecommend.getData().getData() == null
                                    || homeRecommend.getData().getData().isEmpty()) {
                                mLvMoreVideoList.setValue(new ArrayList<>(0));
                            } else {
                                mLvMoreVideoList.setValue(homeRecommend.getData().getData());
                            }
                        }
                    }

                    @Override
                    public void onFailed(HttpBaseException e) {
                        mLvMoreVideoList.setValue(null);
                        curPageIndex = curPageIndex - 1;
                    }
                });
    }

    /**
     * Groups the first page into packs of four after the header items, skipping null items,
     * non-positive ids and ids already in mIdSet. Example: ten new ids give packs of 4, 4 and 2,
     * and the 2-item pack becomes mLastNewHomeFourPack. mItems is republished even for a null or
     * empty page, so the header still shows.
     */
    private void convertGameItems(RecommendGamesBean recommendGamesBean) {
        List<ClassifyDetailBean.Item> test = null;
        if (recommendGamesBean != null) {
            test = recommendGamesBean.getData();
        }
        int lastPackIndex = -1;
        //本地构建pack信息 每个都有自己不同的 list
        if (test != null && !test.isEmpty()) {
            List<ClassifyDetailBean.Item> list = null;
            for (ClassifyDetailBean.Item item : test) {
                if (item == null || item.getId() <= 0) continue;
                Boolean rec = mIdSet.get(item.getId(), null);
                if (rec == null) {
                    mIdSet.put(item.getId(), item.isRec());
                    if (list == null) {
                        list = new ArrayList<>(4);
                    }
                    list.add(item);
                    if (list.size() == 4) {
                        lastPackIndex = mItems.size();
                        mItems.add(new NewHomeFourPack(ClassifyDetailBean.convertMetaAppInfoList(list), "", "", ""));
                        list.clear();
                    }
                }
            }
            if (list != null && !list.isEmpty()) {
                lastPackIndex = mItems.size();
                mItems.add(new NewHomeFourPack(ClassifyDetailBean.convertMetaAppInfoList(list), "", "", ""));
            }
            if (lastPackIndex != -1) {
                //记录最后一个pack 用于下一页的位置填充
                mLastNewHomeFourPack = (NewHomeFourPack) mItems.get(lastPackIndex);
            }
        }
        mLvItems.setValue(new Items(mItems));
    }

    /**
     * Keeps categories up to and including the first one tagged More, e.g. tags A, B, More, C give
     * A, B, More; with no More tag all are kept. A null or empty list adds no row.
     */
    private void convertCategories(ArrayList<CollectBean> categories) {
        if (categories == null || categories.isEmpty()) return;

        ArrayList<CollectBean> titles = new ArrayList<>(categories);

        int index = -1;
        for (int i = 0; i < titles.size(); i++) {
            if (TextUtils.equals("More", titles.get(i).getTag())) {
                index = i;
                break;
            }
        }

        //只保留到"More"为止的分类
        if (index != -1) {
            titles = new ArrayList<>(categories.subList(0, index + 1));
        }

        mItems.add(new NewHomeCategory(titles));
    }

    /**
     * Reloads the whole feed to refresh the used row; mLvItems is set right away from the current
     * mItems, before the asynchronous reload completes.
     */
    public void updatePlayedGame(UpdateUsedAppEvent e, boolean isVideoFeed, boolean forLoadClassify) {
        //通过刷新更新"previously used"列表
        loadGameLibraryData(true, isVideoFeed, forLoadClassify);
        mLvItems.setValue(new Items(mItems));
    }

    public void setLibra(int libra) {
        this.libra = libra;
    }

    /**
     * Opens or updates the exposure record for an item shown at pos. libra is stored only when the
     * record is created, and the other fields are overwritten on each call. With countTime false
     * the start time is 0, so no duration is sent until refreshAnalyticsTime stamps it. A vid of
     * -1 stores no video id. isSpec comes from the feed flag in video mode and from the game's rec
     * flag in game mode.
     */
    public void onShowGame(int pos, long gid, String packageName, long vid, boolean countTime) {
        String date = String.valueOf(pos) + "_" + String.valueOf(gid);
        HashMap<String, HashMap<String, Object>> map = this.mMap;
        HashMap<String, Object> item;
        if (map == null) {
            this.mMap = new HashMap<>();
            item = null;
        } else {
            item = this.mMap.get(date);
        }
        if (item == null) {
            item = new HashMap<>(9);
            item.put("libra",this.libra);
            this.mMap.put(date, item);
        }
        item.put("reqId", this.reqId);
        item.put("reqCount",this.requestCount);
        item.put("isSpec",isVideoFeed ? getIsSpec() : getIsSpec(gid));
        item.put("showTime", countTime ? System.currentTimeMillis() : 0L);
        item.put("adapterPos",pos);
        item.put("gameId",gid);
        item.put("gPackageName",packageName);
        if(vid != -1){
            item.put("vid",vid);
        }
    }

    /**
     * Removes the record for this position and game and sends its duration; packageName and vid
     * are not used here.
     */
    public void onHideGame(int pos, long gid, String packageName, long vid) {
        if (this.mMap == null) {
            return;
        }
        HashMap<String, Object> item = this.mMap.remove(String.valueOf(pos) + "_" + String.valueOf(gid));
        if (item == null) {
            return;
        }
        sendAnalytics(item);
    }

    /**
     * Sends every pending record but keeps them in mMap; each record's start time is reset to 0 by
     * sendAnalytics.
     */
    public void sendAllAnalytics() {
        HashMap<String, HashMap<String, Object>> map = this.mMap;
        if (map == null || map.size() <= 0) {
            return;
        }
        Collection<HashMap<String, Object>> arr = this.mMap.values();
        if (arr.isEmpty()) {
            return;
        }
        for (HashMap<String, Object> item : arr) {
            if (item == null || item.isEmpty()) {
                continue;
            }
            sendAnalytics(item);
        }
    }

    /**
     * Replaces showTime with the elapsed milliseconds and sends the event only when timing had
     * started, e.g. started at 1000 and sent at 4500 gives 3500. The 0 written afterwards marks
     * the record as not timing.
     */
    private void sendAnalytics(HashMap<String, Object> item) {
        if (item == null || item.isEmpty()) {
            return;
        }
        Object time = item.get("showTime");
        if (time instanceof Long) {
            Long millis = (Long) time;
            if (millis > 0) {
                item.put("showTime", System.currentTimeMillis() - millis);
                Analytics.kind("feed_item_show")
                        .put(item)
                        .send();
            }
            item.put("showTime",0L);
        }
    }

    public String getReqId() {
        return this.reqId;
    }

    public int getLibra() {
        return this.libra;
    }

    public int getReqCount() {
        return this.requestCount;
    }

    public int getIsSpec() {
        return this.isSpec;
    }

    /**
     * Game-mode isSpec: 0 when the game was marked rec, 1 when it was not marked or is not in
     * mIdSet.
     */
    public int getIsSpec(long gameId) {
        Boolean isRec = this.mIdSet.get(gameId, false);
        return isRec ? 0 : 1;
    }

    /**
     * Starts timing with the current time for records whose start time is 0 or absent; records
     * already timing keep their start.
     */
    public void refreshAnalyticsTime() {
        if (this.mMap == null || this.mMap.isEmpty()) {
            return;
        }
        Collection<HashMap<String, Object>> values = this.mMap.values();
        if (values.isEmpty()) {
            return;
        }
        long current = System.currentTimeMillis();
        for (HashMap<String, Object> map : values) {
            Long time = (Long) map.get("showTime");
            if (time != null && time != 0L) {
                continue;
            }
            map.put("showTime", current);
        }
    }

    public MutableLiveData<Items> provideLoadMoreGameIcon() {
        return this.mLvMoreGameIcon;
    }

    /**
     * Game-mode pages after the first. The index is raised to at least 1 and then advanced, so the
     * first call requests page 2. The requested index is captured so convertLoadMoreGameItems can
     * drop a response whose page is no longer current, and on failure the index steps back.
     */
    public void loadMoreGameIcon() {
        if (curPageIndex < 1) curPageIndex = 1; //修正规范index定义
        curPageIndex = curPageIndex + 1;
        int pageIndex = curPageIndex;
        InterfaceDataManager.getRecGamesFeed(reqId,
                libra,
                requestCount,
                isSpec,
                pageIndex,
                GAME_ITEM_PAGE_SIZE,
                new OnRequestCallback<RecommendGamesBean>() {
                    @Override
                    public void onSuccess(RecommendGamesBean recommendGamesBean) {
                        convertLoadMoreGameItems(recommendGamesBean, false, pageIndex);
                    }

                    @Override
                    public void onFailed(HttpBaseException e) {
                        curPageIndex = curPageIndex - 1;
                        convertLoadMoreGameItems(null, true, curPageIndex);
                    }
                });
    }

    /**
     * Posts null on failure or a stale page, an empty Items at the end of data, and otherwise only
     * the new packs. Ids are deduplicated against mIdSet across pages.
     */
    private void convertLoadMoreGameItems(RecommendGamesBean recommendGamesBean, boolean failed, int pageIndex) {
        //请求失败
        if (failed || recommendGamesBean == null) {
            mLvMoreGameIcon.postValue(null);
            return;
        }
        //数据请求到底
        if (recommendGamesBean.isEnd() || recommendGamesBean.getData() == null || recommendGamesBean.getData().isEmpty()) {
            mLvMoreGameIcon.postValue(new Items());
            return;
        }
        //如果请求不是当前页的则抛弃
        if (pageIndex != curPageIndex) {
            mLvMoreGameIcon.postValue(null);
            return;
        }
        Items addItems = new Items();
        int lastPackIndex = -1;
        List<ClassifyDetailBean.Item> test = recommendGamesBean.getData();
        List<ClassifyDetailBean.Item> list = null;
        for (ClassifyDetailBean.Item item : test) {
            if (item == null || item.getId() <= 0) continue;
            Boolean rec = mIdSet.get(item.getId(), null);
            if (rec == null) {
                mIdSet.put(item.getId(), item.isRec());
                if (list == null) {
                    list = new ArrayList<>(4);
                }
                list.add(item);
                //先补满上一页最后一个未满的pack
                if (mLastNewHomeFourPack != null && mLastNewHomeFourPack.list.size() < 4) {
                    if (mLastNewHomeFourPack.list.size() + list.size() == 4) {
                        mLastNewHomeFourPack.list.addAll(ClassifyDetailBean.convertMetaAppInfoList(list));
                        list.clear();
                    }
                    continue;
                }
                if (list.size() == 4) {
                    lastPackIndex = addItems.size();
                    addItems.add(new NewHomeFourPack(ClassifyDetailBean.convertMetaAppInfoList(list), "", "", ""));
                    list.clear();
                }
            }
        }
        if (list != null && !list.isEmpty()) {
            // The last pack can still be short here only when too few new games arrived to fill
            // it, so the leftovers never push it past four.
            if (mLastNewHomeFourPack != null && mLastNewHomeFourPack.list.size() < 4) {
                mLastNewHomeFourPack.list.addAll(ClassifyDetailBean.convertMetaAppInfoList(list));
            } else {
                lastPackIndex = addItems.size();
                addItems.add(new NewHomeFourPack(ClassifyDetailBean.convertMetaAppInfoList(list), "", "", ""));
            }
        }

        // If every new game went into the earlier pack, mLastNewHomeFourPack keeps pointing at it.
        if (lastPackIndex != -1) {
            mLastNewHomeFourPack = (NewHomeFourPack) addItems.get(lastPackIndex);
        }
        mLvMoreGameIcon.postValue(addItems);
    }
}
