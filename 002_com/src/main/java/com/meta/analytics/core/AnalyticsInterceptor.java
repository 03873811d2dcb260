package com.meta.analytics.core;

/**
 * Sees every event before it is uploaded (registered with {@link Analytics#registerInterceptor}).
 */
public interface AnalyticsInterceptor {
    void Intercept(AnalyticsChain chain) throws Exception;
}
