package com.meta.android.bobtail.api;

/**
 * Switches the host turns on the SDK.
 */
public final class SwitchController {
    private static volatile boolean internalInstall;

    /**
     * True when the host downloads and installs the ads' apps itself.
     */
    public static void setInternalInstall(boolean internalInstall) {
        SwitchController.internalInstall = internalInstall;
    }

    public static boolean isInternalInstall() {
        return internalInstall;
    }
}
