package com.example.eagleweb.shttplib.http;

import com.meta.xyx.lib.LibBuildConfig;

import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

/**
 * The Retrofit instances of HttpDefaultRepository. Its services take full URLs, so the base URL
 * only fills Retrofit's need for one. The API ones carry HttpClient's interceptors (common
 * parameters, logging, ...); the CDN and download ones go out plain.
 */
public class InterfaceRetrofit {
    private static Retrofit retrofit;
    private static Retrofit cdnRetrofit;
    private static Retrofit hotfixAPIRetrofit;
    private static Retrofit hotfixDownRetrofit;

    public static synchronized Retrofit getRetrofit() {
        if (retrofit == null) {
            retrofit = create(true, 10);
        }
        return retrofit;
    }

    public static synchronized Retrofit getCdnRetrofit() {
        if (cdnRetrofit == null) {
            cdnRetrofit = create(false, 10);
        }
        return cdnRetrofit;
    }

    public static synchronized Retrofit getHotfixAPIRetrofit() {
        if (hotfixAPIRetrofit == null) {
            hotfixAPIRetrofit = create(true, 10);
        }
        return hotfixAPIRetrofit;
    }

    public static synchronized Retrofit getHotfixDownRetrofit() {
        if (hotfixDownRetrofit == null) {
            hotfixDownRetrofit = create(false, 60);
        }
        return hotfixDownRetrofit;
    }

    private static Retrofit create(boolean withInterceptors, int timeoutSeconds) {
        OkHttpClient.Builder client = new OkHttpClient.Builder().connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(timeoutSeconds, TimeUnit.SECONDS).writeTimeout(timeoutSeconds, TimeUnit.SECONDS);
        if (withInterceptors) {
            for (Interceptor interceptor : HttpClient.getInstance().getInterceptors()) {
                client.addInterceptor(interceptor);
            }
        }
        return new Retrofit.Builder().baseUrl(LibBuildConfig.BASE_URL).client(client.build())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create()).build();
    }
}
