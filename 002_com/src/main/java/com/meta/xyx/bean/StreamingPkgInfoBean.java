/*
 * Holds a package name, two size values kept as unparsed strings and two URLs; the constructor
 * sets all five and no setters exist, so an instance cannot be changed from outside after it is
 * built.
 */
package com.meta.xyx.bean;

import com.meituan.robust.ChangeQuickRedirect;

public class StreamingPkgInfoBean {
    public static ChangeQuickRedirect changeQuickRedirect;
    private String packageName;
    private String sourcePkgSize;
    private String streamingPkgUrl;
    private String originalPkgUrl;

    public String getPackageName() {
        return packageName;
    }

    public String getSourcePkgSize() {
        return sourcePkgSize;
    }

    public String getStreamingPkgSize() {
        return streamingPkgSize;
    }

    /**
     * Declared after the getters but assigned by the constructor like the other fields.
     */
    private String streamingPkgSize;

    /**
     * Arguments come in the order name, source size, streaming size, original URL, streaming URL,
     * which differs from the field order; swapping the last two at a call site would quietly
     * exchange the URLs.
     */
    public StreamingPkgInfoBean(String packageName, String sourcePkgSize, String streamingPkgSize, String originalPkgUrl, String streamingPkgUrl) {
        this.packageName = packageName;
        this.sourcePkgSize = sourcePkgSize;
        this.streamingPkgSize = streamingPkgSize;
        this.originalPkgUrl = originalPkgUrl;
        this.streamingPkgUrl = streamingPkgUrl;

    }

    public String getStreamingPkgUrl() {
        return streamingPkgUrl;
    }

    public String getOriginalPkgUrl() {
        return originalPkgUrl;
    }
}
