package core.meta.metaapp.clvoc.runtime;

import core.meta.metaapp.G.Config;

import meta.core.client.core.VirtualCore;

/**
 * The oldest generation's process check: Config keeps its settings in the engine's process and
 * hands other processes a copy, which they keep here. The engine runs in this process here, so no
 * copy is ever asked for.
 */
public class AppInstallChecker {
    private static final AppInstallChecker instance = new AppInstallChecker();
    private Config config;

    public static AppInstallChecker getInstance() {
        return instance;
    }

    public boolean isServerProcess() {
        return VirtualCore.get().isServerProcess();
    }

    public Config getConfig() {
        return config;
    }
}
