package com.meta.xyx.permission.functions;

/** What runs once permissions are granted, or denied. */
public interface Action {
    void run();
}
