/*
 * Callback that receives the set of completed file names for the pre chunk.
 */
package com.meta.plugin.downloader.export.interfaces.callbacks;

import java.util.Set;

public interface IDownloadZipPreChunkComplete {
    void handle(Set<String> completedFiles);
}
