package com.meta.xyx.utils;

import android.graphics.Color;

public class ThemeUtils {

    /** The app's toolbar colour. */
    public static int getToolBarColor() {
        return Color.parseColor("#FF9500");
    }
}
