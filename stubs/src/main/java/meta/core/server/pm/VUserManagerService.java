package meta.core.server.pm;

/**
 * Stand-in for the older engine's user manager, which the older core generation registers at start-up.
 * Games do not run on this host, so it keeps nothing.
 */
public class VUserManagerService {
    private static final VUserManagerService instance = new VUserManagerService();

    public static VUserManagerService get() {
        return instance;
    }
}
