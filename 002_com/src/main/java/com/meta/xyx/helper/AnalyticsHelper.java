package com.meta.xyx.helper;

import com.meta.xyx.home.presenter.InterfaceDataManager;

import java.util.HashMap;
import java.util.Map;

/**
 * The host's event recorder under the name the newer callers import: the counting, ad, permission,
 * leaderboard and CPA events, beside all of {@link com.meta.xyx.home.presenter.AnalyticsHelper}'s.
 */
public class AnalyticsHelper extends com.meta.xyx.home.presenter.AnalyticsHelper {

    public static void analyticsCountEvent(String kind) {
        recordEvent(kind, new HashMap<>());
    }

    public static void analyticsCountEvent(String kind, String key, String value) {
        Map<String, Object> map = new HashMap<>();
        map.put(key, value);
        recordEvent(kind, map);
    }

    public static void recordPermissionEvent(Enum<?> event) {
        Map<String, Object> map = new HashMap<>();
        map.put("permissionEvent", event.name());
        recordEvent("event_permission", map);
    }

    /**
     * @param adType the ad network, e.g. "baidu" or "yumi"
     */
    public static void recordAdEvent(String kind, String adType) {
        analyticsCountEvent(kind, "adType", adType);
    }

    /**
     * @param errorMsg the reason the ad could not be shown
     */
    public static void recordTotalAdTypeEvent(String kind, String errorMsg) {
        analyticsCountEvent(kind, "errorMsg", errorMsg);
    }

    /**
     * @param position the game's place in the leaderboard
     */
    public static void recordLeaderboard(String kind, int position) {
        Map<String, Object> map = new HashMap<>();
        map.put("position", position);
        recordEvent(kind, map);
    }

    /**
     * @param position the game's place in the list
     */
    public static void recordDistribudeEvent(String kind, int position) {
        Map<String, Object> map = new HashMap<>();
        map.put("position", position);
        recordEvent(kind, map);
    }

    public static void recordCPAEvent(String kind, int cpaId, String packageName) {
        Map<String, Object> map = new HashMap<>();
        map.put("cpaId", cpaId);
        map.put("packageName", packageName);
        recordEvent(kind, map);
    }

    public static void recordPersonTabClick(String kind) {
        analyticsCountEvent(kind);
    }
}
