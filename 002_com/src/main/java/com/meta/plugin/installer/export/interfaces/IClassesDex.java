/*
 * Declares dex-handling steps: clearing a cache by hash, and three source-to-output operations per
 * package that each return a boolean.
 */
package com.meta.plugin.installer.export.interfaces;

import java.io.File;

public interface IClassesDex {
    void clearCache(String hash, File downloadCacheDir);

    boolean opt(String packageName, File src, File out);

    boolean fast(String packageName, File src, File out);

    boolean finalCheck(String packageName, File src, File out);
}
