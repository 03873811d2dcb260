package com.meta.xyx.classify.bean;

import java.util.List;

/**
 * The categories for the classify page.
 */
public class CategoryListBean {
    private final List<CollectBean> classifyBeans;

    public CategoryListBean(List<CollectBean> classifyBeans) {
        this.classifyBeans = classifyBeans;
    }

    public List<CollectBean> getClassifyBeans() {
        return classifyBeans;
    }
}
