/*
 * Same code as ArchiveFilePairFilter: accept forwards the info and both stored files, in order, to
 * DexCacheInfo.checkSrcAndCache.
 */
package com.meta.dexloader.core;

import java.io.File;

public final class ArchiveFilePairFilterAlt implements DexOptimizer.DexCheck {
    private final File first;
    private final File second;

    public ArchiveFilePairFilterAlt(File first, File second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public final boolean accept(DexOptimizer.DexCacheInfo info) {
        return ((DexOptimizer.DexCacheInfo) null).checkSrcAndCache(info, this.first, this.second);
    }
}
