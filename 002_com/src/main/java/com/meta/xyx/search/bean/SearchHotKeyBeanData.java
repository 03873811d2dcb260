package com.meta.xyx.search.bean;

/**
 * One hot search word, under the name the search screen imports.
 */
public class SearchHotKeyBeanData extends com.meta.xyx.bean.SearchHotKeyBeanData {
}
