package meta.core.helper.utils;

import java.io.File;

/**
 * Stand-in for the engine's file helper.
 */
public class FileUtils {

    /**
     * Deletes the file, or the folder with everything in it.
     */
    public static boolean deleteDir(File dir) {
        File[] children = dir.listFiles();
        if (children != null) {
            for (File child : children) deleteDir(child);
        }
        return dir.delete();
    }
}
