/*
 * Callback that receives a combined hash-and-code string together with the algorithm's name.
 */
package com.meta.plugin.downloader.export.interfaces.callbacks;

public interface IDownloadCheckHash {
    void on(String hashAndCode, String algorithm);
}
