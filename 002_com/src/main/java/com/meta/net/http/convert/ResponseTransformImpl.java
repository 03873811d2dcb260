package com.meta.net.http.convert;

import java.util.ArrayList;
import java.util.List;

/**
 * Runs the registered transforms in registration order.
 */
public class ResponseTransformImpl implements ResponseTransformFactory {
    private final List<OnBusinessTransform> transforms = new ArrayList<>();

    @Override
    public void registerBusinessTransform(OnBusinessTransform transform) {
        transforms.add(transform);
    }

    @Override
    public String transform(String response) {
        for (OnBusinessTransform transform : transforms) {
            response = transform.onTransform(response);
        }
        return response;
    }
}
