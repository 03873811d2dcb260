/*
 * Singleton store that keeps converted values in a CacheStorage, together with two side entries
 * per key, key_LifeTime and key_SaveTime, each an integer written as JSON through the same
 * converter and storage. A read returns the value when its lifetime is the offline marker -999, or
 * when the lifetime is positive and no more than that many seconds have passed since the save
 * time; an expired value is removed. CacheManager must write the lifetime with setOfflineCache or
 * setCacheLifeTime before calling saveCache, because saveCache stamps the save time only when a
 * positive lifetime is already stored.
 */
package com.meta.net.cache.impl;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.meta.net.cache.Cache;
import com.meta.net.cache.CacheConvert;
import com.meta.net.cache.CacheStorage;

import java.lang.reflect.Type;

/**
 * Default：值是String，判断string是否为空才是空
 * 
 */
public class DefaultTimeCache implements Cache<String, String> {

    private CacheConvert<String> mConvert;
    private CacheStorage<String, String> mStorage;
    /**
     * Marker stored as the lifetime to mean the value never expires; because it is negative, it
     * cannot match a real lifetime in seconds.
     */
    private final int OFFLINE_CACHE_TIME = -999;

    private static DefaultTimeCache instance;

    private DefaultTimeCache() { }

    public static DefaultTimeCache get() {
        if (instance == null) {
            synchronized (DefaultTimeCache.class) {
                if (instance == null) {
                    instance = new DefaultTimeCache();
                }
            }
        }
        return instance;
    }

    @Override
    public void setCacheConvert(@NonNull CacheConvert<String> mConvert) {
        this.mConvert = mConvert;
    }

    @Override
    public void setCacheStorage(@NonNull CacheStorage<String, String> mStorage) {
        this.mStorage = mStorage;
    }

    @Override
    @Nullable
    public <CV> CV getCache(@NonNull String key, @NonNull Class<CV> cvClass) {
        if (mConvert != null && mStorage != null) {
            String value = mStorage.get(key);
            if (!isEmpty(value)) {
                // A missing lifetime reads as 0, which matches neither branch, so the value is
                // treated as a miss but left in storage.
                int lifeSecond = getCacheLifeTime(key);
                if (lifeSecond == OFFLINE_CACHE_TIME) {
                    return mConvert.toConvert(value, cvClass);
                } else if (lifeSecond > 0) {
                    int saveSecond = getCacheSaveTime(key);
                    int currentSecond = getCurrentSecond();
                    // Example: with a lifetime of 60 and a save time of 1000, the value is served
                    // through second 1060; at 1061 the difference of 61 exceeds 60 and the entry
                    // is deleted. A missing save time reads as 0, so the difference is the whole
                    // current epoch second and the value counts as expired.
                    if (currentSecond - saveSecond <= lifeSecond) {
                        return mConvert.toConvert(value, cvClass);
                    } else {
                        // Only the value entry is removed; its lifetime and save-time entries
                        // remain and are rewritten on the next save through CacheManager.
                        mStorage.remove(key);
                    }
                }
            }
        }
        return null;
    }

    @Override
    @Nullable
    public <CV> CV getCache(@NonNull String key, @NonNull Type cvType) {
        if (mConvert != null && mStorage != null) {
            String value = mStorage.get(key);
            if (!isEmpty(value)) {
                int lifeSecond = getCacheLifeTime(key);
                if (lifeSecond == OFFLINE_CACHE_TIME) {
                    return mConvert.toConvert(value, cvType);
                } else if (lifeSecond > 0) {
                    int saveSecond = getCacheSaveTime(key);
                    int currentSecond = getCurrentSecond();
                    if (currentSecond - saveSecond <= lifeSecond) {
                        return mConvert.toConvert(value, cvType);
                    } else {
                        mStorage.remove(key);
                    }
                }
            }
        }
        return null;
    }

    @Override
    public <CV> void saveCache(@NonNull String key, @NonNull CV cacheValue) {
        if (mConvert != null && mStorage != null) {
            mStorage.save(key, mConvert.fromConvert(cacheValue));
            saveCacheSaveTime(key);
        }
    }

    private int getCurrentSecond() {
        // Epoch seconds cast to int, the unit used for every stored save time.
        return (int) (System.currentTimeMillis() / 1000);
    }


    /**
     * Writes a time entry through the same converter and storage as the values, so an int such as
     * 60 is stored as the JSON text "60".
     */
    private <CV> void saveTime(@NonNull String key, @NonNull CV cacheValue) {
        if (mConvert != null && mStorage != null) {
            mStorage.save(key, mConvert.fromConvert(cacheValue));
        }
    }

    private <CV> CV getTime(@NonNull String key, @NonNull Class<CV> cvClass) {
        if (mConvert != null && mStorage != null) {
            String value = mStorage.get(key);
            if (!isEmpty(value)) {
                return mConvert.toConvert(value, cvClass);
            }
        }
        return null;
    }

    /**
     * 设置离线缓存
     */
    public void setOfflineCache(String key) {
        // Stores -999 as the lifetime so that later reads skip the age check.
        saveTime(cacheLifeTimeKey(key), OFFLINE_CACHE_TIME);
    }

    /**
     * 设置时效性缓存时间
     */
    public void setCacheLifeTime(String key, int second) {
        saveTime(cacheLifeTimeKey(key), second);
    }

    private int getCacheLifeTime(String key) {
        Integer data = getTime(cacheLifeTimeKey(key), Integer.class);
        return data == null ? 0 : data;
    }

    /**
     * 保存当前时间
     */
    private void saveCacheSaveTime(String key) {
        int lifeTime = getCacheLifeTime(key);
        // Offline entries get no timestamp because their age is never checked.
        if (lifeTime != OFFLINE_CACHE_TIME && lifeTime > 0) {
            saveTime(cacheSaveTimeKey(key), getCurrentSecond());
        }
    }
    /**
     * 获取缓存存储时的时间 时间戳
     */
    private int getCacheSaveTime(String key) {
        Integer data = getTime(cacheSaveTimeKey(key), Integer.class);
        return data == null ? 0 : data;
    }

    private String cacheLifeTimeKey(String key) {
        // The suffixes derive each side entry's key from the value's key, so all three live in the
        // same storage.
        return key + "_LifeTime";
    }

    private String cacheSaveTimeKey(String key) {
        return key + "_SaveTime";
    }

    private static boolean isEmpty(@Nullable CharSequence str) {
        return str == null || str.length() == 0;
    }
}
