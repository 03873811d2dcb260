/*
 * Receives system package-added broadcasts and matches each installed package against ads
 * registered by package name. A match reports the install and tells AdManager2's install listener,
 * if one is set. The instance must be registered with the filter from getIntentFilter to receive
 * anything. Entries are never removed, and registering another ad with the same package name
 * replaces the earlier one.
 */
package com.meta.android.bobtail.apk.cache;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.meta.android.bobtail.manager.AdManager2;
import com.meta.android.bobtail.core.model.ad.AdInfo;
import com.meta.android.bobtail.core.report.AdEventReporter;
import com.meta.android.bobtail.util.LogUtil2;

import java.util.HashMap;
import java.util.Map;

/**
 * 监听系统包安装广播
 */
public final class PackageInstallReceiver extends BroadcastReceiver {
    private Map<String, AdInfo> packageListeners = new HashMap<>();
    private IntentFilter        intentFilter     = new IntentFilter();

    private static class InstanceHolder {
        private static final PackageInstallReceiver INSTANCE = new PackageInstallReceiver();
    }

    public static PackageInstallReceiver getInstance() {
        return InstanceHolder.INSTANCE;
    }

    private PackageInstallReceiver() {
        intentFilter.addAction(Intent.ACTION_PACKAGE_ADDED);
        // Package broadcasts carry a "package:" data URI, and a filter with the action but no data
        // scheme does not match them.
        intentFilter.addDataScheme("package");
    }

    public IntentFilter getIntentFilter() {
        return intentFilter;
    }

    public void registerListener(AdInfo adInfo) {
        if (adInfo != null) {
            // The map is a plain HashMap with no locking, so registration and onReceive must not
            // run concurrently.
            packageListeners.put(adInfo.getPackageName(), adInfo);
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // 监听包添加广播
        if (Intent.ACTION_PACKAGE_ADDED.equals(intent.getAction())) {
            if (intent.getData() != null) {
                // For a URI such as "package:com.example.app" the scheme-specific part is
                // "com.example.app", the same form used as the key in registerListener.
                String packageName = intent.getData().getSchemeSpecificPart();
                AdInfo adInfo = packageListeners.get(packageName);
                LogUtil2.log(new Object[]{"onReceive addPackage", packageName, adInfo});
                // Installs of unregistered packages are only logged.
                if (adInfo != null) {
                    AdEventReporter.reportInstalled(adInfo);
                    if (AdManager2.getInstance().getInstallListener() != null) {
                        AdManager2.getInstance().getInstallListener().onInstalled(adInfo.getAdId(), adInfo.getPackageName(), adInfo.getAppName());
                    }
                }
            }
        }
    }

}
