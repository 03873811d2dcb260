package core.meta.metaapp.testing;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.ActivityThread;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivityManager;
import org.robolectric.util.ReflectionHelpers;

/**
 * The host's running tasks, which Robolectric leaves empty unless a test sets them: as on a device
 * (the caller's own tasks), the app's task, topped by one of its resumed activities.
 */
@Implements(ActivityManager.class)
public class ShadowRunningTasks extends ShadowActivityManager {

    @Implementation
    @Override
    protected List<ActivityManager.RunningTaskInfo> getRunningTasks(int maxNum) {
        List<ActivityManager.RunningTaskInfo> tasks = super.getRunningTasks(maxNum);
        if (!tasks.isEmpty()) {
            return tasks;
        }
        Map<?, ?> records = ReflectionHelpers.getField(ActivityThread.currentActivityThread(), "mActivities");
        List<Object> snapshot = new ArrayList<>();
        for (int tries = 0; tries < 3 && snapshot.isEmpty(); tries++) {
            try {
                snapshot.addAll(records.values());
            } catch (RuntimeException e) {
                // The main thread changed the records meanwhile (the core asks from a worker thread).
                snapshot.clear();
            }
        }
        for (Object record : snapshot) {
            Activity activity = record == null ? null : ReflectionHelpers.getField(record, "activity");
            if (activity != null && activity.isResumed()) {
                ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
                task.topActivity = activity.getComponentName();
                task.baseActivity = task.topActivity;
                task.numActivities = 1;
                return Collections.singletonList(task);
            }
        }
        return tasks;
    }
}
