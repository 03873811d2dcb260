package com.meta.net.http.convert;

/**
 * Rewrites a response text before it is parsed into the bean.
 */
public interface ResponseTransformFactory {

    interface OnBusinessTransform {
        String onTransform(String response);
    }

    void registerBusinessTransform(OnBusinessTransform transform);

    String transform(String response);
}
