package com.meta.xyx.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.support.v4.content.FileProvider;

import com.meta.xyx.MyApp;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/** Apps installed on the device (not in the game box), and the apps ever seen installed. */
public class InstallUtil {
    private static final String KEY_INSTALL_ALL_LIST = "install_all_list";

    public static boolean isAppInstalled(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static boolean isInstalledWX(Context context) {
        return isAppInstalled(context, "com.tencent.mm");
    }

    public static boolean isInstalledQQ(Context context) {
        return isAppInstalled(context, "com.tencent.mobileqq");
    }

    /** The packages of the user's own apps (system apps left out). */
    public static List<String> getInstalledPkgList(Context context) {
        List<String> packages = new ArrayList<>();
        for (PackageInfo info : context.getPackageManager().getInstalledPackages(0)) {
            if (info.applicationInfo == null || (info.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 0) {
                packages.add(info.packageName);
            }
        }
        return packages;
    }

    /** Adds the apps installed now to the ones seen before. */
    public static void updateInstallAllList() {
        SharedPrefUtil.saveStringList(MyApp.mContext, KEY_INSTALL_ALL_LIST, new ArrayList<>(getInstalledPkgListFromAllHistory(MyApp.mContext)));
    }

    /** Every app seen installed, now or at an earlier look. */
    public static Set<String> getInstalledPkgListFromAllHistory(Context context) {
        Set<String> packages = new LinkedHashSet<>(SharedPrefUtil.getStringList(context, KEY_INSTALL_ALL_LIST, new ArrayList<>()));
        packages.addAll(getInstalledPkgList(context));
        return packages;
    }

    /** Hands the apk to the system installer, through the app's file provider. */
    public static void installApk(Context context, String apkPath) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", new File(apkPath)),
                "application/vnd.android.package-archive");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(intent);
    }
}
