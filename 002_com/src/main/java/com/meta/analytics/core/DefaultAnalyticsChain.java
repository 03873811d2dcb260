package com.meta.analytics.core;

import java.util.Map;

/**
 * An event as Analytics.Builder sends it.
 */
class DefaultAnalyticsChain implements AnalyticsChain {
    private final String kind;
    private final Map<String, Object> params;

    DefaultAnalyticsChain(String kind, Map<String, Object> params) {
        this.kind = kind;
        this.params = params;
    }

    @Override
    public String kind() {
        return kind;
    }

    @Override
    public Map<String, Object> params() {
        return params;
    }
}
