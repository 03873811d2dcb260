package com.meta.net.cache;

/**
 * Where cached values are kept.
 */
public interface CacheStorage<K, V> {

    V get(K key);

    void save(K key, V value);

    void remove(K key);
}
