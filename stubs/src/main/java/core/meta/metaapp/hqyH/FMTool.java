package core.meta.metaapp.hqyH;

import android.app.Application;
import android.util.Log;

/**
 * Stand-in for the core's native tool library: its log goes to the Android log, the process name
 * is the one Android gives this process.
 */
public class FMTool {

    public static void log(String message) {
        Log.i("FMTool", message);
    }

    public static String getCurrentProcessName() {
        return Application.getProcessName();
    }

    /**
     * The form older host files call.
     */
    public static String getCurrentProcessName(android.content.Context context) {
        return getCurrentProcessName();
    }
}
