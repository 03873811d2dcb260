package com.meta.net.cache;

/**
 * How a request uses the cache: type 0 none, 1 offline, 2 timed, 3 preload, 4 on failure.
 */
public interface ICacheStrategy<T> {

    int getStrategyType();

    void setCacheTimeSecond(int second);

    int getCacheTimeSecond();

    void setForcedRefresh(boolean forcedRefresh);

    boolean forcedRefresh();

    boolean isValidCache(T data);
}
