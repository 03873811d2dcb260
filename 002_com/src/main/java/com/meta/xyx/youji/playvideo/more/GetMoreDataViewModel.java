/*
 * Builds and holds the data for four list sections: local games, expansion configs, earn-money
 * games and challenges. Each section has its own lazily created LiveData and its own loader. Every
 * path through a loader ends by setting a value: a list on success, or null on an empty result, a
 * bad response or a failure. So an observer always hears back once per call, even when there is
 * nothing to show. getExpansionData writes the config into ExpansionDataCache before publishing
 * it. getPlayGameMakeMoneyData sorts on an io thread, then returns to the main thread to publish
 * at most six entries.
 */
package com.meta.xyx.youji.playvideo.more;

import android.annotation.SuppressLint;
import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.ViewModel;
import android.text.TextUtils;

import com.example.eagleweb.shttplib.http.ErrorMessage;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meta.net.cache.CacheStrategy;
import com.meta.net.http.OnRequestCallback;
import com.meta.net.http.core.HttpRequest;
import com.meta.net.http.exception.HttpBaseException;
import com.meta.xyx.bean.ChallengeList;
import com.meta.xyx.bean.expansion.BeanExpansionConfig;
import com.meta.xyx.bean.model.MetaAppInfo;
import com.meta.xyx.cps.CpsData;
import com.meta.xyx.dao.PublicInterfaceDataManager;
import com.meta.xyx.expansion.ExpansionDataCache;
import com.meta.xyx.http.HttpApi;
import com.meta.xyx.http.MetaHttpAPI;
import com.meta.xyx.newhome.NewHomeViewManager;
import com.meta.xyx.utils.CheckUtils;
import com.meta.xyx.utils.JsonUtil;
import com.meta.xyx.utils.ListUtils;

import java.util.List;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class GetMoreDataViewModel extends ViewModel {

    /**
     * Static hook passed to every PatchProxy check in this class and its callbacks; PatchProxy
     * uses it to decide whether to dispatch a call elsewhere instead of running the body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * The LiveData fields start out null and are created by their getters, so code here always
     * goes through the getter rather than reading the field.
     */
    private MutableLiveData<List<MetaAppInfo>> mLocalGameLiveData;

    private MutableLiveData<List<BeanExpansionConfig.DataBean>> mExpansionLiveData;

    private MutableLiveData<List<CpsData.CpsBean>> mGamesLiveData;

    private MutableLiveData<List<ChallengeList>> mChallengeLiveData;

    /**
     * Creates the LiveData on first use, so the loaders and every observer share one instance for
     * the life of this ViewModel.
     */
    public MutableLiveData<List<MetaAppInfo>> getLocalGameLiveData() {

        if (mLocalGameLiveData == null) {
            mLocalGameLiveData = new MutableLiveData<>();
        }

        return mLocalGameLiveData;
    }

    public MutableLiveData<List<BeanExpansionConfig.DataBean>> getExpansionLiveData() {

        if (mExpansionLiveData == null) {
            mExpansionLiveData = new MutableLiveData<>();
        }

        return mExpansionLiveData;
    }

    public MutableLiveData<List<CpsData.CpsBean>> getGamesLiveData() {
        if (mGamesLiveData == null) {
            mGamesLiveData = new MutableLiveData<>();
        }
        return mGamesLiveData;
    }

    public MutableLiveData<List<ChallengeList>> getChallengeLiveData() {

        if (mChallengeLiveData == null) {
            mChallengeLiveData = new MutableLiveData<>();
        }
        return mChallengeLiveData;
    }

    //本地游戏
    public void getLocalGameData(NewHomeViewManager homeViewManager) {

        // When PatchProxy reports a handler for this method, the call is dispatched to it and the
        // body below is skipped; the same check opens each method and callback in this class.
        if (PatchProxy.isSupport(new Object[]{homeViewManager}, this, changeQuickRedirect, false, 14693, new Class[]{NewHomeViewManager.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{homeViewManager}, this, changeQuickRedirect, false, 14693, new Class[]{NewHomeViewManager.class}, Void.TYPE);
            return;
        }

        // A missing manager still publishes null, so an observer waiting on this stream is told
        // and can move on.
        if (homeViewManager == null) {
            getLocalGameLiveData().setValue(null);
            return;
        }

        // setValue is the main-thread LiveData setter, so this method has to be called from the
        // main thread.
        getLocalGameLiveData().setValue(homeViewManager.getLocalGameMetaAppInfo());
    }

    //存本地配置
    private void saveConfig(BeanExpansionConfig data) {

        if (PatchProxy.isSupport(new Object[]{data}, this, changeQuickRedirect, false, 14694, new Class[]{BeanExpansionConfig.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{data}, this, changeQuickRedirect, false, 14694, new Class[]{BeanExpansionConfig.class}, Void.TYPE);
            return;
        }

        // Stores the whole config first, then each entry under its classic id as a string, for
        // example id 12 under key "12", so a single entry can be looked up without the full list.
        ExpansionDataCache.saveAllConfig(data);

        //同时保存索引
        for (BeanExpansionConfig.DataBean dataBean : data.getData()) {
            // data.getData() is not null-checked here; the only caller reaches this point after
            // confirming the list is non-empty.
            ExpansionDataCache.saveConfig(String.valueOf(dataBean.getClassicId()), dataBean);
        }
    }

    //扩展游戏配置
    public void getExpansionData() {
        if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, false, 14695, null, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{}, this, changeQuickRedirect, false, 14695, null, Void.TYPE);
            return;
        }
        // The result comes back through the callback, not as a return value, so the LiveData is
        // the only way this result reaches callers.
        PublicInterfaceDataManager.getExpansionConfig(new PublicInterfaceDataManager.Callback<BeanExpansionConfig>() {
            @Override
            public void success(BeanExpansionConfig bean) {

                if (PatchProxy.isSupport(new Object[]{bean}, this, changeQuickRedirect, false, 14698, new Class[]{BeanExpansionConfig.class}, Void.TYPE)) {
                    PatchProxy.accessDispatchVoid(new Object[]{bean}, this, changeQuickRedirect, false, 14698, new Class[]{BeanExpansionConfig.class}, Void.TYPE);
                    return;
                }

                // A null or empty config is published as null and is not saved, so
                // ExpansionDataCache keeps whatever it held before.
                if (bean == null || ListUtils.isEmpty(bean.getData())) {
                    getExpansionLiveData().setValue(null);
                    return;
                }

                // Saving happens before publishing, so the cache already holds this config by the
                // time observers receive the list.
                saveConfig(bean);
                getExpansionLiveData().setValue(bean.getData());
            }

            @Override
            public void failed(ErrorMessage errorMessage) {

                if (PatchProxy.isSupport(new Object[]{errorMessage}, this, changeQuickRedirect, false, 14699, new Class[]{ErrorMessage.class}, Void.TYPE)) {
                    PatchProxy.accessDispatchVoid(new Object[]{errorMessage}, this, changeQuickRedirect, false, 14699, new Class[]{ErrorMessage.class}, Void.TYPE);
                    return;
                }

                // A failure also publishes null, which keeps the observer's chain moving as an
                // empty result would.
                getExpansionLiveData().setValue(null);
            }
        });
    }

    ///游戏赚钱
    public void getPlayGameMakeMoneyData() {
        if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, false, 14696, null, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{}, this, changeQuickRedirect, false, 14696, null, Void.TYPE);
            return;
        }
        // The CPS game list is requested with caching turned off, and the parsed CpsData is handed
        // to onSuccess.
        HttpRequest.create(MetaHttpAPI.F_API().getCpsGameList()).cacheStrategy(CacheStrategy.NONE()).call(new OnRequestCallback<CpsData>() {
            @SuppressLint("CheckResult")
            @Override
            public void onSuccess(CpsData cpsData) {

                if (PatchProxy.isSupport(new Object[]{cpsData}, this, changeQuickRedirect, false, 14700, new Class[]{CpsData.class}, Void.TYPE)) {
                    PatchProxy.accessDispatchVoid(new Object[]{cpsData}, this, changeQuickRedirect, false, 14700, new Class[]{CpsData.class}, Void.TYPE);
                    return;
                }

                // A return code other than 200, or an empty data list, counts as no data; sorting
                // is skipped and null is published.
                if (cpsData.getReturn_code() != 200 || CheckUtils.isEmpty(cpsData.getData())) {
                    getGamesLiveData().setValue(null);
                    return;
                }

                // subscribeOn(Schedulers.io()) makes the map step, and with it sortData, run off
                // the main thread.
                Observable.just(0) // 这里只是为了创建一个 Observable ，没有别的任何意义。
                        .map(integer -> { // 在io线程做排序
                            if (PatchProxy.isSupport(new Object[]{cpsData, integer}, null, changeQuickRedirect, true, 14704, new Class[]{CpsData.class, Integer.class}, CpsData.class)) {
                                return (CpsData) PatchProxy.accessDispatch(new Object[]{cpsData, integer}, null, changeQuickRedirect, true, 14704, new Class[]{CpsData.class, Integer.class}, CpsData.class);
                            }
                            // sortData reorders cpsData itself, and the same object is passed
                            // downstream, so the subscriber sees the sorted list.
                            cpsData.sortData();
                            return cpsData;
                        })
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread()) // 上边耗时操作结束后在返回主线程统一更新。
                        .subscribe(data -> {

                            if (PatchProxy.isSupport(new Object[]{data}, this, changeQuickRedirect, false, 14703, new Class[]{CpsData.class}, Void.TYPE)) {
                                PatchProxy.accessDispatchVoid(new Object[]{data}, this, changeQuickRedirect, false, 14703, new Class[]{CpsData.class}, Void.TYPE);
                                return;
                            }

                            // Caps the section at six entries taken after sorting: nine sorted
                            // games publish the first six through subList, while four games
                            // publish all four.
                            if (data.getData().size() <= 6) {
                                getGamesLiveData().setValue(data.getData()); // 做完更新操作
                            } else {
                                getGamesLiveData().setValue(data.getData().subList(0, 6));
                            }
                        }, e -> {
                            // An exception thrown while sorting or publishing arrives here and is
                            // turned into null, like the other failure paths.
                            if (PatchProxy.isSupport(new Object[]{e}, this, changeQuickRedirect, false, 14702, new Class[]{Throwable.class}, Void.TYPE)) {
                                PatchProxy.accessDispatchVoid(new Object[]{e}, this, changeQuickRedirect, false, 14702, new Class[]{Throwable.class}, Void.TYPE);
                                return;
                            }
                            //数据异常处理
                            getGamesLiveData().setValue(null);
                        });
            }

            @Override
            public void onFailed(HttpBaseException e) {

                if (PatchProxy.isSupport(new Object[]{e}, this, changeQuickRedirect, false, 14701, new Class[]{HttpBaseException.class}, Void.TYPE)) {
                    PatchProxy.accessDispatchVoid(new Object[]{e}, this, changeQuickRedirect, false, 14701, new Class[]{HttpBaseException.class}, Void.TYPE);
                    return;
                }
                // A request failure publishes null as well, so the observer still gets exactly one
                // value.
                getGamesLiveData().setValue(null);
            }
        });
    }

    //大闯关
    public void getChallengeData() {

        if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, false, 14697, null, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{}, this, changeQuickRedirect, false, 14697, null, Void.TYPE);
            return;
        }

        // The challenge response arrives as a raw String and is parsed here rather than by the
        // request layer.
        HttpRequest.create(HttpApi.API().getChallengeData())
                .cacheStrategy(CacheStrategy.NONE()).call(new OnRequestCallback<String>() {
            @Override
            public void onSuccess(String datas) {

                if (PatchProxy.isSupport(new Object[]{datas}, this, changeQuickRedirect, false, 14705, new Class[]{String.class}, Void.TYPE)) {
                    PatchProxy.accessDispatchVoid(new Object[]{datas}, this, changeQuickRedirect, false, 14705, new Class[]{String.class}, Void.TYPE);
                    return;
                }

                // A null or empty body publishes null without trying to parse it.
                if (TextUtils.isEmpty(datas)) {
                    getChallengeLiveData().setValue(null);
                    return;
                }
                // Any parse exception is caught and turned into null, so malformed JSON does not
                // escape the callback.
                try {
                    //解析为列表
                    getChallengeLiveData().setValue(JsonUtil.jsonToArrayList(datas, ChallengeList.class));

                } catch (Exception e) {
                    getChallengeLiveData().setValue(null);
                }
            }

            @Override
            public void onFailed(HttpBaseException e) {

                if (PatchProxy.isSupport(new Object[]{e}, this, changeQuickRedirect, false, 14706, new Class[]{HttpBaseException.class}, Void.TYPE)) {
                    PatchProxy.accessDispatchVoid(new Object[]{e}, this, changeQuickRedirect, false, 14706, new Class[]{HttpBaseException.class}, Void.TYPE);
                    return;
                }
                // A request failure publishes null, matching the empty and unparseable cases.
                getChallengeLiveData().setValue(null);
            }
        });
    }
}
