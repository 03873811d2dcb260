package core.meta.metaapp.clvoc.server;

/**
 * Holds the older core generation's app manager.
 */
public class MAppManagerHolder {
    private static final MAppManagerService instance = new MAppManagerService();

    public static MAppManagerService get() {
        return instance;
    }
}
