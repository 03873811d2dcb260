/*
 * Lists the native library entries of an APK for one ABI. It locates the zip central directory
 * through ZipParser, starting from a segment that covers the last 4096 bytes of the file. It
 * collects every entry name under lib/ along with the ABI directory names, lets Lazy.getAbi choose
 * one ABI, and keeps only the names inside that directory. A missing file or a failed zip parse
 * returns null.
 */
package core.meta.metaapp.common.utils;

import core.meta.metaapp.common.debug.Debug;
import core.meta.metaapp.common.zip.ZipLocalFile;
import core.meta.metaapp.common.zip.ZipParser;

import java.io.File;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class ApkParser {
    private static final String TAG = "ApkParser";

    public static Set<String> getLibFiles(String filePath) {
        File file = new File(filePath);
        if (!file.exists()) {
            Debug.warningT(TAG, "apk is null when get lib files");
            return null;
        }
        Seg seg = ZipParser.parseEnd(filePath, new Seg(file.length() - 4096L, file.length()));
        if (seg == null) {
            Debug.warningT(TAG, "central dir got null for", filePath);
            return null;
        }
        List<ZipLocalFile> list = ZipParser.parseCentralDir(filePath, seg);
        if (list == null) {
            Debug.warningT(TAG, "list of zip local files got null for", filePath);
            return null;
        }
        Set<String> abiDirs = new HashSet<>();
        Set<String> libFiles = new HashSet<>();
        for (ZipLocalFile zipLocalFile : list) {
            String fileName = zipLocalFile.getFileName();
            if (fileName.startsWith("lib/")) {
                libFiles.add(fileName);
                // For lib/arm64-v8a/libfoo.so the split gives lib, arm64-v8a and libfoo.so, so
                // split[1] is the ABI directory. A bare lib/ entry splits into one part and adds
                // no ABI.
                String[] split = fileName.split("/");
                if (split.length < 2) {
                    continue;
                }
                abiDirs.add(split[1]);
            }
        }
        String currentAbi = Lazy.getAbi(abiDirs);
        for (Iterator<String> itr = libFiles.iterator(); itr.hasNext(); ) {
            String s = itr.next();
            // Matching is by the ABI directory segment of the path.
            if (!s.startsWith("lib/" + currentAbi + "/")) {
                itr.remove();
            }
        }
        return libFiles;
    }

}
