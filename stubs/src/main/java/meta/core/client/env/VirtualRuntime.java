package meta.core.client.env;

import android.app.Application;

/**
 * Stand-in for the engine's facts about the game process it runs in.
 */
public class VirtualRuntime {
    /**
     * The package the process was started for.
     */
    protected static String sInitialPackageName;

    public static String getProcessName() {
        return Application.getProcessName();
    }

    /**
     * Whether the Java runtime is ART (version 2 and up) rather than Dalvik.
     */
    public static boolean isArt() {
        String version = System.getProperty("java.vm.version");
        return version != null && version.startsWith("2");
    }

    /**
     * A failed call into the engine's services is fatal to the process.
     */
    public static <T> T crash(Throwable e) {
        throw new RuntimeException(e);
    }

    public static <T> T crashWrap(Throwable e) {
        return crash(e);
    }
}
