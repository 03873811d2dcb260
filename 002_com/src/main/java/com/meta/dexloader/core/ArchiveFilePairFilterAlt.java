package com.meta.dexloader.core;

import java.io.File;

public final class ArchiveFilePairFilterAlt implements DexCache.DexCheck {
    private final File first;
    private final File second;

    public ArchiveFilePairFilterAlt(File first, File second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public final boolean accept(DexCache.DexCacheInfo info) {
        // Same body as ArchiveFilePairFilter, so both filters accept exactly the same entries.
        return ((DexCache.DexCacheInfo) null).checkSrcAndCache(info, this.first, this.second);
    }
}
