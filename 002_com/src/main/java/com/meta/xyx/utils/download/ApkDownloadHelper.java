package com.meta.xyx.utils.download;

import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.Observer;

import bridge.call.MetaCore;
import bridge.constant.Priority;

import com.meta.xyx.bean.model.MetaAppInfo;
import com.meta.xyx.data.SharedPrefUtil;
import com.meta.xyx.event.OnPkgProgressEvent;
import com.meta.xyx.utils.DownloadHelper;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Loading games into the core for list screens: starts DownloadHelper's download, tells the
 * progress in percent (-1 none, 100 loaded) and hands each game's progress events to observers
 * for as long as their lifecycle lives.
 */
public class ApkDownloadHelper {
    private static final ApkDownloadHelper INSTANCE = new ApkDownloadHelper();
    private final Map<String, MutableLiveData<OnPkgProgressEvent>> mProgress = new HashMap<>();

    private ApkDownloadHelper() {
        EventBus.getDefault().register(this);
    }

    public static ApkDownloadHelper getInstance() {
        return INSTANCE;
    }

    public void download(MetaAppInfo info) {
        DownloadHelper.getInstance().downloadStart(info, Priority.Download.USER_REQUEST(), true);
    }

    public int getProgress(String packageName) {
        try {
            if (MetaCore.isAppInstalled(packageName)) {
                return 100;
            }
        } catch (Throwable ignored) {
        }
        return SharedPrefUtil.getInt(packageName + "download", -1);
    }

    public void observeDownLoad(String packageName, LifecycleOwner owner, Observer<OnPkgProgressEvent> observer) {
        liveData(packageName).observe(owner, observer);
    }

    public void uninstallApk(String packageName) {
        try {
            MetaCore.uninstallPackage(packageName);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    private synchronized MutableLiveData<OnPkgProgressEvent> liveData(String packageName) {
        MutableLiveData<OnPkgProgressEvent> data = mProgress.get(packageName);
        if (data == null) {
            data = new MutableLiveData<>();
            mProgress.put(packageName, data);
        }
        return data;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(OnPkgProgressEvent event) {
        liveData(event.getPkgName()).setValue(event);
    }
}
