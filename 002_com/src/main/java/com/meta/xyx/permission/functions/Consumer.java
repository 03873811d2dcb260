package com.meta.xyx.permission.functions;

/** What gets the permissions once the user has read why they are asked for. */
public interface Consumer<T> {
    void accept(T t);
}
