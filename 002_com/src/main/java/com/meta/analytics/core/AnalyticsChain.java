package com.meta.analytics.core;

import java.util.Map;

/**
 * One analytics event on its way to the server: its kind and its parameters, which interceptors may
 * change.
 */
public interface AnalyticsChain {
    String kind();

    Map<String, Object> params();
}
