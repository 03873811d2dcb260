/*
 * Delivers analytics events through a singleton. Each chain must have a kind and then runs either
 * inline or on AnalyticsExecutors, depending on the registered compatible action. Delivery adds
 * the kind to the params, mirrors the event to the debug bridge when it is enabled, and runs
 * interceptors in registration order. It then posts the params as a one-element JSON list when the
 * network is available, and otherwise calls saveToLocal.
 */
package com.meta.xyx.analytics.core;

import android.text.TextUtils;

import com.example.eagleweb.shttplib.http.HttpClient;
import com.google.gson.Gson;
import com.meta.injection.metainjection.kinddesc.MetaKindDesc;
import com.meta.xyx.Constants;
import com.meta.xyx.debuglib.DebugBridgeCore;
import com.meta.xyx.debuglib.control.MessageC2S;
import com.meta.xyx.utils.NetworkUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;

class AnalyticsCore {
    private static volatile AnalyticsCore instance = new AnalyticsCore();
    /**
     * Created on the first registration; LinkedHashSet keeps registration order and ignores an
     * interceptor added twice.
     */
    private LinkedHashSet<AnalyticsInterceptor> analyticsInterceptors; //thread unsafe
    private String defaultDelimiter = "";
    private final String filePath = Constants.FILE_BASE + File.separator + "event" + File.separator;
    private final String FILE_NAME_ALL_NEW_EVENT = "allNewEvent.event";
    private Gson gson = new Gson();

    private OnAnalyticsCompatibleAction mOnAnalyticsCompatibleAction;

    void setOnAnalyticsCompatibleAction(OnAnalyticsCompatibleAction onAnalyticsCompatibleAction) {
        mOnAnalyticsCompatibleAction = onAnalyticsCompatibleAction;
    }

    private AnalyticsCore() {
    }

    public static AnalyticsCore get() {
        // The instance is created eagerly when the class loads, so this check normally finds it
        // already set.
        if (AnalyticsCore.instance == null) {
            synchronized (AnalyticsCore.class) {
                if (AnalyticsCore.instance == null) {
                    AnalyticsCore.instance = new AnalyticsCore();
                }
            }
        }
        return AnalyticsCore.instance;
    }

    void setDefaultDelimiter(String defaultDelimiter) {
        this.defaultDelimiter = defaultDelimiter;
    }

    String getDefaultDelimiter() {
        return defaultDelimiter;
    }

    void registerInterceptor(AnalyticsInterceptor analyticsInterceptor) {
        if (analyticsInterceptors == null) {
            analyticsInterceptors = new LinkedHashSet<>();
        }
        analyticsInterceptors.add(analyticsInterceptor);
    }


    void sendAnalytics(AnalyticsChain chain) {
        if (chain == null) return;
        if (TextUtils.isEmpty(chain.kind())) return;
        // With no compatible action registered, every event is sent synchronously on the calling
        // thread.
        if (mOnAnalyticsCompatibleAction != null && mOnAnalyticsCompatibleAction.isAsyncAction(chain)) {
            asyncSendAnalytics(chain);
        } else {
            syncSendAnalytics(chain);
        }
    }

    private void asyncSendAnalytics(AnalyticsChain chain) {
        AnalyticsExecutors.getInstance().execute(()->{
            syncSendAnalytics(chain);
        });
    }

    private void syncSendAnalytics(AnalyticsChain chain) {
        //本地debug时发送打点数据到服务器
        Map<String, Object> params = chain.params();
        String kind = chain.kind();

        params.put("kind", kind);
        if (DebugBridgeCore.i) {
            MessageC2S.sendAnalyticsLog(kind, MetaKindDesc.getInstance().getKindDesc(kind), params);
        }
        // loopInterceptors returns the chain it was given, so the send below reads params from the
        // same chain the interceptors saw.
        chain = loopInterceptors(chain);
        if (NetworkUtil.isNetworkAvailable()) {
            sendToServer(chain.params());
        } else {
            saveToLocal(chain.params());
        }
    }


    private AnalyticsChain loopInterceptors(AnalyticsChain chain) {
        if ((analyticsInterceptors != null) && analyticsInterceptors.size() > 0) {
            for (AnalyticsInterceptor interceptor : analyticsInterceptors) {
                try {
                    // An interceptor that throws is logged and skipped, and the remaining
                    // interceptors and the send still run.
                    interceptor.Intercept(chain);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return chain;
    }


    private void saveToLocal(Map<String, Object> map) {
    }

    //发送统计数据到服务端；不能保证发送成功
    private void sendToServer(Map<String, Object> map) {
        HashMap<String, String> logMap = createLogMap(map);
        // The result is not checked here, so a failed post is neither retried nor saved.
        HttpClient.getInstance().post(Constants.ANALYTICS_BACKUP, logMap, null, null);
    }

    //将统计数据转换为接口需要的格式
    private HashMap<String, String> createLogMap(Map<String, Object> paramsMap) {
        // Wraps the single event in a list so the server receives a JSON array; for example,
        // kind=login, a=1 becomes log = [{"kind":"login","a":1}].
        List<Map<String, Object>> list = new ArrayList<>();
        list.add(paramsMap);
        String logStr = gson().toJson(list);
        HashMap<String, String> map = new HashMap<>(1);
        map.put("log", logStr);
        return map;
    }

    private Gson gson() {
        // gson is already assigned at construction, so this guard only recreates it if it has
        // become null.
        if (gson == null) {
            gson = new Gson();
        }
        return gson;
    }

}
