/*
 * Singleton that routes each event chain. sendAnalytics drops chains with no kind, then asks the
 * optional OnAnalyticsCompatibleAction whether to run on the cached pool or on the calling thread.
 * Either way syncSendAnalytics stamps "kind" into the params and runs every registered interceptor
 * in registration order. It then posts the params as JSON when the network is available, or else
 * passes them to saveToLocal. The delimiter, the interceptor set and the action are shared state,
 * set through the Analytics facade.
 */
package com.meta.analytics.core;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.meta.analytics.core.net.AnalyticsHttpApi;
import com.meta.net.http.core.HttpRequest;
import com.meta.xyx.Constants;
import com.meta.xyx.LibCons;
import com.meta.xyx.utils.NetworkUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;

class AnalyticsCore {

    private volatile static AnalyticsCore instance = new AnalyticsCore();

    public static AnalyticsCore get() {
        if (instance == null) {
            synchronized (AnalyticsCore.class) {
                if (instance == null) {
                    instance = new AnalyticsCore();
                }
            }
        }
        return instance;
    }

    private String defaultDelimiter = "";
    private final String filePath = Constants.FILE_BASE + File.separator + "event" + File.separator;
    private final String FILE_NAME_ALL_NEW_EVENT = "allNewEvent.event";
    /**
     * Created lazily on the first registration. Keeps registration order, and registering an equal
     * interceptor twice has no effect.
     */
    private LinkedHashSet<AnalyticsInterceptor> analyticsInterceptors;
    private OnAnalyticsCompatibleAction mOnAnalyticsCompatibleAction;


    private Gson gson = new Gson();

    private AnalyticsCore() {

    }

    void setOnAnalyticsCompatibleAction(OnAnalyticsCompatibleAction pOnAnalyticsCompatibleAction) {
        this.mOnAnalyticsCompatibleAction = pOnAnalyticsCompatibleAction;
    }

    void setDefaultDelimiter(String defaultDelimiter) {
        this.defaultDelimiter = defaultDelimiter;
    }

    String getDefaultDelimiter() {
        return defaultDelimiter;
    }

    void registerInterceptor(AnalyticsInterceptor interceptor) {
        if (analyticsInterceptors == null) {
            analyticsInterceptors = new LinkedHashSet<>();
        }
        analyticsInterceptors.add(interceptor);
    }

    void sendAnalytics(AnalyticsChain chain) {
        if (chain == null || TextUtils.isEmpty(chain.kind())) {
            return;
        }

        // With no action set, every event runs synchronously on the caller's thread, which is
        // Analytics' single executor thread when it comes from Builder.send().
        if (mOnAnalyticsCompatibleAction != null && mOnAnalyticsCompatibleAction.isAsyncAction(chain)) {
            asyncSendAnalytics(chain);
        } else {
            syncSendAnalytics(chain);
        }
    }

    private void asyncSendAnalytics(AnalyticsChain chain) {
        AnalyticsExecutors.getInstance()
                .execute(() -> syncSendAnalytics(chain));
    }

    private void syncSendAnalytics(AnalyticsChain chain) {
        // Written before the interceptors run, so they all see "kind". It overwrites any "kind"
        // key the caller put.
        chain.params().put("kind", chain.kind());
        chain = loopInterceptors(chain);
        // The network is checked after the interceptors, so interceptors run even when the event
        // ends up in saveToLocal.
        if (NetworkUtil.isNetworkAvailable(LibCons.mContext)) {
            sendToServer(chain.params());
        } else {
            saveToLocal(chain.params());
        }
    }

    private AnalyticsChain loopInterceptors(AnalyticsChain chain) {
        if (analyticsInterceptors != null && analyticsInterceptors.size() > 0) {
            // Interceptors change the chain in place. An exception from one is printed and does
            // not stop the later ones or the send.
            for (AnalyticsInterceptor analyticsInterceptor : analyticsInterceptors) {
                try {
                    analyticsInterceptor.Intercept(chain);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return chain;
    }

    /**
     * @param params 打点数据
     */
    private void saveToLocal(Map<String, Object> params) {
    }

    private void sendToServer(Map<String, Object> params) {
        HashMap<String, String> logMap = createLogMap(params);
        HttpRequest.create(AnalyticsHttpApi.API().pushAnalytics(logMap)).async();
    }


    /**
     * Wraps the single params map in a list, so "log" holds a JSON array of one object, e.g.
     * {kind=x, a=1} becomes log = [{"kind":"x","a":1}].
     */
    private HashMap<String, String> createLogMap(Map<String, Object> params) {
        List<Map<String, Object>> list = new ArrayList<>();
        list.add(params);
        String log = gson().toJson(list);
        HashMap<String, String> logMap = new HashMap<>();
        logMap.put("log", log);
        return logMap;
    }

    private Gson gson() {
        if (gson == null) {
            gson = new Gson();
        }
        return gson;
    }
}
