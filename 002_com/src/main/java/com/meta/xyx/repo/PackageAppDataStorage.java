/*
 * Keeps one process-wide cache of PackageAppData keyed by package name, built from the
 * installed-app info on first request. The blocking acquire reads the map under its lock and loads
 * on a miss. The callback form hands that lookup to VUiKit.defer and passes the result to the
 * callback.
 */
package com.meta.xyx.repo;

import com.meta.xyx.MyApp;
import com.meta.xyx.home.baseui.Callback;
import com.meta.xyx.home.baseui.VUiKit;
import com.meta.xyx.home.models.PackageAppData;

import core.meta.metaapp.client.core.AppInstallChecker;

import java.util.HashMap;
import java.util.Map;

import meta.core.remote.InstalledAppInfo;

public class PackageAppDataStorage {

    private static final PackageAppDataStorage STORAGE = new PackageAppDataStorage();

    public static PackageAppDataStorage get() {
        return STORAGE;
    }

    private final Map<String, PackageAppData> packageDataMap = new HashMap<>();

    public PackageAppData acquire(String packageName) {
        PackageAppData appData;
        synchronized (packageDataMap) {
            appData = packageDataMap.get(packageName);
            // On a miss the load runs while this lock is held, and loadAppData locks the same map
            // again to store the entry, which Java's reentrant monitors allow.
            if (appData == null) {
                appData = loadAppData(packageName);
            }
        }
        return appData;
    }

    public void acquire(String packageName, Callback<PackageAppData> callback) {
        VUiKit.defer().when(() -> acquire(packageName)).done(callback::callback);
    }

    private PackageAppData loadAppData(String packageName) {
        InstalledAppInfo installedAppInfo = AppInstallChecker.get().getInstalledAppInfo(packageName, 0);
        PackageAppData data = null;
        // A package with no installed-app info yields null and is not cached, so every later
        // acquire queries for it again.
        if (installedAppInfo != null) {
            data = new PackageAppData(MyApp.getApp(), installedAppInfo);
            synchronized (packageDataMap) {
                packageDataMap.put(packageName, data);
            }
        }
        return data;
    }

}
