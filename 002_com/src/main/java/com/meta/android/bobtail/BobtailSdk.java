package com.meta.android.bobtail;

import android.app.Application;

import com.meta.android.bobtail.api.RequestManager;
import com.meta.android.bobtail.apk.cache.ApkManager;
import com.meta.android.bobtail.apk.cache.PackageInstallReceiver;
import com.meta.android.bobtail.apk.cache.VideoManager;
import com.meta.android.bobtail.manager.AdManager2;
import com.meta.android.bobtail.util.LocationUtil;
import com.meta.android.bobtail.util.StorageUtil;

/**
 * The SDK's entry: init once from the host's Application, then load ads through the request manager.
 */
public final class BobtailSdk {
    private static final RequestManager REQUEST_MANAGER = new RequestManager();

    public static void init(Application application, SdkConfig config) {
        AdManager2.getInstance().init(application, config);
        StorageUtil.initDirs();
        ApkManager.getInstance().init();
        VideoManager.getInstance().init();
        application.registerReceiver(PackageInstallReceiver.getInstance(), PackageInstallReceiver.getInstance().getIntentFilter());
        LocationUtil.fetchLocation();
    }

    public static RequestManager getRequestManager() {
        return REQUEST_MANAGER;
    }
}
