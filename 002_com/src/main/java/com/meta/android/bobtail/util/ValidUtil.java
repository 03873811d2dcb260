package com.meta.android.bobtail.util;

import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.meta.android.bobtail.manager.AdManager2;

public final class ValidUtil {

    /**
     * Whether the package is installed on this device.
     */
    public static boolean isInstalled(String packageName) {
        if (TextUtils.isEmpty(packageName)) {
            return false;
        }
        try {
            AdManager2.getInstance().getContext().getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
