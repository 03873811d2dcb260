/*
 * Creates and remembers two cache directories named BobtailCache, one on external storage and one
 * in the app's cache directory. The getters return null until initDirs() has run.
 */
package com.meta.android.bobtail.util;

import android.os.Environment;

import com.meta.android.bobtail.manager.AdManager2;

import java.io.File;

public final class StorageUtil {

    private static String externalDir;
    private static String internalDir;

    public static String getExternalDir() {
        return externalDir;
    }

    public static String getInternalDir() {
        return internalDir;
    }

    public static void initDirs() {
        // Both paths end with a separator, so callers can append a file name directly.
        externalDir = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "BobtailCache" + File.separator;
        FileUtils2.makeDirs(externalDir);
        internalDir = AdManager2.getInstance().getContext().getCacheDir().getAbsolutePath() + File.separator + "BobtailCache" + File.separator;
        FileUtils2.makeDirs(internalDir);
    }
}
