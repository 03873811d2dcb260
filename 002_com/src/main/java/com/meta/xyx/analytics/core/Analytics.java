/*
 * Gives a fluent entry point for analytics events: kind starts a Builder that collects key-value
 * parameters, and send hands the kind and map to the shared AnalyticsCore singleton as a
 * DefaultAnalyticsChain. The other static methods forward delimiter, interceptor and
 * compatible-action settings to that same singleton, so they affect every later send.
 */
package com.meta.xyx.analytics.core;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

public class Analytics {
    private Analytics() {

    }

    public static Builder kind(String kind) {
        return new Builder(kind);
    }

    public static void setDefaultDelimiter(String delimiter) {
        AnalyticsCore.get().setDefaultDelimiter(delimiter);
    }

    public static void registerInterceptor(AnalyticsInterceptor interceptor) {
        AnalyticsCore.get().registerInterceptor(interceptor);
    }

    public static void setOnAnalyticsCompatibleAction(OnAnalyticsCompatibleAction onAnalyticsCompatibleAction) {
        AnalyticsCore.get().setOnAnalyticsCompatibleAction(onAnalyticsCompatibleAction);
    }


    public static class Builder {
        protected String kind;
        protected Map<String, Object> map;

        private Builder() {
        }

        private Builder(String kind) {
            this.kind = kind;
            // A new Builder always has a null map here, so each Builder gets its own fresh
            // HashMap.
            if (map == null) {
                map = new HashMap<>();
            } else {
                map.clear();
            }
        }


        public Builder put(String key, Object value) {
            // Null or empty keys are dropped silently, while null values are still stored.
            if (TextUtils.isEmpty(key)) {
                return this;
            }
            map.put(key, value);
            return this;
        }

        public Builder put(Map<String, Object> map) {
            if (map == null || map.size() <= 0) {
                return this;
            }
            this.map.putAll(map);
            return this;
        }


        public void send() {
            if (TextUtils.isEmpty(kind)) return;
            AnalyticsCore.get().sendAnalytics(new DefaultAnalyticsChain(kind, map));
        }

    }
}
