package com.meta.xyx.home.models;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;

import meta.core.remote.InstalledAppInfo;

/**
 * A game installed in the core, with the name and icon read from its APK.
 */
public class PackageAppData implements AppData {
    public final String packageName;
    private String name;
    private Drawable icon;

    public PackageAppData(Context context, InstalledAppInfo installedAppInfo) {
        packageName = installedAppInfo.packageName;
        name = packageName;
        PackageManager pm = context.getPackageManager();
        PackageInfo info = pm.getPackageArchiveInfo(installedAppInfo.apkPath, 0);
        if (info != null && info.applicationInfo != null) {
            ApplicationInfo app = info.applicationInfo;
            app.sourceDir = installedAppInfo.apkPath;
            app.publicSourceDir = installedAppInfo.apkPath;
            name = String.valueOf(app.loadLabel(pm));
            icon = app.loadIcon(pm);
        }
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public Drawable getIcon() {
        return icon;
    }
}
