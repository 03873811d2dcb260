package com.meta.xyx.analytics.core;

/**
 * Sees every event of the older pipeline before it is posted.
 */
public interface AnalyticsInterceptor {
    void Intercept(AnalyticsChain chain) throws Exception;
}
