package com.meta.xyx.utils.step;

import com.meta.xyx.data.SharedPrefUtil;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Today's step count, kept under the day's date so that a new day starts from 0.
 */
public class StepUtils {
    public static int getTodayStep() {
        return SharedPrefUtil.getInt("today_step_" + new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date()), 0);
    }
}
