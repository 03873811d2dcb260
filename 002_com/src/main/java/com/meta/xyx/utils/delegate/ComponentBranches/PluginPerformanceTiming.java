package com.meta.xyx.utils.delegate.ComponentBranches;

import android.app.Activity;
import android.os.Bundle;
import android.os.SystemClock;

import com.meta.analytics.core.Analytics;

import fake.ComponentDelegateWrapFE;

/** How long each game screen takes from its creation until it is first shown. */
public class PluginPerformanceTiming extends ComponentDelegateWrapFE {
    private Activity created;
    private long createdAt;

    @Override
    public void onActivityBundle(Activity activity, int event, Bundle bundle) {
        if (event == 3) {
            created = activity;
            createdAt = SystemClock.elapsedRealtime();
        }
    }

    @Override
    public void onActivity(Activity activity, int event) {
        if (event == 6 && activity == created) {
            created = null;
            Analytics.kind("event_plugin_activity_performance")
                    .put("pkg", activity.getPackageName())
                    .put("activity", activity.getClass().getName())
                    .put("time", SystemClock.elapsedRealtime() - createdAt).send();
        }
    }
}
