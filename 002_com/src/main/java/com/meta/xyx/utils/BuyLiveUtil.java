package com.meta.xyx.utils;

import com.meta.xyx.helper.AnalyticsHelper;

/** Reports a signed-in user's activity once the user info arrives. */
public class BuyLiveUtil {
    public static void buyLiveAnalytics() {
        if (MetaUserUtil.isLogin()) {
            AnalyticsHelper.analyticsCountEvent("event_buy_live");
        }
    }
}
