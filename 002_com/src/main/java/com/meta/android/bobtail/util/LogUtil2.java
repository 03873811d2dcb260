package com.meta.android.bobtail.util;

import android.util.Log;

import java.util.Arrays;

/**
 * The SDK's log: every message is its parts joined, under the tag "Bobtail" or the one given.
 */
public final class LogUtil2 {
    private static final String TAG = "Bobtail";

    public static void log(Object... msg) {
        Log.d(TAG, Arrays.toString(msg));
    }

    public static void log(String tag, Object... msg) {
        Log.d(tag, Arrays.toString(msg));
    }

    public static void logTag(String tag, Object... msg) {
        Log.d(tag, Arrays.toString(msg));
    }

    public static void debug(String tag, Object... msg) {
        Log.d(tag, Arrays.toString(msg));
    }

    public static void error(String msg) {
        Log.e(TAG, msg);
    }
}
