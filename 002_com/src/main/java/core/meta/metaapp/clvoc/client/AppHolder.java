package core.meta.metaapp.clvoc.client;

import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Build;

import core.meta.metaapp.G.Constant;
import core.meta.metaapp.clvoc.Config;
import core.meta.metaapp.clvoc.server.MetaService;
import core.meta.metaapp.notice.IXEventHandler;
import core.meta.metaapp.serialize.item.AppInfo;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Arrays;
import java.util.List;

import meta.core.BuildConfig;
import meta.core.client.core.VirtualCore;
import meta.core.remote.InstalledAppInfo;
import meta.core.server.pm.PackageCacheManager;
import meta.core.server.pm.parser.VPackage;

/**
 * The client of the older core generation, as its host files reach it. The engine and the core's
 * services run in this process, so the calls go to them directly: installed packages to the
 * engine, events, settings and broadcasts to this generation's MetaService, and an app's install
 * state to the current core (which prepares the apps).
 */
public class AppHolder {
    private static final AppHolder instance = new AppHolder();
    /**
     * The events that the current core announces as broadcasts named after them
     * (bridge.core.XEventBroadcaster), at the index of their XEvent type.
     */
    private static final List<String> ANNOUNCED_EVENTS = Arrays.asList(null, "ON_STREAMING_APK_START", "ON_STREAMING_BLOCKING", "ON_STREAMING_APK_COMPLETE");
    private static BroadcastReceiver announcedEventReceiver;

    protected AppHolder() {
        Constant.startup(getContext());
        Constant.ProcessType.init(isStartup() ? Constant.ProcessType.X : Constant.ProcessType.HOST);
    }

    public static AppHolder get() {
        return instance;
    }

    public static AppHolder getInstance() {
        return instance;
    }

    /**
     * Whether this is the engine's own process, where the core's services run.
     */
    public boolean isStartup() {
        return VirtualCore.get().isServerProcess();
    }

    public void waitForEngine() {
        VirtualCore.get().waitForEngine();
    }

    public Context getContext() {
        return VirtualCore.get().getContext();
    }

    public String getHostPkg() {
        return VirtualCore.get().getHostPkg();
    }

    public PackageManager getUnHookPackageManager() {
        return VirtualCore.get().getUnHookPackageManager();
    }

    public ActivityManager getActivityManager() {
        return (ActivityManager) getContext().getSystemService(Context.ACTIVITY_SERVICE);
    }

    /**
     * The version of the core, reported with the host's analytics.
     */
    public String getKernelCode() {
        return BuildConfig.LIB_VERSION;
    }

    public boolean isAppInstalled(String packageName) {
        return VirtualCore.get().isAppInstalled(packageName);
    }

    public boolean uninstallPackage(String packageName) {
        return VirtualCore.get().uninstallPackage(packageName);
    }

    public InstalledAppInfo getInstalledAppInfo(String packageName, int flags) {
        return VirtualCore.get().getInstalledAppInfo(packageName, flags);
    }

    public List<InstalledAppInfo> getInstalledApps(int flags) {
        return VirtualCore.get().getInstalledApps(flags);
    }

    /**
     * The engine's parsed package, or null when it is not installed.
     */
    public VPackage getPackage(String packageName) {
        return PackageCacheManager.get(packageName);
    }

    /**
     * Whether the current core installed the app as a streaming package (it records that).
     */
    public boolean isStreamingApp(String packageName) {
        return MetaCore.get().isStreamingApk(packageName);
    }

    /**
     * The app's install state (status, sizes, local path) as the core sees it, or null when the
     * core can not tell.
     */
    public AppInfo getInstallInfo(fake.item.AppInfo info) {
        try {
            core.meta.metaapp.common.serialize.item.AppInfo coreInfo = copy(info, new core.meta.metaapp.common.serialize.item.AppInfo());
            return copy(core.meta.metaapp.clvoc.client.MetaCore.get().getPackageAppInfo(coreInfo), new AppInfo());
        } catch (Throwable e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * The settings of the engine's process.
     */
    public Config getConfig() {
        return MetaService.get().getConfig();
    }

    public <T> void setConfig(int key, T value) {
        MetaService service = MetaService.get();
        if (value instanceof Boolean) service.setConfig(key, (boolean) (Boolean) value);
        else if (value instanceof Byte) service.setConfig(key, (byte) (Byte) value);
        else if (value instanceof Short) service.setConfig(key, (short) (Short) value);
        else if (value instanceof Integer) service.setConfig(key, (int) (Integer) value);
        else if (value instanceof Long) service.setConfig(key, (long) (Long) value);
        else if (value instanceof Float) service.setConfig(key, (float) (Float) value);
        else if (value instanceof Double) service.setConfig(key, (double) (Double) value);
        else service.setConfig(key, String.valueOf(value));
    }

    /**
     * Sends the intent as a broadcast from the engine's process (to the host's receivers).
     */
    public void sendBroadcast(Intent intent) {
        MetaService.get().sendBroadcast(intent);
    }

    /**
     * Hands the intent to the listeners of the event type.
     */
    public void broadcast(int type, Intent intent) {
        MetaService.get().XEventBroadcast(type, intent);
    }

    public void addListener(IXEventHandler handler) {
        listenToAnnouncedEvents(getContext());
        MetaService.get().addXEventHandler(handler);
    }

    public void removeListener(IXEventHandler handler) {
        MetaService.get().removeXEventHandler(handler);
    }

    /**
     * Tells the core the host's state (e.g. "1" when its window gains or loses focus).
     */
    public void notifyHostState(String state) {
        MetaService.get().onMetaActivity(getHostPkg(), 0, Integer.parseInt(state));
    }

    private static synchronized void listenToAnnouncedEvents(Context context) {
        if (announcedEventReceiver != null) {
            return;
        }
        announcedEventReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                get().broadcast(ANNOUNCED_EVENTS.indexOf(intent.getAction()), intent);
            }
        };
        IntentFilter filter = new IntentFilter();
        for (String event : ANNOUNCED_EVENTS.subList(1, ANNOUNCED_EVENTS.size())) {
            filter.addAction(event);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context.registerReceiver(announcedEventReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            context.registerReceiver(announcedEventReceiver, filter);
        }
    }

    /**
     * Copies the fields that both objects have under the same name and type, and returns to.
     */
    private static <T> T copy(Object from, T to) throws IllegalAccessException {
        if (from == null) {
            return null;
        }
        for (Field field : to.getClass().getFields()) {
            if (Modifier.isStatic(field.getModifiers()) || Modifier.isFinal(field.getModifiers())) {
                continue;
            }
            try {
                Field source = from.getClass().getField(field.getName());
                if (field.getType().isAssignableFrom(source.getType())) {
                    field.set(to, source.get(from));
                }
            } catch (NoSuchFieldException ignored) {
            }
        }
        return to;
    }
}
