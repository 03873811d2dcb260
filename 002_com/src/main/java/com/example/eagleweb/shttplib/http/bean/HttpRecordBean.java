package com.example.eagleweb.shttplib.http.bean;

public class HttpRecordBean {
    private int code;
    private String url;
    private String duration;
    private String method;
    private String detail;
    private String timestamp;

    public int getCode() {
        return code;
    }

    public String getUrl() {
        return url;
    }

    public String getDuration() {
        return duration;
    }

    public String getMethod() {
        return method;
    }

    public String getDetail() {
        return detail;
    }

    public String getTimestamp() {
        return timestamp;
    }
}
