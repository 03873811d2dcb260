// Stand-in for the Yumi ad SDK (com.yumi.android.sdk.ads.publish), which no registry serves: a rewarded video. No ad service is
// reachable from here, so a request never fills: the media is never prepared and showing does nothing
// (the app polls isMediaPrepared; the SDK has no failure callback).
package com.yumi.android.sdk.ads.publish;

import android.app.Activity;

import com.yumi.android.sdk.ads.publish.listener.IYumiMediaListener;

public class YumiMedia {
    private final String slotId;
    private IYumiMediaListener listener;
    private String channelId;
    private String versionName;

    public YumiMedia(Activity activity, String slotId) {
        this.slotId = slotId;
    }

    public void setMediaEventListner(IYumiMediaListener listener) {
        this.listener = listener;
    }

    public void setChannelID(String channelId) {
        this.channelId = channelId;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    public void requestYumiMedia() {
    }

    public boolean isMediaPrepared() {
        return false;
    }

    public void showMedia() {
    }

    public void onDestory() {
        listener = null;
    }
}
