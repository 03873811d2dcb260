package com.meta.xyx.analytics.core;

/**
 * Decides which events are handled on a pool thread instead of the caller's.
 */
public interface OnAnalyticsCompatibleAction {
    boolean isAsyncAction(AnalyticsChain chain);
}
