/*
 * Builds the data for the game money page: it fetches a weighted CPS game list from the server,
 * reads the user's installed played games from the local database on a worker thread, and combines
 * the two through LiveData. reqCpsGameMoneyList sorts the fetched list by weight before publishing
 * it. The two combining requests use switchMap to pair each new CPS box with the played-games
 * result. One keeps only CPS games the user has played; the other drops played games opened more
 * than five times or installed over seven days ago. A toggle value sets the number of rows, and
 * rows times four minus one is the visible count used both for trimming and for placeholder data.
 * Every method first offers its call to PatchProxy and runs its own body only when PatchProxy does
 * not take it over.
 */
package com.meta.xyx.cps.frag.repos;

import android.arch.core.util.Function;
import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MediatorLiveData;
import android.arch.lifecycle.Transformations;
import android.text.TextUtils;

import com.example.eagleweb.shttplib.http.ErrorMessage;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meta.log.L;
import com.meta.net.cache.CacheStrategy;
import com.meta.net.http.OnRequestCallback;
import com.meta.net.http.core.HttpRequest;
import com.meta.net.http.exception.HttpBaseException;
import com.meta.xyx.api.ApiResponse;
import com.meta.xyx.bean.ChallengeList;
import com.meta.xyx.bean.index.CpsGameMoneyBean;
import com.meta.xyx.bean.index.CpsMgBoxBean;
import com.meta.xyx.bean.model.MetaAppInfo;
import com.meta.xyx.dao.AppInfoDaoUtil;
import com.meta.xyx.dao.bean.AppInfoDataBean;
import com.meta.xyx.data.SharedPrefUtil;
import com.meta.xyx.home.presenter.InterfaceDataManager;
import com.meta.xyx.http.HttpApi;
import com.meta.xyx.toggle.ToggleControl;
import com.meta.xyx.utils.CheckUtils;
import com.meta.xyx.utils.ConvertUtils;
import com.meta.xyx.utils.threadpool.MetaThreadUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import org.jetbrains.annotations.NotNull;

/**
 * 游戏赚钱页面的数据处理
 */
public class CpsGameMoneyRepository {
    private static final String LOGTAG = "YoujiViewManager";
    /**
     * Static hook read by each PatchProxy.isSupport check in this class; each anonymous callback
     * below declares its own field of the same name, which its own checks read instead.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Created lazily on the worker thread in loadLocalMyPlayedGame, then reused by later loads on
     * the same repository instance.
     */
    private AppInfoDaoUtil mAppInfoDaoUtil;
    // Sorts by weight, highest first
    private Comparator<? super CpsGameMoneyBean> mBeanComparator = (Comparator<CpsGameMoneyBean>) (cpsGameBean, otherBean) -> {
        if (PatchProxy.isSupport(new Object[]{cpsGameBean, otherBean}, null, changeQuickRedirect, true, 2243, new Class[]{CpsGameMoneyBean.class, CpsGameMoneyBean.class}, int.class)) {
            return (int) PatchProxy.accessDispatch(new Object[]{cpsGameBean, otherBean}, null, changeQuickRedirect, true, 2243, new Class[]{CpsGameMoneyBean.class, CpsGameMoneyBean.class}, int.class);
        }
        // Subtracting this weight from the other's puts the heavier bean first: weights 3 and 7
        // give 7 - 3 = 4, a positive result, so the bean of weight 7 is placed ahead.
        return otherBean.getWeight() - cpsGameBean.getWeight();
    };

    /**
     * Returns at once with an empty MediatorLiveData that the callback fills later. Both onCache
     * and onSuccess end in a setValue, so an observer may receive more than one value for a single
     * call. row is passed to the API and otherwise only logged.
     */
    public MediatorLiveData<CpsMgBoxBean> reqCpsGameMoneyList(int row) {
        if (PatchProxy.isSupport(new Object[]{new Integer(row)}, this, changeQuickRedirect, false, 2233, new Class[]{Integer.TYPE}, MediatorLiveData.class)) {
            return (MediatorLiveData) PatchProxy.accessDispatch(new Object[]{new Integer(row)}, this, changeQuickRedirect, false, 2233, new Class[]{Integer.TYPE}, MediatorLiveData.class);
        }
        L.d(LOGTAG, "Send  CpsGameMoneyList LiveData request , type:", Integer.valueOf(row));
        MediatorLiveData<CpsMgBoxBean> liveData = new MediatorLiveData<>();
        HttpRequest.create(HttpApi.API().fetchCpsGameMakeMoneyList(row)).cacheStrategy(CacheStrategy.TIME(7200)).call(new OnRequestCallback<CpsMgBoxBean>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onSuccess(CpsMgBoxBean result) {
                if (PatchProxy.isSupport(new Object[]{result}, this, changeQuickRedirect, false, 2244, new Class[]{CpsMgBoxBean.class}, Void.TYPE)) {
                    PatchProxy.accessDispatchVoid(new Object[]{result}, this, changeQuickRedirect, false, 2244, new Class[]{CpsMgBoxBean.class}, Void.TYPE);
                } else if (result != null) {
                    // The network data goes into a new box with a fresh list, so the sort in
                    // onDataPrepared reorders the copy rather than the list inside the response
                    // object.
                    CpsMgBoxBean result2New = new CpsMgBoxBean();
                    result2New.setReturn_msg(result.getReturn_msg());
                    result2New.setReturn_code(result.getReturn_code());
                    result2New.setData(new ArrayList(result.getData()));
                    onDataPrepared(result2New);
                } else {
                    onDataPrepared(null);
                }
            }

            // Shared end point of onSuccess and onCache: a non-empty list is sorted in place by
            // weight, then the box is published as it is, so null boxes and empty lists still
            // reach observers.
            private void onDataPrepared(CpsMgBoxBean result) {
                if (PatchProxy.isSupport(new Object[]{result}, this, changeQuickRedirect, false, 2245, new Class[]{CpsMgBoxBean.class}, Void.TYPE)) {
                    PatchProxy.accessDispatchVoid(new Object[]{result}, this, changeQuickRedirect, false, 2245, new Class[]{CpsMgBoxBean.class}, Void.TYPE);
                    return;
                } else if (result != null) {
                    List<CpsGameMoneyBean> cpsGameRelateBeans = result.getData();
                    if (!CheckUtils.isEmpty(cpsGameRelateBeans)) {
                        L.d(CpsGameMoneyRepository.LOGTAG, "Fetch cpsMgBoxBean succeed ，type:", Integer.valueOf(row));
                        Collections.sort(cpsGameRelateBeans, CpsGameMoneyRepository.this.mBeanComparator);
                    } else {
                        L.d(CpsGameMoneyRepository.LOGTAG, "Fetch cpsMgBoxBean ,but CpsMgBoxBean.data is null or empty,type:", Integer.valueOf(row));
                    }
                } else {
                    L.d(CpsGameMoneyRepository.LOGTAG, "Fetch cpsMgBoxBean ,but CpsMgBoxBean is null,type:", Integer.valueOf(row));
                }
                liveData.setValue(result);
            }

            @Override
            public void onCache(CpsMgBoxBean result) {
                if (PatchProxy.isSupport(new Object[]{result}, this, changeQuickRedirect, false, 2246, new Class[]{CpsMgBoxBean.class}, Void.TYPE)) {
                    PatchProxy.accessDispatchVoid(new Object[]{result}, this, changeQuickRedirect, false, 2246, new Class[]{CpsMgBoxBean.class}, Void.TYPE);
                    return;
                }
                L.d(CpsGameMoneyRepository.LOGTAG, "onCache call");
                // Unlike onSuccess, the cached box reaches onDataPrepared without being copied, so
                // its own list is sorted in place.
                super.onCache(result);
                onDataPrepared(result);
            }

            @Override
            public void onFailed(HttpBaseException e) {
                if (PatchProxy.isSupport(new Object[]{e}, this, changeQuickRedirect, false, 2247, new Class[]{HttpBaseException.class}, Void.TYPE)) {
                    PatchProxy.accessDispatchVoid(new Object[]{e}, this, changeQuickRedirect, false, 2247, new Class[]{HttpBaseException.class}, Void.TYPE);
                    return;
                }
                String msg = e.getErrorMsg();
                L.e(CpsGameMoneyRepository.LOGTAG, e != null ? msg : "Error request api ,no error message,type:", Integer.valueOf(row));
                // A failure still emits a value: a fresh box carrying the error type as return
                // code and the message, with no data list set by this code.
                CpsMgBoxBean boxBean = new CpsMgBoxBean();
                if (e != null) {
                    boxBean.setReturn_code(e.getErrorType());
                    boxBean.setReturn_msg(msg);
                } else {
                    boxBean.setReturn_code(-1);
                }
                liveData.setValue(boxBean);
            }
        });
        return liveData;
    }

    /**
     * Returns an empty LiveData immediately; the database query runs on a MetaThreadUtil thread
     * and its result arrives later through postValue.
     */
    public LiveData<List<MetaAppInfo>> reqLocalMyPlayedGame(int limit) {
        if (PatchProxy.isSupport(new Object[]{new Integer(limit)}, this, changeQuickRedirect, false, 2234, new Class[]{Integer.TYPE}, LiveData.class)) {
            return (LiveData) PatchProxy.accessDispatch(new Object[]{new Integer(limit)}, this, changeQuickRedirect, false, 2234, new Class[]{Integer.TYPE}, LiveData.class);
        }
        L.d(LOGTAG, "Send  LocalMyPlayedGame LiveData request , limit:", Integer.valueOf(limit));
        MediatorLiveData<List<MetaAppInfo>> data = new MediatorLiveData<>();
        MetaThreadUtil.execute(() -> loadLocalMyPlayedGame(limit, data));
        return data;
    }

    // Runs on a worker thread: reads installed played games from the database
    private void loadLocalMyPlayedGame(int limit, MediatorLiveData data) {
        if (PatchProxy.isSupport(new Object[]{new Integer(limit), data}, this, changeQuickRedirect, false, 2242, new Class[]{Integer.TYPE, MediatorLiveData.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{new Integer(limit), data}, this, changeQuickRedirect, false, 2242, new Class[]{Integer.TYPE, MediatorLiveData.class}, Void.TYPE);
            return;
        }
        if (this.mAppInfoDaoUtil == null) {
            this.mAppInfoDaoUtil = new AppInfoDaoUtil();
        }
        // limit is handed to the DAO query, and the rows it returns are converted to MetaAppInfo
        // before posting.
        List<AppInfoDataBean> localMyPlayedGame = this.mAppInfoDaoUtil.queryInstalledAppInfoDataBeanByQueryBuilder(limit);
        List<MetaAppInfo> convertAppInfoDbListToMetaAppInfoList = ConvertUtils.convertAppInfoDbListToMetaAppInfoList(localMyPlayedGame);
        L.d(LOGTAG, String.format(Locale.getDefault(), "got LocalMyPlayedGame size:%d ,result size:%d,limit:%d", Integer.valueOf(localMyPlayedGame != null ? localMyPlayedGame.size() : 0), Integer.valueOf(convertAppInfoDbListToMetaAppInfoList != null ? convertAppInfoDbListToMetaAppInfoList.size() : 0), Integer.valueOf(limit)));
        // postValue is needed because this runs off the main thread; it posts even a null or empty
        // list.
        data.postValue(convertAppInfoDbListToMetaAppInfoList);
    }

    /**
     * Emits the CPS games whose package names the user has played, in weight order. switchMap
     * rebuilds the inner map for each CPS box, so nothing is emitted until both the box and the
     * played-games list have arrived. A later box, such as the network result after the cached
     * one, replaces the earlier pairing.
     */
    public LiveData<List<CpsGameMoneyBean>> reqLocalMyPlayedGameInGameMoney(int row, int limit) {
        if (PatchProxy.isSupport(new Object[]{new Integer(row), new Integer(limit)}, this, changeQuickRedirect, false, 2235, new Class[]{Integer.TYPE, Integer.TYPE}, LiveData.class)) {
            return (LiveData) PatchProxy.accessDispatch(new Object[]{new Integer(row), new Integer(limit)}, this, changeQuickRedirect, false, 2235, new Class[]{Integer.TYPE, Integer.TYPE}, LiveData.class);
        }
        MediatorLiveData<CpsMgBoxBean> cpsGameMoneyListSource = reqCpsGameMoneyList(row);
        // Both requests start here, before anyone observes the result, so the network call and the
        // database query run even if the returned LiveData is never observed.
        LiveData<List<MetaAppInfo>> myPlayedGameSource = reqLocalMyPlayedGame(limit);
        return Transformations.switchMap(cpsGameMoneyListSource, new Function<CpsMgBoxBean, LiveData<List<CpsGameMoneyBean>>>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public LiveData<List<CpsGameMoneyBean>> apply(CpsMgBoxBean cpsMgBox) {
                if (PatchProxy.isSupport(new Object[]{cpsMgBox}, this, changeQuickRedirect, false, 2248, new Class[]{CpsMgBoxBean.class}, LiveData.class)) {
                    return (LiveData) PatchProxy.accessDispatch(new Object[]{cpsMgBox}, this, changeQuickRedirect, false, 2248, new Class[]{CpsMgBoxBean.class}, LiveData.class);
                }
                // A null box becomes a null list, which the merge treats as empty, so the emitted
                // value is then an empty list rather than null.
                List<CpsGameMoneyBean> cpsGameMoneyBeans = cpsMgBox != null ? cpsMgBox.getData() : null;
                return Transformations.map(myPlayedGameSource, new Function<List<MetaAppInfo>, List<CpsGameMoneyBean>>() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public List<CpsGameMoneyBean> apply(List<MetaAppInfo> myPlayedGames) {
                        if (PatchProxy.isSupport(new Object[]{myPlayedGames}, this, changeQuickRedirect, false, 2249, new Class[]{List.class}, List.class)) {
                            return (List) PatchProxy.accessDispatch(new Object[]{myPlayedGames}, this, changeQuickRedirect, false, 2249, new Class[]{List.class}, List.class);
                        }
                        // The merge keeps the server order, so this list stays sorted by
                        // weight.
                        List<CpsGameMoneyBean> resultList = new ArrayList<>();
                        resultList.addAll(CpsGameMoneyRepository.this.mergeGameMyPlayedAndCpsGame(myPlayedGames, cpsGameMoneyBeans));
                        L.d(CpsGameMoneyRepository.LOGTAG, String.format(Locale.getDefault(), "got LocalMyPlayedGame size:%d ,result size:%d,limit:%d", Integer.valueOf(myPlayedGames != null ? myPlayedGames.size() : 0), Integer.valueOf(resultList.size()), Integer.valueOf(limit)));
                        return resultList;
                    }
                });
            }
        });
    }

    @NotNull
    private Set<CpsGameMoneyBean> mergeGameMyPlayedAndCpsGame(List<MetaAppInfo> myPlayedGames, List<CpsGameMoneyBean> allCpsGames) {
        if (PatchProxy.isSupport(new Object[]{myPlayedGames, allCpsGames}, this, changeQuickRedirect, false, 2236, new Class[]{List.class, List.class}, Set.class)) {
            return (Set) PatchProxy.accessDispatch(new Object[]{myPlayedGames, allCpsGames}, this, changeQuickRedirect, false, 2236, new Class[]{List.class, List.class}, Set.class);
        }
        Set<String> pnames = new HashSet<>(myPlayedGames != null ? myPlayedGames.size() : 0);
        Set<CpsGameMoneyBean> resultSet = new LinkedHashSet<>(pnames.size());
        // Either input being null or empty returns the empty set, so callers always get a non-null
        // set.
        if (CheckUtils.isEmpty(allCpsGames) || CheckUtils.isEmpty(myPlayedGames)) {
            return resultSet;
        }
        for (MetaAppInfo metaAppInfo : myPlayedGames) {
            String packageName = metaAppInfo.getPackageName();
            if (!TextUtils.isEmpty(packageName)) {
                pnames.add(packageName);
            }
        }
        // When every played game lacks a package name, pnames stays empty and nothing can match.
        if (pnames.isEmpty()) {
            return resultSet;
        }
        for (CpsGameMoneyBean bean : allCpsGames) {
            String packageName = bean.getPackageName();
            if (!TextUtils.isEmpty(packageName)) {
                if (pnames.contains(packageName)) {
                    resultSet.add(bean);
                    pnames.remove(packageName);
                }
                if (pnames.isEmpty()) {
                    break;
                }
            }
        }
        return resultSet;
    }

    /**
     * Pairs each CPS box with the played-games list like the method above, but keeps the CPS games
     * minus the played ones that may be excluded. Because filterNotEnoughData is false, nothing is
     * topped up or trimmed. The removal changes the list held inside the box itself.
     */
    public LiveData<List<CpsGameMoneyBean>> reqFilterMoneyGameInLocalMyPlayedGame(int row, int limit) {
        if (PatchProxy.isSupport(new Object[]{new Integer(row), new Integer(limit)}, this, changeQuickRedirect, false, 2237, new Class[]{Integer.TYPE, Integer.TYPE}, LiveData.class)) {
            return (LiveData) PatchProxy.accessDispatch(new Object[]{new Integer(row), new Integer(limit)}, this, changeQuickRedirect, false, 2237, new Class[]{Integer.TYPE, Integer.TYPE}, LiveData.class);
        }
        MediatorLiveData<CpsMgBoxBean> cpsGameMoneyListSource = reqCpsGameMoneyList(row);
        LiveData<List<MetaAppInfo>> myPlayedGameSource = reqLocalMyPlayedGame(limit);
        return Transformations.switchMap(cpsGameMoneyListSource, new Function<CpsMgBoxBean, LiveData<List<CpsGameMoneyBean>>>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public LiveData<List<CpsGameMoneyBean>> apply(CpsMgBoxBean cpsMgBoxBean) {
                if (PatchProxy.isSupport(new Object[]{cpsMgBoxBean}, this, changeQuickRedirect, false, 2250, new Class[]{CpsMgBoxBean.class}, LiveData.class)) {
                    return (LiveData) PatchProxy.accessDispatch(new Object[]{cpsMgBoxBean}, this, changeQuickRedirect, false, 2250, new Class[]{CpsMgBoxBean.class}, LiveData.class);
                }
                return Transformations.map(myPlayedGameSource, new Function<List<MetaAppInfo>, List<CpsGameMoneyBean>>() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public List<CpsGameMoneyBean> apply(List<MetaAppInfo> metaAppInfos) {
                        if (PatchProxy.isSupport(new Object[]{metaAppInfos}, this, changeQuickRedirect, false, 2251, new Class[]{List.class}, List.class)) {
                            return (List) PatchProxy.accessDispatch(new Object[]{metaAppInfos}, this, changeQuickRedirect, false, 2251, new Class[]{List.class}, List.class);
                        }
                        return CpsGameMoneyRepository.this.filterCpsGameMoneyBeans(cpsMgBoxBean != null ? cpsMgBoxBean.getData() : null, metaAppInfos, false);
                    }
                });
            }
        });
    }

    /**
     * Adapts InterfaceDataManager's callback to LiveData: success wraps the list, possibly null,
     * in ApiSuccessResponse through postValue, and failure wraps the ErrorMessage in
     * ApiErrorResponse through setValue.
     */
    public MediatorLiveData<ApiResponse<List<ChallengeList>>> reqChallengeData() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 2238, null, MediatorLiveData.class)) {
            return (MediatorLiveData) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 2238, null, MediatorLiveData.class);
        }
        MediatorLiveData<ApiResponse<List<ChallengeList>>> liveData = new MediatorLiveData<>();
        InterfaceDataManager.getChallengeData(new InterfaceDataManager.Callback<List<ChallengeList>>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void success(List<ChallengeList> result) {
                if (PatchProxy.isSupport(new Object[]{result}, this, changeQuickRedirect, false, 2252, new Class[]{List.class}, Void.TYPE)) {
                    PatchProxy.accessDispatchVoid(new Object[]{result}, this, changeQuickRedirect, false, 2252, new Class[]{List.class}, Void.TYPE);
                    return;
                }
                L.d(CpsGameMoneyRepository.LOGTAG, String.format(Locale.getDefault(), "reqChallengeData success size:%d", Integer.valueOf(result != null ? result.size() : 0)));
                liveData.postValue(new ApiResponse.ApiSuccessResponse<>(result));
            }

            @Override
            public void failed(ErrorMessage errorMessage) {
                if (PatchProxy.isSupport(new Object[]{errorMessage}, this, changeQuickRedirect, false, 2253, new Class[]{ErrorMessage.class}, Void.TYPE)) {
                    PatchProxy.accessDispatchVoid(new Object[]{errorMessage}, this, changeQuickRedirect, false, 2253, new Class[]{ErrorMessage.class}, Void.TYPE);
                    return;
                }
                L.e(CpsGameMoneyRepository.LOGTAG, String.format(Locale.getDefault(), "reqChallengeData failed,type:%d msg:%s", Integer.valueOf(errorMessage != null ? errorMessage.getErrorType() : -8), errorMessage != null ? errorMessage.getMsg() : "null"));
                liveData.setValue(new ApiResponse.ApiErrorResponse<>(errorMessage));
            }
        });
        return liveData;
    }

    /**
     * Moves every CPS game whose package is in the exclude set out of cpsGameBeans into temp,
     * changing the caller's list in place; a null cpsGameBeans is returned as null. With
     * filterNotEnoughData set, the list is sized to rows * 4 - 1 items. When too few remain, the
     * removed games are appended back at the tail, and anything past that size is then cut off.
     */
    public List<CpsGameMoneyBean> filterCpsGameMoneyBeans(List<CpsGameMoneyBean> cpsGameBeans, List<MetaAppInfo> myPlayedGames, boolean filterNotEnoughData) {
        List<CpsGameMoneyBean> allCpsRelated2;
        if (PatchProxy.isSupport(new Object[]{cpsGameBeans, myPlayedGames, new Boolean(filterNotEnoughData)}, this, changeQuickRedirect, false, 2239, new Class[]{List.class, List.class, Boolean.TYPE}, List.class)) {
            return (List) PatchProxy.accessDispatch(new Object[]{cpsGameBeans, myPlayedGames, new Boolean(filterNotEnoughData)}, this, changeQuickRedirect, false, 2239, new Class[]{List.class, List.class, Boolean.TYPE}, List.class);
        }
        Set<String> canExclude = gotExcludeableMetaAppInfoPName(myPlayedGames);
        if (cpsGameBeans != null) {
            L.d(LOGTAG, "游戏过滤前size:", Integer.valueOf(cpsGameBeans.size()));
            List<CpsGameMoneyBean> temp = new ArrayList<>();
            Iterator<CpsGameMoneyBean> it = cpsGameBeans.iterator();
            while (it.hasNext()) {
                CpsGameMoneyBean bean = it.next();
                if (bean != null) {
                    String packageName = bean.getPackageName();
                    if (!TextUtils.isEmpty(packageName) && canExclude.contains(packageName)) {
                        // Removing through the iterator lets the list shrink during the loop
                        // without a ConcurrentModificationException.
                        it.remove();
                        temp.add(bean);
                        L.d(LOGTAG, String.format(Locale.getDefault(), "移除符合>5次Or超过7天的游戏:%s %s", packageName, bean.getGameName()));
                    }
                }
            }
            L.d(LOGTAG, "游戏过滤后size:", Integer.valueOf(cpsGameBeans.size()));
            if (filterNotEnoughData) {
                // A missing or non-positive toggle value falls back to 2 rows; with 2 rows the
                // target is (2 << 2) - 1 = 7.
                Integer value = ToggleControl.getValue("control_game_make_money_row_size", 2);
                int row = value == null ? 2 : value.intValue();
                // rows * 4 - 1 items
                int size = ((row > 0 ? Integer.valueOf(row) : Integer.valueOf(2)).intValue() << 2) - 1;
                int originSize = cpsGameBeans.size();
                // Example: 5 games left after removal and 3 removed; 5 < 7, so all 3 come back at
                // the end, giving 8, which the next step trims to 7.
                if (originSize < size) {
                    cpsGameBeans.addAll(temp);
                    L.d(LOGTAG, String.format(Locale.getDefault(), "数量少于行数*2 %d < %d，追加尾部 temp.size()=%d", Integer.valueOf(originSize), Integer.valueOf(size), Integer.valueOf(temp.size())));
                }
                int result2size = cpsGameBeans.size();
                L.d(LOGTAG, "load cps game data success size:", Integer.valueOf(result2size));
                if (result2size > size) {
                    L.d(LOGTAG, String.format(Locale.getDefault(), "数量大于行数*2 %d > %d，截取尾部", Integer.valueOf(result2size), Integer.valueOf(size)));
                    // subList returns a view backed by cpsGameBeans rather than a separate list,
                    // so later changes to either one show in the other.
                    allCpsRelated2 = cpsGameBeans.subList(0, size);
                } else {
                    allCpsRelated2 = cpsGameBeans;
                }
            } else {
                allCpsRelated2 = cpsGameBeans;
            }
        } else {
            allCpsRelated2 = cpsGameBeans;
        }
        return allCpsRelated2;
    }

    @NotNull
    private Set<String> gotExcludeableMetaAppInfoPName(List<MetaAppInfo> myPlayedGame) {
        if (PatchProxy.isSupport(new Object[]{myPlayedGame}, this, changeQuickRedirect, false, 2240, new Class[]{List.class}, Set.class)) {
            return (Set) PatchProxy.accessDispatch(new Object[]{myPlayedGame}, this, changeQuickRedirect, false, 2240, new Class[]{List.class}, Set.class);
        }
        Set<String> canExclude = new HashSet<>();
        if (!CheckUtils.isEmpty(myPlayedGame)) {
            for (MetaAppInfo metaAppInfo : myPlayedGame) {
                if (metaAppInfo != null) {
                    String packageName = metaAppInfo.getPackageName();
                    if (!TextUtils.isEmpty(packageName)) {
                        int openTimes = SharedPrefUtil.getInt(packageName + "success", 0);
                        // The open count is checked first, so a game opened 6 times is excluded
                        // whatever its install time; at 5 or fewer opens, the install time
                        // decides.
                        if (openTimes > 5) {
                            L.d(LOGTAG, String.format(Locale.getDefault(), "Game %s open times:%d 超过5次", packageName, Integer.valueOf(openTimes)));
                            canExclude.add(packageName);
                        } else {
                            long currentTime = System.currentTimeMillis();
                            // Defaulting to the current time gives a game with no stored install
                            // time a difference of 0, so age alone never excludes it.
                            long instalTime = SharedPrefUtil.getLong(packageName + "installtime", currentTime);
                            // older than 7 days
                            if (currentTime - instalTime > 604800000) {
                                L.d(LOGTAG, String.format(Locale.getDefault(), "Gmae %s %s open at:%d 超过7天", packageName, metaAppInfo.getAppName(), Long.valueOf(instalTime)));
                                canExclude.add(packageName);
                            }
                        }
                    }
                }
            }
        }
        return canExclude;
    }

    @NotNull
    public List<CpsGameMoneyBean> reqCpsGamePlaceHolderData() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 2241, null, List.class)) {
            return (List) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 2241, null, List.class);
        }
        Integer value = ToggleControl.getValue("control_game_make_money_row_size", 2);
        if (value == null) {
            value = 2;
        }
        if (value.intValue() == 0) {
            value = 2;
        }
        // Shifting left by 2 multiplies the row count by 4 before one is subtracted.
        int row = ((value.intValue() < 1 ? 1 : value.intValue()) << 2) - 1;
        List<CpsGameMoneyBean> temp = new ArrayList<>(row);
        int i = 0;
        while (i < row) {
            temp.add(new CpsGameMoneyBean());
            i++;
        }
        return temp;
    }
}
