package com.meta.xyx.applibrary;

import com.meta.xyx.applibrary.exception.BaseException;
import com.meta.xyx.applibrary.utils.Consumer;

/**
 * 异步请求：先登记回调，再 execute
 */
public interface AsyncCallback<T> {
    AsyncCallback<T> onCached(Consumer<T> callback);

    AsyncCallback<T> onResulted(Consumer<T> callback);

    AsyncCallback<T> onFailed(Consumer<BaseException> callback);

    void execute();

    void execute(Consumer<T> callback);

    void cancel();
}
