package com.meta.xyx.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.meta.analytics.core.Analytics;

/**
 * Keeps the game last opened for preview (its names and when it started) from the games' activity
 * broadcasts; the home reports its play time when it comes back.
 */
public class PluginActivityStatusReceiver extends BroadcastReceiver {
    public static String mPreviewPackageName = "";
    public static String mPreviewAppName = "";
    public static long previewStartTime;
    public static long previewCurrentTimeMillis;

    @Override
    public void onReceive(Context context, Intent intent) {
        String packageName = intent.getStringExtra("packageName");
        if (packageName == null) {
            return;
        }
        previewCurrentTimeMillis = System.currentTimeMillis();
        if (!packageName.equals(mPreviewPackageName)) {
            mPreviewPackageName = packageName;
            mPreviewAppName = intent.getStringExtra("appName");
            previewStartTime = previewCurrentTimeMillis;
        }
    }

    public static void recordToTD(Context context, String appName, String packageName, long currentTimeMillis, long startTime) {
        recordToTD(context, appName, packageName, currentTimeMillis, startTime, 0);
    }

    /** Sends the preview's play time (from its start to the last activity change). */
    public static void recordToTD(Context context, String appName, String packageName, long currentTimeMillis, long startTime, int type) {
        Analytics.kind("event_preview_game_play_time").put("appName", appName).put("pkgName", packageName)
                .put("playTime", currentTimeMillis - startTime).put("type", type).send();
    }
}
