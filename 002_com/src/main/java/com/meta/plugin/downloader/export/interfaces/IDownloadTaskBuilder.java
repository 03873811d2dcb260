/*
 * Declares the chained setup for one download task: each setter returns the builder so calls can
 * be strung together, and build() turns the gathered settings into an IDownloadTask, with some
 * setters declaring checked exceptions that callers must handle.
 */
package com.meta.plugin.downloader.export.interfaces;

import com.meta.p4n.d8r.DownloadParamException;
import com.meta.p4n.d8r.SaveFileException;
import com.meta.p4n.d8r.TaskBuildException;
import com.meta.p4n.d8r.VerifyHashException;
import com.meta.plugin.downloader.export.interfaces.callbacks.IDownloadCheckHash;
import com.meta.plugin.downloader.export.interfaces.callbacks.IDownloadComplete;
import com.meta.plugin.downloader.export.interfaces.callbacks.IDownloadProgress;
import com.meta.plugin.downloader.export.interfaces.callbacks.IDownloadSpeed;

import java.io.File;

public interface IDownloadTaskBuilder {

    IDownloadTaskBuilder threadCount(int count);

    IDownloadTaskBuilder segSize(long blockSize);

    /**
     * Build can fail with any of three checked exceptions, so callers handle task, parameter and
     * save-file errors at this point.
     */
    IDownloadTask build() throws TaskBuildException, DownloadParamException, SaveFileException;

    IDownloadTaskBuilder setQueue(IDownloadQueue queue, String key, int priority);

    IDownloadTaskBuilder url(String url);

    IDownloadTaskBuilder saveFile(File file) throws SaveFileException;

    IDownloadTaskBuilder whenComplete(IDownloadComplete callback);

    /**
     * Declares DownloadParamException, so a bad pair of progress values can be rejected when set
     * instead of only at build time.
     */
    IDownloadTaskBuilder lastProgress(long cp, long fs) throws DownloadParamException;

    IDownloadTaskBuilder fileSize(long fileSize);

    /**
     * Takes an algorithm name and the expected digest as hex text, and declares both a hash and a
     * parameter exception.
     */
    IDownloadTaskBuilder verifyHash(String algorithm, String expectedHashHex) throws VerifyHashException, DownloadParamException;

    IDownloadTaskBuilder checkHash(IDownloadCheckHash hashCheck);

    IDownloadTaskBuilder whenProgress(IDownloadProgress iDownloadProgress);

    IDownloadTaskBuilder whenSpeedMessage(IDownloadSpeed iDownloadSpeed);
}
