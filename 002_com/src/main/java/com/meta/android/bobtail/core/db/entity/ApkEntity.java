package com.meta.android.bobtail.core.db.entity;

/**
 * One downloaded APK in the cache table.
 */
public class ApkEntity {
    private final String url;
    private final String packageName;
    private final long size;
    private final long lastModified;
    private final String fileName;
    private final String path;

    public ApkEntity(String url, String packageName, long size, long lastModified, String fileName, String path) {
        this.url = url;
        this.packageName = packageName;
        this.size = size;
        this.lastModified = lastModified;
        this.fileName = fileName;
        this.path = path;
    }

    public String getUrl() {
        return url;
    }

    public String getPackageName() {
        return packageName;
    }

    public long getSize() {
        return size;
    }

    public long getLastModified() {
        return lastModified;
    }

    public String getFileName() {
        return fileName;
    }

    public String getPath() {
        return path;
    }
}
