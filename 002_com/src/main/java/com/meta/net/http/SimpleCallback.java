package com.meta.net.http;

import com.meta.net.http.exception.HttpBaseException;

/**
 * A request callback that only needs the success answer; failures are dropped.
 */
public abstract class SimpleCallback<T> extends OnRequestCallback<T> {

    @Override
    public void onFailed(HttpBaseException e) {
    }
}
