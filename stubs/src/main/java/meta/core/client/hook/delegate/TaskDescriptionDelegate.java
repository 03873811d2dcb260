package meta.core.client.hook.delegate;

import android.app.ActivityManager;

/**
 * Stand-in for the engine's hook on the label and icon a game's task shows in recents.
 */
public interface TaskDescriptionDelegate {
    ActivityManager.TaskDescription getTaskDescription(ActivityManager.TaskDescription old);
}
