package com.meta.xyx.home;

import java.util.HashMap;

/**
 * Where on the game-library page each game was last tapped (section title and position), kept while
 * the page is shown; the page clears the maps when its view goes.
 */
public final class GameRecordUtil {
    public static HashMap<String, String> homeDistribudeHashMap = new HashMap<>();
    public static HashMap<String, String> locationMap = new HashMap<>();

    private GameRecordUtil() {
    }

    public static void recordeGameLocationClickEvent(String title, int position, String packageName) {
        locationMap.put(packageName, title + "_" + position);
    }
}
