/*
 * Download job as DownloadManager sees it: a key that deduplicates it, a target path, request
 * settings and a listener.
 */
package com.meta.android.bobtail.download;

import com.meta.android.bobtail.request.Request2;

public interface DownloadTask2 {
    void start();
    void setPriority(int priority);
    Request2 getConfig();
    String getKey();
    String getPath();
    DownloadListener getListener();
}
