/*
 * Holds recommendation-click analytics between a click and a later event. It keeps a request id
 * derived from the user and the time, an in-memory map that is read once and then cleared, and a
 * SharedPreferences copy. That copy is returned only for a matching package name and is always
 * removed after a read. getAnalyticsMap builds one game's parameter map from the current request
 * id and the game-library style toggle.
 */
package com.meta.xyx.analytics.recommend;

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

public class RecommendAnalyticsUtil {

    private static final String SP_KEY_RECOMMEND_FEED_GAME_ANALYTICS = "sp_key_recommend_feed_game_analytics";
    private static final HashMap<String, Object> sRecommendClickedGame = new HashMap<>();
    /**
     * Stays zero until updateReqid first succeeds, and is shared by every map built afterwards.
     */
    private static int reqid;

    public static int updateReqid() {
        try {
            // Takes the hash of the user's uuid concatenated with the current millis; for example,
            // uuid "u1" at 1000 hashes "u11000". On any exception, the previous reqid is returned
            // unchanged.
            return reqid = (MetaUserUtil.getCurrentUser().getUuId() + System.currentTimeMillis()).hashCode();
        } catch (Exception e) {
            e.printStackTrace();
            return reqid;
        }
    }

    public static Map<String, Object> getAnalyticsMap(long gameId, String packageName) {
        // vid defaults to 0.
        return getAnalyticsMap(gameId, packageName, 0);
    }

    public static Map<String, Object> getAnalyticsMap(long gameId, String packageName, long vid) {
        HashMap<String, Object> map = new HashMap<>(4);
        map.put("reqId", reqid);
        map.put("gameId", gameId);
        map.put("gPackageName", packageName);
        map.put("vid", vid);
        // libra records the control_game_library_style toggle value, with 0 passed as the default.
        int style = ToggleControl.getValue("control_game_library_style",0);
        map.put("libra", style);

        return map;
    }

    /**
     * 缓存打点数据到内存中
     */
    public static void recordClickedGame(Map<String, Object> map) {
        // Merges into the existing map, so keys from an earlier, unread click that this map lacks
        // still remain.
        sRecommendClickedGame.putAll(map);
    }

    /**
     * 缓存打点数据到sp中
     */
    public static void recordClickedGameInSp(Map<String, Object> map) {
        SharedPrefUtil.saveString(MetaCore.getContext(), SP_KEY_RECOMMEND_FEED_GAME_ANALYTICS, new Gson().toJson(map));
    }

    /**
     * 缓存打点数据到内存中
     */
    public static void recordClickedGame(int style, String reqId,
                                         int reqCount, int isSpec,
                                         long gameId, String gPackageName,
                                         long vid, int adapterPos) {
        // reqId is stored as a String here, while getAnalyticsMap stores the int reqid under the
        // same key.
        sRecommendClickedGame.put("reqId", reqId);
        sRecommendClickedGame.put("reqCount", reqCount);
        sRecommendClickedGame.put("isSpec", isSpec);
        sRecommendClickedGame.put("gameId", gameId);
        sRecommendClickedGame.put("gPackageName", gPackageName);
        sRecommendClickedGame.put("vid", vid);
        sRecommendClickedGame.put("libra", style);
        sRecommendClickedGame.put("adapterPos", adapterPos);
    }

    @Nullable
    public static HashMap<String, Object> getRecordClickedGame() {
        if (sRecommendClickedGame.isEmpty()) {
            return null;
        }

        // Copies before clearing, so the returned map survives and a second call returns null
        // until another click is recorded.
        HashMap<String, Object> tmpMap = new HashMap<>(sRecommendClickedGame);

        sRecommendClickedGame.clear();
        return tmpMap;
    }

    /**
     * 获取并清除sp中记录的打点数据（根据包名判断）
     */
    public static Map<String, Object> getRecordClickedGameIfMatch(String gPackageName) {
        String spJson = null;
        try {
            spJson = SharedPrefUtil.getString(MetaCore.getContext(), SP_KEY_RECOMMEND_FEED_GAME_ANALYTICS, null);
            Type typeToken = new TypeToken<Map<String, Object>>() {}.getType();
            if (TextUtils.isEmpty(spJson)) {
                return null;
            }
            Map<String, Object> fromJson = new Gson().fromJson(spJson, typeToken);
            Object clickedPackage = fromJson.get("gPackageName");
            // A missing or non-string package name returns null, and the finally block still
            // deletes the stored record.
            if (!(clickedPackage instanceof String)) {
                return null;
            }
            if (clickedPackage.equals(gPackageName)) {
                return fromJson;
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Runs on every path, including a match, so a stored click can be returned at most
            // once.
            SharedPrefUtil.remove(MetaCore.getContext(), SP_KEY_RECOMMEND_FEED_GAME_ANALYTICS);
        }

        return null;
    }
}
