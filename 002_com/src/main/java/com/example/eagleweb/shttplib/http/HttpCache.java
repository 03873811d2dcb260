package com.example.eagleweb.shttplib.http;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import java.util.Map;
import java.util.TreeMap;

/**
 * The raw answers that HttpDefaultRepository keeps, by URL and parameters. Null and empty
 * parameters give the same key. Nothing is kept while HttpUtils has no Application.
 */
public class HttpCache {
    private static final HttpCache INSTANCE = new HttpCache();

    public static HttpCache getInstance() {
        return INSTANCE;
    }

    public String getCache(String url, Map<String, String> params) {
        SharedPreferences preferences = preferences();
        return preferences == null ? null : preferences.getString(key(url, params), null);
    }

    public void saveData(String url, Map<String, String> params, String data) {
        SharedPreferences preferences = preferences();
        if (preferences != null) {
            preferences.edit().putString(key(url, params), data).apply();
        }
    }

    private static SharedPreferences preferences() {
        Application application = HttpUtils.getApplication();
        return application == null ? null : application.getSharedPreferences("http_cache", Context.MODE_PRIVATE);
    }

    private static String key(String url, Map<String, String> params) {
        return params == null || params.isEmpty() ? url : url + "?" + new TreeMap<>(params);
    }
}
