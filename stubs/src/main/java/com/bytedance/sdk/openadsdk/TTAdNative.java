// Stand-in for the Pangle ad SDK (com.bytedance.sdk.openadsdk), which no registry serves: loads ads. No ad service is
// reachable from here, so no ad ever fills: each load reports "no ad" to its listener, on the main thread.
package com.bytedance.sdk.openadsdk;

import android.os.Handler;
import android.os.Looper;

public class TTAdNative {
    /** The error code of a load that found no ad. */
    public static final int ERROR_NO_AD = 20001;

    public void loadRewardVideoAd(AdSlot adSlot, RewardVideoAdListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onError(ERROR_NO_AD, "no ad for " + adSlot.getCodeId()));
    }

    public interface RewardVideoAdListener {
        void onError(int code, String message);

        /** The video is on this device and can be shown. */
        void onRewardVideoCached();

        void onRewardVideoAdLoad(TTRewardVideoAd ad);
    }
}
