package mirror.android.app;

/**
 * Stand-in for the engine's reflection on Android's hidden IApplicationThread.
 */
public class IApplicationThread {
    public static final Class<?> TYPE = type();

    private static Class<?> type() {
        try {
            return Class.forName("android.app.IApplicationThread");
        } catch (ClassNotFoundException e) {
            return null;
        }
    }
}
