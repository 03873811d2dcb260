package com.meta.android.bobtail.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.meta.android.bobtail.manager.AdManager2;

import java.util.ArrayList;
import java.util.List;

/**
 * Facts about the host app and the apps installed beside it.
 */
public final class PackageUtil {

    private static PackageInfo getPackageInfo() {
        Context context = AdManager2.getInstance().getContext();
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    public static String getAppName() {
        Context context = AdManager2.getInstance().getContext();
        return String.valueOf(context.getApplicationInfo().loadLabel(context.getPackageManager()));
    }

    public static String getAppPackage() {
        return AdManager2.getInstance().getContext().getPackageName();
    }

    public static int getAppVersionCode() {
        PackageInfo info = getPackageInfo();
        return info == null ? 0 : info.versionCode;
    }

    public static String getAppVersionName() {
        PackageInfo info = getPackageInfo();
        return info == null ? null : info.versionName;
    }

    /**
     * Package names of the installed apps that are not part of the system.
     */
    public static List<String> getInstalledAppList() {
        List<String> apps = new ArrayList<>();
        for (PackageInfo info : AdManager2.getInstance().getContext().getPackageManager().getInstalledPackages(0)) {
            if (info.applicationInfo != null && (info.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 0) {
                apps.add(info.packageName);
            }
        }
        return apps;
    }
}
