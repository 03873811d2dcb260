/*
 * A DexCheck that passes each DexCacheInfo, along with the file given at construction, to
 * DexCacheInfo.checkCache and returns its verdict.
 */
package com.meta.dexloader.core;

import java.io.File;

public final class ArchiveFileFilter implements DexOptimizer.DexCheck {
    private final File file;

    public ArchiveFileFilter(File file) {
        this.file = file;
    }

    @Override
    public final boolean accept(DexOptimizer.DexCacheInfo info) {
        return ((DexOptimizer.DexCacheInfo) null).checkCache(info, this.file);
    }
}
