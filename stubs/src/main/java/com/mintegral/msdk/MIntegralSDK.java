// Stand-in for the Mintegral ad SDK (com.mintegral.msdk), which no registry serves: the SDK, set up with the app's
// id and key.
package com.mintegral.msdk;

import android.app.Application;

import java.util.HashMap;
import java.util.Map;

public class MIntegralSDK {
    private Map<String, String> configuration;

    public Map<String, String> getMTGConfigurationMap(String appId, String appKey) {
        Map<String, String> map = new HashMap<>();
        map.put("appId", appId);
        map.put("appKey", appKey);
        return map;
    }

    public void init(Map<String, String> configuration, Application application) {
        this.configuration = configuration;
    }
}
