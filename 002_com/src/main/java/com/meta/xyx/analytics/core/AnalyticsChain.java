package com.meta.xyx.analytics.core;

/**
 * One event of the older analytics pipeline; the same shape as the newer
 * {@link com.meta.analytics.core.AnalyticsChain}.
 */
public interface AnalyticsChain extends com.meta.analytics.core.AnalyticsChain {
}
