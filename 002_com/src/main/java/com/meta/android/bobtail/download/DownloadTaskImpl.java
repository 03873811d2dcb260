/*
 * Mutable download task filled in by TaskBuilder. start() passes it to the shared DownloadManager,
 * which files it under getKey().
 */
package com.meta.android.bobtail.download;

import com.meta.android.bobtail.request.Request2;

public class DownloadTaskImpl implements DownloadTask2 {
    private String key;
    private String path;
    private DownloadListener listener;
    private Request2 config;

    @Override
    public void start() {
        // The key must be set before this call: the manager uses it as a ConcurrentHashMap key,
        // and those maps reject null with a NullPointerException.
        DownloadManager.getInstance().enqueue(this);
    }

    @Override
    public void setPriority(int priority) {

    }

    @Override
    public Request2 getConfig() {
        return config;
    }

    public void initConfig(String baseUrl) {
        // Only the first call builds the request, so later calls with another URL leave the first
        // one in place.
        if (config == null) {
            config = new Request2.Builder().setUrl(baseUrl).setSkipDefaultParams(true).build();
        }
    }

    public void setTag(String tag) {

    }

    @Override
    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    @Override
    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    @Override
    public DownloadListener getListener() {
        return listener;
    }

    public void setListener(DownloadListener listener) {
        this.listener = listener;
    }
}
