package com.meta.xyx.game;

import java.util.HashMap;

/**
 * Remembers, per game, the place the user last started it from (a list and the position in it), so
 * that the game's later analytics events carry that source.
 */
public final class GameAnalyticsUtils {
    private static final HashMap<String, HashMap<String, Object>> SOURCES = new HashMap<>();

    private GameAnalyticsUtils() {
    }

    private static void record(String packageName, String source, String selectId) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("gameSource", source);
        map.put("selectId", selectId);
        synchronized (SOURCES) {
            SOURCES.put(packageName, map);
        }
    }

    /** The source last recorded for the game, or null. */
    public static HashMap<String, Object> getAnalyticsMap(String packageName) {
        synchronized (SOURCES) {
            return SOURCES.get(packageName);
        }
    }

    public static void recordMyGame(String from, String packageName, String selectId) {
        record(packageName, from, selectId);
    }

    public static void recordGamePageMyGame(String packageName, String selectId) {
        record(packageName, "game_page_my_game", selectId);
    }

    public static void recordCpl(String packageName, String selectId) {
        record(packageName, "cpl", selectId);
    }

    public static void recordPopularMyGame(String packageName, String selectId) {
        record(packageName, "popular", selectId);
    }

    public static void recordIncreaseMyGame(String packageName, String selectId) {
        record(packageName, "increase", selectId);
    }

    public static void recordOperationGame(String packageName, String operationCardId) {
        record(packageName, "operation", operationCardId);
    }

    /** A game started from a campaign web page: the page's URL is the source. */
    public static void recordActivityMyGame(String packageName, String url) {
        record(packageName, url, "");
    }
}
