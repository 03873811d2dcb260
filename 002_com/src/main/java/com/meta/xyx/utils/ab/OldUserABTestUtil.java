package com.meta.xyx.utils.ab;

import com.meta.net.http.SimpleCallback;
import com.meta.net.http.core.HttpRequest;
import com.meta.xyx.MyApp;
import com.meta.xyx.bean.ConfigBean;
import com.meta.xyx.data.SharedPrefUtil;
import com.meta.xyx.http.HttpApi;

import org.json.JSONObject;

/**
 * The remote A/B toggles, as the server's global config last sent them (kept across runs).
 */
public class OldUserABTestUtil {
    private static final String KEY_AB_CONFIGS = "key_ab_test_configs";

    /**
     * Fetches the global config and keeps its toggles.
     */
    public static void refresh() {
        HttpRequest.create(HttpApi.API().getConfig()).call(new SimpleCallback<ConfigBean>() {
            @Override
            public void onSuccess(ConfigBean bean) {
                if (bean != null && bean.getReturn_code() == 200 && bean.getData() != null) {
                    SharedPrefUtil.saveString(MyApp.mContext, KEY_AB_CONFIGS, bean.getData().toString());
                }
            }
        });
    }

    public static JSONObject getABConfigs() {
        try {
            return new JSONObject(SharedPrefUtil.getString(MyApp.mContext, KEY_AB_CONFIGS, "{}"));
        } catch (Exception e) {
            return new JSONObject();
        }
    }

    /**
     * The toggle's value (Integer, Boolean or String as sent), or the default when it was not sent.
     */
    public static Object get(String key, Object defaultValue) {
        Object value = getABConfigs().opt(key);
        return value == null ? defaultValue : value;
    }
}
