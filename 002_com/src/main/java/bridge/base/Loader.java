package bridge.base;

import android.content.Context;

import fake.utils.LOG;

/**
 * Finds the core library for the bridge. In this build the core is on the program's own class
 * path: load() looks the core up there, with no dex to load, and from then on bridge calls reach
 * it.
 */
public class Loader {

    public static final Loader inst = new Loader();

    private static final LOG LOG = new LOG("Loader");
    private static final String CORE_CLASS = "core.meta.metaapp.clvoc.client.MetaCore";
    private static final String BUILD_CONFIG = "meta.core.BuildConfig";

    private volatile ClassLoader classLoader;
    private volatile String libVersion;

    /**
     * Returns whether the core is there; once found, later calls return at once.
     */
    public synchronized boolean load(Context context) {
        if (classLoader == null) {
            try {
                ClassLoader loader = context.getClassLoader();
                Class.forName(CORE_CLASS, false, loader);
                libVersion = (String) Class.forName(BUILD_CONFIG, true, loader).getField("LIB_VERSION").get(null);
                classLoader = loader;
                LOG.i("core", libVersion, "found");
            } catch (Throwable e) {
                LOG.e("core not found", e);
            }
        }
        return classLoader != null;
    }

    public boolean isComplete() {
        return classLoader != null;
    }

    /**
     * The core's LIB_VERSION; null before load.
     */
    public String getLibVersion() {
        return libVersion;
    }

    public Class<?> loadClass(String name) throws ClassNotFoundException {
        return Class.forName(name, true, classLoader);
    }
}
