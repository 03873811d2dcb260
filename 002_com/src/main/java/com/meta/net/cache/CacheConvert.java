package com.meta.net.cache;

import java.lang.reflect.Type;

/**
 * Turns values into the stored form V and back.
 */
public interface CacheConvert<V> {

    <F> V fromConvert(F fValue);

    <F> F toConvert(V cacheValue, Class<F> cvType);

    <F> F toConvert(V cacheValue, Type cvType);
}
