/*
 * Decides whether the app should fetch "buy old user" data, and reports the outcome through a
 * two-method callback. There are three entry points: launches from a home launcher or the app's
 * splash URI scheme, tourist login, and user login. Each is gated by `CommonOnceUtil.dayOnce`
 * under its own key. A launch is recognised from the intent's data URI prefix or from the
 * referrer's host appearing in the list of installed home-screen packages.
 */
package com.meta.xyx.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class BuyOldUserUtil {

    public static void checkDesktopOrSchemeLaunchBuyOldUser(Activity activity,
                                                            BuyOldUserCallback buyOldUserCallback) {
        boolean isSchemeLaunch = checkSchemeLaunch(activity);
        // `dayOnce` is consulted only when the launch qualifies, so other launches never touch
        // that key.
        if (checkIsFromHomeLauncherApp(activity) || isSchemeLaunch) {
            if (CommonOnceUtil.dayOnce("is_first_comein_in_today")) {
                // Each check calls exactly one callback method, and a null callback is ignored.
                if (buyOldUserCallback != null) {
                    buyOldUserCallback.onShouldGetBuyOldUserData();
                }
            } else {
                if (buyOldUserCallback != null) {
                    buyOldUserCallback.onBuyOldUserFail();
                }
            }
        } else {
            if (buyOldUserCallback != null) {
                buyOldUserCallback.onBuyOldUserFail();
            }
        }
    }

    public static void checkTourLoginBuyOldUser(BuyOldUserCallback buyOldUserCallback) {
        // Tourist and user logins use separate keys from the launch check, so each path is gated
        // on its own.
        if (CommonOnceUtil.dayOnce("is_first_comein_in_today_tour_login")) {
            if (buyOldUserCallback != null) {
                buyOldUserCallback.onShouldGetBuyOldUserData();
            }
        } else {
            if (buyOldUserCallback != null) {
                buyOldUserCallback.onBuyOldUserFail();
            }
        }
    }

    public static void checkUserLoginBuyOldUser(BuyOldUserCallback buyOldUserCallback) {
        if (CommonOnceUtil.dayOnce("is_first_comein_in_today_user_login")) {
            if (buyOldUserCallback != null) {
                buyOldUserCallback.onShouldGetBuyOldUserData();
            }
        } else {
            if (buyOldUserCallback != null) {
                buyOldUserCallback.onBuyOldUserFail();
            }
        }
    }

    /**
     * Only the prefix is compared, so a splash URI with extra path segments or a query still
     * counts as a scheme launch.
     */
    public static boolean checkSchemeLaunch(@NonNull Activity activity) {
        Uri uri = activity.getIntent().getData();
        if (uri == null) {
            return false;
        }
        String uriStr = uri.toString();
        return uriStr.startsWith("metaapp://233xyx/splash");
    }

    public static boolean checkIsFromHomeLauncherApp(@NonNull Activity activity) {
        // `Activity.getReferrer` needs API 22, so older devices never count as launcher launches.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP_MR1) {
            return false;
        }
        Uri uri = activity.getReferrer();
        if (uri == null || TextUtils.isEmpty(uri.getHost())) {
            return false;
        }
        String fromPkgName = uri.getHost();
        List<String> homeLaunchers = getAllHomePackageName(activity);
        if (homeLaunchers == null || homeLaunchers.isEmpty()) {
            return false;
        }
        return homeLaunchers.contains(fromPkgName);
    }

    /**
     * Collects the package names of activities that resolve a MAIN/HOME intent, skipping entries
     * without a package name. It returns null rather than an empty list when nothing resolves, and
     * duplicates do not affect the `contains` check.
     */
    private static List<String> getAllHomePackageName(Context context) {
        Intent intent = new Intent(Intent.ACTION_MAIN, null);
        intent.addCategory(Intent.CATEGORY_HOME);
        PackageManager pm = context.getPackageManager();
        List<ResolveInfo> resolveInfos = pm.queryIntentActivities(intent, 0);
        if (resolveInfos == null || resolveInfos.isEmpty()) {
            return null;
        }
        List<String> homePackageNames = new ArrayList<>(resolveInfos.size());
        for (ResolveInfo resolveInfo : resolveInfos) {
            if (resolveInfo == null || resolveInfo.activityInfo == null
                    || TextUtils.isEmpty(resolveInfo.activityInfo.packageName)) {
                continue;
            }
            homePackageNames.add(resolveInfo.activityInfo.packageName);
        }
        return homePackageNames;
    }

    /**
     * For any non-null callback, each check invokes exactly one of these two methods.
     */
    public interface BuyOldUserCallback {
        void onShouldGetBuyOldUserData();

        void onBuyOldUserFail();
    }
}
