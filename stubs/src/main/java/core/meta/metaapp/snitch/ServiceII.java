package core.meta.metaapp.snitch;

import android.app.Activity;
import android.util.Log;

/**
 * Stand-in for the native recorder of which game activity is in front: each change goes to the
 * Android log.
 */
public class ServiceII {

    public static void recordActivityActivate(Activity activity) {
        Log.i("snitch", "activate " + activity);
    }

    public static void recordActivityDeactivate(Activity activity) {
        Log.i("snitch", "deactivate " + activity);
    }
}
