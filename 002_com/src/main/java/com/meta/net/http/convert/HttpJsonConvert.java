package com.meta.net.http.convert;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.meta.net.http.exception.DataParserException;

import java.io.IOException;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;
import retrofit2.Converter;

/**
 * Parses a JSON answer into the bean, after the business transform (if any). Text that does not
 * parse fails with a DataParserException that carries it.
 */
class HttpJsonConvert<T> implements Converter<ResponseBody, T> {
    private final Gson gson;
    private final Type type;
    private final TypeAdapter<T> adapter;
    private final ResponseTransformFactory transformFactory;

    HttpJsonConvert(Gson gson, Type type, TypeAdapter<T> adapter, ResponseTransformFactory transformFactory) {
        this.gson = gson;
        this.type = type;
        this.adapter = adapter;
        this.transformFactory = transformFactory;
    }

    @Override
    public T convert(ResponseBody value) throws IOException {
        String text;
        try {
            text = value.string();
        } finally {
            value.close();
        }
        if (transformFactory != null) {
            text = transformFactory.transform(text);
        }
        try {
            return adapter.fromJson(text);
        } catch (Exception e) {
            throw new DataParserException(e, text);
        }
    }
}
