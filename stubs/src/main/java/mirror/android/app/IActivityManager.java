package mirror.android.app;

import mirror.RefMethod;

/**
 * Stand-in for the engine's reflection on Android's hidden IActivityManager.
 */
public class IActivityManager {
    public static final RefMethod startActivity = new RefMethod("android.app.IActivityManager", "startActivity");
    public static final RefMethod startActivities = new RefMethod("android.app.IActivityManager", "startActivities");
}
