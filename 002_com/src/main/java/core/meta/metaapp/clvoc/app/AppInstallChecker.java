package core.meta.metaapp.clvoc.app;

import core.meta.metaapp.clvoc.client.AppHolder;

/**
 * The core client (clvoc.client.AppHolder) under the name the oldest core files import for install
 * checks.
 */
public class AppInstallChecker extends AppHolder {
    private AppInstallChecker() {
    }
}
