package meta.core.server.notification;

import android.content.Context;

/**
 * Stand-in for the older engine's notification manager, which the older core generation registers at start-up.
 * Games do not run on this host, so it keeps nothing.
 */
public class VNotificationManagerService {
    private static final VNotificationManagerService instance = new VNotificationManagerService();

    public static VNotificationManagerService get() {
        return instance;
    }

    public static void systemReady(Context context) {
    }
}
