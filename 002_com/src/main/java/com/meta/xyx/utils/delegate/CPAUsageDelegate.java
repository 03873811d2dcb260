package com.meta.xyx.utils.delegate;

import android.app.Activity;
import android.os.SystemClock;

import com.meta.analytics.core.Analytics;

import fake.ComponentDelegateWrapFE;

/** How long the player keeps each game screen in front, for the CPA tasks that pay by play time. */
public class CPAUsageDelegate extends ComponentDelegateWrapFE {
    private long resumedAt;

    @Override
    public void onActivity(Activity activity, int event) {
        if (event == 6) {
            resumedAt = SystemClock.elapsedRealtime();
        } else if (event == 7 && resumedAt > 0) {
            Analytics.kind("event_cpa_game_usage").put("pkg", activity.getPackageName())
                    .put("time", SystemClock.elapsedRealtime() - resumedAt).send();
            resumedAt = 0;
        }
    }
}
