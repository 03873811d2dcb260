package meta.core.server.device;

import android.content.Context;

/**
 * Stand-in for the older engine's device info service, which the older core generation registers at start-up.
 * Games do not run on this host, so it keeps nothing.
 */
public class VDeviceManagerService {
    private static final VDeviceManagerService instance = new VDeviceManagerService();

    public static VDeviceManagerService get() {
        return instance;
    }

    public static void systemReady(Context context) {
    }
}
