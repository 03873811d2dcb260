package com.meta.xyx.provider;

/** Hands over a result once it is there. */
public interface Callback<T> {
    void callback(T t);
}
