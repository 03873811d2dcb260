package com.meta.xyx.utils;

import android.text.TextUtils;

/**
 * Games that ads brought in as plain apks: the record's apk address is the downloaded file on the
 * device, and the system installs them, not the game core.
 */
public class AdInstallUtil {

    /** A local apk file (not a download address). */
    public static boolean isNativeApp(String apkUrl) {
        return !TextUtils.isEmpty(apkUrl) && !apkUrl.startsWith("http") && apkUrl.endsWith(".apk");
    }
}
