/*
 * Sets up the HTTP layer once: a Builder collects the options and build() runs initialize, which
 * pushes them into CacheManager, HttpCore and the shared HttpConverterFactory. In initialize,
 * caller interceptors are added first, then the base-header interceptor, then the debug logger,
 * before HttpCore.initialize receives the base url; the network check and the response transform
 * follow. createService keeps one service object per interface, so later calls reuse the object
 * HttpCore created.
 */
package com.meta.net.http;

import com.meta.net.cache.CacheManager;
import com.meta.net.cache.CacheStorage;
import com.meta.net.http.config.HttpConstant;
import com.meta.net.http.config.HttpLogger;
import com.meta.net.http.convert.HttpConverterFactory;
import com.meta.net.http.convert.ResponseTransformFactory;
import com.meta.net.http.convert.ResponseTransformImpl;
import com.meta.net.http.core.HttpCore;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * description: Http初始化
 */

public class HttpInitialize {
    /**
     * Keyed by the interface's class name, and entries are never removed.
     */
    private static Map<String, Object> apiMap = new HashMap<>();

    /**
     * On the first call for an interface the service is created through HttpCore and stored; later
     * calls return that same object, and cast checks that it matches the requested type.
     */
    public static <T> T createService(Class<T> api) {
        Object o = apiMap.get(api.getName());
        if (o == null) {
            o = HttpCore.get().createService(api);
            apiMap.put(api.getName(), o);
        }
        return api.cast(o);
    }


    public static final class Builder {
        private boolean debug;
        private List<Interceptor> interceptorList;
        private String baseUrl;
        private HttpLogger.Level loggerLevel;
        private HttpLogger.Logger logger;
        private OnHttpInitializeCall<Map<String, String>> baseHead;
        private OnHttpInitializeCall<String> userUniqueKey;
        private CacheStorage<String, String> defaultCacheStorage;
        private ResponseTransformFactory.OnBusinessTransform businessTransform;
        private OnHttpInitializeCall<Boolean> checkNetwork;

        private Builder() {
        }

        public static Builder create() {
            return new Builder();
        }

        public Builder setDebug(boolean debug) {
            this.debug = debug;
            return this;
        }

        public Builder userUniqueKey(OnHttpInitializeCall<String> call) {
            this.userUniqueKey = call;
            return this;
        }

        public Builder baseHead(OnHttpInitializeCall<Map<String, String>> call) {
            this.baseHead = call;
            return this;
        }

        public Builder defaultCacheStorage(CacheStorage<String, String> storage) {
            this.defaultCacheStorage = storage;
            return this;
        }

        public Builder baseUrl(String baseUrl) {
            this.baseUrl = baseUrl;
            return this;
        }

        /**
         * Null and already added (equal) interceptors are ignored, and the others keep the order
         * they were added in.
         */
        public Builder interceptor(Interceptor interceptor) {
            if (null != interceptor) {
                if (null == interceptorList) {
                    interceptorList = new ArrayList<>();
                }
                if (!interceptorList.contains(interceptor)) {
                    interceptorList.add(interceptor);
                }
            }
            return this;
        }

        public Builder responseBusinessTransform(ResponseTransformFactory.OnBusinessTransform onBusinessTransform) {
            this.businessTransform = onBusinessTransform;
            return this;
        }

        public Builder HttpLogger(HttpLogger.Logger logger) {
            this.logger = logger;
            return this;
        }

        public Builder HttpLoggerLevel(HttpLogger.Level loggerLevel) {
            this.loggerLevel = loggerLevel;
            return this;
        }

        public Builder checkNetwork(OnHttpInitializeCall<Boolean> networkCall) {
            this.checkNetwork = networkCall;
            return this;
        }

        /**
         * Each call makes a new HttpInitialize and applies everything again, including another
         * addInterceptor call for each interceptor.
         */
        public void build() {
            new HttpInitialize().initialize(this);
        }
    }

    private void initialize(HttpInitialize.Builder builder) {
        if (null == builder) return;
        // A global flag that each build overwrites.
        HttpConstant.DEBUG = builder.debug;

        if (null != builder.userUniqueKey) {
            CacheManager.setUserUniqueID(builder.userUniqueKey);
        }

        // The cache is initialized only when a default storage is supplied.
        if (null != builder.defaultCacheStorage) {
            CacheManager.setDefaultCacheStorage(builder.defaultCacheStorage);
            CacheManager.initializeCache();
        }

        if (null != builder.interceptorList && builder.interceptorList.size() > 0) {
            for (Interceptor interceptor : builder.interceptorList) {
                HttpCore.get().addInterceptor(interceptor);
            }
        }

        // The supplier is stored on this instance and read by the interceptor on every request, so
        // the header map is rebuilt for each call.
        if (null != builder.baseHead) {
            baseHead = builder.baseHead;
            HttpCore.get().addInterceptor(baseHeaderInterceptor());
        }

        // Adds the logger after the other interceptors, and only when debug is on and a logger is
        // given.
        setHttpLogger(builder);
        HttpCore.get().initialize(builder.baseUrl);
        if (builder.checkNetwork != null) {
            HttpCore.get().setCheckNetworkAvailable(builder.checkNetwork);
        }

        setResponseTransform(builder);
    }

    private OnHttpInitializeCall<Map<String, String>> baseHead;

    private Interceptor baseHeaderInterceptor() {
        return new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                // A null or empty map sends the request unchanged.
                Map<String, String> map = baseHead.onCall();
                if (null != map && !map.isEmpty()) {
                    Request.Builder requestBuilder = chain.request().newBuilder();
                    Set<Map.Entry<String, String>> entries = map.entrySet();
                    for (Map.Entry<String, String> entry : entries) {
                        // A null key or value becomes an empty string, and entries with an empty
                        // key are skipped, so an empty value is still sent as an empty header;
                        // header() replaces any existing header with the same name.
                        String key = isEmpty(entry.getKey()) ? "" : entry.getKey();
                        String value = isEmpty(entry.getValue()) ? "" : entry.getValue();
                        if (!isEmpty(key)) requestBuilder.header(key, value);
                    }
                    return chain.proceed(requestBuilder.build());
                } else {
                    return chain.proceed(chain.request());
                }
            }
        };
    }

    private void setResponseTransform(Builder builder) {
        // Without a business transform the shared converter factory is left as it is, keeping any
        // bean converter set earlier.
        if (null == builder.businessTransform) return;
        ResponseTransformFactory beanConvertFactory = new ResponseTransformImpl();

        if (null != builder.businessTransform) {
            beanConvertFactory.registerBusinessTransform(builder.businessTransform);
        }

        // create() returns the single shared instance, so the transform applies wherever that
        // factory is used.
        HttpConverterFactory factory = (HttpConverterFactory) HttpConverterFactory.create();
        factory.setBeanConvertFactory(beanConvertFactory);
    }

    private void setHttpLogger(HttpInitialize.Builder builder) {
        if (builder.debug && null != builder.logger) {
            // The level defaults to BODY when none is set.
            HttpCore.get().addInterceptor(new HttpLogger(builder.logger)
                    .setLevel(null == builder.loggerLevel ? HttpLogger.Level.BODY : builder.loggerLevel));
        }
    }


    /**
     * True for null or zero-length text.
     */
    private static boolean isEmpty(CharSequence text) {
        return null == text || text.length() == 0;
    }
}
