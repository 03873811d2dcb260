package core.meta.metaapp.clvoc.client;

import android.content.Intent;
import android.content.pm.ActivityInfo;

import meta.core.helper.compat.ActivityManagerCompat;
import meta.core.server.am.VActivityManagerService;

/**
 * Starts and ends games for the host; the engine's ActivityService does the work.
 */
public class MActivityManager {
    private static final MActivityManager sInstance = new MActivityManager();

    public static MActivityManager get() {
        return sInstance;
    }

    /**
     * Starts the activity of an installed game that the intent names, for the user.
     */
    public int startActivity(Intent intent, int userId) throws Throwable {
        ActivityInfo info = MetaCore.get().resolveActivityInfo(intent, userId);
        if (info == null) return ActivityManagerCompat.START_INTENT_NOT_RESOLVED;
        return Services.activity.get().startActivity(intent, info, null, null, null, -1, userId, null);
    }

    public boolean isAppRunning(String packageName, int userId) {
        return VActivityManagerService.get().isAppRunning(packageName, userId, false);
    }

    public void sendBroadcast(Intent intent) {
        MetaCore.get().sendBroadcast(intent);
    }

    public void killAllApps() {
        MetaCore.get().killAllApps();
    }

    public void killAppByPkg(String packageName) {
        MetaCore.get().killApp(packageName, -1);
    }

    public void killHostProcess() throws Throwable {
        Services.activity.get().killHostProcess();
    }

    public String getProcessNameByVpid(int vpid) throws Throwable {
        return Services.activity.get().getProcessNameByVpid(vpid);
    }
}
