package com.meta.xyx.analytics.core;

import java.util.Map;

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
