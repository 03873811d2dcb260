package com.meta.xyx.ads;

import com.meta.xyx.component.ad.AdVideoShowCallback;

/** A reward video's callback that does nothing; callers override what they need. */
public class BaseAdCallback implements AdVideoShowCallback {

    @Override
    public void onVideoShow(String showId, String channel, String unitId) {
    }

    @Override
    public void onVideoShowFail(String showId, String channel, String unitId, String error) {
    }

    @Override
    public void onVideoReward(String showId, String channel, String unitId) {
    }

    @Override
    public void onVideoShowSkip(String showId, String channel, String unitId) {
    }

    @Override
    public void onVideoClose(String showId, String channel, String unitId) {
    }

    @Override
    public void onVideoClick(String showId, String channel, String unitId) {
    }
}
