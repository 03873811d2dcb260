package com.meta.xyx.search.bean;

import com.meta.xyx.bean.BaseBean;

/**
 * The hot search words.
 */
public class SearchHotKeyBean extends BaseBean {
    private SearchHotKeyBeanData[] data;

    public SearchHotKeyBeanData[] getData() {
        return data;
    }
}
