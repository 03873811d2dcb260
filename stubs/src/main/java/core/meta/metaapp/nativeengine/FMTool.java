package core.meta.metaapp.nativeengine;

import android.util.Log;

/**
 * Stand-in for the native hook engine of game processes; the library can not be had.
 */
public class FMTool {

    /**
     * Sets up the native hooks; false, none can be set up here.
     */
    public static boolean initH() {
        return false;
    }

    public static void log(String message) {
        Log.i("FMTool", message);
    }
}
