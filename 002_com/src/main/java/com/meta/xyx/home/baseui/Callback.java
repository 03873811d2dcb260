package com.meta.xyx.home.baseui;

/** Receives the result of a request, or null when there is none. */
public interface Callback<T> {
    void callback(T result);
}
