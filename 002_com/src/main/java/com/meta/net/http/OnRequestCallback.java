package com.meta.net.http;

import com.meta.net.cache.ICacheStrategy;
import com.meta.net.http.exception.HttpBaseException;

/**
 * Answer of one request made through HttpRequest. Cached data (by the request's strategy) arrives
 * through onCache; the generic type argument of the subclass names the type read from the cache.
 */
public abstract class OnRequestCallback<T> {

    public abstract void onSuccess(T data);

    public abstract void onFailed(HttpBaseException e);

    public void onCache(T data) {
    }

    public void onCache(T data, ICacheStrategy<?> cacheStrategy) {
        onCache(data);
    }
}
