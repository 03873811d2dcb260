package meta.core.client.hook.delegate;

import android.app.ActivityManager;

/**
 * Stand-in for the engine's hook that may change the recents entry a game sets.
 */
public interface TaskDescriptionDelegate {
    ActivityManager.TaskDescription getTaskDescription(ActivityManager.TaskDescription old);
}
