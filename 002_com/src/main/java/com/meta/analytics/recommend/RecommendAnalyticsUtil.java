/*
 * Static helpers that prepare data for recommended-game analytics. updateReqid sets a shared
 * request id, which getAnalyticsMap stamps into each map, so it must be called first or reqId is
 * null. Click data is held either in a static in-memory map, which getRecordClickedGame hands out
 * once and clears, or as JSON in SharedPreferences, which getRecordClickedGameIfMatch reads and
 * then deletes on every call.
 */
package com.meta.analytics.recommend;

import android.support.annotation.Nullable;
import android.text.TextUtils;

import bridge.call.MetaCore;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.meta.xyx.data.SharedPrefUtil;
import com.meta.xyx.toggle.ToggleControl;
import com.meta.xyx.utils.MetaUserUtil;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

/**
 * 专门处理为推荐游戏埋点作准备的工具类.
 */

public class RecommendAnalyticsUtil {

    /**
     * Null until updateReqid is first called. Shared by all later getAnalyticsMap calls.
     */
    private static String reqid;

    /**
     * 获取 sharedPreferences key
     */
    private static final String SP_KEY_RECOMMEND_FEED_GAME_ANALYTICS = "sp_key_recommend_feed_game_analytics";
    /**
     * 记录推荐流游戏统计数据
     */
    private static final HashMap<String, Object> sRecommendClickedGame = new HashMap<>();

    /**
     * 更新上行标识
     */
    public static String updateReqid() {
        // The user's uuid and the millisecond time are joined as strings, e.g. "u1" and 123 give
        // "u1123". If getting the user throws, only the time is used.
        long currentTimeMillis = System.currentTimeMillis();
        try {
            reqid = MetaUserUtil.getCurrentUser().getUuId() + currentTimeMillis;
        } catch (Exception e) {
            e.printStackTrace();
            reqid = currentTimeMillis + "";
        }
        return reqid;
    }

    /**
     * 获取打点的数据
     */
    public static Map<String, Object> getAnalyticsMap(long gameId, String packageName) {
        return getAnalyticsMap(gameId, packageName, 0);
    }

    /**
     * vid is 0 when the two-argument overload is used. libra comes from the toggle, with default
     * 0.
     */
    public static Map<String, Object> getAnalyticsMap(long gameId, String packageName, long vid) {
        Map<String, Object> map = new HashMap<>(4);
        map.put("reqId", reqid);
        map.put("gameId", gameId);
        map.put("gPackageName", packageName);
        map.put("vid", vid);
        map.put("libra", ToggleControl.getValue("control_new_fenfa_recommend_show", 0));
        return map;
    }

    public static void recordClickedGame(Map<String, Object> map) {
        // Merges into the pending record, overwriting keys that are already present.
        sRecommendClickedGame.putAll(map);
    }

    public static void recordClickedGameInSp(Map<String, Object> map) {
        // Replaces any previously saved record, so only the latest click is kept.
        SharedPrefUtil.saveString(SP_KEY_RECOMMEND_FEED_GAME_ANALYTICS, new Gson().toJson(map));
    }


    public static void recordClickedGame(
            int libra,
            String reqId,
            int reqCount,
            int isSpec,
            long gameId,
            String packageName,
            long vid,
            int adapterPos) {
        // Keys that only the other overload sets, such as "page", remain from earlier calls until
        // the map is cleared.
        sRecommendClickedGame.put("reqId", reqId);
        sRecommendClickedGame.put("reqCount", reqCount);
        sRecommendClickedGame.put("isSpec", isSpec);
        sRecommendClickedGame.put("gameId", gameId);
        sRecommendClickedGame.put("gPackageName", packageName);
        sRecommendClickedGame.put("vid", vid);
        sRecommendClickedGame.put("libra", libra);
        sRecommendClickedGame.put("adapterPos", adapterPos);
    }

    public static void recordClickedGame(
            int libra,
            String reqId,
            long gameId,
            String packageName,
            String page,
            int adapterPos) {
        sRecommendClickedGame.put("reqId", reqId);
        sRecommendClickedGame.put("gameId", gameId);
        sRecommendClickedGame.put("gPackageName", packageName);
        sRecommendClickedGame.put("page", page);
        sRecommendClickedGame.put("libra", libra);
        sRecommendClickedGame.put("adapterPos", adapterPos);
    }

    /**
     * 获取 推荐信息数据
     */
    @Nullable
    public static HashMap<String, Object> getRecordClickedGame() {
        // Returns a copy and clears the source, so each recorded click is handed out once. Returns
        // null when nothing is recorded.
        if (sRecommendClickedGame.isEmpty()) {
            return null;
        }
        HashMap<String, Object> value = new HashMap<>(sRecommendClickedGame);
        sRecommendClickedGame.clear();
        return value;
    }

    /**
     * 获取 推荐信息数据
     */
    public static Map<String, Object> getRecordClickedGameIfMatch(final String packageName) {
        try {
            // The finally block removes the key on every path, so a stored record is consumed by
            // the first lookup even when the package name does not match: stored "a", looked up as
            // "b", gives null and the record is gone.
            String gameMapJson = SharedPrefUtil.getString(SP_KEY_RECOMMEND_FEED_GAME_ANALYTICS, null);
            Type type = new TypeToken<Map<String, Object>>() {
            }.getType();
            if (TextUtils.isEmpty(gameMapJson)) {
                return null;
            }
            // Gson reads untyped numbers as Double, so gameId and vid come back as Double, not
            // Long.
            Map<String, Object> map = new Gson().fromJson(gameMapJson, type);
            Object gPackageName = map.get("gPackageName");
            if (!(gPackageName instanceof String)) {
                return null;
            }
            if (!((String) gPackageName).equals(packageName)) {
                return null; //当前游戏包名与记录中的不符合
            }
            return map;
        } catch (Exception e) {
            // A parse error or any other exception ends in null, and the record is still deleted.
            e.printStackTrace();
        } finally {
            SharedPrefUtil.remove(MetaCore.getContext(), SP_KEY_RECOMMEND_FEED_GAME_ANALYTICS);
        }


        return null;
    }
}
