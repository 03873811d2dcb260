package com.meta.xyx.utils;

import com.meta.xyx.data.SharedPrefUtil;

/**
 * Counts the taps on the activity-centre entrance of the played row; the entrance's red dot goes
 * at the second.
 */
public class ActivityCenterUtil {
    private static final String KEY_CLICK_TIMES = "activity_center_click_times";

    /** Adds one tap and answers the taps so far. */
    public static int addClickTimes() {
        int times = SharedPrefUtil.getInt(KEY_CLICK_TIMES, 0) + 1;
        SharedPrefUtil.saveInt(KEY_CLICK_TIMES, times);
        return times;
    }
}
