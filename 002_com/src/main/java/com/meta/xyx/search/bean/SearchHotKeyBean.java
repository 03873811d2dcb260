package com.meta.xyx.search.bean;

import java.util.List;

public class SearchHotKeyBean {
    private List<Object> data;

    public List<Object> getData() {
        return data;
    }
}
