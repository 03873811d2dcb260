package com.meta.xyx.utils;

import android.os.Build;
import android.text.TextUtils;

import com.meta.xyx.bean.game.BlackPhone;
import com.meta.xyx.bean.game.Game;
import com.meta.xyx.lib.LibBuildConfig;

import java.util.ArrayList;
import java.util.List;

/**
 * Drops the games that the server blacklists for this phone (Game.blackPhones).
 */
public class BlackListUtil {

    public static List<Game> removeWhenIsBlacketList(List<Game> games) {
        List<Game> result = new ArrayList<>();
        for (Game game : games) {
            if (!isBlacklisted(game)) {
                result.add(game);
            }
        }
        return result;
    }

    /**
     * An entry names this phone when its brand is empty or this brand, and both the Android version
     * and the app version match their rule.
     */
    static boolean isBlacklisted(Game game) {
        if (game == null || game.getBlackPhones() == null) {
            return false;
        }
        for (BlackPhone phone : game.getBlackPhones()) {
            if ((TextUtils.isEmpty(phone.getDeviceBrand()) || phone.getDeviceBrand().equalsIgnoreCase(Build.BRAND))
                    && matches(phone.getSystemSymbol(), Build.VERSION.SDK_INT, phone.getSystemVersionCode())
                    && matches(phone.getAppSymbol(), LibBuildConfig.VERSION_CODE, phone.getAppVersionCode())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Symbol 0: any version; negative: below the code; positive: the code or above.
     */
    private static boolean matches(int symbol, int version, int code) {
        return symbol == 0 || (symbol < 0 ? version < code : version >= code);
    }
}
