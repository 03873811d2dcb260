package meta.core.client;

/**
 * Stand-in for the engine's native IO redirection in game processes; the library can not be
 * had, so no path is redirected.
 */
public class NativeEngine {

    public static void redirectDirectory(String from, String to) {
    }
}
