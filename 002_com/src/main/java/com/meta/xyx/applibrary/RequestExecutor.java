package com.meta.xyx.applibrary;

/**
 * 同步或异步取得请求结果
 */
public interface RequestExecutor<T> {
    T syncGet();

    /** 实现本身也是 AsyncCallback 时返回自己 */
    @SuppressWarnings("unchecked")
    default AsyncCallback<T> asyncGet() {
        return (AsyncCallback<T>) this;
    }
}
