package core.meta.metaapp.client.core;

import core.meta.metaapp.clvoc.client.AppHolder;

/**
 * The core client (clvoc.client.AppHolder) under the name some host files import for install
 * checks.
 */
public class AppInstallChecker extends AppHolder {
    private AppInstallChecker() {
    }
}
