package com.meta.xyx.http;

import com.meta.net.http.HttpInitialize;

/**
 * The host's server API ({@link API}) on the shared Retrofit client; the first call sets the
 * clients up.
 */
public class HttpApi {

    public static API API() {
        return create(API.class);
    }

    public static <T> T create(Class<T> service) {
        HttpInit.init();
        return HttpInitialize.createService(service);
    }
}
