package com.meta.xyx.classify;

import com.meta.xyx.classify.bean.CategoryListBean;

/**
 * Receives the categories that ClassifyViewManager loaded.
 */
public interface CategoryDataCourier {
    void setCategoryInfo(CategoryListBean body);
}
