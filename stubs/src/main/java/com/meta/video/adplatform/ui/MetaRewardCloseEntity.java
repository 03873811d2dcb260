// Stand-in for the reward-video ad SDK (com.meta.video.adplatform), which no registry serves: how a reward video closed.
package com.meta.video.adplatform.ui;

import com.meta.video.adplatform.o.bean.AdError;

public class MetaRewardCloseEntity {
    private final AdError error;

    public MetaRewardCloseEntity(AdError error) {
        this.error = error;
    }

    public boolean isSucccessful() {
        return error == null;
    }

    public AdError getError() {
        return error;
    }
}
