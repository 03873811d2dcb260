/*
 * Decides at startup whether to open the normal home or the locked home. Offline, a cached hide
 * flag decides. Online, a lock result that was stored earlier is read from cache. Otherwise the
 * remote lock query runs, its result is cached, and a failed query goes to the locked home. When
 * the area is not locked, initInReviewValue waits for the review flag and then lets the hide flag
 * choose. Each branch also records a test analytics event.
 */
package com.meta.xyx.viewimpl.lock;

import bridge.call.MetaCore;

import com.example.eagleweb.shttplib.http.ErrorMessage;
import com.meta.xyx.MyApp;
import com.meta.xyx.bean.LockLocationBean;
import com.meta.xyx.dao.PublicInterfaceDataManager;
import com.meta.xyx.data.SharedPrefUtil;
import com.meta.xyx.helper.AnalyticsHelper;
import com.meta.xyx.home.presenter.InterfaceDataManager;
import com.meta.xyx.utils.LockLocationUtil;
import com.meta.xyx.utils.LogUtil;
import com.meta.xyx.utils.NetworkUtil;
import com.meta.xyx.utils.RemoteFeatureFlagUtils;

import java.util.HashMap;

public class OldLockManager {

    /**
     * Construction starts the decision immediately. On the offline and cached paths, the listener
     * is called before the constructor returns.
     */
    public OldLockManager(SplashEnterListener listener) {
        //构造函数中开始获取是否为隐藏状态
        onInitOver(listener);
    }

    public void onInitOver(final SplashEnterListener mHomeEnterHelper) {
        // Offline, the lock status is not consulted; only the hide flag picks the home.
        if (!NetworkUtil.isNetworkAvailable(MetaCore.getContext())) {
            if (LogUtil.isLog()) {
                LogUtil.d("SplashActivity", "没网络，根据缓存来");
            }
            if (LockLocationUtil.isHideScratcherList()) {
                if (mHomeEnterHelper != null) {
                    mHomeEnterHelper.enterLockedHome();
                }
            } else {
                if (mHomeEnterHelper != null) {
                    mHomeEnterHelper.enterHome();
                }
            }
        } else {
            // lock_status_ok is set only after a successful remote reply, so once one query
            // succeeds, later online starts read the cached lock state.
            if (SharedPrefUtil.getBoolean(MetaCore.getContext(), "lock_status_ok", false)) {
                if (LogUtil.isLog()) {
                    LogUtil.d("SplashActivity", "不锁区，去看看是不是隐藏刮卡的");
                }
                if (!LockLocationUtil.isLockLocation()) {
                    recordTestLog("cache-notLock");
                    initInReviewValue(mHomeEnterHelper);
                } else {
                    recordTestLog("cache-locked");
                    if (mHomeEnterHelper != null) {
                        mHomeEnterHelper.enterLockedHome();

                    }
                }
            } else {
                InterfaceDataManager.getLockLocationFromRemote(new PublicInterfaceDataManager.Callback<LockLocationBean>() {
                    @Override
                    public void success(LockLocationBean baseResponse) {
                        // The payload is true when the area is locked.
                        boolean status = baseResponse.getData();
                        recordTestLog("network-result:" + status);
                        // Marks the cache valid and then stores the status; later online starts
                        // read both.
                        SharedPrefUtil.saveBoolean(MyApp.mContext, "lock_status_ok", true);
                        LockLocationUtil.setLockLocation(status);
                        if (LogUtil.isLog()) {
                            LogUtil.d("SplashActivity", "接口回来 锁区状态:" + status);
                        }
                        HashMap<String, Object> seData = new HashMap<>();
                        // The event value is 1 for locked and 0 otherwise.
                        seData.put("lock", status ? 1 : 0);
                        AnalyticsHelper.recordEvent("event_lock_location", seData);
                        if (status) {
                            if (mHomeEnterHelper != null) {
                                mHomeEnterHelper.enterLockedHome();
                            }
                        } else {
                            initInReviewValue(mHomeEnterHelper);
                        }

                    }

                    @Override
                    public void failed(ErrorMessage errorMsg) {
                        // A failure is not cached, so the next online start queries again;
                        // meanwhile the user goes to the locked home.
                        recordTestLog("network-error:" + errorMsg.getMsg());
                        if (LogUtil.isLog()) {
                            LogUtil.d("SplashActivity", "接口说...接口请求失败 了 直接去挑战吧 " + errorMsg.getMsg());
                        }
                        if (mHomeEnterHelper != null) {
                            mHomeEnterHelper.enterLockedHome();
                        }
                    }
                });
            }

        }
    }

    public void initInReviewValue(final SplashEnterListener mHomeEnterHelper) {
        // The listener is called only inside the review-flag callback, so neither home opens until
        // that callback runs.
        RemoteFeatureFlagUtils.getIsInReview(() -> {
            if (!LockLocationUtil.isHideScratcherList()) {
                if (LogUtil.isLog()) {
                    LogUtil.d("SplashActivity", "查看是不是隐藏刮卡 的接口完事了 结果呢 是不隐藏的 那就去刮卡吧");
                }
                recordTestLog("tab-showS");
                if (mHomeEnterHelper != null) {
                    mHomeEnterHelper.enterHome();
                }
            } else {
                if (LogUtil.isLog()) {
                    LogUtil.d("SplashActivity", "查看是不是隐藏刮卡 的接口完事了 结果呢 是隐藏的 那就直接打开挑战吧");
                }
                recordTestLog("tab-hideS");
                if (mHomeEnterHelper != null) {
                    mHomeEnterHelper.enterLockedHome();
                }
            }

        });
    }

    /**
     * Records the path taken as currentStatus under a single test event name, for example
     * network-result:true.
     */
    private void recordTestLog(String status) {
        HashMap<String, Object> params = new HashMap<>(1);
        params.put("currentStatus", status);
        AnalyticsHelper.recordEvent("test_lock_kind", params);
    }

}
