package com.meta.xyx.game;

/**
 * The game-library page's game taps: the page is the source recorded for the game.
 */
public final class GameLibraryAnalyticsUtils {
    private GameLibraryAnalyticsUtils() {
    }

    public static void record(String packageName, String selectId) {
        GameAnalyticsUtils.recordMyGame("game_library", packageName, selectId == null ? "" : selectId);
    }
}
