package com.example.eagleweb.shttplib.download.v2;

import com.example.eagleweb.shttplib.http.HttpClient;
import com.google.gson.Gson;

import java.util.Map;

import okhttp3.FormBody;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Blocking posts (not on the main thread) over the host's interceptors; the answer is parsed with
 * Gson, and null comes back when the request fails.
 */
public class HttpUtil {
    private static final HttpUtil INSTANCE = new HttpUtil();
    private static final MediaType JSON = MediaType.parse("application/json;charset=UTF-8");
    private final Gson gson = new Gson();

    public static HttpUtil getInstance() {
        return INSTANCE;
    }

    public <T> T doPostForm(String url, Map<String, String> params, Class<T> clazz) {
        FormBody.Builder body = new FormBody.Builder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            body.add(entry.getKey(), entry.getValue());
        }
        return execute(new Request.Builder().url(url).post(body.build()).build(), clazz);
    }

    public <T> T doPostJson(String url, String json, Class<T> clazz) {
        return execute(new Request.Builder().url(url).post(RequestBody.create(JSON, json)).build(), clazz);
    }

    private <T> T execute(Request request, Class<T> clazz) {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        for (Interceptor interceptor : HttpClient.getInstance().getInterceptors()) {
            builder.addInterceptor(interceptor);
        }
        try (Response response = builder.build().newCall(request).execute()) {
            return response.isSuccessful() ? gson.fromJson(response.body().string(), clazz) : null;
        } catch (Exception e) {
            return null;
        }
    }
}
