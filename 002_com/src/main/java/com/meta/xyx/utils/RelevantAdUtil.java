package com.meta.xyx.utils;

import com.meta.xyx.helper.AnalyticsHelper;

/** Tells the ad attribution that a user signed in. */
public class RelevantAdUtil {
    public static void radLoginRequest() {
        AnalyticsHelper.analyticsCountEvent("event_rad_login");
    }
}
