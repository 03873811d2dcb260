package com.meta.xyx.ads;

import android.app.Activity;

import com.meta.xyx.component.ad.internal.AdDefaultCfg;
import com.meta.xyx.component.ad.internal.AdManagerCfg;
import com.meta.xyx.component.ad.internal.bean.AdDeploy;
import com.meta.xyx.toggle.ToggleControl;

/**
 * What the older per-network wrappers ask of the app's ads: the unit to load, and a failed unit,
 * after which the rotation moves on.
 */
public class AdManager {
    private static final AdManager INSTANCE = new AdManager();

    public static AdManager getInstance() {
        return INSTANCE;
    }

    /** The Baidu reward-video unit the app was set up with. */
    public String getVideoUnit() {
        for (AdDeploy deploy : AdDefaultCfg.Companion.getInstance().getDefaultDeploy()) {
            if ("baidu".equals(deploy.getAdChannel())) {
                return deploy.getVideoUnitId();
            }
        }
        return "";
    }

    public boolean isTryFixAdMemoryLeak() {
        return ToggleControl.getValue(ToggleControl.CONTROL_TRY_FIX_AD_MEMORY_LEAK, false);
    }

    public void adLoadFailed(Activity activity, String unitId) {
        AdManagerCfg.getInstance().nextVideo(unitId);
    }

    /** A page's reward video: shown through the video rotation when one is ready, else the page hears that none played. */
    public void showRewardVideoAd(Activity activity, RewardVideoCallback callback) {
        AdVideoManager videos = AdVideoManager.getInstance();
        videos.setRewardVideoCallback(callback, AdVideoManager.TYPE_TASK);
        if (videos.isVideoReady(AdVideoManager.TYPE_TASK)) {
            videos.showRewardVideoAd(activity, AdVideoManager.TYPE_TASK);
        } else {
            callback.onFailurePlayed("no video");
        }
    }
}
