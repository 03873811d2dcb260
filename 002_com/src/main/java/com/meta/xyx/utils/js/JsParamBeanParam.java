package com.meta.xyx.utils.js;

/** One parameter of a page's call. */
public class JsParamBeanParam {
    private String key;
    private String value;

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }
}
