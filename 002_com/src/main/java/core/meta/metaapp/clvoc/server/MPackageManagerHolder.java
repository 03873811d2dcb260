package core.meta.metaapp.clvoc.server;

/**
 * Holds the older core generation's package manager.
 */
public class MPackageManagerHolder {
    private static final MPackageManagerService instance = new MPackageManagerService();

    public static MPackageManagerService get() {
        return instance;
    }
}
