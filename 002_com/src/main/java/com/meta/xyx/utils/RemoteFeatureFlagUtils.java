package com.meta.xyx.utils;

import com.meta.net.http.OnRequestCallback;
import com.meta.net.http.core.HttpRequest;
import com.meta.net.http.exception.HttpBaseException;
import com.meta.xyx.bean.ConfigBean;
import com.meta.xyx.http.HttpApi;

/** Flags that the server's config switches at run time. */
public class RemoteFeatureFlagUtils {
    /**
     * Asks the config whether a store is reviewing the app ("in_review"); while it is, the scratcher list is hidden.
     * The callback runs once the answer, or a failure, is in.
     */
    public static void getIsInReview(Runnable callback) {
        HttpRequest.create(HttpApi.API().getConfig()).call(new OnRequestCallback<ConfigBean>() {
            @Override
            public void onSuccess(ConfigBean bean) {
                if (bean != null && bean.getData() != null && bean.getData().has("in_review")) {
                    LockLocationUtil.setIsShowScratcherList(!bean.getData().get("in_review").getAsBoolean());
                }
                callback.run();
            }

            @Override
            public void onFailed(HttpBaseException e) {
                callback.run();
            }
        });
    }
}
