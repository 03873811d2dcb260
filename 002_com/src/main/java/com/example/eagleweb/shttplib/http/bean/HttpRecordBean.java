package com.example.eagleweb.shttplib.http.bean;

/**
 * One logged HTTP exchange: status, URL, time taken in ms, method, the logged text and when it ended.
 */
public class HttpRecordBean {
    private int code;
    private String url;
    private long duration;
    private String method;
    private String detail;
    private long timestamp;

    public HttpRecordBean(int code, String url, long duration, String method, String detail, long timestamp) {
        this.code = code;
        this.url = url;
        this.duration = duration;
        this.method = method;
        this.detail = detail;
        this.timestamp = timestamp;
    }

    public int getCode() {
        return code;
    }

    public String getUrl() {
        return url;
    }

    public long getDuration() {
        return duration;
    }

    public String getMethod() {
        return method;
    }

    public String getDetail() {
        return detail;
    }

    public long getTimestamp() {
        return timestamp;
    }
}
