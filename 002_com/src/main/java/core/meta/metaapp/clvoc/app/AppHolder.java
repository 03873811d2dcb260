package core.meta.metaapp.clvoc.app;

import core.meta.metaapp.serialize.item.AppInfo;

/**
 * The core client (clvoc.client.AppHolder) under the name some host files import; getAppInfo is
 * its getInstallInfo.
 */
public class AppHolder extends core.meta.metaapp.clvoc.client.AppHolder {
    private static final AppHolder instance = new AppHolder();

    private AppHolder() {
    }

    public static AppHolder get() {
        return instance;
    }

    public static AppHolder getInstance() {
        return instance;
    }

    public AppInfo getAppInfo(fake.item.AppInfo info) {
        return getInstallInfo(info);
    }
}
