package com.meta.xyx.feed;

import com.meta.xyx.Constants;

/**
 * Where the rules put a game's CDN detail record: under the game's id and the record type.
 */
public class RulesConfigsUtil {
    public static String getGameCdnUrl(int gameId, int type) {
        return Constants.BASE_NEW_URL + "cdn/game/" + gameId + "_" + type + ".json";
    }
}
