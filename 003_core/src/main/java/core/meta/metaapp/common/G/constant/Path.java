package core.meta.metaapp.common.G.constant;

import java.io.File;

import meta.core.os.VEnvironment;

/**
 * Folders of the core under the engine's data folder.
 */
public class Path {
    public static final String DATA_DIR = VEnvironment.getDataDirectory().getAbsolutePath();
    /**
     * Downloaded and copied APKs, one folder per package.
     */
    public static final String SAVED_APPS_DIR = new File(DATA_DIR, "saved_apps").getAbsolutePath();
    /**
     * Streaming APK parts while they are downloaded, one folder per package.
     */
    public static final String STREAMING_CACHE_DIR = new File(DATA_DIR, "streaming_cache").getAbsolutePath();
    /**
     * User data of uninstalled packages, given back when they are installed again.
     */
    public static final String USER_CACHE_DIR = new File(DATA_DIR, "user_cache").getAbsolutePath();
}
