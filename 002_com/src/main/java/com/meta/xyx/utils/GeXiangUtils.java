package com.meta.xyx.utils;

import com.meta.xyx.toggle.ToggleControl;

import java.util.Map;

/**
 * Hands analytics events to GeTui's data service ("GeShu") when the remote toggle "control_geshu"
 * allows it. No GeTui data service is linked into this build, so the events are only logged.
 */
public class GeXiangUtils {

    public static boolean isOpenGs(boolean defaultValue) {
        return ToggleControl.getValue("control_geshu", defaultValue);
    }

    public static void sendToGeShu(Map<String, Object> params) {
        LogUtil.d("GeShu", params);
    }
}
