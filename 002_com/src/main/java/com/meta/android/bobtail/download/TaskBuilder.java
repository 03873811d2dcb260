/*
 * Fluent builder that forwards each setter to one DownloadTaskImpl and hands that task out from
 * build().
 */
package com.meta.android.bobtail.download;

public class TaskBuilder {
    private DownloadTaskImpl task;
    public TaskBuilder() {
        task = new DownloadTaskImpl();
    }
    /**
     * Returns the same instance on every call, so setters called after build() still change a task
     * that was already built.
     */
    public DownloadTask2 build() {
        return task;
    }

    public TaskBuilder setListener(DownloadListener listener) {
        task.setListener(listener);
        return this;
    }
    public TaskBuilder initConfig(String baseUrl) {
        task.initConfig(baseUrl);
        return this;
    }
    public TaskBuilder setTag(String tag) {
        task.setTag(tag);
        return this;
    }
    public TaskBuilder setKey(String key) {
        task.setKey(key);
        return this;
    }
    public TaskBuilder setPath(String path) {
        task.setPath(path);
        return this;
    }
}
