package core.meta.metaapp.snitch;

import android.content.Intent;
import android.util.Log;

/**
 * Stand-in for the native usage recorder of games (installs, starts, activity pauses and
 * resumes): each event goes to the Android log.
 */
public class Service {

    public static void snitchInstall(String packageName) {
        Log.i("snitch", "install " + packageName);
    }

    public static void snitchXStart(Intent intent) {
        Log.i("snitch", "start " + intent);
    }
}
