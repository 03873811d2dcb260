package com.meta.xyx.xserver;

/**
 * A key-value store shared across processes, used by SharedPrefUtil in place of its own store
 * when one is connected.
 */
public interface ISharedPreferenceX {
    void saveBoolean(String key, boolean value);

    void saveString(String key, String value);

    void saveLong(String key, long value);

    void saveInt(String key, int value);

    void saveFloat(String key, float value);

    String getString(String key, String defValue);

    int getInt(String key, int defValue);

    long getLong(String key, long defValue);

    float getFloat(String key, float defValue);

    boolean getBoolean(String key, boolean defValue);

    void remove(String key);

    void clear();
}
