package meta.core.helper.compat;

/**
 * Stand-in for the engine's copy of ActivityManager start results.
 */
public class ActivityManagerCompat {
    public static final int START_SUCCESS = 0;
    public static final int START_INTENT_NOT_RESOLVED = -1;
}
