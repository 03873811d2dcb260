/*
 * Builds cache strategies, each an anonymous DefaultCacheStrategy whose getStrategyType returns
 * the code that CacheManager dispatches on: 0 none, 1 offline, 2 timed, 3 preload, 4 failure
 * fallback. Offline and timed strategies are built fresh on each call so each can carry its own
 * forced-refresh flag and lifetime. PRELOAD, FAILED and NONE are created on their first call, and
 * the same instance is returned afterwards. DefaultCacheStrategy holds the mutable settings and by
 * default accepts every response as cacheable.
 */
package com.meta.net.cache;

public class CacheStrategy {

    /**
     * 离线缓存：
     * 有成功结果就可以返回，无论多少天前，只有断网、服务崩溃等就返回默认或错误结果
     */
    public static ICacheStrategy OFFLINE() {
        return CacheStrategy.OFFLINE(false);
    }

    /**
     * 离线缓存：
     * 有成功结果就可以返回，无论多少天前，只有断网、服务崩溃等就返回默认或错误结果
     *
     * @param forcedRefresh 是否强制刷新获取到非缓存数据，
     *                      true则接口必定发出，
     *                      false接口有缓存则不发出，可以减少带宽
     */
    public static ICacheStrategy OFFLINE(boolean forcedRefresh) {
        // Type 1 makes CacheManager mark the entry with DefaultTimeCache's offline marker, so the
        // entry is served whatever its age.
        DefaultCacheStrategy strategy = new DefaultCacheStrategy() {
            @Override
            public int getStrategyType() {
                return 1;
            }
        };
        strategy.setForcedRefresh(forcedRefresh);
        return strategy;
    }

    /**
     * 时效性缓存：
     * 在缓存有效期内，将缓存结果直接返回
     *
     * @param timeSecond 缓存的分离线有效时间，单位秒
     */
    public static ICacheStrategy TIME(int timeSecond) {
        return CacheStrategy.TIME(timeSecond, false);
    }

    /**
     * 时效性缓存：
     * 在缓存有效期内，将缓存结果直接返回
     *
     * @param timeSecond 缓存的分离线有效时间，单位秒
     * @param forcedRefresh 是否强制刷新获取到非缓存数据，
     *                      true则接口必定发出，
     *                      false接口有缓存则不发出，可以减少带宽
     */
    public static ICacheStrategy TIME(int timeSecond, boolean forcedRefresh) {
        DefaultCacheStrategy strategy = new DefaultCacheStrategy() {
            @Override
            public int getStrategyType() {
                return 2;
            }
        };
        // These seconds become the entry's lifetime in DefaultTimeCache, and a value of 0 or less
        // is never fresh: for example, TIME(0) saves data that requestCache will not return.
        strategy.setCacheTimeSecond(timeSecond);
        strategy.setForcedRefresh(forcedRefresh);
        return strategy;
    }

    /**
     * 创建时效性缓存：
     * 在缓存有效期内，将缓存结果直接返回
     *
     * @param timeSecond    缓存的分离线有效时间，单位秒
     * @param forcedRefresh 自定义是否强制刷新，
     */
    public static ICacheStrategy CREATOR_TIME(int timeSecond, boolean forcedRefresh) {
        // Produces the same type-2 strategy as TIME(timeSecond, forcedRefresh).
        DefaultCacheStrategy strategy = new DefaultCacheStrategy() {
            @Override
            public int getStrategyType() {
                return 2;
            }
        };
        strategy.setCacheTimeSecond(timeSecond);
        strategy.setForcedRefresh(forcedRefresh);
        return strategy;
    }

    /**
     * 预存储：
     * 有预存的结果时先将其返回，可以用于做app缓存或线下显示
     */
    private static ICacheStrategy PRELOAD;

    public static ICacheStrategy PRELOAD() {
        // Because one instance is shared, changing its fields through its setters changes them for
        // every caller of PRELOAD().
        if (PRELOAD == null) {
            PRELOAD = new DefaultCacheStrategy() {
                @Override
                public int getStrategyType() {
                    return 3;
                }
            };
        }
        return PRELOAD;
    }

    /**
     * 错误缓存：
     * 请求返回错误时，将缓存结果进行返回
     */
    private static ICacheStrategy FAILED;

    public static ICacheStrategy FAILED() {
        if (FAILED == null) {
            FAILED = new DefaultCacheStrategy() {
                @Override
                public int getStrategyType() {
                    return 4;
                }
            };
        }
        return FAILED;
    }

    /**
     * 无缓存直接回调
     */
    private static ICacheStrategy NONE;

    public static ICacheStrategy NONE() {
        if (NONE == null) {
            NONE = new DefaultCacheStrategy() {
                @Override
                public int getStrategyType() {
                    return 0;
                }
            };
        }
        return NONE;
    }

    public static abstract class DefaultCacheStrategy<T> implements ICacheStrategy<T> {

        /**
         * Lifetime in seconds; CacheManager reads it only for type 2.
         */
        private int timeSecond = 0;
        /**
         * When true, CacheManager skips reading the timed store for types 1 and 2, so the request
         * is always sent.
         */
        private boolean forcedRefresh = false;

        @Override
        public void setCacheTimeSecond(int second) {
            timeSecond = second;
        }

        @Override
        public int getCacheTimeSecond() {
            return timeSecond;
        }

        @Override
        public void setForcedRefresh(boolean forcedRefresh) {
            this.forcedRefresh = forcedRefresh;
        }

        @Override
        public boolean forcedRefresh() {
            return this.forcedRefresh;
        }

        /**
         * An override that returns false keeps a response out of the timed store; the plain store
         * used by types 3 and 4 does not consult this check.
         */
        @Override
        public boolean isValidCache(T data) {
            return true;
        }
    }

}
