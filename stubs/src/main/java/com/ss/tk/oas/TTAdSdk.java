// Stand-in for com.ss.tk.oas (a repackaged copy of the Pangle ad SDK), which no registry serves: sets the SDK up and hands out
// its manager, whose loaders never fill (see com.bytedance.sdk.openadsdk.TTAdNative).
package com.ss.tk.oas;

import android.content.Context;

import com.bytedance.sdk.openadsdk.TTAdNative;

public class TTAdSdk {
    private static final TTAdManager manager = new TTAdManager() {
        @Override
        public TTAdNative createAdNative(Context context) {
            return new TTAdNative();
        }

        /** Ads that never fill need no permission. */
        @Override
        public void requestPermissionIfNecessary(Context context) {
        }
    };
    private static TTAdConfig config;

    public static void init(Context context, TTAdConfig adConfig) {
        config = adConfig;
    }

    public static TTAdManager getAdManager() {
        return manager;
    }
}
