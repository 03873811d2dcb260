package com.meta.xyx.debuglib.control;

import android.util.Log;

import com.example.eagleweb.shttplib.http.bean.HttpRecordBean;
import com.meta.xyx.utils.HttpLogUtil;

/**
 * Messages from the app to the desktop debug tool. No debug tool is attached in this build, so the
 * messages go to the log.
 */
public class MessageC2S {
    private static final String TAG = "MessageC2S";

    /** The record also goes to the app's own HTTP log, which the HTTP log screen lists. */
    public static void sendHttpLog(HttpRecordBean recordBean) {
        Log.d(TAG, recordBean.getMethod() + " " + recordBean.getUrl() + " " + recordBean.getCode());
        HttpLogUtil.addLog(recordBean);
    }

    public static void sendAnalyticsLog(String kind, String desc, java.util.Map<String, Object> params) {
        Log.d(TAG, kind + " (" + desc + ") " + params);
    }

    public static void sendStr(String message) {
        Log.d(TAG, message);
    }
}
