package com.meta.xyx.applibrary.utils;

/**
 * 接收一个数据的回调
 */
public interface Consumer<T> {
    void accept(T t);
}
