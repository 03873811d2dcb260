package com.meta.android.bobtail.util;

import java.io.File;

public final class FileUtils2 {

    /**
     * Deletes a file, or a folder with everything in it. Null or missing files are ignored.
     */
    public static void delete(File file) {
        if (file == null || !file.exists()) {
            return;
        }
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        file.delete();
    }

    public static void deletePath(String path) {
        if (path != null) {
            delete(new File(path));
        }
    }

    /**
     * The file at path, with its parent folders made so that it can be written.
     */
    public static File getFile(String path) {
        File file = new File(path);
        makeDirs(file.getParent());
        return file;
    }

    public static void makeDirs(String dir) {
        if (dir != null) {
            new File(dir).mkdirs();
        }
    }
}
