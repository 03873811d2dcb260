// Stand-in for the Baidu mobads SDK, which no registry serves: sets the app's id.
package com.baidu.mobad.video;

import android.content.Context;

public class XAdManager {
    private static XAdManager instance;
    private String appSid;

    public static synchronized XAdManager getInstance(Context context) {
        if (instance == null) {
            instance = new XAdManager();
        }
        return instance;
    }

    public void setAppSid(String appSid) {
        this.appSid = appSid;
    }
}
