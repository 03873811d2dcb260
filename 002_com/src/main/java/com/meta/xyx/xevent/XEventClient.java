package com.meta.xyx.xevent;

import android.content.Intent;

import core.meta.metaapp.clvoc.client.AppHolder;

/** Sends an event to the games through the core; the event's class (an XEvent.Type) names it by its TYPE. */
public class XEventClient {
    public static void broadcast(Class<?> eventType, Intent intent) {
        try {
            AppHolder.get().broadcast(eventType.getField("TYPE").getInt(null), intent);
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException(eventType + " is no XEvent type", e);
        }
    }
}
