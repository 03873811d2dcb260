package com.example.eagleweb.shttplib.http;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import retrofit2.HttpException;

/**
 * The host's plain GET/POST client. Interceptors added here (common parameters, the "ban" check,
 * logging, monitoring) also go onto the Retrofit client that {@code HttpInit} builds. Answers are
 * parsed with Gson into the given class (String.class or null: the text as it is).
 */
public class HttpClient {
    private static final HttpClient INSTANCE = new HttpClient();
    private final List<Interceptor> interceptors = new ArrayList<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Gson gson = new Gson();
    private OkHttpClient client;
    private String cachePath;

    public static HttpClient getInstance() {
        return INSTANCE;
    }

    public void setCachePath(String cachePath) {
        this.cachePath = cachePath;
    }

    public String getCachePath() {
        return cachePath;
    }

    public synchronized void addInterceptor(Interceptor interceptor) {
        interceptors.add(interceptor);
        client = null;
    }

    public synchronized List<Interceptor> getInterceptors() {
        return new ArrayList<>(interceptors);
    }

    private synchronized OkHttpClient client() {
        if (client == null) {
            OkHttpClient.Builder builder = new OkHttpClient.Builder().connectTimeout(10, TimeUnit.SECONDS)
                    .readTimeout(10, TimeUnit.SECONDS).writeTimeout(10, TimeUnit.SECONDS);
            if (cachePath != null) {
                builder.cache(new okhttp3.Cache(new File(cachePath), 10 * 1024 * 1024));
            }
            for (Interceptor interceptor : interceptors) {
                builder.addInterceptor(interceptor);
            }
            client = builder.build();
        }
        return client;
    }

    public <T> void get(String url, Map<String, ?> params, Class clazz, HttpDefaultCallback<T> callback) {
        get(url, params, clazz, false, callback);
    }

    /**
     * @param isCache also answer from OkHttp's cache when the server allows it
     */
    public <T> void get(String url, Map<String, ?> params, Class clazz, boolean isCache, HttpDefaultCallback<T> callback) {
        HttpUrl.Builder builder = HttpUrl.get(url).newBuilder();
        if (params != null) {
            for (Map.Entry<String, ?> entry : params.entrySet()) {
                builder.addQueryParameter(entry.getKey(), String.valueOf(entry.getValue()));
            }
        }
        Request.Builder request = new Request.Builder().url(builder.build());
        if (!isCache) {
            request.cacheControl(okhttp3.CacheControl.FORCE_NETWORK);
        }
        enqueue(request.build(), clazz, callback);
    }

    public <T> void post(String url, Map<String, String> params, Class clazz, HttpDefaultCallback<T> callback) {
        FormBody.Builder body = new FormBody.Builder();
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                body.add(entry.getKey(), String.valueOf(entry.getValue()));
            }
        }
        enqueue(new Request.Builder().url(url).post(body.build()).build(), clazz, callback);
    }

    private <T> void enqueue(Request request, final Class clazz, final HttpDefaultCallback<T> callback) {
        client().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                fail(e, callback);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    if (!response.isSuccessful()) {
                        throw new HttpException(retrofit2.Response.error(response.code(), response.body()));
                    }
                    String text = response.body().string();
                    final T result = (T) (clazz == null || clazz == String.class ? text : gson.fromJson(text, clazz));
                    if (callback != null) {
                        mainHandler.post(() -> callback.success(result));
                    }
                } catch (Exception e) {
                    fail(e, callback);
                } finally {
                    response.close();
                }
            }
        });
    }

    private <T> void fail(Throwable e, HttpDefaultCallback<T> callback) {
        if (callback != null) {
            final ErrorMessage message = HttpUtils.parseException(e);
            mainHandler.post(() -> callback.failed(message));
        }
    }
}
