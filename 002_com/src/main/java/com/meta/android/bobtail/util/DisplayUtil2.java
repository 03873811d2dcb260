/*
 * Reads and caches screen metrics from the SDK context and converts dp to pixels. The getters call
 * measureScreen() lazily on first use, which fills all five cached fields together from the
 * context's DisplayMetrics. If that fails, each getter falls back to the system Resources metrics
 * without caching them. dpToPx uses the scaled density snapped up to a standard bucket.
 */
package com.meta.android.bobtail.util;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.meta.android.bobtail.manager.AdManager2;

public final class DisplayUtil2 {
    private static Integer screenWidth;
    private static Integer screenHeight;
    private static Float density;
    private static Integer densityDpi;
    private static Float scaledDensity;

    private static float getScale() {
        // Uses the cached value only after measureScreen has stored it; otherwise the context is
        // read again on each call without caching, and a failed read keeps the default of 2.
        if (scaledDensity != null && scaledDensity > 0) {
            return clampScale(scaledDensity);
        }
        float scale = 2;
        try {
            scale = AdManager2.getInstance().getContext().getResources().getDisplayMetrics().scaledDensity;
        } catch (Throwable t) {
            t.printStackTrace();
            LogUtil2.logTag("DisplayUtil", new Object[]{"getScale error", t});
        }
        return clampScale(scale);
    }

    public static int dpToPx(float dp) {
        float scale = getScale();
        // Adding 0.5 before the int cast rounds positive results to the nearest pixel: 7 dp at
        // scale 1.5 is 10.5, plus 0.5 gives 11.
        return (int) (dp * scale + 0.5f);
    }

    /**
     * 获取屏幕逻辑密度
     */
    public static float getDensity() {
        if (density == null) {
            measureScreen();
        }
        // When measuring fails, the system value is returned but not stored, so the next call
        // tries measureScreen again.
        return density != null ? density : Resources.getSystem().getDisplayMetrics().density;
    }

    /**
     * 以160为基准缩放一点点 (system/etc/init.rc文件中ro.sf.lcd_density的原始值)
     */
    private static float clampScale(float scale) {
        /*
         * 以160为基准缩放一点点 (system/etc/init.rc文件中ro.sf.lcd_density的原始值) / 160
         * 0.75=120/160
         * 1=160/160
         * 1.5=240/160
         * 2=320/160
         * 3=480/160
         */
        if (scale <= 1.0f) {
            // Values are snapped up to the next of 1, 1.5, 2 or 3: 0.75 becomes 1, 1.3 becomes 1.5
            // and 2.625 becomes 3.
            scale = 1.0f;
        } else if (scale <= 1.5) {
            scale = 1.5f;
        } else if (scale <= 2) {
            scale = 2f;
        } else if (scale <= 3) {
            scale = 3f;
        }
        // Anything above 3, such as 3.5, passes through every branch and is returned unchanged.
        return scale;
    }

    /**
     * 获取屏幕像素密度。屏幕像素密度不一定是：240，320，480，如mx4则为445
     */
    public static int getDensityDpi() {
        if (densityDpi == null) {
            measureScreen();
        }
        // The dpi is returned as the device reports it, not rounded to a standard bucket.
        return densityDpi != null ? densityDpi : Resources.getSystem().getDisplayMetrics().densityDpi;
    }

    /**
     * 获取设备物理像素（即屏幕宽度），单位像素
     *
     * @return 物理像素
     */
    public static int getScreenWidth() {
        if (screenWidth == null) {
            measureScreen();
        }
        return screenWidth != null ? screenWidth : Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    /**
     * 获取设备物理像素（即屏幕高度，其实是可用高度），单位像素
     *
     * @return 物理像素
     */
    public static int getScreenHeight() {
        if (screenHeight == null) {
            measureScreen();
        }
        return screenHeight != null ? screenHeight : Resources.getSystem().getDisplayMetrics().heightPixels;
    }

    public static void measureScreen() {
        // Width and height are written in the same block as the other three fields, so once both
        // are cached the whole set has been measured.
        if (screenWidth != null && screenHeight != null) {
            return;
        }
        try {
            // The WindowManager lookup only gates the read; the numbers themselves come from the
            // context's resources.
            WindowManager windowManager = (WindowManager) AdManager2.getInstance().getContext().getSystemService(Context.WINDOW_SERVICE);
            if (windowManager != null) {
                DisplayMetrics displayMetrics = AdManager2.getInstance().getContext().getResources().getDisplayMetrics();
                screenWidth = displayMetrics.widthPixels;
                screenHeight = displayMetrics.heightPixels;
                density = displayMetrics.density;
                densityDpi = displayMetrics.densityDpi;
                scaledDensity = displayMetrics.scaledDensity;
                boolean isPortrait = screenWidth < screenHeight;
            }
        } catch (Exception e) {
            LogUtil2.logTag("DisplayUtil", new Object[]{"measureScreen", e});
            e.printStackTrace();
        }
    }
}
