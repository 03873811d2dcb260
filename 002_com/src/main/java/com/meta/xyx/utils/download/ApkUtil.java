package com.meta.xyx.utils.download;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.FileProvider;

import com.meta.xyx.MyApp;
import com.meta.xyx.base.ActivityCollector;

import java.io.File;

/**
 * Games that live outside the core, on the phone itself: an app the phone has installed, or whose
 * apk was downloaded to the app's "outside" folder, is installed, started and removed through the
 * system.
 */
public class ApkUtil {

    /** The game is on the phone or its apk waits in the outside folder. */
    public static boolean isOutsideApk(String packageName) {
        return isInstall(packageName) || getApkFile(packageName).length() > 0;
    }

    /** The phone has the app installed. */
    public static boolean isInstall(String packageName) {
        try {
            MyApp.mContext.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException | RuntimeException e) {
            return false;
        }
    }

    public static boolean isInstalledOutside(String packageName) {
        return isInstall(packageName);
    }

    public static File getApkFile(String packageName) {
        File dir = new File(MyApp.mContext.getExternalFilesDir(null), "outside");
        dir.mkdirs();
        return new File(dir, packageName + ".apk");
    }

    public static boolean deleteApk(String packageName) {
        return getApkFile(packageName).delete();
    }

    /** Hands the downloaded apk to the system installer. */
    public static void install(File file, String packageName) {
        Context context = MyApp.mContext;
        Intent intent = new Intent(Intent.ACTION_VIEW).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Uri uri = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                ? FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file) : Uri.fromFile(file);
        intent.setDataAndType(uri, "application/vnd.android.package-archive").addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(intent);
    }

    public static void launchOutsideDownloadApp(String packageName) {
        Activity activity = ActivityCollector.getInstance().currentActivity();
        launchAppByPkgName(activity != null ? activity : MyApp.mContext, packageName);
    }

    public static boolean launchAppByPkgName(Context context, String packageName) {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
        if (intent == null) {
            return false;
        }
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
        return true;
    }

    /** Asks the system to remove the app; the callback hears whether it is gone when the user is back. */
    public static void uninstallApp(final String packageName, final UninstallCallback callback) {
        Activity activity = ActivityCollector.getInstance().currentActivity();
        Context context = activity != null ? activity : MyApp.mContext;
        Intent intent = new Intent(Intent.ACTION_DELETE, Uri.parse("package:" + packageName));
        if (activity == null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
        final Application app = (Application) context.getApplicationContext();
        app.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override public void onActivityResumed(Activity a) {
                app.unregisterActivityLifecycleCallbacks(this);
                callback.onResult(!isInstall(packageName));
            }
            @Override public void onActivityCreated(Activity a, Bundle b) { }
            @Override public void onActivityStarted(Activity a) { }
            @Override public void onActivityPaused(Activity a) { }
            @Override public void onActivityStopped(Activity a) { }
            @Override public void onActivitySaveInstanceState(Activity a, Bundle b) { }
            @Override public void onActivityDestroyed(Activity a) { }
        });
    }

    public interface UninstallCallback {
        void onResult(boolean removed);
    }
}
