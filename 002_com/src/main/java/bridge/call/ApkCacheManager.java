/*
 * Forwards each static call, with the same arguments, to the same-named method on
 * ApkCacheManager_.Method_. Returned strings come back unchanged, and any Throwable from that
 * layer reaches the caller as is, since nothing here catches or checks values.
 */
package bridge.call;

import bridgeAPI.ApkCacheManager_;

public class ApkCacheManager {
    public static void scanApps() throws Throwable {
        ApkCacheManager_.Method_.scanApps();
    }

    public static void clear() throws Throwable {
        ApkCacheManager_.Method_.clear();
    }

    public static void showInfo() throws Throwable {
        ApkCacheManager_.Method_.showInfo();
    }

    public static void addApk(String pkg) throws Throwable {
        ApkCacheManager_.Method_.addApk(pkg);
    }

    public static String getApkPath(String pkgName) throws Throwable {
        return ApkCacheManager_.Method_.getApkPath(pkgName);
    }

    public static String getApkPathFromSystem(String pkgName) throws Throwable {
        return ApkCacheManager_.Method_.getApkPathFromSystem(pkgName);
    }
}
