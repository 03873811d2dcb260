package bridgeAPI;

import android.content.Intent;

import bridge.base.Config;
import bridge.base.M;

/**
 * The core's MActivityManager, one M a method, each named and typed as the core method.
 */
public class MActivityManager_ {

    public static class Method_ {

        private static final M startActivity = M.create(Config.MActivityManager, Intent.class, int.class);
        private static final M isAppRunning = M.create(Config.MActivityManager, String.class, int.class);
        private static final M sendBroadcast = M.create(Config.MActivityManager, Intent.class);
        private static final M killAllApps = M.create(Config.MActivityManager);
        private static final M killAppByPkg = M.create(Config.MActivityManager, String.class);
        private static final M killHostProcess = M.create(Config.MActivityManager);
        private static final M getProcessNameByVpid = M.create(Config.MActivityManager, int.class);

        public static int startActivity(Intent intent, int userId) throws Throwable {
            return startActivity.call(intent, userId);
        }

        public static boolean isAppRunning(String packageName, int userId) throws Throwable {
            return isAppRunning.call(packageName, userId);
        }

        public static void sendBroadcast(Intent intent) throws Throwable {
            sendBroadcast.call(intent);
        }

        public static void killAllApps() throws Throwable {
            killAllApps.call();
        }

        public static void killAppByPkg(String pkg) throws Throwable {
            killAppByPkg.call(pkg);
        }

        public static void killHostProcess() throws Throwable {
            killHostProcess.call();
        }

        public static String getProcessNameByVpid(int vpid) throws Throwable {
            return getProcessNameByVpid.call(vpid);
        }
    }
}
