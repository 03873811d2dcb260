/*
 * Retrofit converter factory kept as a single instance. Responses typed exactly as String are read
 * by HttpStringConvert, and every other type by HttpJsonConvert with a Gson adapter and the
 * transform factory that HttpInitialize installs. Request bodies go through HttpRequestConvert.
 */
package com.meta.net.http.convert;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;

public class HttpConverterFactory extends Converter.Factory {
    /**
     * Created lazily in create() with double-checked locking.
     */
    private static HttpConverterFactory instance = null;
    private Gson gson;
    private ResponseTransformFactory mBeanConvertFactory;

    public static Converter.Factory create() {
        if (null == instance) {
            synchronized (HttpConverterFactory.class) {
                if (null == instance) {
                    instance = new HttpConverterFactory();
                }
            }
        }
        return instance;
    }

    private HttpConverterFactory() {
        gson = new Gson();
    }

    /**
     * Only converters created after this call get the new factory, since each
     * responseBodyConverter call passes the current value.
     */
    public void setBeanConvertFactory(ResponseTransformFactory factory) {
        this.mBeanConvertFactory = factory;
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        // Only the exact String class matches here.
        if (type == String.class) {
            return new HttpStringConvert();
        }
        return new HttpJsonConvert<>(gson, type, gson.getAdapter(TypeToken.get(type)), mBeanConvertFactory);
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations, Annotation[] methodAnnotations, Retrofit retrofit) {
        return new HttpRequestConvert<>(gson, gson.getAdapter(TypeToken.get(type)));
    }
}
