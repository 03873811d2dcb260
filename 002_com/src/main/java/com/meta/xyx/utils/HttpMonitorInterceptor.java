package com.meta.xyx.utils;

import com.meta.xyx.apimonitor.ApiMonitor;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Reports each request's status and time taken to {@link ApiMonitor}, which counts slow and failed
 * calls; a request that fails without an answer counts as status 0.
 */
public class HttpMonitorInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        long start = System.currentTimeMillis();
        try {
            Response response = chain.proceed(request);
            ApiMonitor.INSTANCE.triggerMonitor(request.url().toString(), response == null ? 0 : response.code(),
                    System.currentTimeMillis() - start);
            return response;
        } catch (IOException e) {
            ApiMonitor.INSTANCE.triggerMonitor(request.url().toString(), 0, System.currentTimeMillis() - start);
            throw e;
        }
    }
}
