/*
 * Reports analytics events by broadcasting an Intent with action "com.meta.xyx.ANALYTICS_RECEIVER"
 * that carries extras "action"="event", a package name and an event type. Both overloads send
 * through AppHolder.get() rather than the passed context.
 */
package com.meta.xyx.floatball;

import android.content.Context;
import android.content.Intent;

import core.meta.metaapp.clvoc.client.AppHolder;

public class FloatAnalyticsHelper {

    /**
     * Uses the caller context's own package name as the pkg extra.
     */
    public static void recordEvent(Context context, String type) {
        Intent intent = new Intent("com.meta.xyx.ANALYTICS_RECEIVER");
        intent.putExtra("action", "event");
        intent.putExtra("pkg", context.getPackageName());
        intent.putExtra("type", type);
        AppHolder.get().sendBroadcast(intent);
    }

    /**
     * Lets the caller name the package that the event is credited to.
     */
    public static void recordEvent(Context context, String pkg, String type) {
        Intent intent = new Intent("com.meta.xyx.ANALYTICS_RECEIVER");
        intent.putExtra("action", "event");
        intent.putExtra("pkg", pkg);
        intent.putExtra("type", type);
        AppHolder.get().sendBroadcast(intent);
    }

}
