/*
 * A DexCheck that passes each DexCacheInfo, along with the two files given at construction in
 * their stored order, to DexCacheInfo.checkSrcAndCache and returns its verdict.
 */
package com.meta.dexloader.core;

import java.io.File;

public final class ArchiveFilePairFilter implements DexOptimizer.DexCheck {
    private final File first;
    private final File second;

    public ArchiveFilePairFilter(File first, File second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public final boolean accept(DexOptimizer.DexCacheInfo info) {
        return ((DexOptimizer.DexCacheInfo) null).checkSrcAndCache(info, this.first, this.second);
    }
}
