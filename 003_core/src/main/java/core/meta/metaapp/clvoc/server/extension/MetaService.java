package core.meta.metaapp.clvoc.server.extension;

import android.content.Intent;

import core.meta.metaapp.clvoc.client.MetaCore;
import core.meta.metaapp.clvoc.env.MEnvironment;
import core.meta.metaapp.clvoc.server.item.Config;
import core.meta.metaapp.clvoc.server.override.MAppManagerService;
import core.meta.metaapp.clvoc.server.update.PluginForceUpdateChecker;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import meta.core.helper.utils.Singleton;

/**
 * The core's settings and host-wide services, served from the engine's process.
 */
public class MetaService extends IMetaService.Stub {
    private static final Singleton<MetaService> gService = new Singleton<MetaService>() {
        @Override
        protected MetaService create() {
            return new MetaService();
        }
    };

    public static MetaService get() {
        return gService.get();
    }

    @Override
    public void sendBroadcast(Intent intent) {
        MetaCore.get().getContext().sendBroadcast(intent);
    }

    /**
     * Takes the host's settings, then checks the installed games against the server's versions.
     */
    @Override
    public void onInitServices(String xVersion, boolean deleteData, boolean isStreamingApk) {
        Config.get().init(deleteData, xVersion, isStreamingApk);
        PluginForceUpdateChecker.instance.get().startCheck(() -> MAppManagerService.get().getInstalledApps(0));
    }

    @Override
    public Config getConfig() {
        return Config.get();
    }

    @Override
    public void setConfigBool(int key, boolean value) {
        Config.set(key, value);
    }

    @Override
    public void setConfigByte(int key, byte value) {
        Config.set(key, value);
    }

    @Override
    public void setConfigInt(int key, int value) {
        Config.set(key, value);
    }

    @Override
    public void setConfigLong(int key, long value) {
        Config.set(key, value);
    }

    @Override
    public void setConfigFloat(int key, float value) {
        Config.set(key, value);
    }

    @Override
    public void setConfigDouble(int key, double value) {
        Config.set(key, value);
    }

    @Override
    public void setConfigString(int key, String value) {
        Config.set(key, value);
    }

    /**
     * The 3.3.0 core keeps no index of CDN files; a streaming package keeps its base URL itself
     * (MetaStreamingHelper), so there is no URL to give.
     */
    @Override
    public String getCdnUrl(String name, String fileName) {
        return null;
    }

    @Override
    public void onMetaActivity(String packageName, int event, int userId) {
    }

    /**
     * A package installed from a streaming APK, which may still lack the segments that
     * streaming.bytes lists.
     */
    @Override
    public boolean isStreamingApk(String packageName) {
        return new File(MEnvironment.getDataAppPackageDirectoryNoCreate(packageName), "streaming.bytes").exists();
    }

    @Override
    public List<String> getVisibleOutsidePackages() {
        return new ArrayList<>(MAppManagerService.get().getVisibleOutsidePackages());
    }
}
