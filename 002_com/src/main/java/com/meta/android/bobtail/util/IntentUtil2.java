/*
 * Builds and launches Android intents for the SDK: installing a downloaded APK, opening a URL or
 * deep link, and launching an installed app. Most helpers take their context from AdManager2;
 * startInstall uses the caller's context only to start the activity. buildInstallIntent feeds both
 * the direct install path and the PendingIntent install path.
 */
package com.meta.android.bobtail.util;

import android.app.PendingIntent;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;

import com.meta.android.bobtail.manager.AdManager2;

import java.io.File;
import java.util.List;

public class IntentUtil2 {

    public static void startInstall(Context context, String filePath) {
        if (context == null) {
            return;
        }
        // Nothing is caught here, so exceptions from startActivity or from FileProvider inside
        // buildInstallIntent reach the caller.
        context.startActivity(buildInstallIntent(filePath));
    }

    /**
     * 检查能否打开URL
     *
     * @param url uri
     * @return 能否打开
     */
    public static boolean canOpenUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(url));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // queryIntentActivities only lists matching activities without starting one, so a
        // non-empty list means some activity can handle the URL.
        List<ResolveInfo> list = AdManager2.getInstance().getContext().getPackageManager().queryIntentActivities(intent, 0);
        return !list.isEmpty();
    }

    /**
     * 打开安装APK intent
     *
     * @param apkPath apk地址
     * @return intent
     */
    public static Intent buildInstallIntent(String apkPath) {
        Intent intent;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {//适配安卓7.0
            intent = new Intent(Intent.ACTION_INSTALL_PACKAGE);
            String authority = AdManager2.getInstance().getContext().getPackageName() + ".BobtailProvider";
            Uri contentUri = FileProvider.getUriForFile(AdManager2.getInstance().getContext(), authority, new File(apkPath));
            intent.setData(contentUri);
            // setFlags replaces any earlier flags, which is why NEW_TASK is added afterwards with
            // addFlags, keeping these read and write grants in place.
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        } else {
            intent = new Intent(Intent.ACTION_VIEW);
            intent.setDataAndType(Uri.fromFile(new File(apkPath)),
                    "application/vnd.android.package-archive");
        }
        // NEW_TASK is needed because the intent may be started from a context that is not an
        // activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }

    /**
     * 获取打开安装的pending intent
     *
     * @param apkPath apk路径
     * @return pending intent
     */
    public static PendingIntent buildInstallPendingIntent(String apkPath) {
        Intent intent = buildInstallIntent(apkPath);
        // Intents with different data Uris count as different PendingIntents, so each APK path
        // gets its own; FLAG_UPDATE_CURRENT only matters when the same path is built again.
        return PendingIntent.getActivity(AdManager2.getInstance().getContext(),
                0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
    }

    /**
     * 启动app
     *
     * @param pkgName 包名
     */
    public static void launchApp(String pkgName) {
        Context context = AdManager2.getInstance().getContext();
        if (context == null) {
            return;
        }
        // The intent is null when the package is not installed or has no launcher activity, and
        // then nothing is started.
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(pkgName);
        if (intent != null) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    /**
     * 打开URL，跳转到浏览器或deeplink
     *
     * @param url uri
     * @return 能否打开
     */
    public static boolean openUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(url));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            // Only ActivityNotFoundException turns into false; any other exception from
            // startActivity propagates.
            AdManager2.getInstance().getContext().startActivity(intent);
        } catch (ActivityNotFoundException e) {
            return false;
        }
        return true;
    }
}
