// Stand-in for the LeanCloud SDK (com.avos.avoscloud), which no registry serves: a query over the objects of one class that
// were saved in this process, newest first when ordered by createdAt.
package com.avos.avoscloud;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class AVQuery<T extends AVObject> {
    public enum CachePolicy {
        IGNORE_CACHE, CACHE_ONLY, NETWORK_ONLY, CACHE_ELSE_NETWORK, NETWORK_ELSE_CACHE, CACHE_THEN_NETWORK
    }

    private final String className;
    private String orderByDescending;
    private CachePolicy cachePolicy = CachePolicy.IGNORE_CACHE;
    private long maxCacheAge;

    public AVQuery(String className) {
        this.className = className;
    }

    public AVQuery<T> orderByDescending(String key) {
        orderByDescending = key;
        return this;
    }

    /** Results come from memory whatever the policy. */
    public void setCachePolicy(CachePolicy cachePolicy) {
        this.cachePolicy = cachePolicy;
    }

    public void setMaxCacheAge(long maxCacheAge) {
        this.maxCacheAge = maxCacheAge;
    }

    @SuppressWarnings("unchecked")
    public List<T> find() throws AVException {
        List<T> result = new ArrayList<>();
        synchronized (AVObject.store) {
            for (AVObject object : AVObject.store.getOrDefault(className, Collections.emptyList())) {
                result.add((T) object);
            }
        }
        if (orderByDescending != null) {
            String key = orderByDescending;
            result.sort(Comparator.comparing((T o) -> (Comparable) o.get(key), Comparator.nullsLast(Comparator.reverseOrder())));
        }
        return result;
    }

    public void findInBackground(FindCallback<T> callback) {
        try {
            List<T> result = find();
            AVObject.runOnMain(() -> callback.done(result, null));
        } catch (AVException e) {
            AVObject.runOnMain(() -> callback.done(null, e));
        }
    }
}
