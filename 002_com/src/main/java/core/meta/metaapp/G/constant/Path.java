/*
 * Builds the virtual storage tree under the app's data directory when the class loads, creating
 * each folder on the way, and exposes the data and saved-apps paths as strings.
 */
package core.meta.metaapp.G.constant;

import core.meta.metaapp.G.Constant;
import core.meta.metaapp.debug.Debug;

import java.io.File;

// 用于保存data目录相关的内容
public class Path extends Constant {

    private static final File ROOT;

    private static final File DATA_DIRECTORY;

    private static final File USER_DIRECTORY;

    private static final File DALVIK_CACHE_DIRECTORY;

    public static final String DATA_DIR;

    public static final String CORE_UPDATE = "core_update";

    public static final String SAVED_APPS = "saved_apps";
    public static final String SAVED_APPS_DIR;

    static {
        File applicationFileCandidate = new File(context.getApplicationInfo().dataDir);

        ROOT = ensureCreated(new File(applicationFileCandidate, "virtual"));

        DATA_DIRECTORY = ensureCreated(new File(ROOT, "data"));

        USER_DIRECTORY = ensureCreated(new File(DATA_DIRECTORY, "user"));

        DALVIK_CACHE_DIRECTORY = ensureCreated(new File(ROOT, "opt"));

        DATA_DIR = DATA_DIRECTORY.getAbsolutePath();

        // Only the path string is built; the saved_apps folder itself is not created here, unlike
        // the directories above.
        SAVED_APPS_DIR = new File(DATA_DIR, SAVED_APPS).getAbsolutePath();
    }

    /**
     * Logs but does not throw when mkdirs fails, so callers still get the File even if it is
     * missing on disk.
     */
    private static File ensureCreated(File dir) {
        if (!dir.exists()) {
            if (!dir.mkdirs()) {
                Debug.error("Unable to create the directory:", dir);
            }
        }
        return dir;
    }
}
