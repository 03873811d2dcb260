package core.meta.metaapp.clvoc.client;

/**
 * The core client (AppHolder) under the name some files import.
 */
public class VPackageCache extends AppHolder {
    private VPackageCache() {
    }
}
