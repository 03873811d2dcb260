package com.meta.xyx.utils;

import android.content.Context;
import android.os.Vibrator;

public class VibratorUtil {

    public static void vibrateOnce(Context context, long millis) {
        Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        if (vibrator != null) vibrator.vibrate(millis);
    }
}
