package com.mi.adtracker.util;

/**
 * Whether the tracker logs its events.
 */
public final class DebugConfig {
    public static boolean enabled = false;
}
