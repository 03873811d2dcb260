/*
 * Holds one value from a Getter and, on each get(), uses two predicates to decide whether to serve
 * it, reload it in the background or reload it first. The first get() loads the value under the
 * instance lock. A value that matches isTrigger but not isExpired is returned stale while a shared
 * pool reloads it, and an expired one is reloaded synchronously through refresh(). Each load
 * receives the previous value as its fallback.
 */
package core.meta.metaapp.common.cache;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class ExpiredCache<T> {

    /**
     * Shared by every instance, so at most eight background reloads run at once across all caches.
     */
    private static final Executor async = Executors.newFixedThreadPool(8);

    /**
     * volatile so that the unlocked null check in get() sees a value another thread published.
     */
    private volatile T cache = null;

    private final Getter<T> cacheGetter;
    private final Judges<T> isTrigger;
    private final Judges<T> isExpired;

    public ExpiredCache(Getter<T> getter, Judges<T> isTrigger, Judges<T> isExpired) {
        if (getter == null) throw new NullPointerException("getter can not be null");
        if (isTrigger == null) throw new NullPointerException("isTrigger can not be null");
        if (isExpired == null) throw new NullPointerException("isExpired can not be null");
        cacheGetter = getter;
        this.isTrigger = isTrigger;
        this.isExpired = isExpired;
    }

    public void forceRefresh() {
        synchronized (this) {
            cache = cacheGetter.get(cache);
        }
    }

    public void refresh() {
        synchronized (this) {
            if (isExpired.is(cache)) {
                cache = cacheGetter.get(cache);
            }
        }
    }

    public T get() {
        if (cache == null) {
            synchronized (this) {
                if (cache == null) { // re-check under the lock.
                    cache = cacheGetter.get(cache);
                }
            }
        }
        if (!isTrigger.is(cache)) {
            return cache;
        } else if (!isExpired.is(cache)) {
            async.execute(() -> {
                synchronized (this) {
                    // Rechecks the trigger under the lock, so when several tasks queue up, those
                    // that run after a reload has cleared the trigger do nothing.
                    if (isTrigger.is(cache)) {
                        cache = cacheGetter.get(cache);
                    }
                }
            });
            return cache;
        } else {
            refresh();
            return cache;
        }
    }

    public interface Judges<T> {
        boolean is(T data);
    }

    public interface Getter<T> {
        T get(T fallback);
    }

}
