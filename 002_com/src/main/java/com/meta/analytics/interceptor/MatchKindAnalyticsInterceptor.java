/*
 * Interceptor that only reacts to the kind "event_launch_game_success". For that kind it copies
 * four params into an Intent with action "core.meta.xyx.TEA_GAME_TIME" and type 2, and broadcasts
 * it through XClient.sendBroadcastOutOfPlugin. Other kinds pass through unchanged.
 */
package com.meta.analytics.interceptor;

import android.content.Intent;
import android.text.TextUtils;

import com.meta.analytics.core.AnalyticsChain;
import com.meta.analytics.core.AnalyticsInterceptor;
import com.meta.xyx.xserver.XClient;

/**
 * 匹配打点kind
 */
public class MatchKindAnalyticsInterceptor implements AnalyticsInterceptor {

    @Override
    public void Intercept(AnalyticsChain pAnalyticsChain) throws Exception {
        sendGameTime(pAnalyticsChain);
    }

    private void sendGameTime(AnalyticsChain pAnalyticsChain) {
        if (TextUtils.equals(pAnalyticsChain.kind(), "event_launch_game_success")) {
            Intent intent = new Intent("core.meta.xyx.TEA_GAME_TIME");
            intent.putExtra("type", 2);
            intent.putExtra("packageName", (String) pAnalyticsChain.params().get("packageName"));
            // launchTime must be present as a Long, and the other three values must be Strings or
            // absent. A missing launchTime or a wrong type throws, and
            // AnalyticsCore.loopInterceptors catches and prints the exception.
            intent.putExtra("launchTime", ((Long) pAnalyticsChain.params().get("launchTime")).longValue());
            intent.putExtra("launchType", (String) pAnalyticsChain.params().get("launchType"));
            intent.putExtra("appName", (String) pAnalyticsChain.params().get("appName"));
            XClient.sendBroadcastOutOfPlugin(intent);
        }
    }

}
