package meta.core;

import meta.core.client.core.VirtualCore;

/**
 * Stand-in for the engine's Google services check: they are available when the device itself has
 * Google Play services installed.
 */
public class GmsHelper {

    public static boolean isGmsAvailable() {
        return VirtualCore.get().isOutsideInstalled("com.google.android.gms");
    }
}
