package com.meta.xyx.search.bean;

/**
 * The hot search words the server suggests (common/getKeyWord).
 */
public class SearchHotKeyBean {
    private String code;
    private String msg;
    private int status;
    private SearchHotKeyBeanData[] data;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public int getStatus() {
        return status;
    }

    public SearchHotKeyBeanData[] getData() {
        return data;
    }
}
