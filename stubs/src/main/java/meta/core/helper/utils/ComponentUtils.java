package meta.core.helper.utils;

import android.content.Intent;
import android.content.pm.ActivityInfo;

/**
 * Stand-in for the engine's component helpers.
 */
public class ComponentUtils {
    /**
     * The task an activity belongs to: a single-instance activity has a task of its own; else
     * the activity's affinity, the application's, or the package name.
     */
    public static String getTaskAffinity(ActivityInfo info) {
        if (info.launchMode == ActivityInfo.LAUNCH_SINGLE_INSTANCE) return "-SingleInstance-" + info.packageName + "/" + info.name;
        if (info.taskAffinity != null) return info.taskAffinity;
        if (info.applicationInfo != null && info.applicationInfo.taskAffinity != null) return info.applicationInfo.taskAffinity;
        return info.packageName;
    }

    public static boolean intentFilterEquals(Intent a, Intent b) {
        return a != null && b != null && a.filterEquals(b);
    }
}
