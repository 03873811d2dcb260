package com.meta.xyx.utils;

import com.meta.xyx.MyApp;

/**
 * What the region lock (set by LockManager at start) hides: a locked location shows only the
 * plain game box, and the game library and scratch cards can be hidden on their own.
 */
public class LockLocationUtil {
    private static final String KEY_LOCK_LOCATION = "lock_location";
    private static final String KEY_SHOW_GAME_LIB = "lock_show_game_lib";
    private static final String KEY_SHOW_SCRATCHER_LIST = "lock_show_scratcher_list";

    public static boolean isLockLocation() {
        return SharedPrefUtil.getBoolean(MyApp.mContext, KEY_LOCK_LOCATION, false);
    }

    public static void setLockLocation(boolean lock) {
        SharedPrefUtil.saveBoolean(MyApp.mContext, KEY_LOCK_LOCATION, lock);
    }

    public static boolean isHideGameLib() {
        return !SharedPrefUtil.getBoolean(MyApp.mContext, KEY_SHOW_GAME_LIB, true);
    }

    public static void setIsShowGameLib(boolean show) {
        SharedPrefUtil.saveBoolean(MyApp.mContext, KEY_SHOW_GAME_LIB, show);
    }

    public static boolean isHideScratcherList() {
        return !SharedPrefUtil.getBoolean(MyApp.mContext, KEY_SHOW_SCRATCHER_LIST, true);
    }

    public static void setIsShowScratcherList(boolean show) {
        SharedPrefUtil.saveBoolean(MyApp.mContext, KEY_SHOW_SCRATCHER_LIST, show);
    }
}
