/*
 * Integer codes for activity lifecycle events, numbered 1 (CREATED) through 7 (DESTROYED) by
 * defining each constant as the one before plus one, with a lookup that turns a code back into its
 * name.
 */
package core.meta.metaapp.G;

import java.util.HashMap;
import java.util.Map;

public class ActivityTiming {

    public static final int CREATED = 1;
    public static final int STARTED = CREATED + 1;
    public static final int STOPPED = STARTED + 1;
    public static final int RESUMED = STOPPED + 1;
    public static final int PAUSED = RESUMED + 1;
    public static final int SAVE_INSTANCE_STATE = PAUSED + 1;
    public static final int DESTROYED = SAVE_INSTANCE_STATE + 1;
    private static final Map<Integer, String> names = new HashMap<>();

    static {
        names.put(CREATED, "CREATED");
        names.put(STARTED, "STARTED");
        names.put(STOPPED, "STOPPED");
        names.put(RESUMED, "RESUMED");
        names.put(PAUSED, "PAUSED");
        names.put(SAVE_INSTANCE_STATE, "SAVE_INSTANCE_STATE");
        names.put(DESTROYED, "DESTROYED");
    }

    /**
     * Any code not put in the static block, such as 0 or 8, yields "UNKNOWN" instead of null.
     */
    public static String str(int value) {
        if (names.containsKey(value)) {
            return names.get(value);
        }
        return "UNKNOWN";
    }
}
