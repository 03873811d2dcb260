// Stand-in for Bytedance AppLog (com.ss.android.tea.common.lib), which no registry serves: events are only
// logged on this device; nothing is sent.
package com.ss.android.tea.common.lib;

import android.util.Log;

import org.json.JSONObject;

public class AppLogNewUtils {
    public static void onEventV3(String event, JSONObject params) {
        Log.d("AppLog", event + " " + params);
    }
}
