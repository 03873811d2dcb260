/*
 * Forwards each analytics event to the AppLogNewUtils onEventV3 call, converting the chain's
 * parameter map into a JSONObject with one entry per key.
 */
package com.meta.xyx.analytics.interceptor;

import com.meta.xyx.analytics.core.AnalyticsChain;
import com.meta.xyx.analytics.core.AnalyticsInterceptor;
import com.meta.xyx.utils.LogUtil;
import com.ss.android.tea.common.lib.AppLogNewUtils;

import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public class TEAAnalyticsInterceptor implements AnalyticsInterceptor {
    @Override
    public void Intercept(AnalyticsChain chain) throws Exception {
        // Exceptions are caught here rather than reaching AnalyticsCore's loop, and they are
        // printed only when LogUtil logging is on.
        try {
            AppLogNewUtils.onEventV3(chain.kind(), map2Json(chain.params()));
        } catch (Exception e) {
            if (LogUtil.isLog()) {
                e.printStackTrace();
            }
        }
    }

    private JSONObject map2Json(Map<String, Object> map) {
        JSONObject jsonObject = new JSONObject();
        Set<String> keySet = map.keySet();
        for (String key : keySet) {
            try {
                // A value that JSONObject rejects is skipped, and the event is still sent with the
                // other keys.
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
