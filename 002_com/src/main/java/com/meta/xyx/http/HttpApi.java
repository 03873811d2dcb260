package com.meta.xyx.http;

import com.meta.net.http.HttpInitialize;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Proxy;

/**
 * The host's server API ({@link API}) on the shared Retrofit client; the first call sets the
 * clients up. Retrofit will not build an interface that extends another, so {@link #API()} hands
 * the calls on to the service built for {@link API}.
 */
public interface HttpApi extends API {

    static HttpApi API() {
        API api = create(API.class);
        return (HttpApi) Proxy.newProxyInstance(HttpApi.class.getClassLoader(), new Class[]{HttpApi.class}, (proxy, method, args) -> {
            try {
                return method.invoke(api, args);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
        });
    }

    static <T> T create(Class<T> service) {
        HttpInit.init();
        return HttpInitialize.createService(service);
    }
}
