package bridgeAPI;

import bridge.base.Config;
import bridge.base.MethodInvoker;

/**
 * The core's ApkCacheManager, one MethodInvoker a method, each named and typed as the core method.
 */
public class ApkCacheManager_ {

    public static class Method_ {

        private static final MethodInvoker scanApps = MethodInvoker.create(Config.ApkCacheManager);
        private static final MethodInvoker clear = MethodInvoker.create(Config.ApkCacheManager);
        private static final MethodInvoker showInfo = MethodInvoker.create(Config.ApkCacheManager);
        private static final MethodInvoker addApk = MethodInvoker.create(Config.ApkCacheManager, String.class);
        private static final MethodInvoker getApkPath = MethodInvoker.create(Config.ApkCacheManager, String.class);
        private static final MethodInvoker getApkPathFromSystem = MethodInvoker.create(Config.ApkCacheManager, String.class);

        public static void scanApps() throws Throwable {
            scanApps.call();
        }

        public static void clear() throws Throwable {
            clear.call();
        }

        public static void showInfo() throws Throwable {
            showInfo.call();
        }

        public static void addApk(String pkg) throws Throwable {
            addApk.call(pkg);
        }

        public static String getApkPath(String pkgName) throws Throwable {
            return getApkPath.call(pkgName);
        }

        public static String getApkPathFromSystem(String pkgName) throws Throwable {
            return getApkPathFromSystem.call(pkgName);
        }
    }
}
