// Stand-in for the Yumi ad SDK (com.yumi.android.sdk.ads.publish), which no registry serves: the SDK's debug switch.
package com.yumi.android.sdk.ads.publish;

public class YumiDebug {
    private static boolean debugMode;

    public static void runInDebugMode(boolean debug) {
        debugMode = debug;
    }
}
