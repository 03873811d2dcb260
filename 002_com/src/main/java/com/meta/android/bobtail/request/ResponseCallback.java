package com.meta.android.bobtail.request;

/**
 * Hears the result of an asynchronous request: the response when the server answered code 200, else the error.
 */
public interface ResponseCallback<T> {
    void onSuccess(T response);

    void onError(int errCode, String errMsg);
}
