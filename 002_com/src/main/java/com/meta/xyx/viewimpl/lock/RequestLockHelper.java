/*
 * Resolves the lock status for the configured settings key. main2100 returns the given data at
 * once. main1600 asks for location permission and posts the position to the server. Any other key
 * leaves the callback uncalled.
 */
package com.meta.xyx.viewimpl.lock;

import android.app.Activity;
import android.text.TextUtils;

import com.meta.xyx.base.ActivityCollector;
import com.meta.xyx.bean.LockIsFun;
import com.meta.xyx.dao.PublicInterfaceDataManager;
import com.meta.xyx.home.presenter.InterfaceDataManager;
import com.meta.xyx.permission.MetaPermission;
import com.meta.xyx.utils.ConfUtil;


public class RequestLockHelper {

    public static void setLockStatusBySettingKey(PublicInterfaceDataManager.Callback<LockIsFun.LockIsFunBean> callback, final LockIsFun data) {

        // Keys are compared after trimming, so " main2100 " matches main2100.
        String mSettingsKey =     ConfUtil.getSettingsKey().trim();
        if  (TextUtils.equals(mSettingsKey,"main2100")){
            callback.success(data.getData());
        }else  if  (TextUtils.equals(mSettingsKey,"main1600")){
            // 先申请定位权限，再把位置信息上报服务器
                requestUserAuther(data,callback);



        }


    }

    private static void requestUserAuther(LockIsFun lockIsFun, PublicInterfaceDataManager.Callback<LockIsFun.LockIsFunBean> callback) {
        Activity activity = ActivityCollector.getInstance().currentActivity();
        // Without a live foreground activity, the callback is never called.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        MetaPermission.checkPermissin(activity, MetaPermission.LOCATION_LBS,
                () -> {
                    InterfaceDataManager.postLbsDetailToServer(lockIsFun,LocationUtil.getLocations(activity),callback);

                }, () -> {
                    if (callback!=null){
                        callback.success(null);
                    }
                }
        );

    }

}
