/*
 * Single shared converter used by both caches: it writes any value to JSON text with one Gson
 * instance and reads that text back into a given Class or Type.
 */
package com.meta.net.cache.impl;

import android.support.annotation.NonNull;

import com.google.gson.Gson;
import com.meta.net.cache.CacheConvert;

import java.lang.reflect.Type;

public class DefaultConvert implements CacheConvert<String> {


    private static DefaultConvert instance;
    private Gson gson;

    public static DefaultConvert get() {
        if (instance == null) {
            synchronized (DefaultConvert.class) {
                if (instance == null) {
                    instance = new DefaultConvert();
                }
            }
        }
        return instance;
    }

    private DefaultConvert() {
        if (gson == null) {
            gson = new Gson();
        }
    }

    @NonNull
    @Override
    public <F> String fromConvert(@NonNull F fValue) {
        checkNotNull();
        // Gson writes a value such as Integer -999 as the text "-999", which is how
        // DefaultTimeCache stores its lifetime and timestamp entries.
        return gson.toJson(fValue);
    }

    @NonNull
    @Override
    public <F> F toConvert(@NonNull String cacheValue, @NonNull Class<F> cvType) {
        checkNotNull();
        return gson.fromJson(cacheValue, cvType);
    }

    @NonNull
    @Override
    public <F> F toConvert(@NonNull String cacheValue, @NonNull Type cvType) {
        checkNotNull();
        // Malformed text makes Gson throw instead of returning null, and the calling caches do not
        // catch it.
        return gson.fromJson(cacheValue, cvType);
    }

    private void checkNotNull() {
        if (gson == null) {
            throw new NullPointerException();
        }
    }
}
