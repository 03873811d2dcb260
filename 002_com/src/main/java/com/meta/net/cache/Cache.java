package com.meta.net.cache;

import java.lang.reflect.Type;

/**
 * A cache of converted values over a storage, keyed by K, stored as V.
 */
public interface Cache<K, V> {

    void setCacheConvert(CacheConvert<V> convert);

    void setCacheStorage(CacheStorage<K, V> storage);

    <CV> CV getCache(K key, Class<CV> cvClass);

    <CV> CV getCache(K key, Type cvType);

    <CV> void saveCache(K key, CV cacheValue);
}
