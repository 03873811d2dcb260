package com.meta.xyx.applibrary.utils;

/**
 * 无参数的回调
 */
public interface Action {
    void run();
}
