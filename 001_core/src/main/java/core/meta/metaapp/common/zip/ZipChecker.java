package core.meta.metaapp.common.zip;

import java.io.File;

/**
 * Tells whether a file is a zip whose end record and central directory can be read.
 */
public class ZipChecker {
    public static boolean isOK(File zip) {
        return zip.isFile() && ZipParser.parseCentralDir(zip) != null;
    }
}
