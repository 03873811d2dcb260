package com.meta.xyx.bean;

public class Ip138Bean {
    private String ip;
    private String[] data;

    public String getIp() {
        return ip;
    }

    public String[] getData() {
        return data;
    }
}
