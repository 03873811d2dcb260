/*
 * Builds launch parameters for starting one or several activities in the virtual environment by
 * handing the work to the main activity stack while holding this service's monitor. The
 * single-start path passes an ActivityInfo that is already resolved. The multi-start path resolves
 * each intent first. The static accessor casts the shared service instance, so it works only when
 * this subclass is the registered one.
 */
package core.meta.metaapp.clvoc.server.override;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.IBinder;

import core.meta.metaapp.clvoc.server.client.start.StartActivitiesParams;
import core.meta.metaapp.clvoc.server.client.start.StartActivityParams;

import meta.core.client.core.VirtualCore;
import meta.core.server.am.VActivityManagerService;

public class MActivityManagerService extends VActivityManagerService {

    public static MActivityManagerService get() {
        return (MActivityManagerService) sService.get();
    }

    private static final String TAG = MActivityManagerService.class.getSimpleName();

    public StartActivityParams argsForStartActivityLocally(Intent intent, ActivityInfo activityInfo, IBinder resultTo, Bundle options, String resultWho, int requestCode, int vuid, int vpid) {
        synchronized (this) {
            return mMainStack.getStartActivityLockedParams(vuid, intent, activityInfo, resultTo, options, resultWho, requestCode, vpid);
        }
    }
    public StartActivitiesParams argsForStartActivitiesLocally(Intent[] intents, String[] resolvedTypes, IBinder resultTo, Bundle options, int userId, int vpid) {
        synchronized (this) {
            // Every intent must resolve for the given user. The first one that does not resolve
            // makes the whole batch return null before the stack is touched.
            ActivityInfo[] infos = new ActivityInfo[intents.length];
            for (int i = 0; i < intents.length; i++) {
                ActivityInfo ai = VirtualCore.get().resolveActivityInfo(intents[i], userId);
                if (ai == null) {
                    return null;
                }
                infos[i] = ai;
            }
            return mMainStack.getStartActivitiesLockedParams(userId, intents, infos, resolvedTypes, resultTo,
                    options, vpid);
        }
    }
}
