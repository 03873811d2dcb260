package com.meta.xyx.utils;

import android.app.usage.StorageStats;
import android.app.usage.StorageStatsManager;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Process;
import android.os.storage.StorageManager;

import com.meta.analytics.core.Analytics;

/**
 * Once a run, reports how much storage the app takes (code, data, cache) to the analytics.
 */
public class PackageStatsManager {
    private static final PackageStatsManager INSTANCE = new PackageStatsManager();
    private boolean mChecked;

    public static PackageStatsManager getInstance() {
        return INSTANCE;
    }

    public synchronized void checkPackageStorageStats(Context context) {
        if (mChecked || context == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return;
        }
        mChecked = true;
        Context app = context.getApplicationContext();
        AsyncTask.THREAD_POOL_EXECUTOR.execute(() -> {
            try {
                StorageStatsManager manager = (StorageStatsManager) app.getSystemService(Context.STORAGE_STATS_SERVICE);
                StorageStats stats = manager.queryStatsForPackage(StorageManager.UUID_DEFAULT, app.getPackageName(),
                        Process.myUserHandle());
                Analytics.kind("event_package_storage_stats")
                        .put("appBytes", stats.getAppBytes())
                        .put("dataBytes", stats.getDataBytes())
                        .put("cacheBytes", stats.getCacheBytes())
                        .send();
            } catch (Exception e) {
                LogUtil.d("PackageStatsManager", "no storage stats: " + e);
            }
        });
    }
}
