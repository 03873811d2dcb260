package com.meta.blockcanary;

/**
 * The block-monitor's OkHttp hook. No monitor is installed in this build, so there is no network
 * interceptor.
 */
public class OkClient {
    public static Object getNetworkInterceptor() {
        return null;
    }
}
