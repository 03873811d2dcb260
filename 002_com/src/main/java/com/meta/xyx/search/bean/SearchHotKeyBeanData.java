package com.meta.xyx.search.bean;

/**
 * One hot search word.
 */
public class SearchHotKeyBeanData {
    private String keywordId;
    private String keyword;

    public String getKeywordId() {
        return keywordId;
    }

    public String getKeyword() {
        return keyword;
    }
}
