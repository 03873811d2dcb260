/*
 * Acts as a static facade over MetaCore_.Method_: most methods forward their arguments to the
 * same-named bridge method and return its result, letting any Throwable escape. A few adapt data
 * at the boundary. prepareApp and addComponentDelegate turn name-plus-arguments callbacks into
 * typed calls on a ProgressHandler or ComponentDelegateWrapFE, and AppInfo values pass through
 * IntentConvert.tryConvert. initialize calls initUrl before the bridge initialize, waitForEngine
 * and setHookEnable swallow failures, and version reads Loader instead of the bridge.
 */
package bridge.call;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Bundle;

import bridge.base.BridgeCallback;
import bridge.base.IntentConvert;
import bridge.base.Loader;

import bridgeAPI.MetaCore_;

import fake.ComponentDelegateWrapFE;
import fake.item.AppInfo;
import fake.progress.ProgressHandler;

import java.util.List;

public class MetaCore {
    /**
     * Holds a process-wide Context that is set only by setContext and returned as is by
     * getContext. It stays null until setContext runs, and none of the forwarding methods use it.
     */
    private static Context context;

    public static void setContext(Context mContext) {
        context = mContext;
    }

    public static Context getContext() {
        return context;
    }

    //The following are a series of call interface mappings

    public static void startup(Context baseContext) throws Throwable {
        MetaCore_.Method_.startup(baseContext);
    }

    public static void initialize(Intent intent) throws Throwable {
        // initUrl runs first, so the intent reaches the bridge layer before initialize. If initUrl
        // throws, initialize is never called.
        initUrl(intent);
        MetaCore_.Method_.initialize();
    }

    public static void addVisibleOutsidePackage(String pkg) throws Throwable {
        MetaCore_.Method_.addVisibleOutsidePackage(pkg);
    }

    public static void prepareApp(AppInfo appInfo, final ProgressHandler handler, int flags) throws Throwable {
        // Uses false for showFailedClose.
        prepareApp(appInfo, handler, flags, false);
    }

    public static void prepareApp(AppInfo appInfo, final ProgressHandler handler, int flags, boolean showFailedClose) throws Throwable {
        // The AppInfo is converted through IntentConvert.tryConvert before crossing to the bridge
        // layer. The handler is wrapped in a BridgeCallback that maps name-plus-arguments
        // callbacks back to typed ProgressHandler calls.
        MetaCore_.Method_.prepareApp(IntentConvert.tryConvert(appInfo), new BridgeCallback() {
            @Override
            public Object on(String method, Object... args) {
                try {
                    // Each name is matched exactly, and its arguments are cast to boxed types; for
                    // example, "onDesc" with [true, "text"] becomes handler.onDesc(true, "text").
                    // An unknown name does nothing.
                    if ("onProgress".equals(method)) handler.onProgress((Float) args[0]);
                    else if ("onComplete".equals(method)) handler.onComplete((Boolean) args[0]);
                    else if ("onDesc".equals(method)) handler.onDesc((Boolean) args[0], (String) args[1]);
                    else if ("onKps".equals(method)) handler.onKps((Float) args[0]);
                    else if ("onInfo".equals(method)) handler.onInfo((Integer) args[0]);
                    else if ("onFailedInfo".equals(method)) handler.onFailedInfo((Integer) args[0]);
                    else if ("onError".equals(method)) handler.onError((Long) args[0], (String) args[1]);
                    else if ("onInterrupt".equals(method)) handler.onInterrupt();
                    else if ("onValueInt".equals(method)) handler.onValueInt((Integer) args[0], (Integer) args[1]);
                    else if ("onValueLong".equals(method)) handler.onValueLong((Integer) args[0], (Long) args[1]);
                    else if ("onValueFloat".equals(method)) handler.onValueFloat((Integer) args[0], (Float) args[1]);
                    else if ("onValueDouble".equals(method)) handler.onValueDouble((Integer) args[0], (Double) args[1]);
                    else if ("onValueString".equals(method)) handler.onValueString((Integer) args[0], (String) args[1]);
                } catch (Throwable e) {
                    // A wrong argument type, a missing argument or an exception from the handler
                    // is printed and swallowed here, so the bridge layer never sees a failure from
                    // this callback.
                    e.printStackTrace();
                }
                // Always returns null, whatever the method name.
                return null;
            }
        }, flags);
    }

    public static void setDefaultComponentDelegate() throws Throwable {
        MetaCore_.Method_.setDefaultComponentDelegate();
    }

    public static boolean addComponentDelegate(ComponentDelegateWrapFE componentDelegate) throws Throwable {
        // The lambda becomes the bridge layer's callback. Unlike prepareApp, it catches nothing,
        // so a failed cast or a delegate exception propagates to whoever invoked the callback.
        return MetaCore_.Method_.addComponentDelegate((method, args) -> {
            if ("onActivity".equals(method)) {
                componentDelegate.onActivity(
                        (Activity) args[0],
                        (Integer) args[1]);
            } else if ("onActivityBundle".equals(method)) {
                componentDelegate.onActivityBundle(
                        (Activity) args[0],
                        (Integer) args[1],
                        (Bundle) args[2]);
            } else if ("onApplicationCreate".equals(method)) {
                componentDelegate.onApplicationCreate(
                        (Application) args[0],
                        (Integer) args[1]);
            } else if ("onIntent".equals(method)) {
                componentDelegate.onIntent(
                        (String) args[0],
                        (ComponentName) args[1],
                        (Bundle) args[2]
                );
            } else if ("parseIntent".equals(method)) {
                // Only "parseIntent" yields a value, the delegate's isParseIntent result; every
                // other name, known or not, returns null.
                return componentDelegate.isParseIntent();
            }
            return null;
        });
    }


    public static boolean isAppInstalled(String pkgName) throws Throwable {
        return MetaCore_.Method_.isAppInstalled(pkgName);
    }

    public static void killAllApps() throws Throwable {
        MetaCore_.Method_.killAllApps();
    }

    public static void uninstallOrDelete(String pkg) throws Throwable {
        MetaCore_.Method_.uninstallOrDelete(pkg);
    }

    public static void uninstallAll() throws Throwable {
        MetaCore_.Method_.uninstallAll();
    }

    public static void uninstallAll(boolean isRemoveData) throws Throwable {
        MetaCore_.Method_.uninstallAll(isRemoveData);
    }

    public static Intent getLaunchIntent(String pkgName, int userId) throws Throwable {
        return MetaCore_.Method_.getLaunchIntent(pkgName, userId);
    }

    public static String version() {
        // Reads the version from Loader without any call to MetaCore_.Method_, so it declares no
        // Throwable.
        return Loader.inst.getLibVersion();
    }

    public static boolean isStreamingApk(String packageName) throws Throwable {
        return MetaCore_.Method_.isStreamingApk(packageName);
    }

    public static void setPrepareAppBackEnable(boolean enable) throws Throwable {
        MetaCore_.Method_.setPrepareAppBackEnable(enable);
    }

    public static void stopAllPrepare() throws Throwable {
        MetaCore_.Method_.stopAllPrepare();
    }

    public static List<String> getInstalledAppPackageNames() throws Throwable {
        return MetaCore_.Method_.getInstalledAppPackageNames();
    }

    public static List<String> getRequestPermissions(String pkgName) throws Throwable {
        return MetaCore_.Method_.getRequestPermissions(pkgName);
    }

    public static void waitForEngine() {
        try {
            // Failures are printed and swallowed, so a caller cannot tell whether the wait
            // finished or failed.
            MetaCore_.Method_.waitForEngine();
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public static void uninstallPackage(String pkg) throws Throwable {
        MetaCore_.Method_.uninstallPackage(pkg);
    }

    public static void uninstallPackageCompletely(String pkg) throws Throwable {
        MetaCore_.Method_.uninstallPackageCompletely(pkg);
    }

    public static void stopPrepareApp(String packageName) throws Throwable {
        MetaCore_.Method_.stopPrepareApp(packageName);
    }

    public static void resumeAllPrepare() throws Throwable {
        MetaCore_.Method_.resumeAllPrepare();
    }

    public static AppInfo getPackageAppInfo(AppInfo appInfo) throws Throwable {
        // The AppInfo is converted on the way in. The result is converted back by the two-argument
        // tryConvert, which also receives the original appInfo.
        return IntentConvert.tryConvert(MetaCore_.Method_.getPackageAppInfo(IntentConvert.tryConvert(appInfo)), appInfo);
    }

    public static void removePrepareApp(String packageName) throws Throwable {
        MetaCore_.Method_.removePrepareApp(packageName);
    }

    public static void setHookEnable(boolean enable) {
        try {
            // As in waitForEngine, errors are only printed, and the caller gets no signal that the
            // change failed.
            MetaCore_.Method_.setHookEnable(enable);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public static boolean createShortcut(int userId, final String pkg, final BridgeCallback callback) throws Throwable {
        // The callback is handed over unwrapped, unlike the adapted callbacks in prepareApp and
        // addComponentDelegate.
        return MetaCore_.Method_.createShortcut(userId, pkg, callback);
    }

    public static boolean createShortcut(int userId, String pkg, Intent shortcutIntent, BridgeCallback callback) throws Throwable {
        return MetaCore_.Method_.createShortcut(userId, pkg, shortcutIntent, callback);
    }

    public static boolean removeShortcut(int userId, String pkg, Intent shortcutIntent, BridgeCallback callback) throws Throwable {
        return MetaCore_.Method_.removeShortcut(userId, pkg, shortcutIntent, callback);
    }

    public static void setRedirectShare(String... pkg) throws Throwable {
        // The varargs array is passed on as a single array argument, and it may be empty.
        MetaCore_.Method_.setRedirectShare(pkg);
    }

    public static void initUrl(Intent intent) throws Throwable {
        MetaCore_.Method_.initUrl(intent);
    }

    public static boolean isAppAlive(String mPackageName) throws Throwable {
        return MetaCore_.Method_.isAppAlive(mPackageName);
    }

    public static ActivityManager getActivityManager() throws Throwable {
        return MetaCore_.Method_.getActivityManager();
    }

    public static PackageInfo getPackageInfoV(String packageName, int flags, int userId) throws Throwable {
        return MetaCore_.Method_.getPackageInfoV(packageName, flags, userId);
    }

    public static List<PackageInfo> getInstalledPackagesV(int flags, int userId) throws Throwable {
        return MetaCore_.Method_.getInstalledPackagesV(flags, userId);
    }
}
