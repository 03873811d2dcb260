/*
 * Entry point for sending analytics events. kind() starts a Builder, put() collects parameters,
 * and send() hands the Builder to one background thread, which wraps the kind and map in a
 * DefaultAnalyticsChain and passes it to the AnalyticsCore singleton. The static setters configure
 * that singleton before events are sent: the delimiter, the interceptors and the async decision.
 */
package com.meta.analytics.core;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * <pre>
 * Analytics.kind("kind").put(key, value).send();
 * Analytics.setDefaultDelimiter("name_");
 * </pre>
 *
 * @see #setDefaultDelimiter(String)
 * @see #kind(String)
 * @see Builder#send()
 */
public class Analytics {

    private Analytics() {
    }

    /**
     * One shared background thread, so events reach AnalyticsCore.sendAnalytics one at a time, in
     * the order send() was called.
     */
    private static Executor singleExecutor = Executors.newSingleThreadExecutor();

    /**
     * 设置默认分隔符
     *
     * @param defaultDelimiter eg: "name_"
     */
    public static void setDefaultDelimiter(String defaultDelimiter) {
        AnalyticsCore.get().setDefaultDelimiter(defaultDelimiter);
    }

    /**
     * 注册拦截器
     *
     * @param interceptor {@link AnalyticsInterceptor#Intercept(AnalyticsChain)}
     */
    public static void registerInterceptor(AnalyticsInterceptor interceptor) {
        AnalyticsCore.get().registerInterceptor(interceptor);
    }

    /**
     * 设置对应事件 是否异步
     *
     * @param pOnAnalyticsCompatibleAction OnAnalyticsCompatibleAction
     */
    public static void setOnAnalyticsCompatibleAction(OnAnalyticsCompatibleAction pOnAnalyticsCompatibleAction) {
        AnalyticsCore.get().setOnAnalyticsCompatibleAction(pOnAnalyticsCompatibleAction);
    }

    /**
     * 开始构建Analytics
     *
     * @param kind Analytics kind
     * @return Builder {@link Builder}
     */
    public static Builder kind(String kind) {
        return new Builder(kind);
    }


    public static class Builder {
        protected String kind;
        protected Map<String, Object> map;

        private Builder() {
        }

        /**
         * Each Builder gets a new HashMap, so events built in parallel do not share parameters.
         */
        private Builder(String kind) {
            this.kind = kind;
            if (this.map == null) {
                this.map = new HashMap<String, Object>();
            } else {
                this.map.clear();
            }
        }

        /**
         * Null or empty keys are silently dropped, but null values are stored. Returns this so
         * calls can be chained.
         */
        public Builder put(String key, Object value) {
            if (!TextUtils.isEmpty(key)) {
                map.put(key, value);
            }
            return this;
        }

        /**
         * Null or empty maps are ignored. Keys already present are overwritten by the incoming
         * values.
         */
        public Builder put(Map<String, Object> map) {
            if (map != null && map.size() > 0) {
                this.map.putAll(map);
            }
            return this;
        }

        /**
         * 将分析事件分发出去
         */
        public void send() {
            // An event without a kind is discarded here, before any thread hand-off.
            if (TextUtils.isEmpty(kind)) {
                return;
            }
            final Builder builder = this;
            // The chain is built on the executor thread, from the builder's kind and map as they
            // are when the task runs.
            singleExecutor.execute(() -> {
                AnalyticsCore.get().sendAnalytics(
                        new DefaultAnalyticsChain(builder.kind, builder.map)
                );
            });
        }
    }

}
