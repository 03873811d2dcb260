package core.meta.metaapp.clvoc.checker;

import core.meta.metaapp.clvoc.client.AppHolder;
import core.meta.metaapp.serialize.item.AppInfo;

/**
 * The core client (clvoc.client.AppHolder) under the name some host files import for install
 * checks; checkApp is its getInstallInfo.
 */
public class AppInstallChecker extends AppHolder {
    private static final AppInstallChecker instance = new AppInstallChecker();

    private AppInstallChecker() {
    }

    public static AppInstallChecker getInstance() {
        return instance;
    }

    public AppInfo checkApp(fake.item.AppInfo info) {
        return getInstallInfo(info);
    }
}
