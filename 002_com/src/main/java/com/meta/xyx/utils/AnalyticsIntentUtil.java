package com.meta.xyx.utils;

import android.app.Activity;
import android.os.Bundle;

/** Debug builds: logs which screen opened and with which extras. */
public class AnalyticsIntentUtil {

    public static void analyticsIntentData(Activity activity, Class<?> activityClass) {
        if (!LogUtil.isLog() || activity.getIntent() == null) return;
        Bundle extras = activity.getIntent().getExtras();
        LogUtil.d("AnalyticsIntent", activityClass.getSimpleName(), activity.getIntent().getAction(), extras == null ? "" : extras.keySet());
    }
}
