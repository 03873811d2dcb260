package com.meta.xyx.http;

import android.os.Build;

import com.example.eagleweb.shttplib.http.HttpClient;
import com.example.eagleweb.shttplib.http.HttpUtils;
import com.meta.net.ContextProvider;
import com.meta.net.cache.CacheStorage;
import com.meta.net.http.HttpInitialize;
import com.meta.xyx.MyApp;
import com.meta.xyx.bean.model.MetaUserInfo;
import com.meta.xyx.lib.LibBuildConfig;
import com.meta.xyx.utils.MMKVManager;
import com.meta.xyx.utils.MetaUserUtil;
import com.meta.xyx.utils.MyHttpClient;
import com.tencent.mmkv.MMKV;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;

/**
 * Sets up the host's HTTP clients and holds the parameters that every request carries.
 * <p>
 * Service methods choose their host with the header {@code URL:<name>}: BASE_URL (the API server,
 * also the default), DAAC_BASE_URL, ANALYTICS_BASE and ANALYTICS_MONITOR_BASE; NONE keeps the URL
 * as written. {@code COMMON_PARAM_TYPE:NONE} sends a request without the common parameters. Both
 * headers are removed before the request leaves.
 */
public class HttpInit {
    public static final String ANALYTICS_URL = LibBuildConfig.server("http://push.analytics.example/");
    public static final String ANALYTICS_MONITOR_URL = LibBuildConfig.server("http://push.monitor.example/");

    private static final ThreadLocal<Boolean> NO_COMMON_PARAMS = new ThreadLocal<>();
    private static Map<String, Object> commonParams;
    private static boolean initialized;

    /**
     * Builds the clients once: MyHttpClient puts the common parameters, the "ban" check, logging and
     * monitoring on the plain client, and the Retrofit client gets the host choice followed by the
     * same interceptors.
     */
    public static synchronized void init() {
        if (initialized) {
            return;
        }
        ContextProvider.providerContext = MyApp.mContext;
        HttpUtils.setGetApplicationCallback(() -> (android.app.Application) MyApp.mContext.getApplicationContext());
        MyHttpClient.init();
        HttpInitialize.Builder builder = HttpInitialize.Builder.create()
                .setDebug(LibBuildConfig.DEBUG)
                .baseUrl(LibBuildConfig.BASE_URL)
                .userUniqueKey(() -> {
                    MetaUserInfo user = MetaUserUtil.getCurrentUser();
                    return user == null ? "" : user.getUuId();
                })
                .defaultCacheStorage(new MMKVCacheStorage())
                .interceptor(HttpInit::chooseHost);
        for (Interceptor interceptor : HttpClient.getInstance().getInterceptors()) {
            builder.interceptor(interceptor);
        }
        builder.build();
        initialized = true;
        HttpClient.getInstance().addInterceptor(chain -> chain.proceed(chain.request().newBuilder()
                .url(reroute(chain.request().url())).build()));
    }

    /**
     * A copy that the caller may change: the signed-in user, the device and the app version.
     * Empty while a request marked {@code COMMON_PARAM_TYPE:NONE} is on its way.
     */
    public static synchronized Map<String, Object> getCommonParams() {
        if (Boolean.TRUE.equals(NO_COMMON_PARAMS.get())) {
            return new HashMap<>();
        }
        if (commonParams == null) {
            Map<String, Object> params = new HashMap<>();
            MetaUserInfo user = MetaUserUtil.getCurrentUser();
            if (user != null) {
                params.put("uuid", user.getUuId());
                params.put("sessionId", user.getSessionId());
            }
            params.put("appVersionCode", LibBuildConfig.VERSION_CODE);
            params.put("appVersionName", LibBuildConfig.VERSION_NAME);
            params.put("deviceBrand", Build.BRAND);
            params.put("deviceModel", Build.MODEL);
            params.put("systemVersion", Build.VERSION.RELEASE);
            commonParams = params;
        }
        return new HashMap<>(commonParams);
    }

    /**
     * Forgets the common parameters, e.g. after the user changed; they are read again for the next
     * request.
     */
    public static synchronized void clearParamsCache() {
        commonParams = null;
    }

    private static okhttp3.Response chooseHost(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        String host = request.header("URL");
        boolean noParams = "NONE".equals(request.header("COMMON_PARAM_TYPE"));
        Request.Builder builder = request.newBuilder().removeHeader("URL").removeHeader("COMMON_PARAM_TYPE");
        String base = baseOf(host);
        builder.url(reroute(base == null ? request.url() : rebase(request.url(), base)));
        if (!noParams) {
            return chain.proceed(builder.build());
        }
        NO_COMMON_PARAMS.set(true);
        try {
            return chain.proceed(builder.build());
        } finally {
            NO_COMMON_PARAMS.remove();
        }
    }

    /**
     * A URL on one of the configured hosts goes to the server that {@code metaapp.server} names now,
     * should the setting have changed since the hosts were made.
     */
    static HttpUrl reroute(HttpUrl url) {
        String server = System.getProperty("metaapp.server");
        if (server == null || server.isEmpty()) {
            return url;
        }
        for (String base : new String[]{LibBuildConfig.BASE_URL, LibBuildConfig.DAAC_BASE_URL,
                LibBuildConfig.BASE_MODS_URL, ANALYTICS_URL, ANALYTICS_MONITOR_URL}) {
            HttpUrl configured = HttpUrl.get(base);
            if (configured.host().equals(url.host()) && configured.port() == url.port()) {
                return rebase(url, server);
            }
        }
        return url;
    }

    private static HttpUrl rebase(HttpUrl url, String base) {
        HttpUrl target = HttpUrl.get(base);
        return url.newBuilder().scheme(target.scheme()).host(target.host()).port(target.port()).build();
    }

    private static String baseOf(String host) {
        if (host == null) {
            return null;
        }
        switch (host) {
            case "BASE_URL":
                return LibBuildConfig.BASE_URL;
            case "DAAC_BASE_URL":
                return LibBuildConfig.DAAC_BASE_URL;
            case "ANALYTICS_BASE":
                return ANALYTICS_URL;
            case "ANALYTICS_MONITOR_BASE":
                return ANALYTICS_MONITOR_URL;
            default:
                return null;
        }
    }

    /**
     * Cached answers of requests with a cache strategy, kept in their own MMKV store.
     */
    private static class MMKVCacheStorage implements CacheStorage<String, String> {
        private final MMKV mmkv = MMKVManager.getHttpCacheMMKV();

        @Override
        public String get(String key) {
            return mmkv.decodeString(key, null);
        }

        @Override
        public void save(String key, String value) {
            mmkv.encode(key, value);
        }

        @Override
        public void remove(String key) {
            mmkv.removeValueForKey(key);
        }
    }
}
