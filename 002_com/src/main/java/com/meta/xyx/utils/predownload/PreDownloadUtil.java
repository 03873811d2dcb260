/*
 * Pre-downloads games within a storage budget and handles downloads started from ad clicks.
 * startPreDownload first requests the size rules, then the game list, and then runs startDownload
 * on a worker thread. startDownload takes games in list order while their running size total stays
 * under a budget chosen from free storage, and marks the rest NOT_PRE_DOWNLOAD. It then starts
 * downloads for uninstalled games with decreasing priority values. Per-package status lives in
 * shared preferences. registerAd installs an ad-click callback that either launches or downloads
 * the game, and keeps one PreDownloadListener per package.
 */
package com.meta.xyx.utils.predownload;

import android.app.Activity;
import android.text.TextUtils;

import bridge.call.MetaCore;
import bridge.constant.Priority;

import com.example.eagleweb.shttplib.http.ErrorMessage;
import com.meta.analytics.core.Analytics;
import com.meta.android.bobtail.api.InternalDownloadListener;
import com.meta.log.L;
import com.meta.net.http.OnRequestCallback;
import com.meta.net.http.core.HttpRequest;
import com.meta.net.http.exception.HttpBaseException;
import com.meta.xyx.MyApp;
import com.meta.xyx.ads.AdsProxy;
import com.meta.xyx.base.ActivityCollector;
import com.meta.xyx.bean.PreDownloadList;
import com.meta.xyx.bean.PreDownloadSize;
import com.meta.xyx.bean.model.MetaAppInfo;
import com.meta.xyx.component.ad.AdBobtailInternalCallback;
import com.meta.xyx.dao.PublicInterfaceDataManager;
import com.meta.xyx.data.SharedPrefUtil;
import com.meta.xyx.http.HttpApi;
import com.meta.xyx.permission.MetaPermission;
import com.meta.xyx.utils.CheckUtils;
import com.meta.xyx.utils.DownloadHelper;
import com.meta.xyx.utils.LibMActivityManagerHelper;
import com.meta.xyx.utils.MActivityManagerHelper;
import com.meta.xyx.utils.MemoryUtil;
import com.meta.xyx.utils.threadpool.MetaThreadUtil;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Stack;

import org.jetbrains.annotations.NotNull;

public class PreDownloadUtil {

    private static final String TAG = "mingbin_predownload";
    /**
     * Status values written per package by savePreDownloadStatus.
     */
    public static final int NOT_PRE_DOWNLOAD = 3;
    public static final int START_PRE_DOWNLOAD = 1;
    public static final int FINISH_PRE_DOWNLOAD = 2;

    public static void startPreDownload() {
        getCacheSize();
    }

    public static void registerAd() {
        AdsProxy.registerBobtailClickInternal(new AdBobtailInternalCallback() {
            // Keyed by package name, so repeated clicks on one package reuse a single
            // PreDownloadListener and only replace its callback.
            private Map<String, PreDownloadListener> map = new HashMap<>();

            @Override
            public void postClick(@NotNull InternalDownloadListener listener) {
                L.i("mingbin_click_pre_ad", listener.getDownloadPkg());
                //开启游戏
                openGame(listener);
                //添加监听器
                addListener(listener);
            }

            private void openGame(@NotNull InternalDownloadListener listener) {
                try {
                    Analytics.kind("event_click_pre_ad")
                        .put("status", LibMActivityManagerHelper.getPreDownloadStatus(listener.getDownloadPkg()))
                        .send();

                    // An installed game is launched and its recent-app record refreshed. Otherwise
                    // the app info is fetched and a user-request download starts, and the listener
                    // added right after this call reports its progress.
                    if (MetaCore.isAppInstalled(listener.getDownloadPkg())) {
                        PreDownloadUtil.startGame(listener.getDownloadPkg());
                        PublicInterfaceDataManager.getMetaAppInfo(listener.getDownloadPkg(), new PublicInterfaceDataManager.Callback<MetaAppInfo>() {
                            @Override
                            public void success(MetaAppInfo data) {
                                PreDownloadListener.saveToRecentAppsSQL(data);
                            }

                            @Override
                            public void failed(ErrorMessage errorMessage) {

                            }
                        });
                    } else {
                        PublicInterfaceDataManager.getMetaAppInfo(listener.getDownloadPkg(), new PublicInterfaceDataManager.Callback<MetaAppInfo>() {
                            @Override
                            public void success(MetaAppInfo metaAppInfo) {
                                try {
                                    DownloadHelper.getInstance().downloadStart(metaAppInfo, Priority.Download.USER_REQUEST(), true);
                                } catch (Throwable throwable) {
                                    throwable.printStackTrace();
                                }
                            }

                            @Override
                            public void failed(ErrorMessage errorMessage) {

                            }
                        });

                    }
                } catch (Throwable throwable) {
                    throwable.printStackTrace();
                }
            }

            private void addListener(@NotNull InternalDownloadListener listener) {
                PreDownloadListener preDownloadListener = map.get(listener.getDownloadPkg());
                if (preDownloadListener != null) {
                    preDownloadListener.setListener(listener);
                } else {
                    map.put(listener.getDownloadPkg(), new PreDownloadListener(listener.getDownloadPkg(), listener));
                }
            }
        });
    }

    public static void startGame(@NotNull String pkg) {
        Activity currentActivity = ActivityCollector.getInstance().currentActivity();
        // With no current activity, or one that is finishing, nothing is launched, because the
        // permission check needs a live activity.
        if (currentActivity != null && !currentActivity.isFinishing()) {
            MetaPermission.checkStorageAndPhoneState(currentActivity, "为了程序的正常运行", () -> {
                MActivityManagerHelper.startActivity(pkg, currentActivity);
            });
        }
    }


    private static void getCacheSize() {
        HttpRequest.create(HttpApi.API().postPreDownloadSize())
            .call(new OnRequestCallback<PreDownloadSize>() {
                @Override
                public void onSuccess(PreDownloadSize data) {
                    L.i(TAG);
                    // The size rules are carried into the list request so the budget can be
                    // computed once both responses exist.
                    getDownloadList(data);
                }

                @Override
                public void onFailed(HttpBaseException exception) {
                    L.e(TAG, exception);
                }
            });
    }

    private static void getDownloadList(PreDownloadSize preDownloadSize) {
        HttpRequest.create(HttpApi.API().postPreDownloadList())
            .call(new OnRequestCallback<PreDownloadList>() {
                @Override
                public void onSuccess(PreDownloadList data) {
                    // The worker thread is needed because goDownload blocks while waiting for app
                    // info.
                    MetaThreadUtil.execute(() -> {
                        startDownload(preDownloadSize, data);
                    });
                }

                @Override
                public void onFailed(HttpBaseException exception) {
                    L.e(TAG, exception);
                }
            });
    }

    private static void startDownload(PreDownloadSize preDownloadSize, PreDownloadList preDownloadList) {
        List<PreDownloadList.DataBean> data = preDownloadList.getData();
        if (CheckUtils.isEmpty(data)) {
            return;
        }
        // With no matching rule this is 0, and since a sum is never below 0 every game is then
        // marked NOT_PRE_DOWNLOAD.
        long canDownloadSize = getCanDownloadSize(preDownloadSize);
        L.i(TAG, canDownloadSize);
        // The stack reverses acceptance order, so the last accepted game is popped first and gets
        // the highest priority value.
        Stack<PreDownloadList.DataBean> stack = new Stack<>();
        long usedMemorySize = 0;
        boolean alreadyLog = false;
        for (int i = 0; i < data.size(); i++) {
            PreDownloadList.DataBean bean = data.get(i);
            usedMemorySize += bean.getFileSize();
            // The check is strict and the total keeps growing after the budget is hit, so later
            // games are rejected even when small. For a budget of 500 and sizes 200, 250, 100, the
            // totals are 200 (push), 450 (push) and 550 (marked).
            if (usedMemorySize < canDownloadSize) {
                stack.push(bean);
            } else {
                if (!alreadyLog) {
                    L.i(TAG, "结束下载了, 满内存了, 下载大小:", usedMemorySize - bean.getFileSize(),
                        "可以下载的大小:", canDownloadSize);
                    alreadyLog = true;
                }
                //置当前游戏为不能预下载
                savePreDownloadStatus(bean.getPackageName(), NOT_PRE_DOWNLOAD);
            }
        }
        if (!alreadyLog) {
            L.i(TAG, "结束下载了, 没满内存, 下载大小:", usedMemorySize, "可以下载的大小:", canDownloadSize);
        }
        // download priority, counted down by one for each game handed to goDownload
        int priority = 10000;
        while (!stack.empty()) {
            try {
                PreDownloadList.DataBean pop = stack.pop();
                // Installed games keep their saved status and do not use up a priority value.
                boolean alreadyInstall = MetaCore.isAppInstalled(pop.getPackageName());
                if (alreadyInstall) {
                    L.e(TAG, "已经安装 不进行预下载" + pop.getAppName());
                } else {
                    goDownload(pop, priority--);
                }
            }catch (Throwable t){
                t.printStackTrace();
            }
        }
    }

    public static void savePreDownloadStatus(String pkg, int status) {
        // The key is the prefix joined directly to the package name.
        SharedPrefUtil.saveInt("key_pre_download" + pkg, status);
    }

    private static void goDownload(PreDownloadList.DataBean dataBean, int priority) {
        // blockingFirst turns the callback into a synchronous result on the worker thread. A
        // failed lookup emits an empty MetaAppInfo, so the call still returns and the empty-apkUrl
        // branch marks the game NOT_PRE_DOWNLOAD.
        MetaAppInfo metaAppInfo = Observable.create((ObservableEmitter<MetaAppInfo> emitter) -> {
            PublicInterfaceDataManager.getMetaAppInfo(dataBean.getPackageName(), new PublicInterfaceDataManager.Callback<MetaAppInfo>() {
                @Override
                public void success(MetaAppInfo data) {
                    emitter.onNext(data);
                }

                @Override
                public void failed(ErrorMessage errorMessage) {
                    L.e(TAG, errorMessage);
                    emitter.onNext(new MetaAppInfo());
                }
            });
        }).blockingFirst();
        try {
            if (!TextUtils.isEmpty(metaAppInfo.apkUrl)) {
                L.i(TAG, metaAppInfo.getPackageName(), metaAppInfo.getAppName());
                metaAppInfo.setPreDownload(true);
                DownloadHelper.getInstance().downloadStart(metaAppInfo, priority, false);
                // Written only after downloadStart returns, so a throw there leaves the status
                // unchanged.
                savePreDownloadStatus(metaAppInfo.getPackageName(), START_PRE_DOWNLOAD);
            } else {
                L.e(TAG, "获取失败meta app info 不进行预下载" + dataBean.getAppName());
                //置当前游戏为不能预下载
                savePreDownloadStatus(dataBean.getPackageName(), NOT_PRE_DOWNLOAD);
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }


    /**
     * Scans the rules from last to first and returns the downloadSize of the first rule whose
     * memoryCondition is strictly below the free space. For rules (1 GB, 100 MB), (4 GB, 500 MB)
     * and 3 GB free, the 4 GB rule fails and 100 MB is returned.
     */
    private static long getCanDownloadSize(PreDownloadSize preDownloadSize) {
        long romAvailableSize = MemoryUtil.getRomAvailableSize(MyApp.mContext);
        L.i(TAG, "手机内存大小:", romAvailableSize);
        List<PreDownloadSize.DataBean> data = preDownloadSize.getData();
        for (int i = data.size() - 1; i >= 0; i--) {
            PreDownloadSize.DataBean dataBean = data.get(i);
            if (romAvailableSize > dataBean.getMemoryCondition()) {
                return dataBean.getDownloadSize();
            }
        }
        // Reached when the free space exceeds no rule's condition, including when the rule list is
        // empty.
        return 0;
    }
}
