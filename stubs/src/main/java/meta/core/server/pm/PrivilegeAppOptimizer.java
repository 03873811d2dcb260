package meta.core.server.pm;

import meta.core.helper.utils.Singleton;

/**
 * Stand-in for the engine's optimiser of privileged (pre-installed) apps, which dex-optimises
 * them after a boot. No app is pre-installed in this build, so there is nothing to optimise.
 */
public class PrivilegeAppOptimizer {
    private static final Singleton<PrivilegeAppOptimizer> sInstance = new Singleton<PrivilegeAppOptimizer>() {
        @Override
        protected PrivilegeAppOptimizer create() {
            return new PrivilegeAppOptimizer();
        }
    };

    public static PrivilegeAppOptimizer get() {
        return sInstance.get();
    }

    public void performOptimizeAllApps() {
    }
}
