package com.meta.xyx.bean;

import java.util.List;

/** The intermodal games' package names. */
public class IntermodalAppPkgBean {
    private List<String> data;

    public List<String> getData() {
        return data;
    }
}
