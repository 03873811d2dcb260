package bridgeAPI;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;

import bridge.base.BridgeCallback;
import bridge.base.Config;
import bridge.base.IntentConvert;
import bridge.base.Loader;
import bridge.base.MethodInvoker;

import java.util.List;

/**
 * The core's MetaCore, one MethodInvoker a method, each named and typed as the core method; an AppInfo
 * crosses as the core's own (IntentConvert).
 */
public class MetaCore_ {

    public static class Method_ {

        private static final MethodInvoker startup = MethodInvoker.create(Config.MetaCore, Context.class);
        private static final MethodInvoker initialize = MethodInvoker.create(Config.MetaCore);
        private static final MethodInvoker initUrl = MethodInvoker.create(Config.MetaCore, Intent.class);
        private static final MethodInvoker addVisibleOutsidePackage = MethodInvoker.create(Config.MetaCore, String.class);
        private static final MethodInvoker prepareApp = MethodInvoker.create(Config.MetaCore, coreAppInfo(), BridgeCallback.class, int.class);
        private static final MethodInvoker setDefaultComponentDelegate = MethodInvoker.create(Config.MetaCore);
        private static final MethodInvoker addComponentDelegate = MethodInvoker.create(Config.MetaCore, BridgeCallback.class);
        private static final MethodInvoker isAppInstalled = MethodInvoker.create(Config.MetaCore, String.class);
        private static final MethodInvoker killAllApps = MethodInvoker.create(Config.MetaCore);
        private static final MethodInvoker uninstallOrDelete = MethodInvoker.create(Config.MetaCore, String.class);
        private static final MethodInvoker uninstallAll = MethodInvoker.create(Config.MetaCore);
        private static final MethodInvoker uninstallAllRemoveData = MethodInvoker.create(Config.MetaCore, boolean.class);
        private static final MethodInvoker getLaunchIntent = MethodInvoker.create(Config.MetaCore, String.class, int.class);
        private static final MethodInvoker isStreamingApk = MethodInvoker.create(Config.MetaCore, String.class);
        private static final MethodInvoker setPrepareAppBackEnable = MethodInvoker.create(Config.MetaCore, boolean.class);
        private static final MethodInvoker stopAllPrepare = MethodInvoker.create(Config.MetaCore);
        private static final MethodInvoker getInstalledAppPackageNames = MethodInvoker.create(Config.MetaCore);
        private static final MethodInvoker getRequestPermissions = MethodInvoker.create(Config.MetaCore, String.class);
        private static final MethodInvoker waitForEngine = MethodInvoker.create(Config.MetaCore);
        private static final MethodInvoker uninstallPackage = MethodInvoker.create(Config.MetaCore, String.class);
        private static final MethodInvoker uninstallPackageCompletely = MethodInvoker.create(Config.MetaCore, String.class);
        private static final MethodInvoker stopPrepareApp = MethodInvoker.create(Config.MetaCore, String.class);
        private static final MethodInvoker resumeAllPrepare = MethodInvoker.create(Config.MetaCore);
        private static final MethodInvoker getPackageAppInfo = MethodInvoker.create(Config.MetaCore, coreAppInfo());
        private static final MethodInvoker removePrepareApp = MethodInvoker.create(Config.MetaCore, String.class);
        private static final MethodInvoker setHookEnable = MethodInvoker.create(Config.MetaCore, boolean.class);
        private static final MethodInvoker createShortcut = MethodInvoker.create(Config.MetaCore, int.class, String.class, BridgeCallback.class);
        private static final MethodInvoker createShortcutWithIntent = MethodInvoker.create(Config.MetaCore, int.class, String.class, Intent.class, BridgeCallback.class);
        private static final MethodInvoker removeShortcut = MethodInvoker.create(Config.MetaCore, int.class, String.class, Intent.class, BridgeCallback.class);
        private static final MethodInvoker setRedirectShare = MethodInvoker.create(Config.MetaCore, String[].class);
        private static final MethodInvoker isAppAlive = MethodInvoker.create(Config.MetaCore, String.class);
        private static final MethodInvoker getActivityManager = MethodInvoker.create(Config.MetaCore);
        private static final MethodInvoker getPackageInfoV = MethodInvoker.create(Config.MetaCore, String.class, int.class, int.class);
        private static final MethodInvoker getInstalledPackagesV = MethodInvoker.create(Config.MetaCore, int.class, int.class);
        private static final MethodInvoker getProcessName = MethodInvoker.create(Config.MetaCore);

        /**
         * Finds the core first, so that this first call of the host can reach it.
         */
        public static void startup(Context context) throws Throwable {
            Loader.inst.load(context);
            startup.call(context);
        }

        public static void initialize() throws Throwable {
            initialize.call();
        }

        public static void initUrl(Intent intent) throws Throwable {
            initUrl.call(intent);
        }

        public static void addVisibleOutsidePackage(String pkg) throws Throwable {
            addVisibleOutsidePackage.call(pkg);
        }

        public static void prepareApp(Object appInfo, BridgeCallback callback, int flags) throws Throwable {
            prepareApp.call(appInfo, callback, flags);
        }

        public static void setDefaultComponentDelegate() throws Throwable {
            setDefaultComponentDelegate.call();
        }

        public static boolean addComponentDelegate(BridgeCallback delegate) throws Throwable {
            return addComponentDelegate.call(delegate);
        }

        public static boolean isAppInstalled(String pkgName) throws Throwable {
            return isAppInstalled.call(pkgName);
        }

        public static void killAllApps() throws Throwable {
            killAllApps.call();
        }

        public static void uninstallOrDelete(String pkg) throws Throwable {
            uninstallOrDelete.call(pkg);
        }

        public static void uninstallAll() throws Throwable {
            uninstallAll.call();
        }

        public static void uninstallAll(boolean isRemoveData) throws Throwable {
            uninstallAllRemoveData.call(isRemoveData);
        }

        public static Intent getLaunchIntent(String pkgName, int userId) throws Throwable {
            return getLaunchIntent.call(pkgName, userId);
        }

        public static boolean isStreamingApk(String packageName) throws Throwable {
            return isStreamingApk.call(packageName);
        }

        public static void setPrepareAppBackEnable(boolean enable) throws Throwable {
            setPrepareAppBackEnable.call(enable);
        }

        public static void stopAllPrepare() throws Throwable {
            stopAllPrepare.call();
        }

        public static List<String> getInstalledAppPackageNames() throws Throwable {
            return getInstalledAppPackageNames.call();
        }

        public static List<String> getRequestPermissions(String pkgName) throws Throwable {
            return getRequestPermissions.call(pkgName);
        }

        public static void waitForEngine() throws Throwable {
            waitForEngine.call();
        }

        public static void uninstallPackage(String pkg) throws Throwable {
            uninstallPackage.call(pkg);
        }

        public static void uninstallPackageCompletely(String pkg) throws Throwable {
            uninstallPackageCompletely.call(pkg);
        }

        public static void stopPrepareApp(String packageName) throws Throwable {
            stopPrepareApp.call(packageName);
        }

        public static void resumeAllPrepare() throws Throwable {
            resumeAllPrepare.call();
        }

        public static Object getPackageAppInfo(Object appInfo) throws Throwable {
            return getPackageAppInfo.call(appInfo);
        }

        public static void removePrepareApp(String packageName) throws Throwable {
            removePrepareApp.call(packageName);
        }

        public static void setHookEnable(boolean enable) throws Throwable {
            setHookEnable.call(enable);
        }

        public static boolean createShortcut(int userId, String pkg, BridgeCallback callback) throws Throwable {
            return createShortcut.call(userId, pkg, callback);
        }

        public static boolean createShortcut(int userId, String pkg, Intent shortcutIntent, BridgeCallback callback) throws Throwable {
            return createShortcutWithIntent.call(userId, pkg, shortcutIntent, callback);
        }

        public static boolean removeShortcut(int userId, String pkg, Intent shortcutIntent, BridgeCallback callback) throws Throwable {
            return removeShortcut.call(userId, pkg, shortcutIntent, callback);
        }

        public static void setRedirectShare(String[] pkg) throws Throwable {
            // One argument, the array; uncast it would be taken as the varargs array itself.
            setRedirectShare.call((Object) pkg);
        }

        public static boolean isAppAlive(String packageName) throws Throwable {
            return isAppAlive.call(packageName);
        }

        public static ActivityManager getActivityManager() throws Throwable {
            return getActivityManager.call();
        }

        public static PackageInfo getPackageInfoV(String packageName, int flags, int userId) throws Throwable {
            return getPackageInfoV.call(packageName, flags, userId);
        }

        public static List<PackageInfo> getInstalledPackagesV(int flags, int userId) throws Throwable {
            return getInstalledPackagesV.call(flags, userId);
        }

        public static String getProcessName() throws Throwable {
            return getProcessName.call();
        }

        private static Class<?> coreAppInfo() {
            try {
                return Class.forName(IntentConvert.CORE_APP_INFO);
            } catch (ClassNotFoundException e) {
                throw new NoClassDefFoundError(e.getMessage());
            }
        }
    }
}
