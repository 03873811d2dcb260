package com.meta.net.http.config;

public class HttpConstant {
    /**
     * Set by HttpInitialize from its builder.
     */
    public static boolean DEBUG = false;
}
