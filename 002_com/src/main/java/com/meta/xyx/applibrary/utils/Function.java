package com.meta.xyx.applibrary.utils;

/**
 * 转换函数：输入 T，输出 R（类型参数顺序为 &lt;输出, 输入&gt;）
 */
public interface Function<R, T> {
    R call(T t);

    default R apply(T t) {
        return call(t);
    }
}
