/*
 * Maps a file name to the File that the rebuilt content is saved to.
 */
package com.meta.plugin.downloader.export.interfaces.callbacks;

import java.io.File;

public interface IDownloadZipRebuildFilter {
    File saveTo(String fileName);
}
