package meta.core.server.accounts;

/**
 * Stand-in for the older engine's account manager, which the older core generation registers at start-up.
 * Games do not run on this host, so it keeps nothing.
 */
public class VAccountManagerService {
    private static final VAccountManagerService instance = new VAccountManagerService();

    public static VAccountManagerService get() {
        return instance;
    }

    public static void systemReady() {
    }
}
