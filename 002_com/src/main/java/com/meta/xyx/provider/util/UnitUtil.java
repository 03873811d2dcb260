package com.meta.xyx.provider.util;

import java.util.Locale;

/**
 * Numbers as the game pages show them: sizes in MB, play counts in 万, scores out of ten.
 */
public class UnitUtil {

    public static float converBitToMB(long bytes) {
        return bytes / 1024f / 1024f;
    }

    /** 512K, 12.3M or 1.2G. */
    public static String convertBit2Txt(long bytes) {
        if (bytes < 1024 * 1024) {
            return String.format(Locale.CHINA, "%dK", bytes / 1024);
        }
        float mb = converBitToMB(bytes);
        return mb < 1024 ? String.format(Locale.CHINA, "%.1fM", mb) : String.format(Locale.CHINA, "%.1fG", mb / 1024);
    }

    /** 9999 stays, 23456 becomes 2.3万. */
    public static String convertPeopleUnit(long count) {
        return count < 10000 ? String.valueOf(count) : String.format(Locale.CHINA, "%.1f万", count / 10000f);
    }

    /** The server scores out of five; the pages show out of ten. */
    public static double convertAverageRating(double rating) {
        return Math.min(rating * 2, 10);
    }
}
