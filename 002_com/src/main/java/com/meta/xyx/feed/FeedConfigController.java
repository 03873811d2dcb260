package com.meta.xyx.feed;

import com.meta.xyx.toggle.ToggleControl;

import java.util.Map;

/**
 * Where the recommendation feed shows, from the remote toggle "feedconfig": four flags for the
 * scratch card, game box, my and challenge pages, e.g. "1,1,1,0".
 */
public class FeedConfigController {
    private static final int GAME_PAGE = 1;

    /**
     * The game box's flag: above 0 shows the feed.
     */
    public static int getGameConfig() {
        String[] flags = ToggleControl.getValue("feedconfig", "").split(",");
        try {
            return flags.length > GAME_PAGE ? Integer.parseInt(flags[GAME_PAGE].trim()) : 0;
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public static void addAnalyticsParams(Map<String, Object> map) {
        map.put("feedConfig", ToggleControl.getValue("feedconfig", ""));
    }
}
