/*
 * Captures a listener together with a current and total progress pair at construction, so the
 * report can be passed around as a Runnable and later handed unchanged to
 * HttpClientImpl.deliverProgress when run.
 */
package com.meta.android.bobtail.request.http;

import com.meta.android.bobtail.download.DownloadListener;
import com.meta.android.bobtail.net.http.HttpClientImpl;

public final class DeliverProgressRunnable implements Runnable {
    private final DownloadListener listener;
    private final long current;
    private final long total;

    public DeliverProgressRunnable(DownloadListener listener, long current, long total) {
        this.listener = listener;
        this.current = current;
        this.total = total;
    }

    @Override
    public void run() {
        HttpClientImpl.deliverProgress(listener, current, total);
    }
}
