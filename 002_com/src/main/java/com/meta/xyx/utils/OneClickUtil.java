package com.meta.xyx.utils;

/** Drops repeated taps: a check returns true when the tap comes too soon after the last one let through. */
public class OneClickUtil {
    private static final int DEFAULT_INTERVAL = 1000;
    private static int sLastId;
    private static long sLastClickTime;
    private static long sLastAnyClickTime;

    /** True when the same view was let through less than a second ago. */
    public static boolean checkQuikClick(int id) {
        return checkQuikClick(id, DEFAULT_INTERVAL);
    }

    public static synchronized boolean checkQuikClick(int id, int interval) {
        long now = System.currentTimeMillis();
        if (id == sLastId && now - sLastClickTime < interval) {
            return true;
        }
        sLastId = id;
        sLastClickTime = now;
        return false;
    }

    /** True when any tap checked here was let through less than {@code interval} ms ago. */
    public static synchronized boolean checkQuikClickInTime(int interval) {
        long now = System.currentTimeMillis();
        if (now - sLastAnyClickTime < interval) {
            return true;
        }
        sLastAnyClickTime = now;
        return false;
    }
}
