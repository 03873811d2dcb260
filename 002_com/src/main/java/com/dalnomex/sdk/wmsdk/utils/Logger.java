package com.dalnomex.sdk.wmsdk.utils;

import android.util.Log;

/**
 * The SDK's debug log.
 */
public final class Logger {

    public static void log(String tag, String msg) {
        Log.d(tag, msg);
    }
}
