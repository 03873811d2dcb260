package meta.core.server.am;

import meta.core.server.pm.parser.VPackage;

/**
 * Stand-in for the older engine's index of the installed packages' components. Components are
 * looked up in the package itself (VPackageManagerService), so there is nothing to index.
 */
public class ComponentRegistry {
    private static final ComponentRegistry instance = new ComponentRegistry();

    public static ComponentRegistry get() {
        return instance;
    }

    public void addPackage(VPackage pkg) {
    }
}
