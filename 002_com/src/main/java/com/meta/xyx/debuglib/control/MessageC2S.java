package com.meta.xyx.debuglib.control;

import android.util.Log;

import com.example.eagleweb.shttplib.http.bean.HttpRecordBean;

/**
 * Messages from the app to the desktop debug tool. No debug tool is attached in this build, so the
 * messages go to the log.
 */
public class MessageC2S {
    private static final String TAG = "MessageC2S";

    public static void sendHttpLog(HttpRecordBean recordBean) {
        Log.d(TAG, recordBean.getMethod() + " " + recordBean.getUrl() + " " + recordBean.getCode());
    }

    public static void sendAnalyticsLog(String kind, String desc, java.util.Map<String, Object> params) {
        Log.d(TAG, kind + " (" + desc + ") " + params);
    }

    public static void sendStr(String message) {
        Log.d(TAG, message);
    }
}
