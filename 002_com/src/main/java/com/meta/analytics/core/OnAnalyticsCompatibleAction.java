package com.meta.analytics.core;

/**
 * Decides which events are handled on a pool thread instead of the single send thread.
 */
public interface OnAnalyticsCompatibleAction {
    boolean isAsyncAction(AnalyticsChain chain);
}
