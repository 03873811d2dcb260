package core.meta.metaapp.clvoc.client;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.os.Bundle;

import bridge.base.BridgeCallback;

import core.meta.metaapp.clvoc.delegate.AppDelegate;
import core.meta.metaapp.clvoc.server.item.Config;
import core.meta.metaapp.clvoc.server.item.MPackagePersistenceLayer;
import core.meta.metaapp.common.G.Constant;
import core.meta.metaapp.common.delegate.ComponentDelegateWrap;
import core.meta.metaapp.common.file.FileManager;
import core.meta.metaapp.common.progress.Progress;
import core.meta.metaapp.common.serialize.item.AppInfo;
import core.meta.metaapp.streaming.MetaStreamingAnalyzeManager;
import core.meta.metaapp.streaming.MetaStreamingInfo;
import core.meta.metaapp.streaming.MetaStreamingPreDownload;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import meta.core.BuildConfig;
import meta.core.client.core.VirtualCore;
import meta.core.client.env.VirtualRuntime;
import meta.core.server.pm.parser.VPackage;

/**
 * The core as the host sees it, in every process. Calls that the engine's services answer go
 * through {@link Services}.
 */
public class MetaCore extends VirtualCore {
    /**
     * The extra of the intent given to initUrl that names the streaming info server.
     */
    public static final String EXTRA_STREAMING_INFO_URL = "streaming_info_url";

    private static final MetaCore sCore = new MetaCore();
    private final AppDelegate pluginActivityDelegate = new AppDelegate();

    public static MetaCore get() {
        return sCore;
    }

    /**
     * The engine's server runs in this process too, so the core's settings live here.
     */
    @Override
    public void startup(Context context) {
        super.startup(context);
        Constant.startup(getContext());
        Constant.ProcessType.init(isServerProcess() ? Constant.ProcessType.X : Constant.ProcessType.HOST);
    }

    /**
     * Starts the engine's services and hands them the core's settings, then the background work
     * of streaming packages: uploading what games read, and pre-downloading the rest of them.
     */
    public void initialize() throws Throwable {
        waitForEngine();
        Services.meta.get().onInitServices(BuildConfig.LIB_VERSION, false, true);
        MetaStreamingAnalyzeManager.startUpload();
        MetaStreamingPreDownload.instance.get().start();
    }

    /**
     * Takes the server addresses that the host gives the core.
     */
    public void initUrl(Intent intent) {
        String url = intent == null ? null : intent.getStringExtra(EXTRA_STREAMING_INFO_URL);
        if (url != null) MetaStreamingInfo.inst.resetPrefix(url);
    }

    public void prepareApp(AppInfo appInfo, BridgeCallback callback, int priority) throws Throwable {
        Services.app.get().prepareApp(appInfo, Progress.Handler.wrap(callback), priority, false);
    }

    public void installSilence(String packageName, String localPath) {
        try {
            Services.app.get().installSilence(packageName, localPath);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    private static AppInfo appInfoOf(String packageName) {
        AppInfo appInfo = new AppInfo();
        appInfo.packageName = packageName;
        return appInfo;
    }

    public void stopPrepareApp(String packageName) throws Throwable {
        Services.app.get().stopPrepareApp(appInfoOf(packageName));
    }

    public void removePrepareApp(String packageName) throws Throwable {
        Services.app.get().removePrepareApp(appInfoOf(packageName));
    }

    public void stopAllPrepare() throws Throwable {
        Services.app.get().stopAllPrepare();
    }

    public void resumeAllPrepare() throws Throwable {
        Services.app.get().resumeAllPrepare();
    }

    public void setPrepareAppBackEnable(boolean enable) throws Throwable {
        Services.app.get().setPrepareAppBackEnable(enable);
    }

    public AppInfo getPackageAppInfo(AppInfo appInfo) throws Throwable {
        return Services.app.get().getAppInfoStatus(appInfo);
    }

    public AppDelegate getPluginActivityDelegate() {
        return pluginActivityDelegate;
    }

    public void setDefaultComponentDelegate() {
        setAppCallback(pluginActivityDelegate);
    }

    /**
     * The delegate hears the events of game components by name; it is asked "parseIntent" before
     * a game's broadcast is handed to it as "onIntent".
     */
    public boolean addComponentDelegate(BridgeCallback callback) {
        pluginActivityDelegate.add(new ComponentDelegateWrap() {
            @Override
            public void onApplicationCreate(Application application, int phase) {
                callback.on("onApplicationCreate", application, phase);
            }

            @Override
            public void onActivity(Activity activity, int event) {
                callback.on("onActivity", activity, event);
            }

            @Override
            public void onActivityBundle(Activity activity, int event, Bundle bundle) {
                callback.on("onActivityBundle", activity, event, bundle);
            }

            @Override
            public void onSendBroadcast(Intent intent) {
                if (Boolean.TRUE.equals(callback.on("parseIntent"))) {
                    callback.on("onIntent", intent.getAction(), intent.getComponent(), intent.getExtras());
                }
            }
        });
        return true;
    }

    public boolean isStreamingApk(String packageName) {
        try {
            return Services.meta.get().isStreamingApk(packageName);
        } catch (Throwable e) {
            e.printStackTrace();
            return false;
        }
    }

    public String getCdnUrl(String name, String fileName) {
        try {
            return Services.meta.get().getCdnUrl(name, fileName);
        } catch (Throwable e) {
            e.printStackTrace();
            return null;
        }
    }

    public Config getMetaConfig() {
        try {
            return Services.meta.get().getConfig();
        } catch (Throwable e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Sets the value in the engine's process, by the value's type.
     */
    public <T> void setMetaConfig(int key, T value) {
        try {
            if (value instanceof Boolean) Services.meta.get().setConfigBool(key, (Boolean) value);
            else if (value instanceof Byte) Services.meta.get().setConfigByte(key, (Byte) value);
            else if (value instanceof Integer) Services.meta.get().setConfigInt(key, (Integer) value);
            else if (value instanceof Long) Services.meta.get().setConfigLong(key, (Long) value);
            else if (value instanceof Float) Services.meta.get().setConfigFloat(key, (Float) value);
            else if (value instanceof Double) Services.meta.get().setConfigDouble(key, (Double) value);
            else Services.meta.get().setConfigString(key, String.valueOf(value));
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public void sendBroadcast(Intent intent) {
        try {
            Services.meta.get().sendBroadcast(intent);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public void launchOnce(String packageName) {
        try {
            Services.favorites.get().launchOnce(packageName);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public boolean isReadPersistenceDataComplete() {
        return MPackagePersistenceLayer.isReadPersistenceDataComplete();
    }

    public List<String> getInstalledAppPackageNames() throws Throwable {
        return Services.xPackage.get().getInstalledPackageNames();
    }

    public List<String> getRequestPermissions(String packageName) throws Throwable {
        VPackage pkg = Services.xPackage.get().getVPackage(packageName);
        return pkg == null ? new ArrayList<>() : pkg.requestedPermissions;
    }

    public PackageInfo getPackageInfoV(String packageName, int flags, int userId) {
        return MPackageManager.get().getPackageInfo(packageName, flags, userId);
    }

    public List<PackageInfo> getInstalledPackagesV(int flags, int userId) {
        return MPackageManager.get().getInstalledPackages(flags, userId);
    }

    /**
     * Uninstalls the package, and drops its download and the user data kept for it.
     */
    public void uninstallPackageCompletely(String packageName) {
        uninstallPackage(packageName);
        FileManager.delete(new File(Constant.Path.USER_CACHE_DIR, packageName));
        FileManager.delete(new File(Constant.Path.SAVED_APPS_DIR, packageName));
    }

    /**
     * Uninstalls an installed package; of one that is not installed, drops its download.
     */
    public void uninstallOrDelete(String packageName) {
        if (!uninstallPackage(packageName)) {
            FileManager.delete(new File(Constant.Path.SAVED_APPS_DIR, packageName));
        }
    }

    public void uninstallAll() throws Throwable {
        uninstallAll(false);
    }

    public void uninstallAll(boolean isRemoveData) throws Throwable {
        for (String packageName : getInstalledAppPackageNames()) {
            if (isRemoveData) uninstallPackageCompletely(packageName);
            else uninstallPackage(packageName);
        }
    }

    public boolean isAppAlive(String packageName) throws Throwable {
        return Services.activity.get().isAppAlive(packageName);
    }

    public ActivityManager getActivityManager() {
        return (ActivityManager) getContext().getSystemService(Context.ACTIVITY_SERVICE);
    }

    public String getProcessName() {
        return VirtualRuntime.getProcessName();
    }

    /**
     * Asks the callback for the shortcut's icon ("getIcon") and name ("getName").
     */
    public boolean createShortcut(int userId, String packageName, BridgeCallback callback) {
        return createShortcut(userId, packageName, null, callback);
    }

    public boolean createShortcut(int userId, String packageName, Intent shortcutIntent, BridgeCallback callback) {
        return createShortcut(userId, packageName, shortcutIntent, listenerOf(callback));
    }

    public boolean removeShortcut(int userId, String packageName, Intent shortcutIntent, BridgeCallback callback) {
        return removeShortcut(userId, packageName, shortcutIntent, listenerOf(callback));
    }

    private static OnEmitShortcutListener listenerOf(BridgeCallback callback) {
        return new OnEmitShortcutListener() {
            @Override
            public Bitmap getIcon(Bitmap icon) {
                return (Bitmap) callback.on("getIcon", icon);
            }

            @Override
            public String getName(String name) {
                return (String) callback.on("getName", name);
            }
        };
    }
}
