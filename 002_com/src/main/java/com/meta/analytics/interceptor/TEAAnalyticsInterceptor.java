/*
 * Interceptor that converts the chain's params into a JSONObject and reports it under the chain's
 * kind through AppLogNewUtils.onEventV3. Any failure is swallowed and printed only when
 * LogUtil.isLog() is true.
 */
package com.meta.analytics.interceptor;

import com.meta.analytics.core.AnalyticsChain;
import com.meta.analytics.core.AnalyticsInterceptor;
import com.meta.xyx.utils.LogUtil;
import com.ss.android.tea.common.lib.AppLogNewUtils;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 数据打点拦截器
 */
public class TEAAnalyticsInterceptor implements AnalyticsInterceptor {

    @Override
    public void Intercept(AnalyticsChain pAnalyticsChain) throws Exception {
        try {
            AppLogNewUtils.onEventV3(pAnalyticsChain.kind(), map2Json(pAnalyticsChain.params()));
        } catch (Exception e) {
            if (LogUtil.isLog()) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Entries are added one by one, so a value JSONObject.put rejects, such as a NaN Double, drops
     * only that key and not the whole event.
     */
    private JSONObject map2Json(Map<String, Object> map) {
        JSONObject jsonObject = new JSONObject();
        for (String key : map.keySet()) {
            try {
                jsonObject.put(key, map.get(key));
            } catch (JSONException e) {
                if (LogUtil.isLog()) {
                    LogUtil.e(e);
                    e.printStackTrace();
                }
            }
        }
        return jsonObject;
    }
}
