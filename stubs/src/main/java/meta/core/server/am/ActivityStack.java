package meta.core.server.am;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;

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
}
