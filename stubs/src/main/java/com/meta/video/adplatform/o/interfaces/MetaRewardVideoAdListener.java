// Stand-in for the reward-video ad SDK (com.meta.video.adplatform), which no registry serves: told how a reward video loads and plays.
package com.meta.video.adplatform.o.interfaces;

import com.meta.video.adplatform.o.bean.AdError;
import com.meta.video.adplatform.ui.MetaRewardCloseEntity;

public interface MetaRewardVideoAdListener {
    void onError(AdError adError);

    void onLoadAdSuccess();

    void onAdCachePollCountChange(int count, int type);

    void onAdShow();

    void onVideoComplete();

    void onAdClose(MetaRewardCloseEntity entity);

    void onVideoClick();
}
