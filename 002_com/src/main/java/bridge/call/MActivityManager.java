/*
 * Forwards activity, broadcast and process calls, unchanged, to the same-named methods of
 * MActivityManager_.Method_ and returns their results as given. No state is kept and nothing is
 * caught, so any Throwable from the bridge layer propagates to the caller.
 */
package bridge.call;

import android.content.Intent;

import bridgeAPI.MActivityManager_;

public class MActivityManager {

    /**
     * The int result is returned as the bridge gives it, with no interpretation here.
     */
    public static int startActivity(Intent intent, int userId) throws Throwable {
        return MActivityManager_.Method_.startActivity(intent, userId);
    }

    public static boolean isAppRunning(String packageName, int userId) throws Throwable {
        return MActivityManager_.Method_.isAppRunning(packageName, userId);
    }


    public static void sendBroadcast(Intent intent) throws Throwable {
        MActivityManager_.Method_.sendBroadcast(intent);
    }

    public static void killAllApps() throws Throwable {
        MActivityManager_.Method_.killAllApps();
    }

    public static void killAppByPkg(String pkg) throws Throwable {
        MActivityManager_.Method_.killAppByPkg(pkg);
    }

    public static void killHostProcess() throws Throwable {
        MActivityManager_.Method_.killHostProcess();
    }

    public static String getProcessNameByVpid(int vpid) throws Throwable {
        return MActivityManager_.Method_.getProcessNameByVpid(vpid);
    }
}
