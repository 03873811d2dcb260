package meta.core.server.vs;

/**
 * Stand-in for the older engine's storage redirection service, which the older core generation registers at start-up.
 * Games do not run on this host, so it keeps nothing.
 */
public class VirtualStorageService {
    private static final VirtualStorageService instance = new VirtualStorageService();

    public static VirtualStorageService get() {
        return instance;
    }
}
