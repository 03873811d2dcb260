package com.meta.xyx.mod.cpl;

import com.meta.xyx.MyApp;
import com.meta.xyx.data.SharedPrefUtil;

/**
 * The level the user reached in each CPL game, as the game reported it.
 */
public class CplGameBeanUtil {
    private static final String KEY = "cpl_game_level_";

    public static long getLevelGame(String packageName) {
        return SharedPrefUtil.getLong(MyApp.mContext, KEY + packageName, 0);
    }
}
