package com.meta.xyx.utils;

import android.content.Context;

import com.tendcloud.appcpa.TalkingDataAppCpa;

/**
 * Starts the ad-tracking SDK (TalkingData CPA) once, the first time a game's start button is
 * pressed on the older detail screens.
 */
public class SetupUtil {
    private static boolean sTDCpaSetup;

    public static synchronized void setupTDCpa(Context context) {
        if (sTDCpaSetup) {
            return;
        }
        sTDCpaSetup = true;
        TalkingDataAppCpa.init(context.getApplicationContext(), ChannelUtil.getChannel(context));
    }
}
