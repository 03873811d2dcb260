/*
 * Process-wide singleton store that turns values into strings with a CacheConvert and keeps them
 * in a CacheStorage under the given key, with no expiry. Both collaborators are set from outside,
 * and until both are present every read returns null and every write is dropped.
 */
package com.meta.net.cache.impl;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.meta.net.cache.Cache;
import com.meta.net.cache.CacheConvert;
import com.meta.net.cache.CacheStorage;

import java.lang.reflect.Type;

public class DefaultCache implements Cache<String, String> {

    private CacheConvert<String> mConvert;
    private CacheStorage<String, String> mStorage;
    private static DefaultCache instance;

    /**
     * Created on the first call; later calls return the same instance, which CacheManager
     * configures once and shares.
     */
    public static DefaultCache get() {
        if (instance == null) {
            synchronized (DefaultCache.class) {
                if (instance == null) {
                    instance = new DefaultCache();
                }
            }
        }
        return instance;
    }

    private DefaultCache() {}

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
            // An empty stored string counts as a miss, so a value whose converted form is empty
            // can never be read back.
            if (!isEmpty(value)) {
                return mConvert.toConvert(value, cvClass);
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
                return mConvert.toConvert(value, cvType);
            }
        }
        return null;
    }

    @Override
    public <CV> void saveCache(@NonNull String key, @NonNull CV cacheValue) {
        if (mConvert != null && mStorage != null) {
            mStorage.save(key, mConvert.fromConvert(cacheValue));
        }
    }

    private static boolean isEmpty(@Nullable CharSequence str) {
        return str == null || str.length() == 0;
    }
}
