package com.meta.xyx.floatview.util;

import android.graphics.PixelFormat;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.WindowManager;

/**
 * The size of the floating girl and her window position, kept for the whole process so every
 * screen shows her where the last one left her.
 */
public class FloatViewUtil {
    private static WindowManager.LayoutParams imageLayoutParams;

    /** A seventh of the screen's shorter side. */
    public static int getImageSize(DisplayMetrics dm) {
        return Math.min(dm.widthPixels, dm.heightPixels) / 7;
    }

    /** Sets the first position; a position saved before stays. */
    public static void initImageLayoutParams(int width, int height, int x, int y) {
        if (imageLayoutParams != null) {
            return;
        }
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.type = WindowManager.LayoutParams.TYPE_APPLICATION;
        lp.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
        lp.format = PixelFormat.RGBA_8888;
        lp.gravity = Gravity.LEFT | Gravity.TOP;
        lp.width = width;
        lp.height = height;
        lp.x = x;
        lp.y = y;
        imageLayoutParams = lp;
    }

    public static WindowManager.LayoutParams getImageLayoutParams() {
        return imageLayoutParams;
    }

    public static void saveImageLayoutParams(WindowManager.LayoutParams lp) {
        if (lp != null) {
            imageLayoutParams = lp;
        }
    }
}
