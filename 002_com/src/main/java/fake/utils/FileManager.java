package fake.utils;

import java.io.File;

public class FileManager {

    /**
     * Bytes of a file, or of everything in a folder; 0 for what is not there.
     */
    public static long size(File file) {
        File[] children = file.listFiles();
        if (children == null) {
            return file.length();
        }
        long size = 0;
        for (File child : children) {
            size += size(child);
        }
        return size;
    }
}
