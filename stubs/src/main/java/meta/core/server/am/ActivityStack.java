package meta.core.server.am;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.util.SparseArray;

import core.meta.metaapp.clvoc.server.item.IStartActivityCallback;
import core.meta.metaapp.shares.ShareIntentHelper;

import meta.core.client.VClient;
import meta.core.client.core.VirtualCore;
import meta.core.helper.compat.ActivityManagerCompat;

/**
 * Stand-in for the engine's activity starter: it makes sure the activity's process is running and
 * bound to the game, then has Android start the activity in it; a share to an app named by setRedirectShare goes to
 * the host instead. Every game process is this process here, so the
 * activity is started by its own component.
 */
public class ActivityStack {
    protected final VActivityManagerService mService;

    public ActivityStack(VActivityManagerService service) {
        mService = service;
    }

    public int startActivityLocked(int userId, Intent intent, ActivityInfo info, IBinder resultTo, Bundle options,
                                   String resultWho, int requestCode, int callingUid, IStartActivityCallback callback) {
        if (VirtualCore.get().isRedirectShare(info.packageName) && ShareIntentHelper.filterShareIntent(intent)) {
            return ActivityManagerCompat.START_SUCCESS;
        }
        ProcessRecord app = mService.startProcessIfNeedLocked(info.processName, userId, info.packageName, -1, callingUid);
        if (app == null) return ActivityManagerCompat.START_INTENT_NOT_RESOLVED;
        VClient.get().bindApplication(info.packageName, app.processName);
        Intent target = startActivityProcess(userId, null, intent, info, callingUid);
        realStartActivityLocked(null, resultTo, target, null, requestCode, options, callback);
        return ActivityManagerCompat.START_SUCCESS;
    }

    public int startActivitiesLocked(int userId, Intent[] intents, ActivityInfo[] infos, String[] resolvedTypes,
                                     IBinder token, Bundle options, int callingUid, IStartActivityCallback callback) {
        for (int i = 0; i < intents.length; i++) {
            int result = startActivityLocked(userId, intents[i], infos[i], token, options, null, -1, callingUid, callback);
            if (result != ActivityManagerCompat.START_SUCCESS) return result;
        }
        return ActivityManagerCompat.START_SUCCESS;
    }

    /**
     * The intent that starts the activity in its process.
     */
    protected Intent startActivityProcess(int userId, ActivityRecord sourceRecord, Intent intent, ActivityInfo info, int callingUid) {
        Intent target = new Intent(intent);
        target.setComponent(new ComponentName(info.packageName, info.name));
        target.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return target;
    }

    protected void realStartActivityLocked(IInterface appThread, IBinder token, Intent target, String resolvedType,
                                           int requestCode, Bundle options, IStartActivityCallback callback) {
        VirtualCore.get().getContext().startActivity(target, options);
    }

    /**
     * The tasks by id. Android itself keeps the tasks of the activities started here, so none is
     * recorded, no activity is found by token, affinity or intent, and each start opens a new one.
     */
    protected final SparseArray<TaskRecord> mHistory = new SparseArray<>();
    protected final ActivityManager mAM = VirtualCore.get().getContext() == null ? null
            : (ActivityManager) VirtualCore.get().getContext().getSystemService(Context.ACTIVITY_SERVICE);

    protected enum ReuseTarget {CURRENT, AFFINITY, DOCUMENT, MULTIPLE}

    protected enum ClearTarget {
        NOTHING, SPEC_ACTIVITY, TASK(true), TOP(true);
        public final boolean deliverIntent;

        ClearTarget() {
            this(false);
        }

        ClearTarget(boolean deliverIntent) {
            this.deliverIntent = deliverIntent;
        }
    }

    protected static boolean containFlags(Intent intent, int flags) {
        return (intent.getFlags() & flags) != 0;
    }

    protected static void removeFlags(Intent intent, int flags) {
        intent.setFlags(intent.getFlags() & ~flags);
    }

    protected void optimizeTasksLocked() {
    }

    protected ActivityRecord findActivityByToken(int userId, IBinder token) {
        return null;
    }

    protected TaskRecord findTaskByAffinityLocked(int userId, String affinity) {
        return null;
    }

    protected TaskRecord findTaskByIntentLocked(int userId, Intent intent) {
        return null;
    }

    protected ActivityRecord topActivityInTask(TaskRecord task) {
        return task.activities.isEmpty() ? null : task.activities.get(task.activities.size() - 1);
    }

    protected boolean markTaskByClearTarget(TaskRecord task, ClearTarget clearTarget, ComponentName component) {
        return false;
    }

    protected void scheduleFinishMarkedActivityLocked() {
    }

    protected void deliverNewIntentLocked(ActivityRecord sourceRecord, ActivityRecord targetRecord, Intent intent) {
        VirtualCore.get().getContext().startActivity(new Intent(intent).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    protected void startActivityInNewTaskLocked(int userId, Intent intent, ActivityInfo info, Bundle options, int callingUid) {
        startActivityLocked(userId, intent, info, null, options, null, -1, callingUid, null);
    }

    protected Intent[] startActivitiesProcess(int userId, Intent[] intents, ActivityInfo[] infos, ActivityRecord sourceRecord, int callingUid) {
        Intent[] targets = new Intent[intents.length];
        for (int i = 0; i < intents.length; i++) targets[i] = startActivityProcess(userId, sourceRecord, intents[i], infos[i], callingUid);
        return targets;
    }
}
