/*
 * Filter that returns, for a given file name, whether that file counts as pre.
 */
package com.meta.plugin.downloader.export.interfaces.callbacks;

public interface IDownloadZipPreChunkFilter {
    boolean isPre(String fileName);
}
