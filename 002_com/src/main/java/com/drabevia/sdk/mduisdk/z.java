package com.drabevia.sdk.mduisdk;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Screen and package helpers of the ad wall.
 */
public final class z {

    /**
     * Density-independent pixels to pixels.
     */
    public static int a(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * Whether the package is installed.
     */
    public static boolean c(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException | NullPointerException e) {
            return false;
        }
    }
}
