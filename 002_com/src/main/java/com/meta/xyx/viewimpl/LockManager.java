/*
 * Decides at splash time whether the user goes to the normal home or the locked home, and tells a
 * SplashEnterListener which one. Two saved flags are checked in order. If "lock_status_ok" is set,
 * cached lock-region and hide-scratcher results decide. Otherwise, if "is_request_lock" is set,
 * the cached lock-region result decides alone. Otherwise the lock check request runs, and its
 * hideModule list decides the route and is cached. Most branches report their route through
 * recordTestLog. The constructor starts the decision, so the listener may be called during
 * construction or later from the network callback.
 */
package com.meta.xyx.viewimpl;

import bridge.call.MetaCore;

import com.example.eagleweb.shttplib.http.ErrorMessage;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meta.xyx.bean.LockIsFun;
import com.meta.xyx.dao.PublicInterfaceDataManager;
import com.meta.xyx.data.SharedPrefUtil;
import com.meta.xyx.helper.AnalyticsHelper;
import com.meta.xyx.home.presenter.InterfaceDataManager;
import com.meta.xyx.utils.CheckUtils;
import com.meta.xyx.utils.EmptyUtils;
import com.meta.xyx.utils.LockLocationUtil;
import com.meta.xyx.utils.LogUtil;
import com.meta.xyx.utils.MMKVManager;
import com.meta.xyx.viewimpl.lock.SplashEnterListener;

import java.util.HashMap;
import java.util.List;

/**
 * Description: 封装锁相关代码
 */
public class LockManager {
    /**
     * Robust patch redirect shared by the instance method and the static helpers.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Creating a LockManager starts the routing at once; there is no separate start call.
     */
    public LockManager(SplashEnterListener enterListener) {
        doRequestLockModule(enterListener);
    }

    public void doRequestLockModule(SplashEnterListener mEnterListener) {
        // Every call into the listener is null-checked, so a null listener still lets the request
        // and caching run, but nothing is routed.
        if (PatchProxy.isSupport(new Object[]{mEnterListener}, this, changeQuickRedirect, false, 12425, new Class[]{SplashEnterListener.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{mEnterListener}, this, changeQuickRedirect, false, 12425, new Class[]{SplashEnterListener.class}, Void.TYPE);
            return;
        }
        /*缓存逻辑 ：判断一、是否进入过网络请求
         *                           二、检查是否命中缓存
         */
        // 判断是否进入过网络请求
        if (SharedPrefUtil.getBoolean(MetaCore.getContext(), "lock_status_ok", false)) { // Old
            // lock 兼容
            if (LogUtil.isLog()) {
                LogUtil.d("SplashActivity", "不锁区，去看看是不是隐藏刮卡的");
            }
            // This path runs only when "lock_status_ok" is true. It reads cached results and never
            // touches the network.
            recordTestLog("compatible-old-lock");
            // 已经请求过动态锁module接口
            if (!LockLocationUtil.isLockLocation()) {
                // 是不锁区
                recordTestLog("cache-notLock");
                // When the region is not locked, the hide-scratcher flag decides. A hidden
                // scratcher list also leads to the locked home, so enterLockedHome covers both a
                // locked region and a hidden scratcher.
                if (!LockLocationUtil.isHideScratcherList()) {
                    // 不是隐藏刮卡
                    if (LogUtil.isLog()) {
                        LogUtil.d("SplashActivity", "查看是不是隐藏刮卡 的接口完事了 结果呢 是不隐藏的 那就去刮卡吧");
                    }
                    recordTestLog("tab-showS");
                    if (mEnterListener != null) {
                        mEnterListener.enterHome();
                    }
                } else {
                    // 是隐藏刮卡
                    if (LogUtil.isLog()) {
                        LogUtil.d("SplashActivity", "查看是不是隐藏刮卡 的接口完事了 结果呢 是隐藏的 那就直接打开挑战吧");
                    }
                    recordTestLog("tab-hideS");
                    if (mEnterListener != null) {
                        mEnterListener.enterLockedHome();
                    }
                }

            } else {
                // 是锁区
                recordTestLog("cache-locked");
                // A cached locked region skips the scratcher check entirely.
                if (mEnterListener != null) {
                    mEnterListener.enterLockedHome();
                }
            }
        } else {
            // 接口没成功请求过
            if (SharedPrefUtil.getBoolean(MetaCore.getContext(), "is_request_lock", false)) {
                // 已经请求过动态锁module接口
                if (LockLocationUtil.isLockLocation()) {
                    // 是锁区
                    if (mEnterListener != null) {
                        // This path is reached when only "is_request_lock" is set. The cached
                        // lock-region result decides alone; the scratcher flag is not read and no
                        // analytics event is recorded.
                        mEnterListener.enterLockedHome();
                    }
                } else {
                    // 是不锁区
                    if (mEnterListener != null) {
                        mEnterListener.enterHome();
                    }
                }
            } else {
                // 没命中缓存 去接口获取目前是否是锁区
                InterfaceDataManager.checkIsFun(true, new PublicInterfaceDataManager.Callback<LockIsFun.LockIsFunBean>() {
                    // Only this branch calls the network. Saving the result makes the next launch
                    // take the cached path above.
                    @Override
                    public void success(LockIsFun.LockIsFunBean bean) {
                        if (PatchProxy.isSupport(new Object[]{bean}, this, changeQuickRedirect, false, 12429, new Class[]{LockIsFun.LockIsFunBean.class}, Void.TYPE)) {
                            PatchProxy.accessDispatchVoid(new Object[]{bean}, this, changeQuickRedirect, false, 12429, new Class[]{LockIsFun.LockIsFunBean.class}, Void.TYPE);
                            return;
                        }
                        // handleLock may also write the certification, scratcher and game-library
                        // flags before the result is cached.
                        boolean shouldLock = handleLock(bean);
                        recordTestLog("network-result:" + shouldLock);
                        // 缓存本次 接口返回结果
                        SharedPrefUtil.saveBoolean(MetaCore.getContext(), "is_request_lock", true);
                        LockLocationUtil.setLockLocation(shouldLock);
                        if (shouldLock) {
                            if (mEnterListener != null) {
                                mEnterListener.enterLockedHome();
                            }
                        } else {
                            if (mEnterListener != null) {
                                mEnterListener.enterHome();
                            }
                        }

                    }

                    @Override
                    public void failed(ErrorMessage errorMessage) {
                        if (PatchProxy.isSupport(new Object[]{errorMessage}, this, changeQuickRedirect, false, 12430, new Class[]{ErrorMessage.class}, Void.TYPE)) {
                            PatchProxy.accessDispatchVoid(new Object[]{errorMessage}, this, changeQuickRedirect, false, 12430, new Class[]{ErrorMessage.class}, Void.TYPE);
                            return;
                        }
                        // A failed request routes to the locked home and saves nothing, so the
                        // next launch sends the request again.
                        recordTestLog("network-error:" + errorMessage.getMsg());
                        if (mEnterListener != null) {
                            mEnterListener.enterLockedHome();
                        }
                    }
                });
            }
        }
    }

    /**
     * return true :参数为空，或传递参数中 有进行隐藏刮卡的 模块；false ： 没有隐藏刮卡的模块参数
     */
    private boolean handleLock(LockIsFun.LockIsFunBean bean) {
        // Patch hook for a method with a boolean return; the patched result is unboxed and
        // returned.
        if (PatchProxy.isSupport(new Object[]{bean}, this, changeQuickRedirect, false, 12426, new Class[]{LockIsFun.LockIsFunBean.class}, Boolean.TYPE)) {
            return (boolean) PatchProxy.accessDispatch(new Object[]{bean}, this, changeQuickRedirect, false, 12426, new Class[]{LockIsFun.LockIsFunBean.class}, Boolean.TYPE);
        }
        // A missing bean counts as locked, but no scratcher or game-library flags change.
        if (bean == null) {
            return true;
        }
        List<Integer> hideModule = bean.getHideModule();

        // Code 2 sets the certification lock no matter what the lock result is. For example, [2]
        // sets the flag and returns false, while [1, 2] sets the flag, refreshes the hide flags
        // and returns true.
        if(EmptyUtils.isNotEmpty(hideModule) && hideModule.contains(2)){
            MMKVManager.getCertificationMMKV().putBoolean("user_certification_lock", true);
        }

        // Code 1 alone decides the lock. A null or empty list, or one without 1, returns false.
        if (hideModule != null && hideModule.size() > 0 && hideModule.contains(1)) {
            refreshLockSpData(bean);
            return true;
        } else {
            return false;
        }
    }

    /**
     * Called only after hideModule is found to contain 1. When the list is not empty, it turns off
     * both the scratcher list and the game library.
     */
    private static void refreshLockSpData(LockIsFun.LockIsFunBean lockIsFunBean) {
        if (PatchProxy.isSupport(new Object[]{lockIsFunBean}, null, changeQuickRedirect, true, 12427, new Class[]{LockIsFun.LockIsFunBean.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{lockIsFunBean}, null, changeQuickRedirect, true, 12427, new Class[]{LockIsFun.LockIsFunBean.class}, Void.TYPE);
            return;
        }

        // 不为空 刷新锁的隐藏权限
        if (!CheckUtils.isEmpty(lockIsFunBean.getHideModule())) {
            LockLocationUtil.setIsShowScratcherList(false);
            LockLocationUtil.setIsShowGameLib(false);
        }

    }

    /**
     * Every status becomes a "test_lock_kind" event, with the text under "currentStatus", for
     * example "network-result:true" or "cache-locked".
     */
    private static void recordTestLog(String status){
        if (PatchProxy.isSupport(new Object[]{status}, null, changeQuickRedirect, true, 12428, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{status}, null, changeQuickRedirect, true, 12428, new Class[]{String.class}, Void.TYPE);
            return;
        }
        HashMap<String,Object> map = new HashMap<>();
        map.put("currentStatus",status);
        AnalyticsHelper.recordEvent("test_lock_kind",map);
    }
}
