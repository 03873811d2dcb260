/*
 * Sorts apk entry names into kinds, such as native libraries, dex files, resources or signature
 * blocks, by matching their paths. Each kind is a single bit flag tied to one matcher in
 * FileType.MAP. isType tests one flag, and isAnyType walks the set bits of a combined mask and
 * stops at the first matching flag.
 */
package core.meta.metaapp.clvoc.server.install.utils;

import android.annotation.SuppressLint;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;

/**
 * Android apk package file:
 * -META_INF
 * |AndroidManifest.xml
 * -resources.arsc
 * -classes.dex
 * -classes2.dex
 * -/res/
 * |drawable/..
 * |layout/..
 * |menu/..
 * |mipmap/..
 * |values/public.xml
 * |..
 * -/assets/..
 * -/lib/
 * |armeabi/..
 * |armeabi-v7a/..
 * |arm64-v8a/..
 * |x86/..
 * |x86_64
 */


/**
 * Apk file type filter, support multiple types...
 */
public class ApkFilter {

    /**
     * Only single registered flags have matchers. A combined value such as LIB | ASSETS = 129 is
     * not a key, so it returns false; use isAnyType for masks.
     */
    public static boolean isType(String apkEntry, int fileType) {
        boolean res = false;
        if (FileType.MAP.containsKey(fileType)) {
            Match match = FileType.MAP.get(fileType);
            res = match.is(apkEntry);
        }
        return res;
    }

    /**
     * For example, mask 9 (LIB | ANDROID_MANIFEST) tests type 1 first, then skips bits 2 and 4 and
     * tests type 8 on the fourth pass. A mask of 0 returns false at once.
     */
    public static boolean isAnyType(String apkEntry, int fileType) {
        int type = 1;
        // The unsigned shift fills in zeros, so even a negative mask reaches zero and the loop
        // ends.
        while (fileType != 0) {
            // check tail
            if ((fileType & 0x01) != 0) {
                if (isType(apkEntry, type)) return true;
            }
            // right shift one bit
            fileType >>>= 1;
            // left shift one bit
            type <<= 1;
        }
        return false;
    }

    private interface Match {
        boolean is(String apkEntry);
    }
    
    /**
     * 解压后的目录结构是固定的
     */
    public static class FileType {
        /**
         * Each value is a distinct power of two, so flags can be ORed into masks for isAnyType.
         */
        public final static int LIB = 1;
        public final static int LIB_ARMEABI = 2;
        public final static int LIB_ARMEABI_V7A = 4;
        public final static int ANDROID_MANIFEST = 8;
        public final static int RESOURCES = 16;
        public final static int CLASSES_DEX = 32;
        public final static int RES = 64;
        public final static int ASSETS = 128;
        public final static int META_INF = 256;
        public final static int SIGNATURE = 512;

        @SuppressLint("UseSparseArrays")
        private final static Map<Integer, Match> MAP = new HashMap<>();

        static {
            MAP.put(LIB, apkEntry -> {
                // Because .* also matches '/', deeper paths such as lib/a/b/c.so match, but
                // lib/x.so with no folder does not.
                return Pattern.matches("lib/.*/.*[.]so", apkEntry);
            });
            MAP.put(LIB_ARMEABI, apkEntry -> {
                return Pattern.matches("lib/armeabi/.*[.]so", apkEntry);
            });
            MAP.put(LIB_ARMEABI_V7A, apkEntry -> {
                return Pattern.matches("lib/armeabi-v7a/.*[.]so", apkEntry);
            });
            MAP.put(ANDROID_MANIFEST, apkEntry -> apkEntry.equals("AndroidManifest.xml"));
            MAP.put(RESOURCES, apkEntry -> apkEntry.equals("resources.arsc"));
            MAP.put(CLASSES_DEX, apkEntry -> {
                // Matches classes.dex and numbered forms such as classes2.dex; the number is not
                // range-checked.
                return Pattern.matches("classes(?:|(\\d+))[.]dex", apkEntry);
            });
            MAP.put(RES, apkEntry -> apkEntry.startsWith("res/"));
            MAP.put(ASSETS, apkEntry -> apkEntry.startsWith("assets/"));
            MAP.put(META_INF, apkEntry -> apkEntry.startsWith("META-INF/"));
            MAP.put(SIGNATURE, apkEntry -> {
                // These signature block entries are what ApkSigParser reads.
                return Pattern.matches("META-INF/.*[.](?:RSA|DSA|EC)", apkEntry);
            });
        }
    }
}
