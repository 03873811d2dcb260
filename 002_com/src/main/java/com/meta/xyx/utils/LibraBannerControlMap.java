package com.meta.xyx.utils;

import java.util.HashMap;
import java.util.Map;

/**
 * Which banners the server's A/B config ("libra") shows: banner key to flag.
 */
public class LibraBannerControlMap {
    private static final LibraBannerControlMap INSTANCE = new LibraBannerControlMap();
    private final Map<String, String> map = new HashMap<>();

    public static LibraBannerControlMap getInstance() {
        return INSTANCE;
    }

    public synchronized void clearMap() {
        map.clear();
    }

    public synchronized void putValue(String key, String value) {
        map.put(key, value);
    }
}
