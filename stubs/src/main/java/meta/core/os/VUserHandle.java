package meta.core.os;

/**
 * Stand-in for the engine's user handle: a uid is user id * 100000 + app id.
 */
public class VUserHandle {
    public static final int PER_USER_RANGE = 100000;

    public static int getAppId(int uid) {
        return uid % PER_USER_RANGE;
    }
}
