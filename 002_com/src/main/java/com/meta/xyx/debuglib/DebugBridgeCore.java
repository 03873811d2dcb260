package com.meta.xyx.debuglib;

/**
 * The link to the desktop debug tool. No debug tool is attached in this build.
 */
public class DebugBridgeCore {
    /** Whether the debug tool is connected. */
    public static boolean i = false;
}
