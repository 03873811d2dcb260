package bridgeAPI;

import android.content.Intent;

import bridge.base.Config;
import bridge.base.MethodInvoker;

/**
 * The core's MActivityManager, one MethodInvoker a method, each named and typed as the core method.
 */
public class MActivityManager_ {

    public static class Method_ {

        private static final MethodInvoker startActivity = MethodInvoker.create(Config.MActivityManager, Intent.class, int.class);
        private static final MethodInvoker isAppRunning = MethodInvoker.create(Config.MActivityManager, String.class, int.class);
        private static final MethodInvoker sendBroadcast = MethodInvoker.create(Config.MActivityManager, Intent.class);
        private static final MethodInvoker killAllApps = MethodInvoker.create(Config.MActivityManager);
        private static final MethodInvoker killAppByPkg = MethodInvoker.create(Config.MActivityManager, String.class);
        private static final MethodInvoker killHostProcess = MethodInvoker.create(Config.MActivityManager);
        private static final MethodInvoker getProcessNameByVpid = MethodInvoker.create(Config.MActivityManager, int.class);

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
