package com.meta.xyx.feed;

import com.meta.xyx.MyApp;
import com.meta.xyx.data.SharedPrefUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The games the user downloaded from the recommendation feed; their events say so.
 */
public class FeedAnalyticsUtil {
    private static final String KEY = "key_recommend_feed_download";

    public static void rempveDownloadInRecommendFeed(String packageName) {
        List<String> list = SharedPrefUtil.getStringList(MyApp.mContext, KEY, new ArrayList<>());
        if (list.remove(packageName)) {
            SharedPrefUtil.saveStringList(MyApp.mContext, KEY, list);
        }
    }

    /**
     * Marks the event when its game came from the feed.
     */
    public static void markRecommendFeedDownload(Map<String, Object> map) {
        Object packageName = map.get("packageName");
        if (packageName != null && SharedPrefUtil.getStringList(MyApp.mContext, KEY, new ArrayList<>()).contains(packageName)) {
            map.put("isRecommendFeedDownload", 1);
        }
    }
}
