package com.meta.xyx.classify;

import android.text.TextUtils;

import com.example.eagleweb.shttplib.http.ErrorMessage;
import com.meta.xyx.classify.bean.CategoryListBean;
import com.meta.xyx.classify.bean.CollectBean;
import com.meta.xyx.home.presenter.InterfaceDataManager;
import com.meta.xyx.utils.JsonUtil;


/**
 * Loads the game categories for the classify page; a failed load hands over nothing.
 */
public class ClassifyViewManager {
    private final CategoryDataCourier mCourier;

    public ClassifyViewManager(CategoryDataCourier courier) {
        mCourier = courier;
    }

    public void getCategoryList(boolean refresh) {
        InterfaceDataManager.getClassifyInfo(new InterfaceDataManager.Callback<String>() {
            @Override
            public void success(String s) {
                if (!TextUtils.isEmpty(s)) {
                    mCourier.setCategoryInfo(new CategoryListBean(JsonUtil.jsonToArrayList(s, CollectBean.class)));
                }
            }

            @Override
            public void failed(ErrorMessage e) {
            }
        }, refresh);
    }
}
