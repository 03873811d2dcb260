/*
 * Hands callers the shared HttpClientImpl instance as their RequestExecutor2.
 */
package com.meta.android.bobtail.request;

import com.meta.android.bobtail.net.http.HttpClientImpl;

public final class RequestFactory {

    public static RequestExecutor2 create() {
        return HttpClientImpl.getInstance();
    }
}
