package core.meta.metaapp.crash;

/**
 * Stand-in for the native crash catcher of game processes; the library can not be had, so only
 * Java crashes are caught (GlobalExceptionHandler).
 */
public class NativeCrash {

    public static void start(String packageName, String processName) {
    }
}
