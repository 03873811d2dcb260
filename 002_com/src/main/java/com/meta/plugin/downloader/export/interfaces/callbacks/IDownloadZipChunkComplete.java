/*
 * Callback that receives the last completed file name with the chunk count and current chunks.
 */
package com.meta.plugin.downloader.export.interfaces.callbacks;

public interface IDownloadZipChunkComplete {
    void on(String lastCompleteFileName, long chunkCount, long currentChunks);
}
