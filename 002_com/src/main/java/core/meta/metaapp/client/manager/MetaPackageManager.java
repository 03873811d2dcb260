package core.meta.metaapp.client.manager;

import core.meta.metaapp.clvoc.client.AppHolder;

/**
 * The core client (clvoc.client.AppHolder) under the name some host files import for package
 * queries.
 */
public class MetaPackageManager extends AppHolder {
    private MetaPackageManager() {
    }
}
