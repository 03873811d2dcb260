package bridgeAPI;

import bridge.base.Config;
import bridge.base.M;

/**
 * The core's ApkCacheManager, one M a method, each named and typed as the core method.
 */
public class ApkCacheManager_ {

    public static class Method_ {

        private static final M scanApps = M.create(Config.ApkCacheManager);
        private static final M clear = M.create(Config.ApkCacheManager);
        private static final M showInfo = M.create(Config.ApkCacheManager);
        private static final M addApk = M.create(Config.ApkCacheManager, String.class);
        private static final M getApkPath = M.create(Config.ApkCacheManager, String.class);
        private static final M getApkPathFromSystem = M.create(Config.ApkCacheManager, String.class);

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
