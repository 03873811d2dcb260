// Stand-in for the 7moor customer-service SDK (com.m7.imkfsdk), which no registry serves. Its chat needs the
// 7moor service, which is not reachable from here: starting a chat only logs that it could not start.
package com.m7.imkfsdk;

import android.app.Activity;
import android.util.Log;

public class KfStartHelper {
    private final Activity activity;
    private String preImg;
    private String preText;

    public KfStartHelper(Activity activity) {
        this.activity = activity;
    }

    /** A picture to offer as the first message. */
    public void setPreImg(String preImg) {
        this.preImg = preImg;
    }

    /** A text to offer as the first message. */
    public void setPreText(String preText) {
        this.preText = preText;
    }

    public void initSdkChat(String accessId, String userName, String userId) {
        Log.w("KfStartHelper", "customer-service chat for " + userName + " (" + userId + ") not started: the service is not reachable");
    }
}
