// Stand-in for the reward-video ad SDK (com.meta.video.adplatform), which no registry serves: its client. No ad service is
// reachable from here, so no video ever fills: a load reports "empty" to the registered listener (on the main
// thread), no ad is ever loaded, and starting a video reports "not loaded".
package com.meta.video.adplatform;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.meta.video.adplatform.config.ErrorConfig;
import com.meta.video.adplatform.o.bean.AdError;
import com.meta.video.adplatform.o.interfaces.IMetaRewardVideoVoiceListener;
import com.meta.video.adplatform.o.interfaces.MetaRewardVideoAdListener;

public class MetaADClient {
    private static final MetaADClient instance = new MetaADClient();
    private static final Handler handler = new Handler(Looper.getMainLooper());
    private final VideoADConfig videoADConfig = new VideoADConfig();
    private final FillAdManager fillAdManager = new FillAdManager();
    private final RouteManager routeManager = new RouteManager();
    private MetaRewardVideoAdListener listener;

    public static void init(Context context, boolean isTest) {
    }

    public static MetaADClient getInstance() {
        return instance;
    }

    public VideoADConfig getVideoADConfig() {
        return videoADConfig;
    }

    public FillAdManager getFillAdManager() {
        return fillAdManager;
    }

    public RouteManager getRouteManager() {
        return routeManager;
    }

    public void registerRewardVideoCallback(MetaRewardVideoAdListener listener) {
        this.listener = listener;
    }

    private static void report(MetaRewardVideoAdListener l, AdError error) {
        if (l != null) {
            handler.post(() -> l.onError(error));
        }
    }

    public static class VideoADConfig {
        public IMetaRewardVideoVoiceListener mRewardVoiceMode;
    }

    public class FillAdManager {
        public void loadRewardAd(AdRequest request) {
            report(listener, ErrorConfig.EMPTY);
        }

        public boolean isLoadRewardAd() {
            return false;
        }
    }

    public static class RouteManager {
        public void startRewardVideo(Activity activity, MetaRewardVideoAdListener listener) {
            report(listener, ErrorConfig.ERROR_UN_LOAD);
        }
    }
}
