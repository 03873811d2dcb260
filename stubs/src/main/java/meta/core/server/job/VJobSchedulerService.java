package meta.core.server.job;

/**
 * Stand-in for the older engine's job scheduler, which the older core generation registers at start-up.
 * Games do not run on this host, so it keeps nothing.
 */
public class VJobSchedulerService {
    private static final VJobSchedulerService instance = new VJobSchedulerService();

    public static VJobSchedulerService get() {
        return instance;
    }
}
