package meta.core.client.core;

import android.app.ActivityThread;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import core.meta.metaapp.clvoc.client.MetaCore;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import meta.core.client.hook.delegate.TaskDescriptionDelegate;
import meta.core.client.ipc.ServiceManagerNative;
import meta.core.client.stub.StubManifest;
import meta.core.remote.InstalledAppInfo;
import meta.core.server.am.VActivityManagerService;
import meta.core.server.pm.VAppManagerService;
import meta.core.server.pm.VPackageManagerService;

/**
 * Stand-in for the engine's entry point in every process. Here the engine runs inside the host
 * process: it is its own server process, and its services are called directly. The core's
 * MetaCore is the instance.
 */
public class VirtualCore {
    private Context context;
    private AppCallback appCallback;
    private final Set<String> redirectShare = new HashSet<>();

    /**
     * Picks the icon and the name of a shortcut from the game's own.
     */
    public interface OnEmitShortcutListener {
        Bitmap getIcon(Bitmap originIcon);

        String getName(String originName);
    }

    public static VirtualCore get() {
        return MetaCore.get();
    }

    public static Object mainThread() {
        return ActivityThread.currentActivityThread();
    }

    /**
     * Takes the host's context.
     */
    public void startup(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        StubManifest.PACKAGE_NAME = this.context.getPackageName();
    }

    public Context getContext() {
        return context;
    }

    public String getHostPkg() {
        return context.getPackageName();
    }

    /**
     * Android's own package manager, which the engine's hooks leave alone.
     */
    public PackageManager getUnHookPackageManager() {
        return context.getPackageManager();
    }

    public boolean isServerProcess() {
        return true;
    }

    /**
     * Returns once the engine's services are up.
     */
    public void waitForEngine() {
        ServiceManagerNative.ensureServerStarted();
    }

    public void setAppCallback(AppCallback callback) {
        appCallback = callback;
    }

    public AppCallback getAppCallback() {
        return appCallback;
    }

    public boolean isAppInstalled(String packageName) {
        return VAppManagerService.get().isAppInstalled(packageName);
    }

    /**
     * Whether the package is installed on the device itself.
     */
    public boolean isOutsideInstalled(String packageName) {
        try {
            getUnHookPackageManager().getApplicationInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public InstalledAppInfo getInstalledAppInfo(String packageName, int flags) {
        return VAppManagerService.get().getInstalledAppInfo(packageName, flags);
    }

    public List<InstalledAppInfo> getInstalledApps(int flags) {
        return VAppManagerService.get().getInstalledApps(flags);
    }

    public boolean uninstallPackage(String packageName) {
        return VAppManagerService.get().uninstallPackage(packageName);
    }

    public void addVisibleOutsidePackage(String packageName) {
        VAppManagerService.get().addVisibleOutsidePackage(packageName);
    }

    public ActivityInfo resolveActivityInfo(Intent intent, int userId) {
        return VPackageManagerService.get().resolveActivityInfo(intent, userId);
    }

    /**
     * The intent that starts the package's launcher activity, or null when it has none.
     */
    public Intent getLaunchIntent(String packageName, int userId) {
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(packageName);
        ActivityInfo info = resolveActivityInfo(intent, userId);
        if (info == null) return null;
        intent.setPackage(null);
        intent.setClassName(info.packageName, info.name);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }

    public void killApp(String packageName, int userId) {
        VActivityManagerService.get().killAppByPkg(packageName, userId);
    }

    public void killAllApps() {
        VActivityManagerService.get().killAllApps();
    }

    /**
     * No hooks are put into game processes in this build, so there is nothing to switch.
     */
    public void setHookEnable(boolean enable) {
    }

    /**
     * The apps (in the engine) whose share intents go to the host as broadcasts instead of
     * starting them (ShareIntentHelper).
     */
    public void setRedirectShare(String[] packageNames) {
        synchronized (redirectShare) {
            redirectShare.clear();
            for (String packageName : packageNames) redirectShare.add(packageName);
        }
    }

    public boolean isRedirectShare(String packageName) {
        synchronized (redirectShare) {
            return redirectShare.contains(packageName);
        }
    }

    /**
     * Puts a shortcut on the launcher that starts the game: its launch intent, or the one given.
     */
    public boolean createShortcut(int userId, String packageName, Intent shortcutIntent, OnEmitShortcutListener listener) {
        return emitShortcut("com.android.launcher.action.INSTALL_SHORTCUT", userId, packageName, shortcutIntent, listener);
    }

    public boolean removeShortcut(int userId, String packageName, Intent shortcutIntent, OnEmitShortcutListener listener) {
        return emitShortcut("com.android.launcher.action.UNINSTALL_SHORTCUT", userId, packageName, shortcutIntent, listener);
    }

    private boolean emitShortcut(String action, int userId, String packageName, Intent shortcutIntent, OnEmitShortcutListener listener) {
        Intent target = shortcutIntent != null ? shortcutIntent : getLaunchIntent(packageName, userId);
        PackageInfo pkg = VPackageManagerService.get().getPackageInfo(packageName, 0, userId);
        if (target == null || pkg == null) return false;
        ApplicationInfo info = pkg.applicationInfo;
        PackageManager pm = getUnHookPackageManager();
        String name = String.valueOf(info.loadLabel(pm));
        Bitmap icon = toBitmap(info.loadIcon(pm));
        if (listener != null) {
            icon = listener.getIcon(icon);
            name = listener.getName(name);
        }
        Intent intent = new Intent(action);
        intent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, target);
        intent.putExtra(Intent.EXTRA_SHORTCUT_NAME, name);
        intent.putExtra(Intent.EXTRA_SHORTCUT_ICON, icon);
        context.sendBroadcast(intent);
        return true;
    }

    private static Bitmap toBitmap(Drawable drawable) {
        if (drawable instanceof BitmapDrawable) return ((BitmapDrawable) drawable).getBitmap();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, drawable.getIntrinsicWidth()), Math.max(1, drawable.getIntrinsicHeight()), Bitmap.Config.ARGB_8888);
        drawable.setBounds(0, 0, bitmap.getWidth(), bitmap.getHeight());
        drawable.draw(new Canvas(bitmap));
        return bitmap;
    }

    /**
     * What a game asks of the engine: to install an APK file or to remove a package.
     */
    public interface AppRequestListener {
        void onRequestInstall(String path);

        void onRequestUninstall(String packageName);
    }

    private AppRequestListener appRequestListener;
    private TaskDescriptionDelegate taskDescriptionDelegate;

    public void setAppRequestListener(AppRequestListener listener) {
        appRequestListener = listener;
    }

    public void setTaskDescriptionDelegate(TaskDescriptionDelegate delegate) {
        taskDescriptionDelegate = delegate;
    }
}
