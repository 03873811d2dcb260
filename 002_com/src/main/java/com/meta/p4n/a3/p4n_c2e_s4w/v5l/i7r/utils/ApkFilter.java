/*
 * Classifies APK entry paths (native libraries, manifest, resource table, dex files, res and
 * assets folders, signature files) against fixed patterns. Each FileType constant is one bit keyed
 * to a Match predicate in MAP. Callers test one type with isType, or OR several together and test
 * them with isAnyType.
 */
package com.meta.p4n.a3.p4n_c2e_s4w.v5l.i7r.utils;

import android.annotation.SuppressLint;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;

public class ApkFilter {
    
    /**
     * Walks the mask from bit 0 upward, pairing each set bit with the type of the same value.
     * Example: RES | ASSETS is 0xC0, so RES is checked when t reaches 0x40 and ASSETS at 0x80.
     * Returns true on the first match; bits with no MAP entry never match.
     */
    public static boolean isAnyType(String path, int type) {
        int t = FileType.LIB;
        while (type != 0) {
            if ((type & 0x01) != 0x00 && isType(path, t)) {
                return true;
            }
            type >>>= 1;
            t <<= 1;
        }
        return false;
    }
    
    public static boolean isLibMatchAbi(String path, String abi) {
        // abi is inserted into the regex as is, and the whole path must match, e.g.
        // "lib/x86/libfoo.so" for "x86".
        return path != null && path.matches("lib/" + abi + "/lib.*[.]so");
    }
    
    public static boolean isType(String path, int type) {
        // Types not in MAP, including combined masks, give false.
        if (FileType.MAP.containsKey(type)) {
            return FileType.MAP.get(type).is(path);
        }
        return false;
    }
    
    public static class FileType {
        public static final int LIB = 0x1;
        public static final int LIB_ARMEABI = 0x2;
        public static final int LIB_ARMEABI_V7A = 0x4;
        
        public static final int ANDROID_MANIFEST = 0x8;
        public static final int RESOURCES = 0x10;
        public static final int CLASSES_DEX = 0x20;
        public static final int RES = 0x40;
        public static final int ASSETS = 0x80;
        public static final int META_INF = 0x100;
        public static final int SIGNATURE = 0x200;
        
        @SuppressLint("UseSparseArrays")
        private final static Map<Integer, Match> MAP = new HashMap<>();
        
        static {
            // Pattern.matches needs the whole path to match, and ".*" may span slashes.
            MAP.put(LIB, path -> Pattern.matches("lib/.*/.*[.]so", path));
            MAP.put(LIB_ARMEABI, path -> Pattern.matches("lib/armeabi/.*[.]so", path));
            MAP.put(LIB_ARMEABI_V7A, path -> Pattern.matches("lib/armeabi-v7a/.*[.]so", path));
            MAP.put(ANDROID_MANIFEST, path -> path.equals("AndroidManifest.xml"));
            MAP.put(RESOURCES, path -> path.equals("resources.arsc"));
            // Matches "classes.dex" and numbered ones such as "classes2.dex".
            MAP.put(CLASSES_DEX, path -> Pattern.matches("classes(?:|(\\d+))[.]dex", path));
            MAP.put(RES, path -> path.startsWith("res/"));
            MAP.put(ASSETS, path -> path.startsWith("assets/"));
            MAP.put(META_INF, path -> path.startsWith("META-INF/"));
            MAP.put(SIGNATURE, path -> Pattern.matches("META-INF/.*[.](?:RSA|DSA|EC)", path));
        }
    }
    
    private interface Match {
        boolean is(String path);
    }
    
}
