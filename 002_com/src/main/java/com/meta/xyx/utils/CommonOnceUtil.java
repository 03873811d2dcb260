package com.meta.xyx.utils;

import com.meta.xyx.MyApp;

/** Things done once: {@link #once} ever, {@link #dayOnce} once a day. Each returns true the first time for its key. */
public class CommonOnceUtil {
    private static final String PREFIX = "common_once_";

    public static boolean once(String key) {
        if (SharedPrefUtil.getBoolean(MyApp.mContext, PREFIX + key, false)) return false;
        SharedPrefUtil.saveBoolean(MyApp.mContext, PREFIX + key, true);
        return true;
    }

    public static boolean dayOnce(String key) {
        String today = DateUtil.getDay(System.currentTimeMillis());
        if (today.equals(SharedPrefUtil.getString(MyApp.mContext, PREFIX + "day_" + key, null))) return false;
        SharedPrefUtil.saveString(MyApp.mContext, PREFIX + "day_" + key, today);
        return true;
    }
}
