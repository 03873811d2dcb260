/*
 * Callback contract a download reports to: start, byte progress, the finished file, or an error
 * message.
 */
package com.meta.android.bobtail.download;

import java.io.File;

public interface DownloadListener {
    void onStart();
    void onProgress(long totalSize, long downloadSize);
    void onComplete(File file);
    void onError2(String msg);
}
