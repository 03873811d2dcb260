/*
 * Static helpers for files and entry names: prepareFile makes sure a file's parent directory
 * exists before something writes to it, isEnabledFor looks up a matcher by integer flag and tests
 * a name with it, and isNativeLibOf tests for a shared library under one ABI directory.
 */
package com.meta.dexloader.core;

import java.io.File;
import java.util.Objects;

public class EntryFlagMatcher {

    public static boolean prepareFile(String path) {
        if (path == null) {
            return false;
        }
        return prepareFile(new File(path));
    }

    public static boolean prepareFile(File file) {
        if (file.exists()) {
            return true;
        }
        File parent = file.getParentFile();
        if (parent == null || parent.exists()) {
            return true;
        }
        // A false result from mkdirs means the parent could not be created, so the failure is
        // printed and false is returned.
        if (!parent.mkdirs()) {
            System.out.println("preWrite failed for: " + file);
            return false;
        } else {
            return true;
        }
    }

    public static boolean isEnabledFor(String name, int flag) {
        // An unknown flag gives false instead of a failed lookup.
        if (!ApkEntryMatchers.MATCHERS.containsKey(flag)) {
            return false;
        }
        return Objects.requireNonNull(ApkEntryMatchers.MATCHERS.get(flag)).matches(name);
    }

    public static boolean isNativeLibOf(String name, String abi) {
        // With abi "x86", "lib/x86/libz.so" matches but "lib/x86/z.so" does not, because the file
        // name must start with lib and end in .so.
        return name != null && name.matches("lib/" + abi + "/lib.*[.]so");
    }

}
