package meta.core.server.location;

/**
 * Stand-in for the older engine's location service, which the older core generation registers at start-up.
 * Games do not run on this host, so it keeps nothing.
 */
public class VirtualLocationService {
    private static final VirtualLocationService instance = new VirtualLocationService();

    public static VirtualLocationService get() {
        return instance;
    }
}
