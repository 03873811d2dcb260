package com.meta.xyx.youji.playvideo.popular.util;

import java.util.Locale;

/**
 * Counts as the video pages show them: up to 9999 as they are, then in units of ten thousand
 * with one decimal ("1.2w").
 */
public class VideoUtil {
    public static String intToStr(int count) {
        if (count < 10000) {
            return String.valueOf(count);
        }
        return String.format(Locale.US, "%.1fw", count / 10000f);
    }
}
