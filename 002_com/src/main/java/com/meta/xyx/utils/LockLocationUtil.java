package com.meta.xyx.utils;

import com.meta.xyx.data.SharedPrefUtil;

/**
 * The region lock that the splash's lock managers store from the server's answer: a locked region gets the
 * locked home, and the server may hide the scratcher list and the game library.
 */
public class LockLocationUtil {
    private static final String KEY_LOCK_LOCATION = "is_lock_location";
    private static final String KEY_SHOW_SCRATCHER_LIST = "is_show_scratcher_list";
    private static final String KEY_SHOW_GAME_LIB = "is_show_game_lib";

    public static boolean isLockLocation() {
        return SharedPrefUtil.getBoolean(KEY_LOCK_LOCATION, false);
    }

    public static void setLockLocation(boolean lock) {
        SharedPrefUtil.saveBoolean(KEY_LOCK_LOCATION, lock);
    }

    public static boolean isHideScratcherList() {
        return !SharedPrefUtil.getBoolean(KEY_SHOW_SCRATCHER_LIST, true);
    }

    public static void setIsShowScratcherList(boolean show) {
        SharedPrefUtil.saveBoolean(KEY_SHOW_SCRATCHER_LIST, show);
    }

    public static boolean isHideGameLib() {
        return !SharedPrefUtil.getBoolean(KEY_SHOW_GAME_LIB, true);
    }

    public static void setIsShowGameLib(boolean show) {
        SharedPrefUtil.saveBoolean(KEY_SHOW_GAME_LIB, show);
    }
}
