package com.example.eagleweb.shttplib.http;

/**
 * Answer of a request made through {@link HttpClient}, delivered on the main thread.
 */
public abstract class HttpDefaultCallback<T> {

    protected abstract void success(T t);

    protected void failed(ErrorMessage errorMessage) {
    }

    /**
     * A cached answer, before the network one.
     */
    protected void cache(T t) {
    }

    protected void noCache() {
    }
}
