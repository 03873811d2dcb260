/*
 * Decides, for each Retrofit call, whether cached data should answer it, and stores successful
 * responses afterwards. It picks one of two shared stores by the strategy's type code: plain
 * entries in DefaultCache for types 3 and 4, and lifetime-checked entries in DefaultTimeCache for
 * types 1 and 2. Type 0 skips caching entirely. Both stores read nothing and save nothing until
 * they have a converter and a storage, so initializeCache and setDefaultCacheStorage must both run
 * first. Keys come from the request text plus an optional per-user ID, so requestCache and
 * saveCache for the same call reach the same entry.
 */
package com.meta.net.cache;

import android.support.annotation.NonNull;

import com.meta.net.cache.impl.DefaultCache;
import com.meta.net.cache.impl.DefaultConvert;
import com.meta.net.cache.impl.DefaultTimeCache;
import com.meta.net.http.OnHttpInitializeCall;
import com.meta.net.http.OnRequestCallback;

import java.lang.reflect.Type;

import retrofit2.Call;

public class CacheManager {

    /**
     * Optional supplier of a user ID that is appended to every cache key, so the same request made
     * by different users gets separate entries; when it is null or returns an empty string, the
     * key ends in a bare "_".
     */
    private static OnHttpInitializeCall<String> userUniqueID;

    public static void setUserUniqueID(OnHttpInitializeCall<String> uniqueID) {
        userUniqueID = uniqueID;
    }

    public static void initializeCache() {
        DefaultTimeCache.get().setCacheConvert(DefaultConvert.get());
        DefaultCache.get().setCacheConvert(DefaultConvert.get());
    }

    public static void setDefaultCacheStorage(CacheStorage<String, String> cacheStorage) {
        DefaultTimeCache.get().setCacheStorage(cacheStorage);
        DefaultCache.get().setCacheStorage(cacheStorage);
    }

    /**
     * 通过缓存策略判断是否返回缓存数据
     *
     * @param strategy 缓存策略
     * @return true 已通过时效/离线缓存回调数据
     */
    public static <T> boolean requestCache(@NonNull Call<T> call, @NonNull ICacheStrategy<T> strategy, @NonNull OnRequestCallback<T> callback, @NonNull Type type) {
        if (strategy.getStrategyType() == 0) {
            return false;
        }
        String key = createKey(call);
        // For the preload and failure strategies, any stored copy is handed to onCache but false
        // is still returned, so the caller goes on to send the request as well.
        if (strategy.getStrategyType() == 3 || strategy.getStrategyType() == 4) {
            T data = DefaultCache.get().getCache(key, type);
            if (data != null) {
                callback.onCache(data, strategy);
                return false;
            }
        }
        if (strategy.getStrategyType() == 1 || strategy.getStrategyType() == 2) {
            // With forced refresh the timed store is not read at all, so the request is always
            // sent and the next saveCache overwrites the entry.
            if (strategy.forcedRefresh()) {
                return false;
            }
            T data = DefaultTimeCache.get().getCache(key, type);
            if (data != null) {
                callback.onCache(data, strategy);
                // Returning true tells the caller that the cached copy stands in for the network
                // result.
                return true;
            }
        }
        return false;
    }

    /**
     * 使用缓存策略保存响应成功的数据
     */
    public static <T> void saveCache(@NonNull Call<T> call, @NonNull ICacheStrategy<T> strategy, @NonNull T data) {
        if (strategy.getStrategyType() == 0) {
            return;
        }
        String key = createKey(call);
        if (strategy.getStrategyType() == 4 || strategy.getStrategyType() == 3) {
            DefaultCache.get().saveCache(key, data);
        } else if (strategy.getStrategyType() == 1 || strategy.getStrategyType() == 2) {
            DefaultTimeCache cache = DefaultTimeCache.get();
            // The lifetime is written before saveCache because DefaultTimeCache.saveCache reads it
            // back to decide whether to stamp a save time; in the reverse order, a first save
            // under a TIME strategy would get no timestamp and would later read as expired.
            if (strategy.getStrategyType() == 1) {
                cache.setOfflineCache(key);
            } else {
                cache.setCacheLifeTime(key, strategy.getCacheTimeSecond());
            }
            // The lifetime entry is recorded even when isValidCache rejects the data; only the
            // write of the data itself is skipped.
            if (strategy.isValidCache(data)) {
                cache.saveCache(key, data);
            }
        }
    }

    private static String getUserUniqueID() {
        if (userUniqueID != null) {
            String uniqueID = userUniqueID.onCall();
            if (!isEmpty(uniqueID)) {
                return uniqueID;
            }
        }
        return "";
    }

    private static String createKey(@NonNull Call call) {
        return call.request().toString() + "_" + getUserUniqueID();
    }

    private static boolean isEmpty(CharSequence cs) {
        return cs == null || cs.length() == 0;
    }
}
